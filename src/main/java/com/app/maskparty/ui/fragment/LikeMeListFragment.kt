/*
 * Shows a paged list of SimpleUserItemEntity users from Api.likeMeList, 20 per request, with a top
 * margin of 20 between items and load-more turned on.
 */
package com.app.maskparty.ui.fragment

import androidx.databinding.ViewDataBinding
import com.app.maskparty.api.Api
import com.app.maskparty.entity.SimpleUserItemEntity
import com.app.maskparty.parent.ListFragment
import com.app.maskparty.ui.adapter.LikeMeListAdapter
import com.app.maskparty.ui.decoration.MarginDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.rxjava3.core.Observable

class LikeMeListFragment : ListFragment<SimpleUserItemEntity, ViewDataBinding>() {
    override fun renderUI() {
        super.renderUI()
        recyclerView.addItemDecoration(MarginDecoration(top = 20))
        setLoadMoreEnable(true)
    }

    override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> = LikeMeListAdapter()

    override fun getApi(): Observable<List<SimpleUserItemEntity>> {
        return Api.instance
            .likeMeList(20, nextUrl)
            .map {
                // Saves next_url as a side effect when the page arrives, so the next getApi call
                // asks for the following page; only the users list is emitted.
                nextUrl = it.meta.next_url
                it.data.users
            }
    }
}
