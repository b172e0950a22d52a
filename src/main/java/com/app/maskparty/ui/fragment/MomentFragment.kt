/*
 * Builds a two-tab moment screen in which a ViewPager2 hosts the list pages and a MagicIndicator
 * tab bar follows it. Pager events are forwarded to the indicator by hand, and both adapters are
 * sized by the same title list. A post button opens the posting screen, and a stored preference
 * can open the second tab first.
 */
package com.app.maskparty.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.app.maskparty.R
import com.app.maskparty.databinding.FragmentMonentBinding
import com.app.maskparty.helper.RxActivity
import com.app.maskparty.parent.ParentFragment
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.PostMomentActivity
import com.app.maskparty.ui.adapter.MaskCommonNavigatorAdapter

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MomentFragment : ParentFragment<FragmentMonentBinding>(R.layout.fragment_monent) {
    lateinit var commonNavigator: CommonNavigator
    lateinit var commonNavigatorAdapter: MaskCommonNavigatorAdapter
    val mTitleDataList = arrayListOf(
        "推荐", "附近"
    )

    override fun renderUI() {
        setStatusBarInsets(bindingView.titleLayout)
        // Passing this fragment makes its child fragment manager own the pages.
        bindingView.viewPager.adapter = MomentPagerAdapter(this)
        // Each scroll, selection and state event is passed to the indicator so that the tab
        // highlight follows swipes.
        bindingView.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                bindingView.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                bindingView.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                bindingView.magicIndicator.onPageScrollStateChanged(state)
            }
        })

        /**
         * 导航栏标题
         */
        commonNavigator = CommonNavigator(requireContext())
        commonNavigator.scrollPivotX = 0.25f
        // The tab adapter shares mTitleDataList with the pager adapter, which keeps the tab count
        // equal to the page count.
        commonNavigatorAdapter = MaskCommonNavigatorAdapter(mTitleDataList, bindingView.viewPager)
        commonNavigator.adapter = commonNavigatorAdapter
        bindingView.magicIndicator.navigator = commonNavigator

        bindingView.btnPost.setOnClickListener {
            // The result stream is disposed at ON_DESTROY, so the subscription does not outlive
            // the fragment. The empty subscribe ignores any result.
            RxActivity.with(this@MomentFragment)
                .startActivity(PostMomentActivity::class.java)
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this@MomentFragment, Lifecycle.Event.ON_DESTROY)
                    )
                )
                .subscribe{}
        }

        if (SharedPrefs.instance.moment_nearby_first) {
            // This finds the index by title text, which gives 1 for the current list, without
            // animation. Renaming that title changes the lookup.
            bindingView.viewPager.setCurrentItem(mTitleDataList.indexOf("附近"),false)
        }
    }

    inner class MomentPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = mTitleDataList.size
        /**
         * Only position 0 maps to the recommend list. Every other position gets a nearby list, so
         * the title order must match this mapping.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) MomentListFragment.newInstance(MomentListFragment.MOMENT_RECOMMEND)
            else MomentListFragment.newInstance(MomentListFragment.MOMENT_NEARBY)
        }
    }

}
