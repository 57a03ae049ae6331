// Stand-in for camera2's session state callback adapter, named in CaptureSessionTask's merged library cases; plain, members as called.
package camera2;

public class OpenerCallback {
    public OpenerCallback(int mode, Object opener) {
    }
}
