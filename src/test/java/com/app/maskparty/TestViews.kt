package com.app.maskparty

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts a person sees in a view tree. */
object TestViews {
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }
}
