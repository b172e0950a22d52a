/*
 * An icon and a link, both nullable, made Parcelable so they can travel inside an Intent or
 * Bundle.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class ShareEntity(val icon: String?, val link: String?) : Parcelable {
    /**
     * readString may return null, which the nullable fields accept; the read order must match
     * writeToParcel, icon first and then link.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareEntity> {
        override fun createFromParcel(parcel: Parcel): ShareEntity {
            return ShareEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShareEntity?> {
            return arrayOfNulls(size)
        }
    }
}
