package com.app.maskparty.viewmodel

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.app.maskparty.api.Api
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.AlbumPreviewActivity
import com.app.maskparty.ui.dialog.UnLockDialog
import com.app.maskparty.utils.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class UserPageViewModel : ViewModel() {

    fun onLike(userId: String) = Api.instance.like(userId)

    /**
     * Emits only when the chat may open; otherwise the chat unlock dialog (which leads on to the
     * VIP offer) is shown, or the server's message.
     */
    fun canTalk(activity: FragmentActivity, user: UserEntity) = Api.instance.canTalk(user.userId())
        .observeOn(AndroidSchedulers.mainThread())
        .filter {
            if (!it.isOk()) ToastUtils.show(it.meta.error_message)
            else if (!it.data.canTalk) UnLockDialog.newInstance(user, UnLockDialog.UNLOCK_CHAT, permission = it.data.permission)
                .show(activity.supportFragmentManager, "unlock")
            it.isOk() && it.data.canTalk
        }

    fun previewAlbum(view: View, album: List<AlbumEntity>, index: Int) {
        AlbumPreviewActivity.startActivity(view.context, album, index)
    }
}
