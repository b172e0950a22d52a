/*
 * Wraps a nullable list of moments that defaults to empty.
 */
package com.app.maskparty.entity

data class MomentListEntity(val moments: List<MomentEntity>? = emptyList())
