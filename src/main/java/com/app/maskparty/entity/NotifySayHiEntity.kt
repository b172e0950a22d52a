/*
 * Combines an optional last visit, an optional notification and an int type into one Parcelable.
 * The two nested objects are written as Parcelables and read back with their own class loaders.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class NotifySayHiEntity(
    val lastVisit: VisitEntity?,
    val notify: Notify?,
    var type: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VisitEntity::class.java.classLoader),
        parcel.readParcelable(Notify::class.java.classLoader),
        parcel.readInt()
    )

    /**
     * Either nested object may be null; writeParcelable records the null and the constructor reads
     * it back as null. The order is lastVisit, then notify, then type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(lastVisit, flags)
        parcel.writeParcelable(notify, flags)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotifySayHiEntity> {
        override fun createFromParcel(parcel: Parcel): NotifySayHiEntity {
            return NotifySayHiEntity(parcel)
        }

        override fun newArray(size: Int): Array<NotifySayHiEntity?> {
            return arrayOfNulls(size)
        }
    }
}
