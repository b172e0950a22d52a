package com.app.maskparty.entity

/**
 * pay_info is the WePayReq JSON for WeChat Pay and the order string for Alipay.
 */
data class OrderEntity(val pay_info: String)
