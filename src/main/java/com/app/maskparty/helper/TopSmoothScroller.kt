/*
 * Smooth scroller that brings the target item to rest aligned with the top edge of the list.
 */
package com.app.maskparty.helper

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context):LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
