// Stand-in for SwipeRefreshLayout.OnRefreshListener (swiperefreshlayout, not linkable here).
package w0;

public interface j_2 {
    void onRefresh();
}
