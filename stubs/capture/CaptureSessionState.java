// Stand-in for camera2's SynchronizedCaptureSession, named in CaptureCloseTask's merged library cases; plain, members as called.
package capture;

public class CaptureSessionState {
    public Object lock;
    public Object surfaces;

    public boolean isOpen() {
        return false;
    }

    public void log(String message) {
    }
}
