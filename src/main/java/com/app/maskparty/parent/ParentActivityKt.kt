@file:JvmName("ParentActivityKt")

package com.app.maskparty.parent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The default empty Bundle adds no extras.
 */
fun Activity.startActivity(target: Class<out Activity>, args: Bundle = Bundle()) {
    startActivity(Intent(this,target).putExtras(args))
}

/**
 * `requireContext` throws if the fragment is not attached.
 */
fun Fragment.startActivity(target: Class<out Activity>, args: Bundle = Bundle()) {
    startActivity(Intent(requireContext(),target).putExtras(args))
}
