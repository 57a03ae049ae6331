// Stand-in for a CameraX futures internal named in TimeoutFuture's and TaskRunnable's merged library cases; plain, members as called.
package futures;

import java.util.concurrent.Executor;

import listenable.ListenableFuture;

public class DelegatingFuture implements ListenableFuture {
    public FutureState delegate;

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return false;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
    }
}
