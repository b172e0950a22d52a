package com.app.maskparty.api

/**
 * Response envelope: ok means meta.code == 0. Callers use both the isOk and isOk() forms.
 */
data class ApiResult<T>(val data: T, val meta: Meta) {
    @get:JvmName("isOkProperty")
    val isOk: Boolean
        get() = meta.code == 0

    fun isOk(): Boolean = isOk
}
