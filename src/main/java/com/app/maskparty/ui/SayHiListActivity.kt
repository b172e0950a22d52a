/*
 * Screen titled 一键打招呼 that passes layout id 0 and shows only SayHiListFragment, placed in
 * renderUI.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding

import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.fragment.SayHiListFragment

class SayHiListActivity: ParentActivity<ViewDataBinding>(0, "一键打招呼") {
    override fun renderUI() {
        replace(SayHiListFragment())
    }
}
