// Stand-in for a CameraX futures internal (timer canceller) named in TimeoutFuture's merged library cases; plain, members as called.
package app.tasks;

import java.util.concurrent.ScheduledFuture;

public final class FutureCanceller implements Runnable {
    public FutureCanceller(ScheduledFuture<?> future, int mode) {
    }

    @Override
    public void run() {
    }
}
