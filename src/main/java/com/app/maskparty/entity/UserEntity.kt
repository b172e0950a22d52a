/*
 * Holds one user's profile as Gson reads it from JSON, with the id going through a custom adapter,
 * and passes it between Android components as a Parcelable. The secondary constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must always change together.
 * The companion object keeps the current user: assigning it also stores it in SharedPrefs, self()
 * rebuilds a partial user from SharedPrefs, and logout() resets both.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.maskparty.store.SharedPrefs
import com.google.gson.annotations.JsonAdapter

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. This means Gson
 * keeps these defaults for any key that is missing from the JSON.
 */
data class UserEntity(
    @JsonAdapter(UserIdJsonAdapter::class)
    val id: String = "",
    var avatar_url: String = "",
    var username: String = "",
    var gender: Int = 1,
    var birthday: String? = "",
    val birthday_f: String? = "",
    val last_seen_on: String? = "",
    val last_seen_on_f: String? = "",
    val last_timestamp: Long = 0L,
    val age: Int = 0,
    var height: Int = 0,
    var weight: Int = 0,
    var job: String? = "教师",
    val city_name: String? = "",
    val city_f: String? = "",
    val city: String? = "",
    val province: String = "",
    val like_number: Int = 0,                 //关注人数
    val received_like_number: Int = 0,        //被关注人数
    val diamond: Int = 0,                     //持有钻石数量
    val dst: Double = 1.0,                    //距离
    val dstF: String? = "",
    val distance_tag: String? = "",
    val cert_level: Int = 0,
    val vip_level: Int = 0,
    val tags: MutableList<String> = mutableListOf(),
    val phone_number: String = "",
    var desc: String? = "",
    val images: List<String> = listOf(),
    val videos: List<String> = listOf(),
    var album: List<AlbumEntity> = listOf(),
    var my_album: List<AlbumEntity> = listOf(),
    val hidden_wx: String? = "",
    var wx: String? = "",
    val received_estimate: EstimateEntity? = EstimateEntity(),
    val relationship: Int = 0,
    val status: Int = 0,
    val is_favorite: Boolean = false,
    val vip_expire_time: String? = "",
    val is_hidden: Boolean = false,
    val is_protect: Boolean = false,
    val is_invisible: Boolean = false,
    val is_sms_notify: Boolean = false,
    val estimate_status: Int = 0,
    var notify: NotifyEntity? = null
) : Parcelable {

    // The reads are positional and must match writeToParcel one for one. A nullable string written
    // as null comes back as "" here, so a null birthday or job becomes "" after a round trip.
    // received_estimate and notify can still come back null.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!.toMutableList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList()!!.toMutableList(),
        parcel.createStringArrayList()!!.toMutableList(),
        parcel.createTypedArrayList(AlbumEntity.CREATOR)!!.toList(),
        parcel.createTypedArrayList(AlbumEntity.CREATOR)!!.toList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(EstimateEntity::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readParcelable(NotifyEntity::class.java.classLoader)
    ) {
    }

    fun userId() = id
    // Prefers distance_tag and falls back to dstF, or "" when both are absent. For example,
    // distance_tag "" with dstF "1.2km" gives "1.2km".
    fun getDistance() = run { if (distance_tag.isNullOrEmpty()) dstF ?: "" else distance_tag }
    // Compares against the id stored in SharedPrefs, not against the companion instance.
    fun isSelf() = id == SharedPrefs.instance.id
    fun isVip() = vip_level > 0
    // Only cert_level exactly 2 counts as certified, so a level of 1 returns false.
    fun isCert() = cert_level == 2

    // Keeps only the date part. For example, "1990-05-01 12:00:00" becomes "1990-05-01T12:00:00",
    // which splits to "1990-05-01". An ISO string with a "T" is cut the same way. A null birthday
    // becomes "T", which splits to ["", ""] and gives "".
    fun standardBirthday() = (birthday ?: "T").replace(" ", "T").split("T")[0]
    // A height of 0 means unset. Gender 2 then gets 160 and any other gender gets 170.
    // defaultWeight below uses 45 and 60 the same way.
    fun defaultHeight() = if (height == 0) if (gender == 2) 160 else 170 else height
    fun defaultWeight() = if (weight == 0) if (gender == 2) 45 else 60 else weight
    // Shows 0 as an empty string so an unset value appears blank rather than as "0".
    fun getNonNullHeight() = if (height == 0) "" else height.toString()
    fun getNonNullWeight() = if (weight == 0) "" else weight.toString()
    fun getNonNullJob() = job ?: ""
    fun getNonNullCity() = city_f ?: ""
    fun getNonNullDesc() = desc ?: ""

    // The write order is the wire format read back by the Parcel constructor. Booleans go out as
    // bytes 1 or 0, and hidden_wx and wx are written as "" when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatar_url)
        parcel.writeString(username)
        parcel.writeInt(gender)
        parcel.writeString(birthday)
        parcel.writeString(birthday_f)
        parcel.writeString(last_seen_on)
        parcel.writeString(last_seen_on_f)
        parcel.writeLong(last_timestamp)
        parcel.writeInt(age)
        parcel.writeInt(height)
        parcel.writeInt(weight)
        parcel.writeString(job)
        parcel.writeString(city_name)
        parcel.writeString(city_f)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeInt(like_number)
        parcel.writeInt(received_like_number)
        parcel.writeInt(diamond)
        parcel.writeDouble(dst)
        parcel.writeString(dstF)
        parcel.writeString(distance_tag)
        parcel.writeInt(cert_level)
        parcel.writeInt(vip_level)
        parcel.writeStringList(tags)
        parcel.writeString(phone_number)
        parcel.writeString(desc)
        parcel.writeStringList(images)
        parcel.writeStringList(videos)
        parcel.writeTypedList(album)
        parcel.writeTypedList(my_album)
        parcel.writeString(hidden_wx ?: "")
        parcel.writeString(wx ?: "")
        parcel.writeParcelable(received_estimate, 0)
        parcel.writeInt(relationship)
        parcel.writeInt(status)
        parcel.writeByte(if (is_favorite) 1 else 0)
        parcel.writeString(vip_expire_time)
        parcel.writeByte(if (is_hidden) 1 else 0)
        parcel.writeByte(if (is_protect) 1 else 0)
        parcel.writeByte(if (is_invisible) 1 else 0)
        parcel.writeByte(if (is_sms_notify) 1 else 0)
        parcel.writeInt(estimate_status)
        parcel.writeParcelable(notify, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The companion object is also the Parcelable CREATOR, so the shared current-user state lives
    // on the same object Android uses to unparcel.
    companion object CREATOR : Parcelable.Creator<UserEntity> {

        /**
         * Every assignment, including the empty user set by logout, is written through to
         * SharedPrefs by the setter.
         */
        var instance: UserEntity = UserEntity()
            set(value) {
                field = value
                SharedPrefs.instance.apply(value)
            }

        /**
         * Login state depends only on a non-empty session key, not on the contents of instance.
         */
        @JvmStatic
        fun isLogin() = SharedPrefs.instance.sessionKey.isNotEmpty()

        @JvmStatic
        fun self() = kotlin.run {
            val sp = SharedPrefs.instance
            UserEntity(
                id = sp.id,
                avatar_url = sp.avatar,
                username = sp.userName,
                gender = sp.gender,
                birthday = sp.birthday,
                last_seen_on = sp.lastSeenOn,
                like_number = sp.likeNum,
                received_like_number = sp.followNum,
                height = sp.height,
                weight = sp.weight,
                job = sp.job,
                city = sp.city,
                city_name = sp.cityName,
                province = sp.province,
                vip_level = sp.vipLevel,
                cert_level = sp.certLevel,
                tags = sp.tags.toMutableList(),
                phone_number = sp.phoneNum,
                diamond = sp.diamond,
                is_hidden = sp.isHidden,
                is_protect = sp.isProtect,
                is_invisible = sp.isInvisible,
                is_sms_notify = sp.isSMSNotify
            )
        }

        /**
         * Delegates to the secondary constructor, which consumes the parcel in writeToParcel
         * order.
         */
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }

        /**
         * Assigning instance first stores an empty user in SharedPrefs through the setter. The
         * stored login data is then cleared.
         */
        fun logout() {
            instance = UserEntity()
            SharedPrefs.instance.removeLoginInfo()
        }
    }
}
