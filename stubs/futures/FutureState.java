// Stand-in for a CameraX futures internal (the delegate state) named in TimeoutFuture's merged library cases; plain, members as called.
package futures;

import java.util.concurrent.Executor;

public class FutureState {
    public boolean isDone() {
        return false;
    }

    public void addListener(Runnable listener, Executor executor) {
    }
}
