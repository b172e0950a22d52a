/*
 * Carries an update's download URL and whether its upgrade prompt is non-dismissable.
 */
package com.app.maskparty.upgrade

data class DownloadEntity(val downloadUrl: String, val force: Boolean = false)
