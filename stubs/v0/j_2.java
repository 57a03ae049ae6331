// Stand-in for SwipeRefreshLayout.OnRefreshListener under the older invented name; onRefresh.
package v0;

public interface j_2 {
    void onRefresh();
}
