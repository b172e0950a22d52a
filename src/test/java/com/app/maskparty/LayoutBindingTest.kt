/*
 * Checks that each layout known to DataBinderMapperImpl inflates, under the app theme, into a
 * binding class whose name is the layout's snake_case name in PascalCase with "BindingImpl" added.
 */
package com.app.maskparty

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LayoutBindingTest : AppTest() {

    @Test
    fun everyRegisteredLayoutInflatesToItsBinding() {
        val mapper = DataBinderMapperImpl()
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // The mapper returns 0 for any key it does not hold, so only layouts registered for data
        // binding are kept.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        assertEquals(64, layouts.size)
        for (layout in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout.getInt(null), null, false)
            // For example, a layout named item_user_card gives ItemUserCardBindingImpl.
            val name = layout.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(layout.name, name, binding.javaClass.simpleName)
        }
    }
}
