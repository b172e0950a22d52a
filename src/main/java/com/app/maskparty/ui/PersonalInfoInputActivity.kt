/*
 * Lets the user edit their profile: it loads the current user from the server into a
 * PersonalObservable bound to the layout, and tap handlers let the user pick an avatar, birthday,
 * height, weight and job. The photo adapter records which album photos were added or removed, and
 * calls back so the photo counter can be refreshed. On submit, onNext checks the fields, then runs
 * uploadAlbum, checks that every album request succeeded, and then runs updateBasicInfo before
 * returning RESULT_OK. uploadAlbum fills removeList and addList when the chain is built, and the
 * success check in onNext reads them, so it must run first.
 */
package com.app.maskparty.ui

import android.app.Activity
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import autodispose2.androidx.lifecycle.autoDispose

import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.api.ApiResult
import com.app.maskparty.constants.SysConfigKeys
import com.app.maskparty.databinding.ActivityPersonalInfoInputBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.exception.ApiException
import com.app.maskparty.exception.BusinessException
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.store.DB
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.adapter.CommonTagAdapter
import com.app.maskparty.ui.adapter.PhotoUploadAdapter
import com.app.maskparty.ui.decoration.MarginDecoration
import com.app.maskparty.ui.dialog.ImagePickerDialog
import com.app.maskparty.ui.dialog.Loading
import com.app.maskparty.utils.DateUtils
import com.app.maskparty.utils.PickerUtils
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.PersonalObservable
import com.app.maskparty.viewmodel.UploadViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.config.PictureMimeType

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class PersonalInfoInputActivity : ParentActivity<ActivityPersonalInfoInputBinding>(
    R.layout.activity_personal_info_input, "编辑资料"
), PhotoUploadAdapter.OnAlbumChangeCallback {

    /**
     * Lazily created. It supplies uploadImage, which turns a local path into the value sent to the
     * server, for both the avatar and album photos.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(UploadViewModel::class.java)
    }

    private val personalObservable = PersonalObservable()

    private val adapter = PhotoUploadAdapter()

    /**
     * Empty means no new avatar was picked. The picked local file is uploaded only at submit time,
     * in updateBasicInfo.
     */
    var tmpAvatarPath: String = ""
    /**
     * Both lists are reassigned by uploadAlbum on every submit, and their combined size is the
     * number of successful results onNext expects.
     */
    var removeList = emptyList<AlbumEntity>()
    var addList = emptyList<AlbumEntity>()

    override fun renderUI() {
        bindingView.observable = personalObservable

        adapter.onAlbumChangeCallback = this
        bindingView.imageList.adapter = adapter
        bindingView.imageList.addItemDecoration(MarginDecoration(horizontalSpace = 10, verticalSpace = 10))

        // Shows the cached album right away; the network refresh below replaces it.
        adapter.setNewInstance(UserEntity.instance.my_album.toMutableList())
        refreshCount()

        // Gender 1 loads the man job list; any other value, including unset, loads the women list.
        val sysConfig = if (UserEntity.instance.gender == 1) {
            DB.instance.sysConfigDao.load(SysConfigKeys.MAN_JOBS)
        } else {
            DB.instance.sysConfigDao.load(SysConfigKeys.WOMEN_JOBS)
        }
        // The config value is parsed as a JSON array of strings, one tag per job.
        val tagAdapter = CommonTagAdapter<String>(Gson().fromJson<List<String>>(
            sysConfig.value, object : TypeToken<List<String>>() {}.type
        ), R.layout.layout_job_tag)
        bindingView.jobList.adapter = tagAdapter
        tagAdapter.setOnItemClickListener { adapter, view, position ->
            personalObservable.job.set(tagAdapter.getItem(position))
        }

        bindingView.ivAvatar.setOnClickListener {
            val dialog = ImagePickerDialog.newInstance(PictureMimeType.ofImage())
            dialog.setOnPickerListener(object : ImagePickerDialog.OnPickerListener {
                override fun onPick(paths: List<String>) {
                    // Only the first picked path is used, for both the preview and the later
                    // upload.
                    if (paths.isNotEmpty()) {
                        Glide.with(this@PersonalInfoInputActivity).load(paths.first())
                            .circleCrop().into(bindingView.ivAvatar)
                        tmpAvatarPath = paths.first()
                    }
                }
            })
            dialog.show(supportFragmentManager, "real-dialog")
        }

        bindingView.tvBirthday.setOnClickListener {
            val curr = personalObservable.birthday.get() ?: ""
            PickerUtils.showDatePicker(this, curr) { date, clickView ->
                personalObservable.birthday.set(DateUtils.formatDate(date))
            }
        }

        bindingView.tvHeight.setOnClickListener {
            // 选择身高

            var curr = personalObservable.height.get()
            // A height of 0 counts as unset, so the picker opens on a default of 160 for gender 2
            // and 170 otherwise.
            if (curr == 0) {
                curr = if (UserEntity.instance.gender == 2) 160 else 170
            }

            // Builds options from 50cm to 239cm, where index i means 50 + i. For example, 170 is
            // found at index 120. A value outside the range leaves the index at 0.
            val data = ArrayList<String>(190)
            var index = 0
            for (i in 0 until 190) {
                val hei = 50 + i
                if (curr != null && hei == curr) {
                    index = i
                }
                data.add("${hei}cm")
            }
            // The chosen label is turned back into a number by stripping "cm", so "172cm" becomes
            // 172.
            PickerUtils.showOptionPicker(
                this,
                data.toMutableList(),
                index
            ) { options1, options2, options3, v ->
                // 选择结果
                personalObservable.height.set(data[options1].replace("cm", "").toInt())
            }
        }

        bindingView.tvWeight.setOnClickListener {
            // 选择体重
            var curr = personalObservable.weight.get()
            if (curr == 0) {
                curr = if (UserEntity.instance.gender == 2) 50 else 60
            }

            // Options run from 30kg to 299kg, where index i means 30 + i. A current weight of 60
            // opens at index 30.
            val data = ArrayList<String>(270)
            var index = 0
            for (i in 0 until 270) {
                val weight = 30 + i
                if (curr != null && weight == curr) {
                    index = i
                }
                data.add("${weight}kg")
            }
            PickerUtils.showOptionPicker(
                this,
                data.toMutableList(),
                index
            ) { options1, options2, options3, v ->
                // 选择结果
                personalObservable.weight.set(data[options1].replace("kg", "").toInt())
            }
        }

        // Only OK responses reach the subscriber, and the request is disposed on destroy. The
        // response overwrites the global user and the saved prefs, then refills every field,
        // replacing any choice made before it arrived.
        Api.instance.myInfo()
            .doInBackground()
            .showProgress(this)
            .filter { it.isOk() }
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                UserEntity.instance = it.data.me
                SharedPrefs.instance.apply(it.data.me)

                personalObservable.avatar.set(UserEntity.instance.avatar_url)
                personalObservable.name.set(UserEntity.instance.username)
                personalObservable.birthday.set(UserEntity.instance.standardBirthday())
                personalObservable.height.set(UserEntity.instance.height)
                personalObservable.weight.set(UserEntity.instance.weight)
                personalObservable.job.set(UserEntity.instance.job)
                personalObservable.desc.set(UserEntity.instance.desc)

                adapter.setNewInstance(UserEntity.instance.my_album.toMutableList())
                refreshCount()
            }
    }

    override fun removeAlbum(entity: AlbumEntity) {
        refreshCount()
    }

    override fun addAlbum(entity: AlbumEntity) {
        refreshCount()
    }

    /**
     * When the last item has the add-button type, it is left out of the count. For example, 4
     * photos plus the add button give an itemCount of 5, shown as "4/9".
     */
    fun refreshCount() {
        // 202 为添加按钮的条目类型，不计入照片数
        bindingView.photoCount.text =
            if (adapter.getItemViewType(adapter.itemCount - 1) == PhotoUploadAdapter.ITEM_TYPE_ADD) {
                "${adapter.itemCount - 1}/9"
            } else {
                "${adapter.itemCount}/9"
            }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The nickname length
     * counts UTF-16 chars, so 18 is the limit on that count.
     */
    fun onNext(v: View) {
        // 验证输入
        val nickName = personalObservable.name.get()
        if (nickName.isNullOrEmpty()) {
            ToastUtils.show("请输入昵称")
            return
        }
        if (nickName.length > 18) {
            ToastUtils.show("昵称最长18个字符")
            return
        }
        // 头像
        if (personalObservable.avatar.get()
                .isNullOrEmpty() && tmpAvatarPath.isEmpty()
        ) {
            ToastUtils.show("请上传头像")
            return
        }
        // 生日
        if (personalObservable.birthday.get().isNullOrEmpty()) {
            ToastUtils.show("请选择生日")
            return
        }
        // Height and weight use 0 to mean unset, the same rule the pickers use.
        if (personalObservable.height.get() == 0) {
            ToastUtils.show("请选择身高")
            return
        }
        if (personalObservable.weight.get() == 0) {
            ToastUtils.show("请选择体重")
            return
        }
        if (personalObservable.job.get().isNullOrEmpty()) {
            ToastUtils.show("请选择职业")
            return
        }
        // 更新用户信息
        uploadAlbum()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Loading.show(this) }
            .filter {
                // 图片上传失败
                val success = it.count { it.isOk() }
                // Every deletion and addition must return OK. For example, 2 removals and 3
                // additions need 5 OK results. With no album changes the list is empty and 0 == 0
                // passes.
                if (success == removeList.size + addList.size) {
                    true
                } else {
                    throw BusinessException(0, "照片上传失败")
                }
            }
            .flatMap {
                // The profile update starts only after all album requests have finished and passed
                // the check.
                updateBasicInfo()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { Loading.dismiss() }
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                setResult(Activity.RESULT_OK)
                finish()
            }
    }

    /**
     * Uploads the avatar first if one was picked; otherwise the empty path goes through unchanged.
     * It then builds and sends the update request. The request is paired with the response so the
     * uploaded avatar URL can be set on the returned user.
     */
    private fun updateBasicInfo(): Observable<ApiResult<UserEntity>> {
        return Observable.just(tmpAvatarPath).flatMap {
            if (it.isNotEmpty()) {
                viewModel.uploadImage(tmpAvatarPath)
            } else {
                Observable.just(it)
            }
        }.map {
            // 上传图片结果.
            UpdateUserEntity(
                avatar_url = if (it.isEmpty()) {
                    // An empty string means no new avatar, so avatar_url is sent as null instead
                    // of "".
                    null
                } else {
                    it
                },
                username = personalObservable.name.get(),
                birthday = "${personalObservable.birthday.get()} 00:00:00",
                height = "${personalObservable.height.get()}",
                weight = "${personalObservable.weight.get()}",
                job = "${personalObservable.job.get()}",
                desc = personalObservable.desc.get(),
            )
        }.flatMap { info ->
            Api.instance.userUpdate(info).map {
                Pair(it, info)
            }
        }.map {
            // A non-OK response throws, which ends the whole submit chain with an error. An OK
            // response replaces the global user.
            if (it.first.isOk()) {
                UserEntity.instance = it.first.data
                // The returned user gets the URL from this request's avatar upload written over
                // its avatar_url.
                if (it.second.avatar_url != null) {
                    UserEntity.instance.avatar_url = it.second.avatar_url!!
                }
            } else {
                throw BusinessException(0, "更新失败")
            }
            it.first
        }
    }

    /**
     * State 2 marks photos to delete and state 1 marks photos to add. Both groups are merged, so
     * their requests are subscribed together. toList emits one list of all results after both
     * finish.
     */
    private fun uploadAlbum(): Observable<List<ApiResult<Any>>> {
        // 先将删除的处理
        removeList = adapter.optionList.filter { it.state == 2 }
        addList = adapter.optionList.filter { it.state == 1 }

        return Observable.merge(Observable.fromIterable(removeList).flatMap { entity ->
            Api.instance.delAlbum(entity.id.toString()).map {
                if (it.isOk()) {
                    entity.state = 0
                } else {
                    throw ApiException("", "照片删除失败")
                }
                it
            }
        }, Observable.fromIterable(addList).flatMap { entity ->
            viewModel.uploadImage(entity.url).map {
                Pair(it, entity)
            }
        }.flatMap { pair ->
            Api.instance.addAlbum(pair.first, pair.second.url_type).map {
                if (it.isOk()) {
                    // A photo that was added resets to state 0, so submitting again skips photos
                    // that are already saved.
                    pair.second.state = 0
                } else {
                    throw ApiException("", "照片上传失败")
                }
                it
            }
        }).toList().toObservable()
    }
}
