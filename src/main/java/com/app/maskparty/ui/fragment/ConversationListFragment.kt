/*
 * Shows the IM conversation list in pages under a header with visit and say-hi entries, and keeps
 * that list and the unread badges current. getApi pages through the IM SDK, carrying the next
 * sequence in nextUrl, and the SDK listener merges later changes into the adapter data through
 * update. rows drops the helper account from every list it builds. loadUnread splits the total
 * unread count between the HomeActivity message badge and the personal badge. renderUI registers
 * the local broadcast receiver and the IM listener, and onDestroy unregisters the receiver.
 */
package com.app.maskparty.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.constants.Action
import com.app.maskparty.databinding.ConversationHeaderBinding
import com.app.maskparty.databinding.FragmentMessageBinding
import com.app.maskparty.entity.ConversationEntity
import com.app.maskparty.entity.VisitEntity
import com.app.maskparty.parent.ListFragment
import com.app.maskparty.parent.startActivity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.SayHiListActivity
import com.app.maskparty.ui.VisitListActivity
import com.app.maskparty.ui.adapter.ConversationListAdapter
import com.app.maskparty.viewmodel.MessageViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class ConversationListFragment : ListFragment<ConversationEntity, FragmentMessageBinding>(R.layout.fragment_message) {
    /**
     * Created lazily on first use and handed to the adapter, so the rows and this fragment share
     * one MessageViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(MessageViewModel::class.java) }
    /**
     * Set only in renderUI; showVisit called before renderUI runs would throw
     * UninitializedPropertyAccessException, which is why the receiver and the lastVisit request
     * are set up after the header is inflated.
     */
    private lateinit var header: ConversationHeaderBinding

    /** The helper's chat lives under "在线客服" on the Me tab, so its unread count goes to that badge. */
    private val helper by lazy { SharedPrefs.instance.helperAccount }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // The scroll is skipped while the adapter reports an empty view, when there are no
                // rows to scroll to.
                Action.CONVERSATION_LIST_REFRESH ->
                    if (!adapter.hasEmptyView()) recyclerView.smoothScrollToPosition(0)
                Action.CONVERSATION_VISIT_REFRESH ->
                    intent.getParcelableExtra<VisitEntity>("lastVisit")?.let { showVisit(it) }
            }
        }
    }

    private val listener = object : V2TIMConversationListener() {
        // New and changed conversations both go through update, which inserts or replaces rows by
        // conversationID.
        override fun onNewConversation(conversationList: List<V2TIMConversation>) = update(conversationList)
        override fun onConversationChanged(conversationList: List<V2TIMConversation>) = update(conversationList)
        // The SDK total includes the helper's messages, so it is re-read through loadUnread to
        // split it again.
        override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) = loadUnread()
    }

    override fun renderUI() {
        super.renderUI()
        setLoadMoreEnable(true)
        // attachToParent is false because the adapter, not the RecyclerView, owns the header.
        header = ConversationHeaderBinding.inflate(layoutInflater, recyclerView, false)
        header.btnVisit.setOnClickListener { startActivity(VisitListActivity::class.java) }
        header.btnSayHi.setOnClickListener { startActivity(SayHiListActivity::class.java) }
        adapter.addHeaderView(header.root)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter().apply {
            addAction(Action.CONVERSATION_LIST_REFRESH)
            addAction(Action.CONVERSATION_VISIT_REFRESH)
        })
        V2TIMManager.getConversationManager().addConversationListener(listener)
        // The request is disposed at ON_DESTROY; errors are ignored, and a response that is not ok
        // or has null data leaves the header as it is.
        Api.instance.lastVisit().doInBackground()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ if (it.isOk() && it.data != null) showVisit(it.data) }, {})
    }

    override fun createAdapter(): BaseQuickAdapter<ConversationEntity, *> = ConversationListAdapter(viewModel)

    /** Pages of the IM conversation list; nextUrl carries the IM's next sequence. */
    override fun getApi(): Observable<List<ConversationEntity>> = Observable.create<List<ConversationEntity>> { emitter ->
        V2TIMManager.getConversationManager().getConversationList(if (page == 1) 0 else nextUrl!!.toLong(), 20,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                // The first page starts at sequence 0 with 20 rows; if a page ends at nextSeq 37
                // and isFinished is false, the next page asks from 37. Pages after the first
                // require nextUrl to have been set by the page before.
                override fun onSuccess(result: V2TIMConversationResult) {
                    nextUrl = if (result.isFinished) null else result.nextSeq.toString()
                    // Because rows filters out the helper, a page can hold fewer than 20 rows, or
                    // none.
                    emitter.onNext(rows(result.conversationList))
                    emitter.onComplete()
                    // Unread counts are loaded only with the first page; later changes arrive
                    // through the listener.
                    if (page == 1) loadUnread()
                }

                // A failure emits an empty page and completes instead of signalling an error, and
                // the null nextUrl gives no further page.
                override fun onError(code: Int, desc: String?) {
                    nextUrl = null
                    emitter.onNext(listOf())
                    emitter.onComplete()
                }
            })
    }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Null face URL, name and draft text become empty strings.
     */
    private fun rows(list: List<V2TIMConversation>) = list.filter { it.userID != helper }.map {
        ConversationEntity(it.conversationID, it.userID, it.faceUrl ?: "", it.showName ?: "", it.unreadCount,
            it.draftText ?: "", it.draftTimestamp, it.lastMessage)
    }

    private fun update(list: List<V2TIMConversation>) {
        // The current rows are keyed by conversationID, so a changed conversation replaces its old
        // row instead of being added twice.
        val all = adapter.data.associateBy { it.conversationID }.toMutableMap()
        rows(list).forEach { all[it.conversationID] = it }
        // Rows sort by the later of last message time and draft time: a row with a message at 100
        // and a draft at 150 sorts as 150, ahead of one at 120.
        adapter.setList(all.values.sortedByDescending { maxOf(it.lastMessage?.timestamp ?: 0, it.draftTimestamp) })
    }

    private fun showVisit(visit: VisitEntity) {
        header.visitSubTitle.text = visit.subTitle
        header.visitTime.text = visit.created_on_f
    }

    /** Message tab badge: every unread message but the helper's; Me tab dot: the helper's. */
    private fun loadUnread() {
        val manager = V2TIMManager.getConversationManager()
        manager.getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(total: Long) {
                // The helper's C2C conversation is looked up by its conversation ID, which is the
                // helper account with a c2c_ prefix.
                manager.getConversation("c2c_$helper", object : V2TIMValueCallback<V2TIMConversation> {
                    override fun onSuccess(conversation: V2TIMConversation) = showUnread(total, conversation.unreadCount)
                    // If the helper's conversation cannot be read, all unread messages count
                    // toward the message badge.
                    override fun onError(code: Int, desc: String?) = showUnread(total, 0)
                })
            }

            // If the total cannot be read, both badges keep their previous values.
            override fun onError(code: Int, desc: String?) {}
        })
    }

    private fun showUnread(total: Long, helperUnread: Int) {
        (activity as? HomeActivity)?.run {
            // With a total of 7 and 2 unread from the helper, the message badge shows 5 and the
            // personal badge shows 2.
            setMessageUnread(total.toInt() - helperUnread)
            setPersonalUnread(helperUnread)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the registration in renderUI; the fragment is still attached during
        // onDestroy, so requireContext returns a context.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }
}
