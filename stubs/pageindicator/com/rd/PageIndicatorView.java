// Stand-in for the PageIndicatorView library's com.rd.PageIndicatorView: a plain View that draws one dot per page
// of a ViewPager's adapter, the selected one highlighted.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float step = 12 * getResources().getDisplayMetrics().density;
    private ViewPager pager;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // Attributes reach only View; the library's piv_ XML settings, such as radius and colours,
        // do nothing here.
        super(context, attrs);
    }

    /** Follows the pager's page changes; the dot count is its adapter's page count. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Needs a non-null pager and adds one more listener on each call; the library releases the
        // old pager first.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
        selection = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (count() * step) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) step + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == selection ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(getPaddingLeft() + step * i + step / 2, cy, step / 4, paint);
        }
    }
}
