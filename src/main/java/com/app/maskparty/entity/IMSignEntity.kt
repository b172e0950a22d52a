/*
 * Wraps a single nullable sign string that has a default value.
 */
package com.app.maskparty.entity

data class IMSignEntity(
    var sign: String? = ""
)
