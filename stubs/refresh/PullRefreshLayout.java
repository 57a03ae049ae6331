// Stand-in for SwipeRefreshLayout under another invented name (swiperefreshlayout, not linkable here); w0.l_2 is it.
package refresh;

import android.content.Context;

public final class PullRefreshLayout extends w0.l_2 {
    public PullRefreshLayout(Context context) {
        super(context);
    }
}
