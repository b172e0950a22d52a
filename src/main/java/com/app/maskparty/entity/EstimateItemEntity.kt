/*
 * One labelled score; the score can change after construction, the label cannot.
 */
package com.app.maskparty.entity

data class EstimateItemEntity(val name: String, var score: Float)
