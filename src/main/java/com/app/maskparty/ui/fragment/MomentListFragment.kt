/*
 * Shows a paged list of moments, choosing the request from the type argument given to newInstance,
 * and binds each moment through MomentAdapter with its album grid, like count, chat button and, on
 * the user's own list, a delete button. Each getApi response stores its next-page URL in nextUrl
 * so the following load continues from there. A local broadcast receiver is registered in renderUI
 * and unregistered in onDestroy. On the refresh action it scrolls the list back to the top. Like
 * and delete results change the item only when the response reports success.
 */
package com.app.maskparty.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.constants.Action
import com.app.maskparty.databinding.ItemMomentBinding
import com.app.maskparty.entity.MomentEntity
import com.app.maskparty.entity.RequestSearchMoment
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ListFragment
import com.app.maskparty.ui.AlbumPreviewActivity
import com.app.maskparty.ui.ConversationActivity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.adapter.UserAlbumGridAdapter
import com.app.maskparty.utils.DialogUtils
import com.app.maskparty.viewmodel.LocationViewModel
import com.app.maskparty.viewmodel.UserPageViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.rxjava3.core.Observable

class MomentListFragment:ListFragment<MomentEntity, ViewDataBinding>() {
    /**
     * Kept as a field so that the same instance registered in renderUI is the one unregistered in
     * onDestroy. The scroll is skipped while the fragment is not resumed or while the adapter
     * shows its empty view.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            println("MomentListFragment.onReceive")
            if (intent?.action == Action.MOMENT_LIST_REFRESH) {
                // 如果当前页面可见，没错误提示，立即让列表滑动到顶部
                if (isResumed && !adapter.hasEmptyView()) {
                    recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }
    /**
     * Scoped to this fragment through ViewModelProvider(this) and handed to the adapter, which
     * uses it for the canTalk check before opening a chat.
     */
    private val userViewModel by lazy {
        ViewModelProvider(this).get(UserPageViewModel::class.java)
    }
    companion object {
        const val MOMENT_RECOMMEND = 0
        const val MOMENT_NEARBY = 1
        const val MOMENT_MINE = 2
        const val MOMENT_USER = 3
        /**
         * The type should be one of the MOMENT_* constants. The userId is read only for
         * MOMENT_USER, and a null userId is sent as "" in getApi.
         */
        fun newInstance(type:Int,userId:String?= null): MomentListFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("userId", userId)
            val fragment = MomentListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * requireArguments throws if the fragment has no arguments. A bundle without "type" reads as
     * 0, which selects MOMENT_RECOMMEND.
     */
    val type by lazy {
        requireArguments().getInt("type")
    }
    val userId by lazy {
        requireArguments().getString("userId")
    }

    override fun renderUI() {
        super.renderUI()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter(Action.MOMENT_LIST_REFRESH))
        setLoadMoreEnable(true)
    }

    override fun createAdapter(): BaseQuickAdapter<MomentEntity, *> {
        return MomentAdapter(requireActivity(), type, userViewModel)
    }

