// Stand-in for Guava's ListenableFuture, named in CameraTask's and CameraTaskRunnable's merged library cases; plain, members as called.
package listenable;

public interface FutureResult {
}
