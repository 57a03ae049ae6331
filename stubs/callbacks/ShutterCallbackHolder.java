// Stand-in for Play Services' CancellationTokenSource and its token (tasks library, not served; one merged class).
package callbacks;

import tasks.LocationResult;

public final class ShutterCallbackHolder implements timer.TimeoutTask, i0.j_2 {
    /** Kind 3, the source, holds its token; the token holds the task that cancel completes. */
    public final Object value;

    public ShutterCallbackHolder(int kind) {
        this.value = kind == 3 ? new ShutterCallbackHolder(0) : new LocationResult();
    }

    @Override
    public void cancel() {
        ((LocationResult) ((ShutterCallbackHolder) value).value).finish(null, null, true);
    }

    @Override
    public void C() {
        cancel();
    }
}
