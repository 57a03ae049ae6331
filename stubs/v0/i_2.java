// Stand-in for SwipeRefreshLayout.OnChildScrollUpCallback under the older invented name; canChildScrollUp.
package v0;

public interface i_2 {
    boolean canChildScrollUp(w0.l_2 parent, android.view.View child);
}
