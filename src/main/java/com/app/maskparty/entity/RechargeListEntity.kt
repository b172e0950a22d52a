package com.app.maskparty.entity

/**
 * pay_list: 0 = Alipay, 1 = WeChat Pay; type 1 preselects WeChat Pay.
 */
data class RechargeListEntity(
    val default: Int,
    val products: List<RechargeEntity>,
    val pay_list: List<Int>,
    val type: Int
)
