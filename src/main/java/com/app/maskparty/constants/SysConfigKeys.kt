/*
 * Key strings for system configuration values, including hot cities and job lists.
 */
package com.app.maskparty.constants

object SysConfigKeys {
    const val hotCities="HOT_CITY"
    const val wxAppId="WX_APP_ID"
    const val CHAT_WARNING="chat_warning"
    const val MAN_JOBS="MAN_JOBS"
    const val WOMEN_JOBS="WOMEN_JOBS"
}
