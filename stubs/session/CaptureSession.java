// Stand-in for a camera2 internal named in TaskRunnable's merged library cases; plain, members as called.
package session;

import cameraview.Registry;

public class CaptureSession {
    public Registry registry;
    public Registry listeners;

    public long getTimestamp() {
        return 0L;
    }
}
