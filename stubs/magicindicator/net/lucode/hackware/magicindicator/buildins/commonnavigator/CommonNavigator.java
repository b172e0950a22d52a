// Stand-in for MagicIndicator's CommonNavigator: the adapter's title views in a scrollable row with
// its indicator drawn over them; page selection marks the titles and scrolls the chosen one to the
// pivot (no animation).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scroll;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) { super(context); }

    public float getScrollPivotX() { return scrollPivotX; }

    public void setScrollPivotX(float x) { scrollPivotX = x; }

    public CommonNavigatorAdapter getAdapter() { return adapter; }

    public void setAdapter(CommonNavigatorAdapter a) {
        adapter = a;
        removeAllViews();
        titles.clear();
        indicator = null;
        if (a == null) return;
        Context c = getContext();
        scroll = new HorizontalScrollView(c);
        scroll.setHorizontalScrollBarEnabled(false);
        FrameLayout inner = new FrameLayout(c);
        LinearLayout row = new LinearLayout(c);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            IPagerTitleView t = a.getTitleView(c, i);
            titles.add(t);
            views.add((View) t);
            row.addView((View) t, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        inner.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = a.getIndicator(c);
        if (indicator != null) {
            indicator.onPositionDataProvide(views);
            inner.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scroll.addView(inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(Math.min(selected, Math.max(titles.size() - 1, 0)));
    }

    /**
     * Only the two neighbouring titles hear the drag, with leftToRight always true; the library's
     * navigator works out the direction and also passes the drag to the indicator.
     */
    public void onPageScrolled(int position, float offset) {
        int n = titles.size();
        if (position < 0 || position >= n) return;
        titles.get(position).onLeave(position, n, offset, true);
        if (position + 1 < n) titles.get(position + 1).onEnter(position + 1, n, offset, true);
    }

    public void onPageSelected(int position) {
        selected = position;
        int n = titles.size();
        for (int i = 0; i < n; i++) {
            if (i == position) titles.get(i).onSelected(i, n);
            else titles.get(i).onDeselected(i, n);
        }
        if (indicator != null) indicator.onPageSelected(position);
        if (position < n) {
            View t = (View) titles.get(position);
            // Always centres the title on the pivot; the library does this only with
            // enablePivotScroll on, and otherwise scrolls just enough to bring the title into
            // view.
            scroll.post(() -> scroll.scrollTo((int) (t.getLeft() + t.getWidth() / 2f - scroll.getWidth() * scrollPivotX), 0));
        }
    }
}
