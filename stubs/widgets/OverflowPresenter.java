// Stand-in for AppCompat's ActionMenuPresenter as named in DispatchRunnable's merged library case 13; plain, members as called.
package widgets;

public class OverflowPresenter {
    public void showOverflowMenu() {
    }
}
