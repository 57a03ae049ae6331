// Stand-in for a CameraX futures internal (future resolver) named in TimeoutFuture's merged library cases; plain, members as called.
package futures;

public interface FutureHandle {
    Object handle(FutureSetter setter);
}
