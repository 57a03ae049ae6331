// Stand-in for Guava's ListenableFuture, named in CameraTask's merged library cases; plain, members as called.
package concurrent;

import listenable.ListenableFuture;

public interface FutureSource extends ListenableFuture {
}
