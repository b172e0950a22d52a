/*
 * Lists the users who visited the current user, page by page, through the parent ListFragment.
 * getApi requests visitList with the stored nextUrl and keeps the new one. Tapping a row opens
 * that visitor's home page unless the VIP gate applies.
 */
package com.app.maskparty.ui.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.app.maskparty.api.Api
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ListFragment
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.adapter.UserListAdapter
import com.app.maskparty.ui.decoration.MarginDecoration
import com.app.maskparty.ui.dialog.VipRecommendDialog
import com.app.maskparty.viewmodel.UserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.rxjava3.core.Observable

class VisitListFragment : ListFragment<UserEntity, ViewDataBinding>() {
    private val userViewModel by lazy { ViewModelProvider(this).get(UserViewModel::class.java) }


    override fun renderUI() {
        super.renderUI()
        recyclerView.addItemDecoration(MarginDecoration(0, 10, 0, 0, 0, 0))
        // Load-more is turned on here, so the list pages through the nextUrl kept by getApi.
        setLoadMoreEnable(true)
    }

    override fun createAdapter(): BaseQuickAdapter<UserEntity, *> {
        // false is passed where UserListFragment passes gender == 1. Unlike there, the tap gate
        // applies to every visitor list, not just one type: a user with vip_level 0 and gender 1
        // sees the VIP dialog, and anyone else opens the tapped user's home page.
        return UserListAdapter(userViewModel, false).apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                if (UserEntity.CREATOR.instance.vip_level == 0 && UserEntity.CREATOR.instance.gender == 1) {
                    VipRecommendDialog.newInstance(VipRecommendDialog.POSITION_VIEW_USER)
                        .show(childFragmentManager, "recharge-dialog")
                } else {
                    UserHomeActivity.startActivity(requireContext(), item.userId())
                }
            }
        }
    }

    override fun getApi(): Observable<List<UserEntity>> {
        // visitList takes no page size, so the page length is whatever the server returns.
        return Api.instance.visitList(nextUrl).map {
            // The stored next_url drives the following load-more request.
            nextUrl = it.meta.next_url
            it.data.users
        }
    }
}
