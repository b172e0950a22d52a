/*
 * One entry with a target user, its content and a creation time, all nullable.
 */
package com.app.maskparty.entity

data class SayHiUserItemEntity(val to_user: UserEntity?, val content: String?, val created_on: String?)
