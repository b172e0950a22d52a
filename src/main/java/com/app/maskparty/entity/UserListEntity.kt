/*
 * Holds a mutable list of UserEntity values that starts empty when no list is given.
 */
package com.app.maskparty.entity

data class UserListEntity(
    var users: MutableList<UserEntity> = mutableListOf()
)
