/*
 * Carries a notification's id, texts, link, button label and related users, and makes it
 * Parcelable. writeToParcel writes six strings and then the user list, and the Parcel constructor
 * reads them back in exactly that order.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

class Notify(
    var id: String? = null, var content: String? = null, val url: String? = null,
    var title: String? = "",
    var button: String? = "",
    var subTitle: String? = "",
    val users: MutableList<UserEntity>? = mutableListOf()
) : Parcelable {

    /**
     * The cast is unchecked because readArrayList returns a list with no element type. The reads
     * here must stay in the same order as the writes in writeToParcel.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readArrayList(UserEntity::class.java.classLoader) as MutableList<UserEntity>
    )

    // Written in the same order the Parcel constructor reads them back
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(button)
        parcel.writeString(subTitle)
        // A null users list is written as an empty list, so after a round trip null comes back as
        // an empty list.
        parcel.writeList(users ?: ArrayList<UserEntity>())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notify> {
        override fun createFromParcel(parcel: Parcel): Notify {
            return Notify(parcel)
        }

        override fun newArray(size: Int): Array<Notify?> {
            return arrayOfNulls(size)
        }
    }
}
