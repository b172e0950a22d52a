// Stand-in for Android-PickerView's BasePickerView: a plain dialog with a cancel/submit bar over a
// row of NumberPicker columns; submit reports through the subclass, then closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    private final PickerOptions<?> o;
    private final Dialog dialog;
    private final LinearLayout wheels;

    protected BasePickerView(PickerOptions<?> o) {
        this.o = o;
        // A plain centred Dialog; the library by default slides its view up from the bottom inside
        // the activity's decor view.
        dialog = new Dialog(o.context);
        LinearLayout root = new LinearLayout(o.context), bar = new LinearLayout(o.context);
        root.setOrientation(LinearLayout.VERTICAL);
        bar.setBackgroundColor(o.titleBgColor);
        bar.addView(button(o.cancelText, o.cancelColor, v -> dialog.dismiss()));
        bar.addView(new View(o.context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button(o.submitText, o.submitColor, v -> { onSubmit(v); dialog.dismiss(); }));
        wheels = new LinearLayout(o.context);
        wheels.setBackgroundColor(o.bgColor);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    private Button button(String text, int color, View.OnClickListener l) {
        Button b = new Button(o.context);
        b.setText(text);
        b.setTextColor(color);
        b.setBackgroundColor(0);
        b.setOnClickListener(l);
        return b;
    }

    protected NumberPicker addWheel() {
        NumberPicker p = new NumberPicker(o.context);
        p.setTextColor(o.textColorCenter);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, o.contentTextSize, o.context.getResources().getDisplayMetrics()));
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    protected static void range(NumberPicker p, int min, int max, int value) {
        if (min > p.getMaxValue()) { p.setMaxValue(max); p.setMinValue(min); }
        else { p.setMinValue(min); p.setMaxValue(max); }
        p.setValue(Math.max(min, Math.min(max, value)));
    }

    protected abstract void onSubmit(View v);

    /**
     * Only show is offered; the library also has dismiss and isShowing.
     */
    public void show() { dialog.show(); }
}
