// Stand-in for CameraX's CallbackToFutureAdapter.Completer as named in TaskRunnable's merged library cases; plain, members as called.
package results;

public class ResultHolder {
    public void set(Object value) {
    }
}
