/*
 * Holds one list of SimpleUserItemEntity values under the users field.
 */
package com.app.maskparty.entity

data class SimpleUserListEntity(
    val users: List<SimpleUserItemEntity>
)
