/*
 * Album item that can go into a Parcel and into a multi-type list, with its list type derived from
 * id and url_type. The Parcel constructor reads fields in the same order writeToParcel writes
 * them, and equality and hashing use only id, so two items with the same id match even if other
 * fields differ.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 相册实体类
 */
data class AlbumEntity(
    val cover_img: String = "", val id: Long = 0,
    val left_tip: String? = "", val url: String = "", var url_type: Int = 0,
    /**
     * 解锁状态
     */
    var state: Int = 0
) : Parcelable, MultiItemEntity {
    /**
     * A null string read back becomes empty, so a left_tip written as null returns as an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(), parcel.readInt()
    )

    // 202：添加项，201：视频，200：图片
    override val itemType: Int get() {
        // id 0 marks the add item, so it is type 202 even when url_type marks a video.
        return if (id == 0L) {
            202
        } else if (isVideo()) {
            201
        } else {
            200
        }

    }

    fun isPrivate(): Boolean {
        // url_type 5 makes both isPrivate and isVideo true.
        return url_type == 2 || url_type == 5
    }


    fun isVideo(): Boolean {
        return url_type == 3 || url_type == 5
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover_img)
        parcel.writeLong(id)
        parcel.writeString(left_tip)
        parcel.writeString(url)
        parcel.writeInt(url_type)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlbumEntity> {
        override fun createFromParcel(parcel: Parcel): AlbumEntity {
            return AlbumEntity(parcel)
        }

        override fun newArray(size: Int): Array<AlbumEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AlbumEntity
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
