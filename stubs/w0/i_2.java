// Stand-in for SwipeRefreshLayout.OnChildScrollUpCallback (swiperefreshlayout, not linkable here).
package w0;

import android.view.View;

public interface i_2 {
    boolean canChildScrollUp(l_2 parent, View child);
}
