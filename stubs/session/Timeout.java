// Stand-in for a camera2 internal named in TaskRunnable's merged library cases; plain, members as called.
package session;

public final class Timeout {
    public Timeout(CaptureSession session, long timestamp) {
    }
}
