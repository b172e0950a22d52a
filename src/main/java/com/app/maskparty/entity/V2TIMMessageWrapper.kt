/*
 * Wraps an IM message as a list item whose type is TYPE_CUSTOM when it has a custom element,
 * otherwise TYPE_MESSAGE.
 */
package com.app.maskparty.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.imsdk.v2.V2TIMMessage

class V2TIMMessageWrapper constructor(var value : V2TIMMessage):MultiItemEntity {

    companion object{
        const val TYPE_MESSAGE = 100
        const val TYPE_CUSTOM = 102
    }

    override val itemType: Int get() =
        if (value.customElem != null) TYPE_CUSTOM else TYPE_MESSAGE
}
