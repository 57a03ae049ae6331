// Stand-in for CameraX's ImmediateFuture.ImmediateFailedFuture, named in CaptureSessionTask's merged library cases; plain, members as called.
package futures;

import async.PendingResult;

public class FailedFuture implements PendingResult {
    public FailedFuture(int mode, Throwable error) {
    }
}
