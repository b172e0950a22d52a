/*
 * User-list query; coordinates and page travel as strings, while keyword and city_code may be
 * null.
 */
package com.app.maskparty.entity

data class RequestUserList(
    val longitude: String,
    val latitude: String,
    val keyword: String?,
    val city_code: String?,
    val page: String
)
