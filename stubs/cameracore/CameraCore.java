// Stand-in for CameraX's CameraX instance, named in CameraTask's merged library cases; plain, members as called.
package cameracore;

import java.util.concurrent.Executor;

public class CameraCore {
    public Executor executor;
}
