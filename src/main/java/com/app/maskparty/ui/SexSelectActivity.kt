/*
 * Lets the user choose a gender and saves it to the server before moving on to profile completion.
 * renderUI wires the radio group so each selection updates both the gender field and the
 * background image. onNext sends that field in an update request and shows a progress indicator
 * while it runs. On success it records the gender on the shared user, opens
 * PerfectUserInfoActivity and closes this screen; on error it shows a toast.
 */
package com.app.maskparty.ui

import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import autodispose2.AutoDispose
import autodispose2.android.ViewScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.databinding.ActivitySexSelectBinding
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.utils.ToastUtils

//性别选择
class SexSelectActivity : ParentActivity<ActivitySexSelectBinding>(R.layout.activity_sex_select) {

    /**
     * Gender code sent to the server: 1 for the male option, 2 for anything else. It stays 1 if
     * the group is never changed.
     */
    var gender = 1

    override fun renderUI() {
        setTitle("")
        val background = findViewById<ImageView>(R.id.sexBackground)
        val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
        // Any checked id other than R.id.male maps to 2, including -1 when the group is cleared.
        radioGroup.setOnCheckedChangeListener { _, id ->
            if (id == R.id.male) {
                gender = 1
                background.setImageResource(R.mipmap.bg_sex_male)
            } else {
                background.setImageResource(R.mipmap.bg_sex_female)
                gender = 2
            }
        }
    }

    fun onNext(v: View) {
        // The subscription is bound to the clicked view's scope, so the request is disposed when
        // that view detaches.
        Api.instance.userUpdate(UpdateUserEntity(gender = gender)).doInBackground()
            .showProgress(this)
            .to(AutoDispose.autoDisposable(ViewScopeProvider.from(v)))
            .subscribe({
                // A response that is not ok does nothing: no toast, and the screen stays open.
                if (it.isOk()) {
                    UserEntity.instance.gender = gender
                    startActivity(PerfectUserInfoActivity::class.java)
                    finish()
                }
            }, {
                // The fixed text is used only when the error has no message.
                ToastUtils.show(it.message?:"提交失败")
            })
    }
}
