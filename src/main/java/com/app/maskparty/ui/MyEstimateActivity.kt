/*
 * Titled screen whose content is a single MyEstimateFragment, placed through ParentActivity's
 * replace in renderUI.
 */
package com.app.maskparty.ui

import com.app.maskparty.R
import com.app.maskparty.databinding.ActivityMyEstimateBinding
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.fragment.MyEstimateFragment

class MyEstimateActivity : ParentActivity<ActivityMyEstimateBinding>(R.layout.activity_my_estimate, "我的评价") {

    override fun renderUI() {
        replace(MyEstimateFragment())
    }
}
