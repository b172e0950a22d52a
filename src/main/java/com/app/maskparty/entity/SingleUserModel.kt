/*
 * Pairs one UserEntity with a Permission value in a single immutable holder.
 */
package com.app.maskparty.entity

data class SingleUserModel(
    val user: UserEntity,
    val permission: Permission
)
