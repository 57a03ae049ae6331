// Stand-in for a CameraX camera state listener, named in CaptureCloseTask's merged library cases; plain, members as called.
package deferrable;

public interface StateListener {
    void onStateChanged(int state);
}
