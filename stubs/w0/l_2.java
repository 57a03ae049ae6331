// Stand-in for SwipeRefreshLayout (swiperefreshlayout, not linkable here): a FrameLayout around one child; a downward
// pull of the child, while it cannot scroll up, starts a refresh.
package w0;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class l_2 extends FrameLayout implements refresh.RefreshLayout {
    public boolean refreshing;
    public j_2 listener;
    public i_2 scrollUpCallback;
    public float downY;
    public boolean dragging;

    public l_2(Context context) {
        super(context);
    }

    public void setColorSchemeColors(int... colors) {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setOnRefreshListener(j_2 listener) {
        this.listener = listener;
    }

    public void setOnChildScrollUpCallback(i_2 callback) {
        this.scrollUpCallback = callback;
    }

    public boolean canChildScrollUp() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (scrollUpCallback != null) {
            return scrollUpCallback.canChildScrollUp(this, child);
        }
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return isEnabled() && !refreshing && !canChildScrollUp();
            case MotionEvent.ACTION_UP:
                // As SwipeRefreshLayout: half the pull distance must pass 64 dp.
                boolean pulled = (ev.getY() - downY) * 0.5f > 64 * getResources().getDisplayMetrics().density;
                dragging = false;
                if (pulled && !refreshing) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            default:
                return true;
        }
    }
}
