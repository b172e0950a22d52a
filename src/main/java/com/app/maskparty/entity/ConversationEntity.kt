/*
 * Conversation summary for display; only unread count and draft text can change after
 * construction, and the last message may be null.
 */
package com.app.maskparty.entity

import com.tencent.imsdk.v2.V2TIMMessage

data class ConversationEntity(
    val conversationID: String = "",
    val userID: String = "",
    val faceUrl: String = "",
    val showName: String = "",
    var unreadCount: Int = 0,
    var draftText: String = "",
    val draftTimestamp: Long = 0,
    val lastMessage: V2TIMMessage?
)
