// Stand-in for a CameraX futures internal named in TimeoutFuture's and TaskRunnable's merged library cases; plain, members as called.
package app.tasks;

import futures.FutureSetter;

import java.util.concurrent.Executor;

import listenable.ListenableFuture;

public final class FuturePropagator {
    public static void propagate(boolean cancel, ListenableFuture future, FutureSetter setter, Executor executor) {
    }
}
