/*
 * Shows the block list by creating a BlackListFragment in renderUI and passing it to the inherited
 * replace.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.fragment.BlackListFragment

class BlackListActivity: ParentActivity<ViewDataBinding>(0, "黑名单") {
    override fun renderUI() {
        replace(BlackListFragment())
    }

}
