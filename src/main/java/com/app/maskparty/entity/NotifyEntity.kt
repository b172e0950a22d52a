/*
 * Holds a notification's id, title, content and url as nullable strings, and makes it Parcelable
 * by writing and reading those four strings in the same order.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class NotifyEntity(
    var id: String? = null, val title: String? = null,  var content: String? = null,
    val url: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order must match the Parcel constructor: id, title, content, url. Swapping two writes
     * would silently swap those two fields when they are read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotifyEntity> {
        override fun createFromParcel(parcel: Parcel): NotifyEntity {
            return NotifyEntity(parcel)
        }

        override fun newArray(size: Int): Array<NotifyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
