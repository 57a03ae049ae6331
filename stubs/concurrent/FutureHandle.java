// Stand-in for CallbackToFutureAdapter.Resolver, named in CameraTask's merged library cases; plain, members as called.
package concurrent;

public interface FutureHandle {
    Object attachCompleter(FutureSetter futureSetter);
}
