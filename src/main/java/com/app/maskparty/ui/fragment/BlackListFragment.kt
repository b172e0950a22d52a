/*
 * Shows the blocked-user list through ListFragment with load-more enabled: each load calls getApi,
 * which fetches a batch from the current nextUrl cursor and saves the cursor returned for the call
 * after it.
 */
package com.app.maskparty.ui.fragment

import androidx.databinding.ViewDataBinding
import com.app.maskparty.api.Api
import com.app.maskparty.entity.SimpleUserItemEntity
import com.app.maskparty.parent.ListFragment
import com.app.maskparty.ui.adapter.BlackListAdapter
import com.app.maskparty.ui.decoration.MarginDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.rxjava3.core.Observable

class BlackListFragment : ListFragment<SimpleUserItemEntity, ViewDataBinding>() {
    override fun renderUI() {
        super.renderUI()
        // Adds a top margin of 20 to the list items through MarginDecoration.
        recyclerView.addItemDecoration(MarginDecoration(top = 20))
        setLoadMoreEnable(true)
    }

    override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> {
        return BlackListAdapter()
    }

    override fun getApi(): Observable<List<SimpleUserItemEntity>> {
        // The cursor passed here is the one saved by the previous response's map step.
        return Api.instance.blackList(20, nextUrl)
            .map {
                // Store the next cursor before returning the users so the following load-more call
                // continues from here.
                nextUrl = it.meta.next_url
                it.data.users
            }
    }
}
