/*
 * Report request; images default to an empty list and reported_user_id to null.
 */
package com.app.maskparty.entity

data class RequestFeedBack(
    val report_type: String,
    val desc: String,
    val imgs: List<String> = listOf(),
    val reported_user_id: String? = null
)
