// Stand-in for CameraX's Futures.transformAsync (camera library, not served).
package futures;

import app.tasks.CameraFuture;

import java.util.concurrent.Executor;

public final class TaskBridge {
    public static CameraFuture transform(CameraFuture input, ContinuationAdapter function, Executor executor) {
        CameraFuture output = new CameraFuture();
        input.addListener(() -> {
            try {
                output.set(function.apply(input.get()).get());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, executor);
        return output;
    }
}
