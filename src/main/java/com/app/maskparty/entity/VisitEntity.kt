/*
 * Title, subtitle and created_on_f text, all nullable, made Parcelable to pass between Android
 * components.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class VisitEntity(val title: String?, val subTitle: String?, val created_on_f: String?) : Parcelable {
    /**
     * Reads the three strings back in write order; swapping a line here or in writeToParcel would
     * mix up the fields without any error.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(created_on_f)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisitEntity> {
        override fun createFromParcel(parcel: Parcel): VisitEntity {
            return VisitEntity(parcel)
        }

        override fun newArray(size: Int): Array<VisitEntity?> {
            return arrayOfNulls(size)
        }
    }
}
