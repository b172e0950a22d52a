/*
 * Builds a home screen with a ViewPager2 of user-list tabs kept in step with a MagicIndicator tab
 * bar, a city button that follows LocationViewModel, a location prompt, and a floating icon driven
 * by local broadcasts. renderUI sets up the tab titles, pager, navigator and broadcast receiver.
 * HomeAdapter and the navigator adapter share one titles list, so the list must be final before
 * either is created. onResume and onActivityResult re-check location permission and GPS whenever
 * the user returns, and onDestroy unregisters the receiver that renderUI registered.
 */
package com.app.maskparty.ui.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.constants.Action
import com.app.maskparty.databinding.FragmentHomeBinding
import com.app.maskparty.entity.ShareEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ParentFragment
import com.app.maskparty.parent.startActivity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.CityActivity
import com.app.maskparty.ui.WebActivity
import com.app.maskparty.ui.adapter.MaskCommonNavigatorAdapter
import com.app.maskparty.viewmodel.LocationViewModel
import com.bumptech.glide.Glide
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class HomeFragment : ParentFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    /**
     * Only SHOW_FLOAT_VIEW broadcasts carrying a ShareEntity under the "entity" key reach
     * setFloatView; a null intent, another action or a missing extra is ignored.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            if (intent.action == Action.SHOW_FLOAT_VIEW) {
                intent.getParcelableExtra<ShareEntity>("entity")?.apply {
                    setFloatView(this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 100 returns from app detail settings and 101 from location source settings, both
        // started in onResume; location is initialised only when fine-location permission is
        // granted and GPS is on, and is reset otherwise.
        if (requestCode == 100 || requestCode == 101) {
            val manager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsOpen = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val checkPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (checkPermission == PackageManager.PERMISSION_GRANTED && isGpsOpen)
                LocationViewModel.initLocation(requireActivity())
            else
                LocationViewModel.resetLocation()
        }
    }

    override fun onResume() {
        super.onResume()

        val manager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsOpen = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val checkPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (checkPermission == PackageManager.PERMISSION_GRANTED && isGpsOpen)
            bindingView.openLocation.visibility = View.GONE
        else
            bindingView.openLocation.visibility = View.VISIBLE

        // Permission is checked before GPS, so with both missing the click opens app settings
        // (100); only when permission is granted and GPS is off does it open location settings
        // (101).
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            bindingView.openLocation.setOnClickListener {
                startActivityForResult(
                    MaskApplication.getAppDetailSettingIntent(),
                    100
                )
            }
        } else if (!isGpsOpen) {
            bindingView.openLocation.setOnClickListener {
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivityForResult(intent, 101)
            }
        }
    }

    override fun renderUI() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter(Action.SHOW_FLOAT_VIEW))

        // For gender 2 the tabs become 推荐, 最近, VIP男士, 女生: inserting at index 2 shifts 新人 to index
        // 3, where it is then overwritten, and a false show_woman_list removes 女生, leaving three
        // tabs.
        if (UserEntity.instance.gender == 2) {
            mTitleDataList.add(2, "VIP男士")
            mTitleDataList[3] = "女生"
            if (!SharedPrefs.instance.show_woman_list) {
                mTitleDataList.remove("女生")
            }
        }

        // HomeAdapter holds this same list instance, so its page count and pages follow the edited
        // titles.
        bindingView.viewPager.adapter = HomeAdapter(mTitleDataList, this)
        // Forwards each pager scroll and selection event to the indicator, so the tab bar tracks
        // swipes.
        bindingView.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                println("HomeFragment.onPageScrolled")
                bindingView.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                bindingView.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                println("HomeFragment.onPageScrollStateChanged")
                bindingView.magicIndicator.onPageScrollStateChanged(state)
            }
        })

        commonNavigator = CommonNavigator(requireContext())
        commonNavigator.scrollPivotX = 0.25f
        // Gets the same titles list as the pager, so tab labels and pages match index for index.
        commonNavigatorAdapter = MaskCommonNavigatorAdapter(mTitleDataList, bindingView.viewPager)
        commonNavigator.adapter = commonNavigatorAdapter
        bindingView.magicIndicator.navigator = commonNavigator

        bindingView.btnCityChoose.setOnClickListener {
            startActivity(CityActivity::class.java)
        }

        // Shows the current city name, or 附近 when the value or its cityName is null.
        LocationViewModel.current.observe(this) {
            bindingView.btnCityChoose.text = it?.cityName ?: "附近"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    /**
     * Default tab titles; HomeAdapter maps each title to a UserListFragment index, so a new title
     * needs its own case there or it falls back to 0.
     */
    private val mTitleDataList: ArrayList<String> = arrayListOf("推荐", "最近", "新人")
    lateinit var commonNavigator: CommonNavigator
    lateinit var commonNavigatorAdapter: CommonNavigatorAdapter

    /**
     * Leaves the float view unchanged when there is no icon; otherwise it shows the view, loads
     * the icon with Glide, and adds a click that opens the link in WebActivity only when the link
     * is non-empty.
     */
    fun setFloatView(entity: ShareEntity) {
        if (entity.icon == null)
            return

        bindingView.floatView.visibility = View.VISIBLE
        Glide.with(this)
            .load(entity.icon)
            .into(bindingView.floatView)

        if (!entity.link.isNullOrEmpty()) {
            bindingView.floatView.setOnClickListener {
                WebActivity.openUrl(
                    requireContext(),
                    entity.link!!,
                    "..."
                )
            }
        }
    }

    /**
     * Chooses pages by title, not by position: 推荐 0, 最近 1, VIP男士 2, 女生 3, 新人 4, and any other
     * title 0, so in the gender-2 list position 2 creates list 2.
     */
    class HomeAdapter(var titleList: ArrayList<String>, fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = titleList.size
        override fun createFragment(position: Int): Fragment {
            return when (titleList[position]) {
                "推荐" -> UserListFragment.newInstance(0)
                "最近" -> UserListFragment.newInstance(1)
                "VIP男士" -> UserListFragment.newInstance(2)
                "女生" -> UserListFragment.newInstance(3)
                "新人" -> UserListFragment.newInstance(4)
                else -> UserListFragment.newInstance(0)
            }
        }
    }


}
