// Stand-in for an AppCompat widget as named in DispatchRunnable's merged library case 11; plain, members as called.
package widgets;

public class DrawableStateView {
    public Object pendingRefresh;

    public void drawableStateChanged() {
    }
}
