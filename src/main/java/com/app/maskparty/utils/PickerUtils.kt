/*
 * Shows wheel pickers over the activity's content view, all using one shared dark styling with 取消
 * and 确定 buttons. showDatePicker limits choices to the range from a fixed earliest date up to the
 * same day 18 years ago, and reports the pick through OnTimeSelectListener. showOptionPicker shows
 * a single column of strings and reports the pick through OnOptionsSelectListener.
 */
package com.app.maskparty.utils

import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.contrarywind.view.WheelView
import java.util.Calendar
import java.util.Locale

object PickerUtils {

    /**
     * 显示日期选择器
     */
    fun showDatePicker(context: FragmentActivity, date: String?, listener: OnTimeSelectListener) {
        val selectedCalendar = Calendar.getInstance(Locale.CHINA)
        val minCalendar = Calendar.getInstance(Locale.CHINA)
        val maxCalendar = Calendar.getInstance()
        minCalendar.set(1950, 1, 1)
        // The latest selectable date is today with the year reduced by 18; month, day and time of
        // day stay the same.
        maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) - 18)
        // A null or empty date starts the wheels at that latest date; otherwise the result of
        // DateUtils.parseDate is preselected.
        if (date.isNullOrEmpty()) {
            selectedCalendar.time = maxCalendar.time
        } else {
            selectedCalendar.time = DateUtils.parseDate(date)
        }
        // The decor view is the activity's content root, so the picker draws inside that
        // activity's layout. The six text offsets are for the year, month, day, hour, minute and
        // second wheels; only year and day are shifted, by 40 in opposite directions.
        TimePickerBuilder(context, listener)
            .setDecorView(context.findViewById(android.R.id.content))
            .setLineSpacingMultiplier(2.2f)
            .setOutSideColor(0xb0000000.toInt())
            .setTextColorCenter(0xfff0f0f0.toInt())
            .setTextColorOut(0xffbbbbbb.toInt())
            .setContentTextSize(22)
            .isAlphaGradient(true)
            .setItemVisibleCount(6)
            .setDividerType(WheelView.DividerType.WRAP)
            .setDividerColor(0xff555555.toInt())
            .setCancelText("取消")
            .setSubmitText("确定")
            .setSubmitColor(0xffffffff.toInt())
            .setCancelColor(0xffffffff.toInt())
            .setTitleBgColor(0xff1a1a1a.toInt())
            .setBgColor(0xff1a1a1a.toInt())
            .setDate(selectedCalendar)
            .setRangDate(minCalendar, maxCalendar)
            .setTextXOffset(40, 0, -40, 0, 0, 0)
            .build()
            .show()
    }

    /**
     * 显示选项选择器
     */
    fun showOptionPicker(
        context: FragmentActivity,
        data: List<String>,
        position: Int,
        listener: OnOptionsSelectListener
    ) {
        // build<String>() sets the item type to match the list given to setPicker.
        val pickerView = OptionsPickerBuilder(context, listener)
            .setDecorView(context.findViewById(android.R.id.content))
            .setLineSpacingMultiplier(2.2f)
            .setOutSideColor(0xb0000000.toInt())
            .setTextColorCenter(0xfff0f0f0.toInt())
            .setTextColorOut(0xffbbbbbb.toInt())
            .setContentTextSize(22)
            .isAlphaGradient(true)
            .setItemVisibleCount(6)
            .setDividerType(WheelView.DividerType.WRAP)
            .setDividerColor(0xff555555.toInt())
            .setCancelText("取消")
            .setSubmitText("确定")
            .setSubmitColor(0xffffffff.toInt())
            .setCancelColor(0xffffffff.toInt())
            .setTitleBgColor(0xff1a1a1a.toInt())
            .setBgColor(0xff1a1a1a.toInt())
            .setTypeface(Typeface.DEFAULT)
            .build<String>()
        // A single list gives one wheel column, and position is the index selected before the
        // picker is displayed.
        pickerView.setPicker(data)
        pickerView.setSelectOptions(position)
        pickerView.show()
    }

}
