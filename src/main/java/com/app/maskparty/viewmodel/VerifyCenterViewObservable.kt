/*
 * Data-binding fields seeded once from UserEntity.instance at construction; later changes to that
 * user do not reach an existing instance.
 */
package com.app.maskparty.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.app.maskparty.entity.UserEntity

/**
 * Starts from the current user's values, like PersonalObservable.
 */
class VerifyCenterViewObservable : BaseObservable() {
    var height: ObservableField<Int> = ObservableField(UserEntity.instance.height)
    var weight: ObservableField<Int> = ObservableField(UserEntity.instance.weight)
    var job: ObservableField<String> = ObservableField(UserEntity.instance.job)
    var wx: ObservableField<String> = ObservableField(UserEntity.instance.wx)
    var desc: ObservableField<String> = ObservableField(UserEntity.instance.desc)
}
