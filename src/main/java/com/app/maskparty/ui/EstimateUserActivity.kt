/*
 * Rating screen that shows the score rows from EstimateEntity().parseScore() through
 * EstimateAdapter for the user to adjust. onNext then sends four of the scores for userId to the
 * estimate API. A successful reply sets RESULT_OK and closes the screen, so a caller that started
 * it for a result can react.
 */
package com.app.maskparty.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.databinding.ActivityEstimateUserBinding
import com.app.maskparty.entity.EstimateEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.adapter.EstimateAdapter
import com.app.maskparty.utils.ToastUtils

//评价界面
class EstimateUserActivity :
    ParentActivity<ActivityEstimateUserBinding>(R.layout.activity_estimate_user, "评价") {

    private val userId: String by lazy {
        // Falls back to an empty string when the intent or the userId extra is missing, so the
        // request still goes out, with an empty ID.
        intent?.getStringExtra("userId") ?: ""
    }
    private val adapter = EstimateAdapter(EstimateEntity().parseScore(), EstimateAdapter.sizeBig, false)

    override fun renderUI() {
        bindingView.scoreList.adapter = adapter
    }

    /**
     * Reads exactly the first four rows; fewer rows throw. The rows run body, face, patient, humour
     * (parseScore), so rows 3 and 2 go out as humour and patient.
     */
    fun onNext(v: View) {
        Api.instance
            .estimate(
                userId,
                adapter.data[0].score.toInt(),
                adapter.data[1].score.toInt(),
                adapter.data[3].score.toInt(),
                adapter.data[2].score.toInt()
            )
            .doInBackground()
            .showProgress(this)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                // A reply that is not OK leaves the screen open and shows no message.
                if (it.isOk()) {
                    ToastUtils.show("评价成功")
                    setResult(RESULT_OK)
                    finish()
                }
            }
    }
}
