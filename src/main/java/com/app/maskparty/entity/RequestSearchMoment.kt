/*
 * Search request whose coordinates are always set while city_id may be null.
 */
package com.app.maskparty.entity

data class RequestSearchMoment(val city_id: Int?, val longitude: Double, val latitude: Double)
