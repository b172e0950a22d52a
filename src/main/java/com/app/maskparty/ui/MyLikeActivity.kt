/*
 * Shows a MyLikeListFragment by handing it to the parent activity's replace when renderUI runs.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding

import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.fragment.MyLikeListFragment

class MyLikeActivity : ParentActivity<ViewDataBinding>(0, "我喜欢的") {
    override fun renderUI() {
        replace(MyLikeListFragment())
    }
}
