// Stand-in for BGARefreshLayout (the served 1.1.7 needs the old support library): a FrameLayout
// that shows its holder's header while refreshing and calls the delegate on beginRefreshing() or a
// pull down from the top of its content.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Only IDLE and REFRESHING are ever set, and the load-more callback is never called.
 */
public class BGARefreshLayout extends FrameLayout {
    public enum RefreshStatus { IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private View header;
    private RefreshStatus status = RefreshStatus.IDLE;
    private boolean pullDownEnabled = true;
    private float downY;

    public BGARefreshLayout(Context context) { super(context); }

    public BGARefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDelegate(BGARefreshLayoutDelegate delegate) { this.delegate = delegate; }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        if (header != null) removeView(header);
        header = holder.getRefreshHeaderView();
        header.setVisibility(status == RefreshStatus.REFRESHING ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setPullDownRefreshEnable(boolean enable) { pullDownEnabled = enable; }

    public RefreshStatus getCurrentRefreshStatus() { return status; }

    public void beginRefreshing() {
        // Without a delegate nothing happens.
        if (status == RefreshStatus.REFRESHING || delegate == null) return;
        status = RefreshStatus.REFRESHING;
        if (header != null) header.setVisibility(VISIBLE);
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        status = RefreshStatus.IDLE;
        if (header != null) header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Refreshes as soon as a drag passes four touch slops with the first child at its top,
        // without waiting for release.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && pullDownEnabled && getChildCount() > 0
                && !getChildAt(0).canScrollVertically(-1)
                && e.getY() - downY > 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            beginRefreshing();
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }
}
