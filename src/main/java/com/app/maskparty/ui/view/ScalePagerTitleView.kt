package com.app.maskparty.ui.view

import android.animation.ArgbEvaluator
import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title that grows to full size and fades from normalColor to selectedColor as its page comes in, and
 * shrinks back to minScale as it leaves.
 */
class ScalePagerTitleView(context: Context) : SimplePagerTitleView(context) {
    private val minScale = 0.75f
    private val evaluator = ArgbEvaluator()

    private fun show(percent: Float) {
        setTextColor(evaluator.evaluate(percent, normalColor, selectedColor) as Int)
        scaleX = minScale + (1 - minScale) * percent
        scaleY = scaleX
    }

    override fun onSelected(index: Int, totalCount: Int) = show(1f)

    override fun onDeselected(index: Int, totalCount: Int) = show(0f)

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) = show(enterPercent)

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) = show(1 - leavePercent)
}
