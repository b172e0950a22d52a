/*
 * Event name constants, each prefixed with the app package name, covering message sending, the
 * floating view, list and conversation refreshes, unread admin state and closing payment.
 */
package com.app.maskparty.constants

object Action {

    const val SEND_MESSAGE="com.app.maskparty.SEND_MESSAGE"
    const val SHOW_FLOAT_VIEW = "com.app.maskparty.SHOW_FLOAT_VIEW"
    const val MOMENT_LIST_REFRESH = "com.app.maskparty.MOMENT_LIST_REFRESH"
    const val HOME_LIST_REFRESH = "com.app.maskparty.HOME_LIST_REFRESH"


    const val ADMIN_UNREAD = "com.app.maskparty.ADMIN_UNREAD"

    const val CLOSE_PAY = "com.app.maskparty.CLOSE_PAY"

    const val CONVERSATION_LIST_REFRESH = "com.app.maskparty.CONVERSATION_LIST_REFRESH"
    const val CONVERSATION_VISIT_REFRESH = "com.app.maskparty.CONVERSATION_VISIT_REFRESH"

}
