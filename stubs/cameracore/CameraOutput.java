// Stand-in for a CameraX observable value, named in CameraTask's merged library cases; plain, members as called.
package cameracore;

import cameraimpl.StateValue;

public class CameraOutput implements StateValue {
}
