/*
 * Opens a screen titled with the recent-visits text and fills it with a VisitListFragment through
 * replace.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.fragment.VisitListFragment

class VisitListActivity : ParentActivity<ViewDataBinding>(0, "最近来访") {

    override fun renderUI() {
        replace(VisitListFragment())
    }
}
