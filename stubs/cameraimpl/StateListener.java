// Stand-in for a CameraX internal named in TaskRunnable's merged library cases; plain, members as called.
package cameraimpl;

public interface StateListener {
    void onStateChanged(StateEvent event);
}
