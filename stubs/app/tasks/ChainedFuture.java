// Stand-in for CameraX's Futures callback listener, named in CameraTask's merged library cases; plain, members as called.
package app.tasks;

public class ChainedFuture {
    public ChainedFuture(Object future, int mode, Object callback) {
    }
}
