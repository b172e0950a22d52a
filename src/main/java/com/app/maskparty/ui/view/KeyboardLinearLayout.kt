package com.app.maskparty.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * Reports the soft keyboard opening and closing from its own height changes, so the window must resize for the
 * keyboard (adjustResize). A change of less than a fifth of the screen height (e.g. a toolbar) is not a keyboard.
 */
class KeyboardLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface KeyboardChangeListener {
        fun onKeyBoardShow()
        fun onKeyBoardHidden()
    }

    private var listener: KeyboardChangeListener? = null

    fun setKeyBoardChangeListener(listener: KeyboardChangeListener) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldh == 0 || w != oldw || abs(h - oldh) < resources.displayMetrics.heightPixels / 5) return
        if (h < oldh) listener?.onKeyBoardShow() else listener?.onKeyBoardHidden()
    }
}
