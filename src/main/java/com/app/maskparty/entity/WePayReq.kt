/*
 * Gson maps the JSON field package to pack, because package is a Kotlin keyword.
 */
package com.app.maskparty.entity

import com.google.gson.annotations.SerializedName

data class WePayReq(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    @SerializedName("package") val pack: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String
)
