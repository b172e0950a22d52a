/*
 * Titled screen with no layout resource; renderUI passes a new LikeMeListFragment to replace.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.fragment.LikeMeListFragment

//喜欢我的，列表
class LikeMeListActivity : ParentActivity<ViewDataBinding>(0, "喜欢我的") {

    override fun renderUI() {
        replace(LikeMeListFragment())
    }

}
