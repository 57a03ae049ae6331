// Stand-in for a CameraX internal named in TaskRunnable's merged library cases; plain, members as called.
package callbacks;

public final class CallbackRunnable {
    public CallbackRunnable(Object target, int mode, Object output) {
    }
}
