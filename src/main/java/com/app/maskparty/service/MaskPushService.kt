/*
 * Subclass of the push SDK's PushService that adds no behaviour.
 */
package com.app.maskparty.service

import com.igexin.sdk.PushService

class MaskPushService:PushService() {
}
