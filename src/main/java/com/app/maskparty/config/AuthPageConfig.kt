/*
 * Contract for setting up, resuming and releasing an authentication page.
 */
package com.app.maskparty.config

interface AuthPageConfig {
    fun configAuthPage()
    fun release()
    fun onResume()
}
