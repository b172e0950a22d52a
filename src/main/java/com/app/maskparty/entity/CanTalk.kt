/*
 * Pairs a can-talk flag with the Permission it comes with.
 */
package com.app.maskparty.entity

data class CanTalk(
    val canTalk: Boolean,
    val permission: Permission
)
