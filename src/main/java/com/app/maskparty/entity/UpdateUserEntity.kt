/*
 * Mutable set of optional profile fields, each defaulting to null, so an instance built with named
 * arguments holds only the values passed.
 */
package com.app.maskparty.entity

data class UpdateUserEntity(
    var username: String? = null,
    var height: String? = null,
    var weight: String? = null,
    var avatar_url: String? = null,
    var job: String? = null,
    var wx: String? = null,
    var desc: String? = null,
    var birthday: String? = null,
    var gender: Int?=null,
    var is_hidden:Boolean?=null,
    var is_protect:Boolean?=null,
    var is_invisible:Boolean?=null,
    var is_sms_notify:Boolean?=null,
    var invite:String?=null
)
