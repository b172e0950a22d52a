// Stand-in for Android-PickerView's OptionsPickerView: one column of the items' texts.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder b;
    private final NumberPicker wheel;

    public OptionsPickerView(OptionsPickerBuilder b) {
        super(b);
        this.b = b;
        wheel = addWheel();
    }

    public void setPicker(List<T> items) {
        String[] texts = new String[items.size()];
        // Always toString; the library shows getPickerViewText() for items implementing
        // IPickerViewData.
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        range(wheel, 0, Math.max(texts.length - 1, 0), 0);
        if (texts.length > 0) wheel.setDisplayedValues(texts);
    }

    public void setSelectOptions(int option) { range(wheel, wheel.getMinValue(), wheel.getMaxValue(), option); }

    @Override
    protected void onSubmit(View v) { b.listener.onOptionsSelect(wheel.getValue(), 0, 0, v); }
}
