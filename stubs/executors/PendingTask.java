// Stand-in for CameraX's HandlerScheduledFuture as named in DispatchRunnable's merged library case 15; plain, members as called.
package executors;

import java.util.concurrent.atomic.AtomicReference;

public class PendingTask implements Runnable {
    public AtomicReference pending;

    @Override
    public void run() {
    }
}
