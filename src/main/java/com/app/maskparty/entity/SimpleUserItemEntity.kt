/*
 * Pairs user with from_user; either one may be null.
 */
package com.app.maskparty.entity

data class SimpleUserItemEntity(val user: UserEntity?, val from_user: UserEntity?)
