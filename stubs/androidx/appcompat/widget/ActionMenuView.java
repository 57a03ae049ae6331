// Stand-in for AppCompat's ActionMenuView as named in DispatchRunnable's merged library case 13; plain, members as called.
package androidx.appcompat.widget;

import widgets.OverflowPresenter;

public class ActionMenuView {
    public OverflowPresenter c0;
}
