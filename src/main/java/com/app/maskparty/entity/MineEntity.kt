/*
 * Pairs a UserEntity and a session_key, each with a default value.
 */
package com.app.maskparty.entity

data class MineEntity(
    val me: UserEntity =
        UserEntity(),
        val session_key: String = ""

)
