/*
 * Comment with its author, text and creation time, all defaulted.
 */
package com.app.maskparty.entity

data class CommentEntity(
    val user: UserEntity = UserEntity(),
    val content: String = "", val createTime: Long = 0
)
