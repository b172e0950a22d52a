/*
 * Holds a mutable list of estimate entries, empty unless supplied.
 */
package com.app.maskparty.entity

data class EstimateListEntity(
    var users: MutableList<EstimateEntity> = arrayListOf()
)
