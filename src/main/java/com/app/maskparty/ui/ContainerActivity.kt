/*
 * Hosts a HomeFragment through replace in renderUI, with layout id 0 and a fixed title.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.fragment.HomeFragment

class ContainerActivity: ParentActivity<ViewDataBinding>(0, "测试") {

    override fun renderUI() {
        replace(HomeFragment())
    }
}
