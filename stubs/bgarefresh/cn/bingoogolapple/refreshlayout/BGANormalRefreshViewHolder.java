// Stand-in for BGARefreshLayout's normal refresh header: a spinner.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * One ProgressBar header, created lazily and reused.
 */
public class BGANormalRefreshViewHolder {
    private final Context context;
    private View header;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) { this.context = context; }

    public View getRefreshHeaderView() {
        if (header == null) header = new ProgressBar(context);
        return header;
    }
}
