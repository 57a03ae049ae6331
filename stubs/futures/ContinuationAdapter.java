// Stand-in for CameraX's AsyncFunction { immediateFuture(function.apply(it)) } (camera library, not served).
package futures;

import app.tasks.CameraFuture;

import location.CallbackAdapter;

public final class ContinuationAdapter {
    public final CallbackAdapter function;

    public ContinuationAdapter(int mode, CallbackAdapter function) {
        this.function = function;
    }

    public CameraFuture apply(Object input) {
        CameraFuture future = new CameraFuture();
        future.set(function.apply(input));
        return future;
    }
}
