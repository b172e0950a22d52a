/*
 * Shows one of five user lists, chosen by the "type" argument, and each request carries the
 * current location. renderUI wires a location observer that starts a refresh, shows a
 * network-error view or shows a city-picker prompt. For type 0 with no location yet, it plays a
 * loading animation and then starts the first request. A local broadcast scrolls the list back to
 * the top, and VIP dialogs gate parts of the type 4 list.
 */
package com.app.maskparty.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.constants.Action
import com.app.maskparty.entity.RequestUserList
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ListFragment
import com.app.maskparty.parent.startActivity
import com.app.maskparty.ui.CityActivity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.adapter.UserListAdapter
import com.app.maskparty.ui.dialog.VipRecommendDialog
import com.app.maskparty.utils.NetUtil
import com.app.maskparty.viewmodel.LocationViewModel
import com.app.maskparty.viewmodel.UserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.reactivex.rxjava3.core.Observable

class UserListFragment : ListFragment<UserEntity, ViewDataBinding>(),
    OnItemClickListener {

    private val userViewModel by lazy { ViewModelProvider(this).get(UserViewModel::class.java) }

    /**
     * Registered in renderUI and unregistered in onDestroy. It scrolls only while the fragment is
     * resumed and the list shows rows rather than an empty view.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            println("UserListFragment.onReceive")
            if (intent == null || intent.action != Action.HOME_LIST_REFRESH)
                return
            if (isResumed && !adapter.hasEmptyView()) {
                recyclerView.smoothScrollToPosition(0)
            }
        }

    }

    /**
     * Read from the arguments written by newInstance, and requireArguments throws if they are
     * absent. The values 0 to 4 pick the endpoint in getApi.
     */
    val type by lazy { requireArguments().getInt("type") }

    override fun renderUI() {
        super.renderUI()
        setLoadMoreEnable(true)

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                receiver, IntentFilter(Action.HOME_LIST_REFRESH)
            )
        // The view is the lifecycle owner, so this observer goes with this fragment's view.
        LocationViewModel.current.observe(viewLifecycleOwner) {
            LocationViewModel.current.value ?: return@observe
            // 0: no network connection
            if (NetUtil.getConnectivityStatus(MaskApplication.application) == 0) {
                refreshLayout.setPullDownRefreshEnable(true)
                adapter.setEmptyView(
                    R.layout.layout_list_net_error_empty
                )
                return@observe
            }
            // A refresh runs if a city has been chosen or the current cityCode is anything but
            // "0". For example, cityCode "0" with no locationCity takes the else branch, which
            // clears the rows, disables pull-down and asks the user to pick a city.
            if (LocationViewModel.locationCity.value != null ||
                LocationViewModel.current.value?.cityCode != "0"
            ) {
                refreshLayout.setPullDownRefreshEnable(true)
                refreshLayout.beginRefreshing()
            } else {
                refreshLayout.setPullDownRefreshEnable(false)
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                adapter.setEmptyView(
                    R.layout.layout_location_tip
                )
                // If the tip layout or its button is missing, no click handler is attached.
                val emptyView = adapter.emptyLayout ?: return@observe
                val btnSelectCity =
                    emptyView.findViewById<TextView>(R.id.btn_select_city) ?: return@observe
                btnSelectCity.setOnClickListener {
                    startActivity(CityActivity::class.java)
                }
            }
        }

        // Only type 0 waits here. The icon bobs 30 pixels through five cycles over 5000 ms, and
        // when the animation ends the parent's onStartRequest is called directly, because this
        // class's own override is empty.
        if (LocationViewModel.current.value == null && type == 0) {
            // 还未获取到位置信息, 显示定位正在加载中
            adapter.setEmptyView(R.layout.layout_location_loading)
            val emptyView = adapter.emptyLayout!!

            val ivLocation = emptyView.findViewById<View>(R.id.ivLocation)
            ivLocation.animate().translationY(30f)
                .setInterpolator(CycleInterpolator(5f))
                .setDuration(5000)
                .withEndAction {
                    super.onStartRequest()
                }.start()
        }

    }

    override fun onResume() {
        super.onResume()
        // Shows the dialog on resume only for type 4, while this is the visible page, for a user
        // with vip_level 0 and gender 1.
        if (type == 4 && userVisibleHint && UserEntity.instance.vip_level == 0 && UserEntity.CREATOR.instance.gender == 1) {
            VipRecommendDialog.newInstance(VipRecommendDialog.POSITION_NEWER_LIST)
                .show(childFragmentManager, "recharge-dialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiver)
    }

    override fun createAdapter(): BaseQuickAdapter<UserEntity, *> {
        // The second argument is true when the signed-in user's gender is 1. Item clicks go to
        // onItemClick below.
        return UserListAdapter(
            userViewModel,
            UserEntity.CREATOR.instance.gender == 1
        ).apply { setOnItemClickListener(this@UserListFragment) }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // On the type 4 list, a user with vip_level 0 and gender 1 gets the VIP dialog instead of
        // the profile. The return skips opening UserHomeActivity.
        if (type == 4 && UserEntity.CREATOR.instance.vip_level == 0 && UserEntity.CREATOR.instance.gender == 1) {
            VipRecommendDialog.newInstance(VipRecommendDialog.POSITION_VIEW_USER)
                .show(childFragmentManager, "recharge-dialog")
            return
        }
        val item = adapter.getItem(position) as UserEntity
        UserHomeActivity.startActivity(requireContext(), item.userId())
    }

    override fun getApi(): Observable<List<UserEntity>> {
        // The dialog appears only when nextUrl is non-null, and the request below is built and
        // sent either way.
        if (nextUrl != null && type == 4 && userVisibleHint && UserEntity.instance.vip_level == 0 && UserEntity.instance.gender == 1) {
            VipRecommendDialog.newInstance(VipRecommendDialog.POSITION_NEWER_LIST)
                .show(childFragmentManager, "recharge-dialog")
        }
        // Missing coordinates fall back to "0.0", while cityCode stays null until some location is
        // known.
        val longitude = LocationViewModel.longitude.value ?: "0.0"
        val latitude = LocationViewModel.latitude.value ?: "0.0"
        val cityCode =
            LocationViewModel.current.value?.cityCode
        val requestUserList = RequestUserList(
            longitude.toString(),
            latitude.toString(),
            null,
            cityCode,
            "1"
        )

        // Any type outside 0 to 4, say 7, uses nearby just like type 0. All five endpoints share
        // the same request and mapping.
        return when (type) {
            0 -> Api.instance.nearby(requestUserList, nextUrl)
            1 -> Api.instance.nearbyDist(requestUserList, nextUrl)
            2 -> Api.instance.vipUsers(requestUserList, nextUrl)
            3 -> Api.instance.girlUsers(requestUserList, nextUrl)
            4 -> Api.instance.newUsers(requestUserList, nextUrl)
            else -> Api.instance.nearby(requestUserList, nextUrl)
        }.map {
            // Each response replaces nextUrl, which the next getApi call sends to continue the
            // list.
            nextUrl = it.meta.next_url
            it.data.users
        }
    }

    override fun onStartRequest() {}

    companion object {

        /**
         * The value stored under "type" is what the lazy type property reads.
         */
        fun newInstance(type: Int) = UserListFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
