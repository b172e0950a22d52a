/*
 * Exposes the current user's profile fields as ObservableFields for data binding.
 */
package com.app.maskparty.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.app.maskparty.entity.UserEntity

class PersonalObservable : BaseObservable() {
    /**
     * Every field copies its value from UserEntity.instance once, when the object is built. Later
     * changes to the entity are not reflected unless the fields are set again.
     */
    var avatar: ObservableField<String> = ObservableField(UserEntity.instance.avatar_url)
    var name: ObservableField<String> = ObservableField(UserEntity.instance.username)
    var birthday: ObservableField<String> = ObservableField(UserEntity.instance.standardBirthday())
    var height: ObservableField<Int> = ObservableField(UserEntity.instance.height)
    var weight: ObservableField<Int> = ObservableField(UserEntity.instance.weight)
    var job: ObservableField<String> = ObservableField(UserEntity.instance.job)
    var desc: ObservableField<String> = ObservableField(UserEntity.instance.desc)

}
