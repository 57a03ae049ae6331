// Stand-in for a CameraX futures internal named in TimeoutFuture's and TaskRunnable's merged library cases; plain, members as called.
package futures;

public class FutureSetter {
    public boolean set(Object value) {
        return false;
    }
}
