// Stand-in for a CameraX internal named in TaskRunnable's merged library cases; plain, members as called.
package cameracore;

import preview.CameraOutput;

public final class SessionCallback {
    public SessionCallback(CameraOutput output) {
    }
}
