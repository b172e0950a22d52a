// Stand-in for Android-PickerView's WheelView: only its divider types are used (the pickers here use NumberPicker).
package com.contrarywind.view;

public final class WheelView {
    public enum DividerType { WRAP }
}