    override fun getApi(): Observable<List<MomentEntity>> {
        // Recommend sends 0 with zero coordinates. Nearby sends null with the last observed
        // location, using 0.0 for any coordinate that has no value yet. Any unknown type calls
        // momentMy() without nextUrl, so it always asks for the first page.
        val momentApi = when (type) {
            MOMENT_RECOMMEND -> {
                Api.instance.moment(RequestSearchMoment(0,0.0,0.0),nextUrl)
            }
            MOMENT_NEARBY -> {
                val long = LocationViewModel.longitude.value ?: 0.0
                val lat = LocationViewModel.latitude.value ?: 0.0
                Api.instance.moment(RequestSearchMoment(null, long, lat),nextUrl)
            }
            MOMENT_MINE -> {
                Api.instance.momentMy(nextUrl)
            }
            MOMENT_USER -> {
                Api.instance.momentUser(userId ?: "",nextUrl)
            }
            else -> Api.instance.momentMy()
        }
        return momentApi
            .map {
                // This is a side effect inside map, so nextUrl changes as each response arrives.
                // The !! makes a response without moments fail the stream with an exception
                // instead of emitting a list.
                nextUrl = it.meta.next_url
                it.data.moments!!
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    /**
     * Static nested class, so it takes the activity and the view model as constructor values
     * instead of reaching into the fragment.
     */
    @SuppressLint("SetTextI18n")
    class MomentAdapter(var activity: FragmentActivity, var type:Int, var viewModel: UserPageViewModel) : BaseQuickAdapter<MomentEntity, BaseViewHolder>(R.layout.item_moment, null),LoadMoreModule{
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return super.onCreateViewHolder(parent, viewType).also {
                // Only the load-more footer holder is changed. Its end text is replaced, and this
                // relies on the first child of load_more_load_end_view being a TextView, otherwise
                // the cast throws.
                if(viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
                    (loadMoreModule.loadMoreView.getLoadEndView(it).findViewById<FrameLayout>(R.id.load_more_load_end_view).getChildAt(0) as TextView).text = "没有更多动态了"
                }
            }
        }
        override fun convert(holder: BaseViewHolder, item: MomentEntity) {
            val binding = DataBindingUtil.bind<ItemMomentBinding>(holder.itemView)!!
            binding.model = item
            binding.executePendingBindings()
            // Album sizes map to columns like this: 0 or 1 photo gives 1 column, 3 photos give 2
            // columns (a 2x2 grid with one empty cell), and 5 photos give 3 columns.
            val spanCount = when(item.album.size) {
                in 0..1 -> 1
                in 2..4-> 2
                else -> 3
            }
            val gLayoutManager = GridLayoutManager(context,spanCount)
            // A new grid adapter and layout manager are built on every bind, so a recycled row
            // never keeps the previous item's album.
            binding.albumList.adapter = UserAlbumGridAdapter(item.album.toMutableList(),AlbumPreviewActivity.MODE_PUBLIC)
            binding.albumList.layoutManager = gLayoutManager
            binding.likeNum.isSelected = item.is_favorite
            binding.likeNum.text = item.received_like_number.toString()

            // The current user's own moments hide both distance and chat. Both branches set
            // visibility, so recycled rows don't keep stale state.
            if(item.user.userId() == UserEntity.instance.userId()) {
                binding.dist.visibility = View.GONE
                binding.btnChat.visibility = View.GONE
            } else {
                // 如果没有距离就隐藏
                binding.dist.visibility =  if(item.dstF.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.btnChat.visibility = View.VISIBLE
            }

            // The delete button is only made visible here. Rows of other types rely on the
            // layout's default visibility for it.
            if(type == MOMENT_MINE) {
                // 显示删除按钮
                binding.delete.visibility = View.VISIBLE
                binding.delete.setOnClickListener {
                    DialogUtils.show(context,"提示","确定删除动态吗","取消","确定") { di, i ->
                        Api.instance.deleteMoment(item.id.toString()).showProgress(context)
                            .doInBackground()
                            .subscribe {
                                if (it.isOk) {
                                    // 仅在成功删除后再刷新
                                    remove(item)
                                    // When the last row is removed, a full notify redraws the
                                    // whole list instead of only the removal.
                                    if(itemCount==0) notifyDataSetChanged()
                                }
                            }
                    }
                }
            }
            // The request is disposed when the activity reaches ON_DESTROY. The count and the
            // selected state change only after a successful response.
            binding.likeNum.setOnClickListener {
                Api.instance.momentLike(item.id.toString())
                    .doInBackground()
                    .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                    .subscribe{
                        if(it.isOk) {
                            if(item.is_favorite) {
                                // Example: a liked moment with 5 likes goes to 4. coerceAtLeast(0)
                                // clamps only the displayed text, so a stored count of 0 becomes
                                // -1 in the item but shows as 0.
                                item.received_like_number -= 1
                                binding.likeNum.text = item.received_like_number.coerceAtLeast(0).toString()
                            } else {
                                item.received_like_number += 1
                                binding.likeNum.text = item.received_like_number.coerceAtLeast(0).toString()
                            }
                            item.is_favorite = !item.is_favorite
                            // This flips the view's own selected state instead of reading
                            // item.is_favorite, so it stays correct only while both were set equal
                            // at bind time.
                            binding.likeNum.isSelected = !binding.likeNum.isSelected
                        }
                    }
            }
            binding.btnChat.setOnClickListener {
                checkUnlockChat(item)
            }
            binding.avatar.setOnClickListener {
                UserHomeActivity.startActivity(activity,item.user)
            }
        }

        private fun checkUnlockChat(item: MomentEntity){
            // The conversation opens for each value that canTalk emits, after the progress dialog
            // and background scheduling are applied. The subscription ends when the activity is
            // destroyed.
            viewModel.canTalk(activity,item.user).doInBackground().showProgress(context).autoDispose(activity, Lifecycle.Event.ON_DESTROY).subscribe{
                // 跳转到聊天界面
                ConversationActivity.launch(context,item.user.userId(),item.user.username)
            }
        }
    }
}
