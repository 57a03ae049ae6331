// Stand-in for a CameraX future-cancelling listener, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

public class FutureCanceller {
    public FutureCanceller(int mode, Object future) {
    }
}
