// Stand-in for CameraX's FutureChain under its R8 name, named in MainThreadTask's merged library default case; plain, members as called.
package A;

import java.util.concurrent.Executor;

import listenable.ListenableFuture;

public class o_2 {
    public static o_2 d(ListenableFuture future) {
        return null;
    }

    public void a(Object callback, Executor executor) {
    }
}
