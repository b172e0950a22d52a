/*
 * Serves one chat screen: it stores the partner id, asks the server whether talking is allowed,
 * sends IM messages to that partner, and decides whether a time row shows. setUserId has to come
 * before talk or sendMessage, because userId starts empty. canTalk is updated as a side effect of
 * each ok reply. showDateTime compares IM timestamps in seconds, so messages at 1000 and 1301 are
 * 301 s apart and the row shows. inputMessage holds the typed text, starting empty.
 */
package com.app.maskparty.viewmodel

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.CanTalk
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.dialog.UnLockDialog
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.abs

class MessageViewModel : ViewModel() {
    private var userId = ""
    var canTalk = false
    val inputMessage = MutableLiveData("")

    fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * The request runs on io and the result is observed on main, so canTalk is written on the main
     * thread; a reply that is not ok leaves canTalk unchanged.
     */
    private fun talk() = Api.instance.canTalk(userId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { if (it.isOk()) canTalk = it.data.canTalk }

    /**
     * The helper account is asked quietly: no unlock dialog, only canTalk is set.
     */
    fun checkHelperTalk(activity: FragmentActivity) {
        // The subscription is disposed when the activity reaches ON_DESTROY.
        talk().to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
            .subscribe()
    }

    /**
     * When the server says no, the chat unlock dialog is offered.
     */
    fun checkTalk(activity: FragmentActivity, user: UserEntity): Observable<ApiResult<CanTalk>> =
        talk().doOnNext {
            // Nothing happens until the caller subscribes; after that, each ok reply that refuses
            // talk shows the dialog again.
            if (it.isOk() && !it.data.canTalk) UnLockDialog.newInstance(user, UnLockDialog.UNLOCK_CHAT, permission = it.data.permission)
                .show(activity.supportFragmentManager, "unlock")
        }

    fun sendMessage(msg: V2TIMMessage, callback: V2TIMSendCallback<V2TIMMessage>) {
        // The message goes one-to-one to userId with no group ID, default priority, not limited to
        // online users, and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(msg, userId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, callback)
    }

    /**
     * A time row shows when the previous message is more than 5 minutes away.
     */
    fun showDateTime(cur: V2TIMMessage, prev: V2TIMMessage?): Int =
        if (prev == null || abs(cur.timestamp - prev.timestamp) > 5 * 60) View.VISIBLE else View.GONE
}
