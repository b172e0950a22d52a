// Stand-in for MagicIndicator's SimplePagerTitleView: a centred text in normal or selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mNormalColor, mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int p = UIUtil.dip2px(context, 10);
        setPadding(p, 0, p, 0);
        // No end ellipsis is set, unlike the library's title, which ellipsizes long text at the
        // end.
        setSingleLine();
    }

    public int getNormalColor() { return mNormalColor; }
    public void setNormalColor(int c) { mNormalColor = c; setTextColor(c); }
    public int getSelectedColor() { return mSelectedColor; }
    public void setSelectedColor(int c) { mSelectedColor = c; }

    @Override
    public void onSelected(int index, int totalCount) { setTextColor(mSelectedColor); }

    @Override
    public void onDeselected(int index, int totalCount) { setTextColor(mNormalColor); }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}
}
