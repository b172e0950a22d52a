// Stand-in for Android-PickerView's TimePickerView: year/month/day columns kept inside the range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import java.util.Calendar;

/**
 * Unlike the library, it builds its columns from NumberPicker and shows only year, month and day,
 * with 1-based months.
 */
public class TimePickerView extends BasePickerView {
    private final TimePickerBuilder b;
    private final Calendar start, end;
    private final NumberPicker year, month, day;

    public TimePickerView(TimePickerBuilder b) {
        super(b);
        this.b = b;
        start = b.startDate != null ? b.startDate : date(1900, 0, 1);
        end = b.endDate != null ? b.endDate : date(2100, 11, 31);
        Calendar d = b.date != null ? b.date : Calendar.getInstance();
        year = addWheel();
        month = addWheel();
        day = addWheel();
        range(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), d.get(Calendar.YEAR));
        update(d.get(Calendar.MONTH) + 1, d.get(Calendar.DAY_OF_MONTH));
        year.setOnValueChangedListener((p, o, n) -> update(month.getValue(), day.getValue()));
        month.setOnValueChangedListener((p, o, n) -> update(n, day.getValue()));
    }

    private static Calendar date(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d);
        return c;
    }

    private void update(int m, int d) {
        int y = year.getValue();
        boolean first = y == start.get(Calendar.YEAR), last = y == end.get(Calendar.YEAR);
        range(month, first ? start.get(Calendar.MONTH) + 1 : 1, last ? end.get(Calendar.MONTH) + 1 : 12, m);
        m = month.getValue();
        range(day, first && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1,
                last && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH)
                        : date(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH), d);
    }

    @Override
    protected void onSubmit(View v) {
        b.listener.onTimeSelect(date(year.getValue(), month.getValue() - 1, day.getValue()).getTime(), v);
    }
}
