/*
 * Pins the nearest preceding header above a RecyclerView. onDrawOver walks back from the first
 * visible item to the closest item of headerType. It keeps one cached ViewHolder bound to that
 * item and draws its view over the list at the top padding. When the next header reaches the
 * pinned area, the drawing shifts up by the overlap, so the incoming header pushes the old one
 * off.
 */
package com.app.maskparty.helper.pinnedsectionitemdecoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the section header (items of view type headerType) of the top visible item pinned at the top of the list;
 * the next header pushes it up as it arrives.
 */
class PinnedHeaderItemDecoration private constructor(private val headerType: Int) : RecyclerView.ItemDecoration() {

    class Builder(private val headerType: Int) {
        fun create() = PinnedHeaderItemDecoration(headerType)
    }

    /**
     * Created once and reused; boundPosition records which adapter item the holder shows, so
     * binding and measuring happen only when that changes.
     */
    private var holder: RecyclerView.ViewHolder? = null
    private var boundPosition = RecyclerView.NO_POSITION

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val first = parent.getChildAt(0) ?: return
        val top = parent.getChildAdapterPosition(first)
        if (top == RecyclerView.NO_POSITION) return
        var headerPosition = top
        // If the first visible item is position 7 and headers sit at 0 and 5, the loop stops at 5;
        // with no header at or above the top item it reaches -1 and nothing is drawn.
        while (headerPosition >= 0 && adapter.getItemViewType(headerPosition) != headerType) headerPosition--
        if (headerPosition < 0) return
        val vh = holder ?: adapter.createViewHolder(parent, headerType).also { holder = it }
        val header = vh.itemView
        // Width is checked too, so the header is measured again whenever the list's inner width no
        // longer matches the header's width.
        if (boundPosition != headerPosition || header.width != parent.width - parent.paddingLeft - parent.paddingRight) {
            adapter.bindViewHolder(vh, headerPosition)
            boundPosition = headerPosition
            header.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        }
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > top && adapter.getItemViewType(position) == headerType) {
                // If the next header's top is at 30 px and the pinned header is 80 px tall, offset
                // becomes -50, lifting the pinned copy so that its bottom meets the incoming
                // header.
                if (child.top < header.height) offset = child.top - header.height
                break
            }
        }
        c.save()
        c.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        header.draw(c)
        c.restore()
    }
}
