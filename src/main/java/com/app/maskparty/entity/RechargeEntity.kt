/*
 * One product with an id, an integer count and price, plus nullable display texts.
 */
package com.app.maskparty.entity

data class RechargeEntity(
    val id: String,
    val number: Int,
    val price: Int,
    val origin_price: String?,
    val discount_tip: String?,
    val sub_title: String?,
    val desc: String?
)
