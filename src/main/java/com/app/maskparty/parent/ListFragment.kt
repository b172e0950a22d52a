/*
 * A base for paged list screens. A pull-to-refresh gesture loads page 1, the adapter's load-more
 * module loads later pages, and both go through doNet, which subscribes to the subclass's getApi()
 * stream. `page` and `nextUrl` are shared state: a refresh resets both, onLoadMore advances `page`
 * only while `nextUrl` is set, and failures roll `page` back. Page 1 results replace the list and
 * later pages are appended. renderUI assigns the views that everything else uses, and it starts
 * the first refresh itself.
 */
package com.app.maskparty.parent

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import autodispose2.androidx.lifecycle.autoDispose
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.Meta
import com.app.maskparty.ui.adapter.ConversationListAdapter
import com.app.maskparty.utils.NetUtil
import com.app.maskparty.widget.LinearLayoutManagerWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.UnknownHostException
import androidx.databinding.ViewDataBinding

abstract class ListFragment<M, VB : ViewDataBinding>(layoutId: Int = R.layout.fragment_list) :
    ParentFragment<VB>(layoutId),
    BGARefreshLayout.BGARefreshLayoutDelegate, OnLoadMoreListener {
    lateinit var refreshLayout: BGARefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Built on first access, which is in renderUI when the adapter is attached. Because it is lazy
     * on the fragment instance, createAdapter runs once per fragment, not once per view.
     */
    val adapter by lazy { createAdapter() }
    /**
     * A value of 1 sends results to setNewInstance and lets errors end the refresh indicator. Any
     * higher value appends results and rolls itself back on failure.
     */
    protected var page = 1
    /**
     * A null or empty value means there is no further page, so onLoadMore ends loading instead of
     * making a request.
     */
    var nextUrl: String? = null

    override fun renderUI() {
        refreshLayout = requireView().findViewById(R.id.refreshLayout)
        recyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.layoutManager = getLayoutManager()
        // Attaching also hands the adapter (and its load-more module) this RecyclerView.
        recyclerView.adapter = adapter
        adapter.headerWithEmptyEnable = true
        refreshLayout.setDelegate(this)
        BGANormalRefreshViewHolder(requireContext(), true).also {
            refreshLayout.setRefreshViewHolder(it)
        }
        onStartRequest()
    }

    /**
     * Subclasses may override this to supply another layout manager. renderUI calls it once,
     * before the adapter is attached.
     */
    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManagerWrapper(requireContext())
    }

    /* 打开加载更多*/
    fun setLoadMoreEnable(enable: Boolean) {
        // Only `true` changes anything. The listener is this fragment's onLoadMore, and the
        // not-full-page flag lets load-more fire even when page 1 does not fill the screen.
        if (enable) {
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            adapter.loadMoreModule.setOnLoadMoreListener(this)
        }
    }

    /**
     * The layout's delegate callback resets paging and loads page 1.
     */
    open fun onStartRequest() {
        refreshLayout.beginRefreshing()
    }

    protected open fun doNet() {

        // A status of 0 counts as offline. The refresh indicator (or, for a later page, load-more
        // with the page increment rolled back) is stopped here because no request will end it.
        if (NetUtil.getConnectivityStatus(MaskApplication.application) == 0) {
            // For example, if the device is offline while loading page 3, `page` goes back to 2,
            // so the next load-more asks for page 3 again.
            if (page > 1) {
                page -= 1
                adapter.loadMoreModule.loadMoreFail()
            }
            showNetErrorView(true)
            refreshLayout.endRefreshing()
            return
        }
        try {
            // The request runs on the io scheduler, and results arrive on the main thread because
            // they touch the adapter and views.
            getApi()?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnError {
                    // Later pages roll back as in the offline case. On page 1 every error stops
                    // the indicator, but only UnknownHostException shows the network-error view.
                    if (page > 1) {
                        page -= 1
                        adapter.loadMoreModule.loadMoreFail()
                    } else {
                        refreshLayout.endRefreshing()
                        if (it is UnknownHostException) {
                            showNetErrorView(true)
                        }
                    }
                }?.apply {
                    // The subscription is disposed at the fragment's ON_DESTROY, so a late
                    // response does not reach a destroyed fragment.
                    autoDispose(this@ListFragment, Lifecycle.Event.ON_DESTROY).subscribe({
                        // `page` is read when the result arrives, not when the request was made.
                        when (page) {
                            1 -> {
                                // A null or empty first page clears the data and shows the empty
                                // view.
                                if (it == null || it.isEmpty()) {
                                    adapter.setNewInstance(null)
                                    showEmptyView(true)
                                } else {
                                    adapter.setNewInstance(it.toMutableList())
                                }
                                refreshLayout.endRefreshing()
                            }
                            else -> {
                                if (it.isEmpty()) {
                                    // An empty later page ends paging, and `false` keeps the
                                    // adapter's end-of-list view visible.
                                    adapter.loadMoreModule.loadMoreEnd(false)
                                } else {
                                    adapter.addData(it.toMutableList())
                                    adapter.loadMoreModule.loadMoreComplete()
                                }
                            }
                        }
                    }, {
                        // doOnError above has already shown the failure.
                    })
                }
        } catch (e: Exception) {
            // Exceptions thrown while building or subscribing the request are only printed.
            e.printStackTrace()
        }
    }

    /**
     * The returned stream should load the page given by `page`. Calling parseNextUrl from it is
     * what allows onLoadMore to request further pages.
     */
    abstract fun getApi(): Observable<List<M>>?

    abstract fun createAdapter(): BaseQuickAdapter<M, *>

    /**
     * Clearing `nextUrl` here means a stale link from an earlier load cannot page past a fresh
     * page 1.
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        page = 1
        nextUrl = null
        doNet()
    }

    /**
     * Returning false stops the refresh layout's own load-more, so paging runs only through
     * onLoadMore.
     */
    @Deprecated("use BaseQuickAdapter LoadMoreModule", ReplaceWith("true"))
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        /*
         * 可以再此处判断是否存在下一页
         * 当存在时执行  return true，开启加载更多
         * 不存在不执行加载更多操作  return false
         * */
        return false
    }

    override fun onLoadMore() {
        // Load-more is ignored during a refresh, so `page++` cannot run against the reset to 1.
        if (refreshLayout.currentRefreshStatus != BGARefreshLayout.RefreshStatus.REFRESHING) {
            if (nextUrl.isNullOrEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                page++
                doNet()
            }
        }
    }

    /**
     * Only a non-empty next_url overwrites the field. A null meta or an empty link keeps the
     * previous value until a refresh clears it.
     */
    fun parseNextUrl(meta: Meta?) {
        meta?.run {
            if (!next_url.isNullOrEmpty()) {
                nextUrl = meta.next_url
            }
        }
    }

    /**
     * The error layout takes the adapter's empty-view slot. Subclasses may override this.
     */
    open fun showNetErrorView(show: Boolean) {
        if (show) {
            adapter.setEmptyView(R.layout.layout_list_net_error_empty)
        } else {
            adapter.removeEmptyView()
        }
    }

    private fun showEmptyView(show: Boolean) {
        if (show) {
            // Conversation lists get their own empty layout, with the header kept visible above
            // it.
            if (adapter is ConversationListAdapter) {
                adapter.headerWithEmptyEnable = true
                adapter.setEmptyView(R.layout.layout_list_msg_empty)
            } else {
                adapter.setEmptyView(R.layout.layout_list_empty)
            }
        } else {
            adapter.removeEmptyView()
        }
    }
}
