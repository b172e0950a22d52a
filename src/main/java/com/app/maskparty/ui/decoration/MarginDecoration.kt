package com.app.maskparty.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Item offsets in pixels. start/top/end/bottom go around every item. horizontalSpace/verticalSpace (also named
 * horizontal/vertical by some callers; both are added) go only between items: between the columns and rows of a
 * grid, or between neighbours of a linear list.
 */
class MarginDecoration(
    private val start: Int = 0,
    private val top: Int = 0,
    private val end: Int = 0,
    private val bottom: Int = 0,
    horizontalSpace: Int = 0,
    verticalSpace: Int = 0,
    horizontal: Int = 0,
    vertical: Int = 0
) : RecyclerView.ItemDecoration() {
    private val hSpace = horizontalSpace + horizontal
    private val vSpace = verticalSpace + vertical

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(start, top, end, bottom)
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val span = lm.spanCount
                val column = position % span
                outRect.left += column * hSpace / span
                outRect.right += hSpace - (column + 1) * hSpace / span
                if (position >= span) outRect.top += vSpace
            }
            is LinearLayoutManager ->
                if (position > 0) {
                    if (lm.orientation == RecyclerView.HORIZONTAL) outRect.left += hSpace else outRect.top += vSpace
                }
        }
    }
}
