// Stand-in for camera2's combined session state callback, named in CaptureSessionTask's merged library cases; plain, members as called.
package camera2;

public class CombinedCallback implements SessionListener {
    public CombinedCallback(int mode, Object callbacks) {
    }
}
