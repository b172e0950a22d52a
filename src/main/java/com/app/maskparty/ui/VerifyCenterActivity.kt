/*
 * Collects supplementary profile data (job, height, weight, wx, desc) and submits it in one update
 * request. renderUI binds personalObservable to the layout, fills the job tag list from a stored
 * JSON config chosen by gender, and wires the height and weight pickers to write their choices
 * back into the observable. onNext checks those fields, sends them through Api.userUpdate, and
 * opens PhotoUploadActivity once the request emits.
 */
package com.app.maskparty.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.constants.SysConfigKeys
import com.app.maskparty.databinding.ActivityVerifyCenterBinding
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.store.DB
import com.app.maskparty.ui.adapter.CommonTagAdapter
import com.app.maskparty.utils.PickerUtils
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.VerifyCenterViewObservable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 认证中心补充资料界面
 */
class VerifyCenterActivity :
        ParentActivity<ActivityVerifyCenterBinding>(R.layout.activity_verify_center, "补充资料") {

    /**
     * The single shared state of this screen: the layout binding reads it, the click listeners
     * write job, height and weight into it, and onNext reads every field from it to build the
     * request.
     */
    val personalObservable = VerifyCenterViewObservable()

    override fun renderUI() {
        bindingView.observable = personalObservable
        // Gender 1 loads the MAN_JOBS list; any other value, including 2 or an unset gender, loads
        // WOMEN_JOBS.
        val sysConfig =
                when (UserEntity.instance.gender) {
                    1 -> DB.instance.sysConfigDao.load(SysConfigKeys.MAN_JOBS)
                    else -> DB.instance.sysConfigDao.load(SysConfigKeys.WOMEN_JOBS)
                }
        // When no config row is stored, jobList gets no adapter and no job tags are shown.
        sysConfig?.apply {
            // The config value is parsed as a JSON array of strings, each string becoming one tag.
            bindingView.jobList.adapter =
                    CommonTagAdapter<String>(
                                    Gson().fromJson(
                                            this.value,
                                            object : TypeToken<List<String>>() {}.type
                                    ),
                                    R.layout.layout_job_tag
                            )
                            .apply {
                                // Tapping a tag stores that tag's text as the selected job.
                                setOnItemClickListener { _, _, position ->
                                    personalObservable.job.set(getItem(position))
                                }
                            }
        }

        bindingView.tvHeight.setOnClickListener {
            var defaultHeight = personalObservable.height.get()
            // A height of 0 means none is chosen yet, so the picker opens at 160 when gender is 2
            // and at 170 otherwise.
            if (defaultHeight == 0) {
                defaultHeight = if (UserEntity.instance.gender == 2) 160 else 170
            }
            var checkIndex = 0
            // Builds 190 labels from 50cm to 239cm, so the index is height minus 50 (170 gives
            // index 120); a height outside that range leaves checkIndex at 0, which is 50cm.
            val list = ArrayList<String>(190).apply {
                repeat(190) {
                    if (defaultHeight == it + 50) {
                        checkIndex = it
                    }
                    add("${it + 50}cm")
                }
            }
            // The chosen label is turned back into a number by stripping "cm", e.g. "175cm"
            // becomes 175.
            PickerUtils.showOptionPicker(this@VerifyCenterActivity, list.toMutableList(), checkIndex) { i, _, _, _ ->
                personalObservable.height.set(list[i].replace("cm", "").toInt())
            }
        }
        bindingView.tvWeight.setOnClickListener {
            var defaultWeight = personalObservable.weight.get()
            if (defaultWeight == 0) {
                defaultWeight=if (UserEntity.instance.gender == 2) 50 else 60
            }
            var checkIndex = 0
            // Builds 270 labels from 30kg to 299kg, so the index is weight minus 30 (60 gives
            // index 30); an out-of-range weight leaves the picker at 30kg.
            val list = ArrayList<String>(270).apply {
                repeat(270) {
                    if (defaultWeight==it+30){
                        checkIndex=it
                    }
                    add("${it + 30}kg")
                }
            }
            PickerUtils.showOptionPicker(this@VerifyCenterActivity, list.toMutableList(), checkIndex) { i, _, _, _ ->
                personalObservable.weight.set(list[i].replace("kg", "").toInt())
            }
        }
    }

    /**
     * 下一步点击事件
     */
    @Suppress("UNUSED_PARAMETER")
    fun onNext(v: View) {
        // wx is required only when gender is 2; for other genders it may stay empty.
        if (UserEntity.instance.gender==2&&personalObservable.wx.get().isNullOrEmpty()){
            ToastUtils.show("微信号还没填写哦")
            return
        }
        // An entered ID must fully match 6 to 20 letters, digits, hyphens or underscores.
        if (!personalObservable.wx.get().isNullOrEmpty() && !"[a-zA-Z0-9\\-_]{6,20}".toRegex().matches(personalObservable.wx.get()!!)){
            ToastUtils.show("请填写正确的微信号")
            return
        }
        if (personalObservable.job.get().isNullOrEmpty()){
            ToastUtils.show("请选择职业")
            return
        }
        // Height and weight are sent as strings, so a value never picked goes out as "0". The
        // subscription is tied to ON_DESTROY through AutoDispose, and the next screen opens only
        // when the request emits a result.
        Api.instance.userUpdate(
                        UpdateUserEntity(
                                height = personalObservable.height.get().toString(),
                                weight = personalObservable.weight.get().toString(),
                                job = personalObservable.job.get(),
                                wx = personalObservable.wx.get(),
                                desc = personalObservable.desc.get()
                        )
                )
                .doInBackground()
                .showProgress(this)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { startActivity(PhotoUploadActivity::class.java) }
    }
}
