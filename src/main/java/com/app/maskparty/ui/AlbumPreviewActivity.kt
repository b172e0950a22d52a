/*
 * Shows a swipeable full-screen preview of a list of albums, starting at a chosen index. The
 * companion's startActivity packs the list, start index and mode into intent extras, and the lazy
 * properties read them back under the same keys. Before the superclass's onCreate runs, private
 * mode marks the window secure. renderUI attaches a pager whose adapter builds a public or private
 * item fragment per page, and keeps the dot indicator and the "current/total" counter in step with
 * the selected page.
 */
package com.app.maskparty.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.app.maskparty.R
import com.app.maskparty.databinding.ActivityAlbumPreviewBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.fragment.AlbumPrivateItemFragment
import com.app.maskparty.ui.fragment.AlbumPublicItemFragment

class AlbumPreviewActivity : ParentActivity<ActivityAlbumPreviewBinding>(R.layout.activity_album_preview, null) {

    /**
     * The `!!` throws if the activity is started without a "list" extra; startActivity always puts
     * one.
     */
    val data by lazy { intent.getParcelableArrayListExtra<AlbumEntity>("list")!! }
    val position by lazy {  intent.getIntExtra("position", 0) }
    val mode by lazy {  intent.getIntExtra("mode", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Private albums block screenshots and screen recording
        if (mode == MODE_PRIVATE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun renderUI() {
        bindingView.viewPager.adapter = AlbumPageAdapter(data, mode, supportFragmentManager)
        bindingView.pageIndicatorView.setViewPager(bindingView.viewPager)
        bindingView.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The position is zero-based, so on index 2 of 5 the counter shows "3/5".
                bindingView.pageIndicatorView.setSelection(position)
                bindingView.currentText.setText("${position + 1}/${data.size}")
            }
        })
        // Passing false jumps straight to the start page without a scroll animation.
        bindingView.viewPager.setCurrentItem(position, false)
        // Also set here because selecting the page that is already current, such as index 0,
        // reports no page change to the listener.
        bindingView.currentText.setText("${position + 1}/${data.size}")
        // A single album would only show "1/1", so the counter is hidden.
        if (data.size == 1) {
            bindingView.currentText.visibility = View.GONE
        }
        bindingView.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed; the
     * fragments on either side stop at STARTED.
     */
    class AlbumPageAdapter(var data: ArrayList<AlbumEntity>,
                           var mode: Int,
                           fm: FragmentManager)
        : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Fragment {
            // Any mode other than MODE_PUBLIC falls through to the private fragment.
            if (mode == MODE_PUBLIC) {
                return AlbumPublicItemFragment.newInstance(data[position])
            }else {
                return AlbumPrivateItemFragment.newInstance(data[position])
            }
        }

        /**
         * POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
         * all fragments are rebuilt from the current data.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }


    companion object {
        const val MODE_PRIVATE = 1
        const val MODE_PUBLIC = 2
        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only that
         * type; position defaults to the first item and mode to private.
         */
        fun startActivity(context: Context, albumList: List<AlbumEntity>, position: Int = 0, mode: Int = MODE_PRIVATE) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("list", ArrayList(albumList))
            bundle.putInt("position", position)
            bundle.putInt("mode", mode)
            context.startActivity(Intent(context, AlbumPreviewActivity::class.java)
                .putExtras(bundle))
        }
    }
}
