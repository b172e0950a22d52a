/*
 * Wraps a list of SayHiUserItemEntity entries under the field users.
 */
package com.app.maskparty.entity

data class SayHiUserListEntity(val users: List<SayHiUserItemEntity>)
