// Stand-in for androidx.core's ListViewAutoScrollHelper as named in DispatchRunnable's merged library case 14; plain, members as called.
package autoscroll;

import android.view.View;
import android.widget.ListView;

public class ListAutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancelTouch;
    public ScrollRamp scroller;
    public View targetView;
    public ListView listView;

    public boolean shouldAnimate() {
        return false;
    }
}
