/*
 * Hosts MomentListFragment. With no userId extra it lists the current user's own moments;
 * otherwise it lists that user's moments under a different title.
 */
package com.app.maskparty.ui

import android.content.Context
import android.content.Intent
import androidx.databinding.ViewDataBinding
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.fragment.MomentListFragment

class MomentActivity : ParentActivity<ViewDataBinding>(0, "我的动态") {

    companion object {
        fun startActivity(context: Context, userId: String) {
            context.startActivity(Intent(context, MomentActivity::class.java).putExtra("userId", userId))
        }
    }

    override fun renderUI() {
        val userId = intent.getStringExtra("userId")
        // The companion's startActivity always sets userId, so this branch runs only when the
        // activity is started in some other way.
        if (userId == null) {
            replace(MomentListFragment.newInstance(MomentListFragment.MOMENT_MINE))
        } else {
            setCustomTitle("TA的动态")
            replace(MomentListFragment.newInstance(MomentListFragment.MOMENT_USER, userId))
        }
    }
}
