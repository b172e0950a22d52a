/*
 * Holds a say-hi summary: two titles, a creation text and a numeric time. It implements Parcelable
 * so Android can write it to a Parcel and rebuild it from one.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

class LastSayHi(
    val created_on_f: String?,
    val subTitle: String?,
    val time: Double,
    val title: String?

) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; swapping any two would assign
     * values to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString()
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_on_f)
        parcel.writeString(subTitle)
        parcel.writeDouble(time)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery looks up a companion named CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LastSayHi> {
        override fun createFromParcel(parcel: Parcel): LastSayHi {
            return LastSayHi(parcel)
        }

        override fun newArray(size: Int): Array<LastSayHi?> {
            return arrayOfNulls(size)
        }
    }

}
