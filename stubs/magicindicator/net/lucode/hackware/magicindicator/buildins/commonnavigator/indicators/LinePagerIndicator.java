// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected title; mode 0 spans
// the title, 1 its text, 2 lineWidth.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;
import android.view.View;
import java.util.Arrays;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float yOffset, lineHeight, lineWidth;
    private List<Integer> colors;
    private List<View> titles;
    private int selected;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float yOffset) { this.yOffset = yOffset; }
    public void setColors(Integer... colors) { this.colors = Arrays.asList(colors); }

    @Override
    public void onPositionDataProvide(List<View> titleViews) { titles = titleViews; }

    @Override
    public void onPageSelected(int position) { selected = position; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || selected >= titles.size()) return;
        View t = titles.get(selected);
        float w = mode == 2 ? lineWidth : mode == 1 && t instanceof TextView
                ? ((TextView) t).getPaint().measureText(((TextView) t).getText().toString()) : t.getWidth();
        float cx = t.getLeft() + t.getWidth() / 2f, bottom = getHeight() - yOffset;
        Integer c = colors == null || colors.isEmpty() ? null : colors.get(selected % colors.size());
        paint.setColor(c == null ? 0xFF000000 : c);
        // Square corners and no slide between titles: the library's line moves with onPageScrolled
        // and rounds its ends by roundRadius.
        canvas.drawRect(cx - w / 2, bottom - lineHeight, cx + w / 2, bottom, paint);
    }
}
