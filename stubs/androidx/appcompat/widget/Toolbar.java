// Stand-in for AppCompat's Toolbar as named in DispatchRunnable's merged library case 13; plain, members as called.
package androidx.appcompat.widget;

public class Toolbar {
    public ActionMenuView G;
}
