/*
 * Five remaining and total counters, made Parcelable so they can be passed between Android
 * components.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class Permission(
    val wx_remain: Int,
    val wx_total: Int,
    val talk_remain: Int,
    val talk_total: Int,
    val view_remain: Int
) : Parcelable {
    /**
     * Reads the five ints in exactly the order writeToParcel writes them; reordering either side
     * would silently swap counters.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wx_remain)
        parcel.writeInt(wx_total)
        parcel.writeInt(talk_remain)
        parcel.writeInt(talk_total)
        parcel.writeInt(view_remain)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR, because Android looks up that field to rebuild
     * instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission {
            return Permission(parcel)
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
