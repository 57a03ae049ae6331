// Stand-in for CallbackToFutureAdapter.Completer, named in CameraTask's and CameraTaskRunnable's merged library cases; plain, members as called.
package concurrent;

public class FutureSetter {
    public void set(Object value) {
    }

    public void setException(Throwable error) {
    }
}
