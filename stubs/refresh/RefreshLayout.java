// Stand-in for SwipeRefreshLayout under an older invented name (swiperefreshlayout, not linkable here); w0.l_2 is it.
package refresh;

public interface RefreshLayout {
    void setRefreshing(boolean refreshing);
}
