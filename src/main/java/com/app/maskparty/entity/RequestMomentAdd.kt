/*
 * Carries the text, AlbumEntity images and location description of a new moment.
 */
package com.app.maskparty.entity

data class RequestMomentAdd(val text: String, val imgs: List<AlbumEntity>, val loc_desc: String)
