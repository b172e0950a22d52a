/*
 * Builds the tab strip for a MagicIndicator CommonNavigator tied to a ViewPager2. It makes one
 * scaling title per string in data and draws a line indicator under the selected tab. Tapping a
 * title moves the pager to that title's index.
 */
package com.app.maskparty.ui.adapter

import android.content.Context
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.app.maskparty.R
import com.app.maskparty.ui.view.ScalePagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MaskCommonNavigatorAdapter constructor(private var data: List<String>, private var pager: ViewPager2) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return data.size
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // Requires a non-null context. Titles are grey when unselected, take the theme color when
        // selected, and use 18sp text.
        val pagerTitleView = ScalePagerTitleView(context!!)
        pagerTitleView.normalColor = Color.parseColor("#999999")
        pagerTitleView.selectedColor = (context.resources.getColor(R.color.theme))
        pagerTitleView.text = data[index]
        pagerTitleView.textSize = 18f
        pagerTitleView.setOnClickListener {
            // Passing true makes ViewPager2 animate a smooth scroll to the page instead of
            // jumping.
            pager.setCurrentItem(
                index,
                true
            )
        }
        return pagerTitleView
    }

    override fun getTitleWeight(context: Context?, index: Int): Float {
        return super.getTitleWeight(context, index)
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        // Converts three dp into pixels for the current screen density.
        indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
        // One theme color is used for the line under every tab.
        indicator.setColors(context?.resources?.getColor(R.color.theme))
        return indicator
    }
}
