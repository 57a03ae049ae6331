// Stand-in for CameraX's ImmediateFuture (failed / value variants), named in CameraTask's merged library cases; plain, members as called.
package app.tasks;

import listenable.FutureResult;

public class FailedFuture implements FutureResult {
    public static FailedFuture NULL_RESULT;

    public FailedFuture(int mode, Object value) {
    }
}
