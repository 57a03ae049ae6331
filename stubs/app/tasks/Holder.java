// Stand-in for a CameraX futures internal (timeout task) named in TimeoutFuture's merged library cases; plain, members as called.
package app.tasks;

import futures.FutureSetter;

import listenable.ListenableFuture;

public final class Holder implements Runnable {
    public Holder(FutureSetter setter, ListenableFuture future, long delayMillis) {
    }

    @Override
    public void run() {
    }
}
