// Stand-in for camera2's CaptureSession, named in CameraTask's merged library cases; plain, members as called.
package internal;

import listenable.FutureResult;

public class CaptureSession {
    public void abort() {
    }

    public FutureResult releaseAsync() {
        return null;
    }
}
