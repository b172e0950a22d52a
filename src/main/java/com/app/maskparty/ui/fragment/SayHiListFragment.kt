/*
 * Lists users who said hi, page by page. It gives the parent ListFragment a SayHiListAdapter and a
 * request that maps each response to its user array.
 */
package com.app.maskparty.ui.fragment

import androidx.databinding.ViewDataBinding
import com.app.maskparty.api.Api
import com.app.maskparty.entity.SayHiUserItemEntity
import com.app.maskparty.parent.ListFragment
import com.app.maskparty.ui.adapter.SayHiListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.rxjava3.core.Observable

class SayHiListFragment : ListFragment<SayHiUserItemEntity, ViewDataBinding>() {

    /**
     * renderUI is not overridden here, so unlike the other lists this class neither enables
     * load-more nor adds an item decoration.
     */
    override fun createAdapter(): BaseQuickAdapter<SayHiUserItemEntity, *> {
        return SayHiListAdapter()
    }

    override fun getApi(): Observable<List<SayHiUserItemEntity>> {
        return Api.instance.sayHiList(20, nextUrl)
            .map {
                // Storing meta.next_url here is what lets the next load-more request continue
                // after this page of 20.
                nextUrl = it.meta.next_url
                it.data.users
            }
    }
}
