/*
 * A base fragment whose constructor layout is inflated by Fragment. onViewCreated binds that view
 * to VB and then calls renderUI, and a failure in either step is printed.
 */
package com.app.maskparty.parent

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class ParentFragment<VB : ViewDataBinding>(
    @LayoutRes
    var layoutId: Int
) : Fragment(layoutId) {

    lateinit var bindingView: VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // This step fails if the layout is not a data-binding layout, and bindingView then
            // stays unassigned.
            bindingView = DataBindingUtil.bind<ViewDataBinding>(view)!! as VB
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            renderUI()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun renderUI()

    fun setStatusBarInsets(v: View) {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        v.setPadding(0, resources.getDimensionPixelSize(resourceId), 0, 0)
    }
}
