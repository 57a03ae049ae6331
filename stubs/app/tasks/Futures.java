// Stand-in for CameraX's Futures, named in CameraTask's merged library cases; plain, members as called.
package app.tasks;

import listenable.FutureResult;

public final class Futures {
    public static FutureResult wrap(Object future) {
        return null;
    }

    public static FailedFuture immediate(Object value) {
        return null;
    }

    public static FutureChain transformAsync(FutureChain input, Object function, Object executor) {
        return null;
    }
}
