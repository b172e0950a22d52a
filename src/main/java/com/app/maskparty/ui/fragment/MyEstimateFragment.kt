/*
 * Shows a paged list of EstimateEntity records from estimateList, and each response stores its
 * next-page URL in nextUrl for the following load. Each row decodes the JSON text in to_user into
 * a UserEntity with Gson. From that it binds the name, the round-cropped avatar, the update date
 * and a small score list. When the decoded user is null, the row clears the leftovers of any
 * earlier binding.
 */
package com.app.maskparty.ui.fragment

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.databinding.ItemEstimateBinding
import com.app.maskparty.entity.EstimateEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ListFragment
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.adapter.EstimateAdapter
import com.app.maskparty.utils.DateUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable

class MyEstimateFragment:ListFragment<EstimateEntity,ViewDataBinding  >() {

    override fun renderUI() {
        super.renderUI()
        setLoadMoreEnable(true)
    }

    override fun createAdapter(): BaseQuickAdapter<EstimateEntity, *> {
        return MyEstimateAdapter()
    }

    override fun getApi(): Observable<List<EstimateEntity>> {
        return Api.instance.estimateList(nextUrl)
            .map {
                nextUrl = it.meta.next_url
                // The users list of each response is what ListFragment receives as this page.
                it.data.users
            }
    }

    /**
     * An inner class, so the avatar click can call the fragment's requireActivity().
     */
    inner class MyEstimateAdapter : BaseQuickAdapter<EstimateEntity, BaseViewHolder>(R.layout.item_estimate, null),LoadMoreModule{
        /**
         * One Gson instance is reused for every row this adapter binds.
         */
        private val gson = Gson()
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: EstimateEntity) {
            val binding = DataBindingUtil.bind<ItemEstimateBinding>(holder.itemView)!!
            // Gson returns null when to_user is null, which leads to the else branch.
            val user = gson.fromJson(item.to_user, UserEntity::class.java)
            // The score adapter is rebuilt from parseScore on every bind.
            binding.scoreList.adapter = EstimateAdapter(item.parseScore(),EstimateAdapter.sizeSmall,true)
            // When parsing gives null, name, avatar and the click handler are cleared.
            if(user != null) {
                binding.name.text = user.username
                Glide.with(context).load(user.avatar_url).circleCrop().into(binding.avatar)
                binding.date.text = DateUtils.parseISODateTime(item.updated_on)
                binding.avatar.setOnClickListener {
                    UserHomeActivity.startActivity(requireActivity(),user)
                }
            } else {
                binding.name.text = ""
                // Clearing the avatar and the listener stops a recycled row from showing or
                // opening the previous user.
                Glide.with(context).clear(binding.avatar)
                binding.date.text = DateUtils.parseISODateTime(item.updated_on)
                binding.avatar.setOnClickListener(null)
            }
        }
    }
}
