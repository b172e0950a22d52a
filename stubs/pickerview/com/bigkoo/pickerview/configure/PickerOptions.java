// Stand-in for Android-PickerView's shared picker options; the look-only wheel settings have no
// NumberPicker counterpart and are accepted as they are.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import com.contrarywind.view.WheelView;

@SuppressWarnings("unchecked")
public abstract class PickerOptions<B extends PickerOptions<B>> {
    public final Context context;
    public String cancelText = "取消", submitText = "确定";
    public int cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF, titleBgColor = 0xFFF5F5F5, bgColor = 0xFFFFFFFF;
    public int textColorCenter = 0xFF2A2A2A, contentTextSize = 18;

    protected PickerOptions(Context context) { this.context = context; }

    /**
     * Ignored: the picker always opens as its own dialog, where the library adds its view into
     * this parent.
     */
    public B setDecorView(ViewGroup v) { return (B) this; }
    public B setLineSpacingMultiplier(float m) { return (B) this; }
    public B setOutSideColor(int c) { return (B) this; }
    public B setTextColorOut(int c) { return (B) this; }
    public B isAlphaGradient(boolean b) { return (B) this; }
    public B setItemVisibleCount(int n) { return (B) this; }
    public B setDividerType(WheelView.DividerType t) { return (B) this; }
    public B setDividerColor(int c) { return (B) this; }
    public B setTypeface(Typeface t) { return (B) this; }
    public B setTextColorCenter(int c) { textColorCenter = c; return (B) this; }
    public B setContentTextSize(int sp) { contentTextSize = sp; return (B) this; }
    public B setCancelText(String s) { cancelText = s; return (B) this; }
    public B setSubmitText(String s) { submitText = s; return (B) this; }
    public B setCancelColor(int c) { cancelColor = c; return (B) this; }
    public B setSubmitColor(int c) { submitColor = c; return (B) this; }
    public B setTitleBgColor(int c) { titleBgColor = c; return (B) this; }
    public B setBgColor(int c) { bgColor = c; return (B) this; }
}
