/*
 * Draws the index strings in equal-height rows between the paddings and maps the touch y to a row.
 * The listener fires only when the touched row changes. The touched row stays highlighted until
 * the finger lifts or the gesture is cancelled.
 */
package com.app.maskparty.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A vertical strip of index letters. Touching or dragging over it reports the letter under the finger and its
 * position in the list given to setIndex, once per change.
 */
class SideIndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnIndexTouchedChangedListener {
        fun onIndexChanged(index: String, position: Int)
    }

    private var items: List<String> = emptyList()
    /**
     * -1 matches no row, so every row draws in the normal colour.
     */
    private var touched = -1
    private var listener: OnIndexTouchedChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    fun setIndex(index: Collection<String>) {
        items = index.toList()
        invalidate()
    }

    fun setOnIndexTouchedChangedListener(listener: OnIndexTouchedChangedListener) {
        this.listener = listener
    }

    /**
     * coerceAtLeast(1) avoids division by zero when there are no items; with height 260, padding
     * 10 at top and bottom, and 24 items, each row is 10 px.
     */
    private fun itemHeight() = (height - paddingTop - paddingBottom).toFloat() / items.size.coerceAtLeast(1)

    override fun onDraw(canvas: Canvas) {
        val h = itemHeight()
        val x = width / 2f
        items.forEachIndexed { i, s ->
            paint.color = if (i == touched) Color.parseColor("#FFC94B") else Color.parseColor("#999999")
            // The ascent is negative, so (h - ascent - descent) / 2 puts the baseline where the
            // text is centred in its row.
            canvas.drawText(s, x, paddingTop + h * i + (h - paint.ascent() - paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no items, touches are not consumed and pass on to the views below.
        if (items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // With paddingTop 10 and rows of 10 px, y 35 gives (35 - 10) / 10 = 2.5, so row 2;
                // touches above or below the bar clamp to the first or last row.
                val i = ((event.y - paddingTop) / itemHeight()).toInt().coerceIn(0, items.size - 1)
                if (i != touched) {
                    touched = i
                    listener?.onIndexChanged(items[i], i)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touched = -1
                invalidate()
            }
        }
        // Consuming the gesture is what makes the later MOVE and UP events arrive here.
        return true
    }
}
