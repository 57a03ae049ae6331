// Stand-in for Guava's ListenableFuture as named in TimeoutFuture's and DispatchRunnable's merged library cases; plain, members as called.
package listenable;

import java.util.concurrent.Executor;

public interface ListenableFuture extends FutureResult {
    boolean cancel(boolean mayInterrupt);

    boolean isDone();

    void addListener(Runnable listener, Executor executor);
}
