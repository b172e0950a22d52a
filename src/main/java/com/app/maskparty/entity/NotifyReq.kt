/*
 * Pairs a notify flag with the list of user ids it targets.
 */
package com.app.maskparty.entity

data class NotifyReq(val notify: Boolean, val user_ids: MutableList<String>)
