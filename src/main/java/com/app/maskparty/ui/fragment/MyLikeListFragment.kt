/*
 * Shows the current user's like list as a paged list. The parent ListFragment drives loading, and
 * this fragment supplies the adapter and the request. getApi turns each response into its user
 * list and keeps the next-page URL in the shared nextUrl field.
 */
package com.app.maskparty.ui.fragment

import androidx.databinding.ViewDataBinding
import com.app.maskparty.api.Api
import com.app.maskparty.entity.SimpleUserItemEntity
import com.app.maskparty.parent.ListFragment
import com.app.maskparty.ui.adapter.MyLikeListAdapter
import com.app.maskparty.ui.decoration.MarginDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.rxjava3.core.Observable

class MyLikeListFragment : ListFragment<SimpleUserItemEntity, ViewDataBinding>() {
    override fun renderUI() {
        super.renderUI()
        recyclerView.addItemDecoration(MarginDecoration(0, 20, 0, 0, 0, 0))
        // Load-more is turned on here, so later pages come from getApi with the stored nextUrl.
        // The decoration above is added once per renderUI call.
        setLoadMoreEnable(true)
    }

    override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> {
        return MyLikeListAdapter()
    }

    override fun getApi(): Observable<List<SimpleUserItemEntity>> {
        // Pages hold 20 items. Each response overwrites nextUrl with meta.next_url, so the next
        // load-more request continues after this page.
        return Api.instance.likeList(20, nextUrl).map {
            nextUrl = it.meta.next_url
            it.data.users
        }
    }
}
