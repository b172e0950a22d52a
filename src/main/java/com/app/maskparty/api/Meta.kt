package com.app.maskparty.api

/**
 * next_url, when present, is the full URL of the next page.
 */
data class Meta(val code: Int, val error_message: String, val next_url: String?)
