/*
 * Keeps the signed-in user's profile, session and app flags in one private SharedPreferences file
 * named "mask", reached through a single shared instance. The companion opens the file once and
 * holds every key string. The properties other than vip read straight from the file with a fixed
 * default, and each setter writes its own one-key edit. The bulk writers copy a map or a
 * UserEntity into one edit, while removeLoginInfo, remove and clear delete keys. Most writes use
 * apply and return before reaching disk; sessionKey, removeLoginInfo and remove use commit and
 * block until written.
 */
package com.app.maskparty.store

import android.content.Context
import android.content.SharedPreferences
import com.app.maskparty.MaskApplication
import com.app.maskparty.entity.UserEntity

class SharedPrefs private constructor() {
    companion object {
        /**
         * Opened when the companion is first touched, so MaskApplication.application must already
         * be set by then; every read and write in this class goes through this one file.
         */
        private val singleton: SharedPreferences = MaskApplication.application.getSharedPreferences("mask", Context.MODE_PRIVATE)
        /**
         * The constructor is private, so this is the only instance; creating it runs init, which
         * reads vipLevel from the file opened just above.
         */
        val instance = SharedPrefs()
        // const val
        const val FIRST_OPEN = "first_open_2.7.3"
        const val SESSION_KEY = "session_key"
        const val ID = "id"
        const val USER_NAME = "username"
        const val BIRTHDAY = "birthday"
        const val AVATAR = "avatar_url"
        const val CITY = "city"
        const val VIP_EXPIRE_TIME = "vip_expire_time"
        const val LIKE_NUMBER = "like_number"
        const val RECEIVED_LIKE_NUMBER = "received_like_number"
        const val LAST_SEEN_ON = "last_seen_on"
        const val DESC = "desc"
        const val GENDER = "gender"
        const val JOB = "job"
        const val WX = "wx"
        const val HIDDEN_WX = "hidden_wx"
        const val CITY_NAME = "city_name"
        const val PROVINCE = "province"
        const val RELATIONSHIP = "relationship"
        const val MY_ALBUM = "my_album"
        const val TODAY_DATE = "today_date"
        const val STATUS = "status"
        const val IM_SIGN = "im_sign"
        const val TAGS = "tags"
        const val VIP_LEVEL = "vip_level"
        const val DIAMOND = "diamond"
        const val WHITE_ADMIN_LIST = "white_admin_list"
        const val NOTIFY_LIST = "notify_list"
        const val ALLOW_PROTOCOL = "allow_protocol"
        const val SHOW_MOMENT = "show_moment"
        const val UUID = "uuid_version2"
        const val CHAT_WARNING = "chat_warning"
        const val HELPER_TIP = "helper_tip"
        const val HELPER_ACCOUNT = "helper_account"
        const val PHONE_NUMBER = "phone_number"
        const val GETUI_CID = "getui_cid"
        const val HEIGHT = "height"
        const val WEIGHT = "weight"
        const val IS_PROTECT = "is_protect"
        const val IS_HIDDEN = "is_hidden"
        const val IS_SMS_NOTIFY = "is_sms_notify"
        const val SHOW_WOMAN_LIST = "show_woman_list"
        const val MOMENT_NEARBY_FIRST = "moment_nearby_first"
        const val SHOW_IM_READ = "show_im_read"
        const val PRIVACY_VIP_ONLY = "privacy_vip_only"
        const val INVISIBLE_VIP_ONLY = "invisible_vip_only"
        const val CAN_MSG_WITHDRAW = "can_msg_withdraw"
        const val SHOW_INVISIBLE_BTN = "showInvisibleBtn"
        const val INVISIBLE_BTN_TIP = "invisibleBtnTip"
        const val CERT_LEVEL = "certLevel"
        const val IS_INVISIBLE = "is_invisible"
    }

    /**
     * Writes all entries in one edit; values of types other than the five matched below, Int
     * included, are left out without any error. A Double is kept as text, so it must be read back
     * with getString: 1.5 becomes "1.5". A Long stored under a key that a property reads with
     * getInt makes that getter throw ClassCastException.
     */
    fun apply(map: Map<String, Any>) {
        // run makes the editor the receiver, so every put and the final apply act on this single
        // edit.
        singleton.edit().run {
            map.entries.forEach {
                val value = it.value
                when (value) {
                    is String -> putString(it.key, value)
                    is Boolean -> putBoolean(it.key, value)
                    is Float -> putFloat(it.key, value)
                    is Long -> putLong(it.key, value)
                    is Double -> putString(it.key, value.toString())
                }
            }
            // The in-memory values change at once and the disk write happens in the background, so
            // getters called right after see the new values.
            apply()
        }
    }

    /**
     * Copies these profile fields in one edit; the session key, tags, uuid and flags not listed
     * here keep their stored values. A null city is stored as an empty string, so city reads ""
     * rather than null afterwards.
     */
    fun apply(user: UserEntity) {
        singleton.edit().run {
            putString(ID, user.id)
            putString(AVATAR, user.avatar_url)
            putString(USER_NAME, user.username)
            putInt(GENDER, user.gender)
            putString(BIRTHDAY, user.birthday)
            putString(CITY, user.city ?: "")
            putString(CITY_NAME, user.city_name)
            putString(PROVINCE, user.province)
            putInt(VIP_LEVEL, user.vip_level)
            putInt(CERT_LEVEL, user.cert_level)
            putString(PHONE_NUMBER, user.phone_number)
            putInt(DIAMOND, user.diamond)
            putInt(HEIGHT, user.height)
            putInt(WEIGHT, user.weight)
            putString(JOB, user.job)
            putBoolean(IS_HIDDEN, user.is_hidden)
            putBoolean(IS_PROTECT, user.is_protect)
            putBoolean(IS_SMS_NOTIFY, user.is_sms_notify)
            apply()
        }
    }

    /**
     * Keys outside loginKeys, such as FIRST_OPEN, UUID and the feature flags, survive; commit
     * means the removal is on disk when this returns.
     */
    fun removeLoginInfo() {
        singleton.edit().run {
            loginKeys().forEach { remove(it) }
            commit()
        }
    }

    /**
     * Calling it with no keys still commits an empty edit.
     */
    fun remove(vararg keys: String) {
        singleton.edit().run {
            keys.forEach { remove(it) }
            commit()
        }
    }

    /**
     * The key set removeLoginInfo deletes; a new per-user key has to be added here or it stays
     * stored after removeLoginInfo.
     */
    fun loginKeys() = arrayOf(SESSION_KEY, AVATAR, USER_NAME, ID, BIRTHDAY, GENDER, JOB, DESC, DIAMOND, CITY_NAME, PROVINCE, CITY, VIP_EXPIRE_TIME, VIP_LEVEL, CERT_LEVEL, WEIGHT, HEIGHT, RECEIVED_LIKE_NUMBER, LIKE_NUMBER, PHONE_NUMBER, LAST_SEEN_ON, IM_SIGN, TAGS, IS_HIDDEN, IS_PROTECT, IS_SMS_NOTIFY, GETUI_CID, WX)

    /**
     * Removes every key, FIRST_OPEN and UUID included, so firstOpen reads true again and uuid
     * reads an empty string.
     */
    fun clear() {
        singleton.edit().clear().apply()
    }

    var firstOpen: Boolean
        get() = singleton.getBoolean(FIRST_OPEN, true)
        set(v) = singleton.edit().putBoolean(FIRST_OPEN, v).apply()

    /**
     * getString returns the non-null default "" for a missing key, so the "!!" on this and the
     * other string getters does not fail for absent keys; "" means no session is stored.
     */
    var sessionKey: String
        get() = singleton.getString(SESSION_KEY, "")!!
        set(v) {
            // The only single-property setter that blocks until the value is on disk, so a session
            // key written just before the process ends is kept.
            singleton.edit().putString(SESSION_KEY, v).commit() // commit
        }

    var id: String
        get() = singleton.getString(ID, "")!!
        set(v) = singleton.edit().putString(ID, v).apply()

    var uuid: String
        get() = singleton.getString(UUID, "")!!
        set(v) = singleton.edit().putString(UUID, v).apply()

    var userName: String
        get() = singleton.getString(USER_NAME, "")!!
        set(v) = singleton.edit().putString(USER_NAME, v).apply()

    var birthday: String
        get() = singleton.getString(BIRTHDAY, "")!!
        set(v) = singleton.edit().putString(BIRTHDAY, v).apply()

    var avatar: String
        get() = singleton.getString(AVATAR, "")!!
        set(v) = singleton.edit().putString(AVATAR, v).apply()

    /**
     * Unlike the other string properties this one is nullable; SharedPreferences treats putString
     * with null as removing the key, so the next read returns "".
     */
    var city: String?
        get() = singleton.getString(CITY, "")
        set(v) = singleton.edit().putString(CITY, v).apply()

    var cityName: String
        get() = singleton.getString(CITY_NAME, "")!!
        set(v) = singleton.edit().putString(CITY_NAME, v).apply()

    var province: String
        get() = singleton.getString(PROVINCE, "")!!
        set(v) = singleton.edit().putString(PROVINCE, v).apply()

    var desc: String
        get() = singleton.getString(DESC, "")!!
        set(v) = singleton.edit().putString(DESC, v).apply()

    /**
     * Read with getInt, so GENDER must only be stored as an Int; a Long written through apply(map)
     * under this key would make this getter throw.
     */
    var gender: Int
        get() = singleton.getInt(GENDER, 0)
        set(v) = singleton.edit().putInt(GENDER, v).apply()

    var clientId: String
        get() = singleton.getString(GETUI_CID, "")!!
        set(v) = singleton.edit().putString(GETUI_CID, v).apply()

    var height: Int
        get() = singleton.getInt(HEIGHT, 0)
        set(v) = singleton.edit().putInt(HEIGHT, v).apply()

    var weight: Int
        get() = singleton.getInt(WEIGHT, 0)
        set(v) = singleton.edit().putInt(WEIGHT, v).apply()

    var lastSeenOn: String
        get() = singleton.getString(LAST_SEEN_ON, "")!!
        set(v) = singleton.edit().putString(LAST_SEEN_ON, v).apply()

    var likeNum: Int
        get() = singleton.getInt(LIKE_NUMBER, 0)
        set(v) = singleton.edit().putInt(LIKE_NUMBER, v).apply()

    /**
     * Reads and writes RECEIVED_LIKE_NUMBER rather than a key of its own.
     */
    var followNum: Int
        get() = singleton.getInt(RECEIVED_LIKE_NUMBER, 0)
        set(v) = singleton.edit().putInt(RECEIVED_LIKE_NUMBER, v).apply()

    var diamond: Int
        get() = singleton.getInt(DIAMOND, 0)
        set(v) = singleton.edit().putInt(DIAMOND, v).apply()

    var phoneNum: String
        get() = singleton.getString(PHONE_NUMBER, "")!!
        set(v) = singleton.edit().putString(PHONE_NUMBER, v).apply()

    /**
     * Returns the set held by SharedPreferences, which callers must not modify; copy it, change
     * the copy and assign it back.
     */
    var tags: Set<String>
        get() = singleton.getStringSet(TAGS, emptySet()) as Set<String>
        set(v) = singleton.edit().putStringSet(TAGS, v).apply()

    var vipLevel: Int
        get() = singleton.getInt(VIP_LEVEL, 0)
        set(v) = singleton.edit().putInt(VIP_LEVEL, v).apply()

    /**
     * Not stored in the file: set once in init from vipLevel and not updated when vipLevel
     * changes. With vipLevel 2 at startup vip is true, and it stays true after vipLevel is set to
     * 0 unless vip is assigned again.
     */
    var vip: Boolean
    var certLevel: Int
        get() = singleton.getInt(CERT_LEVEL, 0)
        set(v) = singleton.edit().putInt(CERT_LEVEL, v).apply()

    var status: Int
        get() = singleton.getInt(STATUS, 0)
        set(v) = singleton.edit().putInt(STATUS, v).apply()

    var isProtect: Boolean
        get() = singleton.getBoolean(IS_PROTECT, false)
        set(v) = singleton.edit().putBoolean(IS_PROTECT, v).apply()

    var isInvisible: Boolean
        get() = singleton.getBoolean(IS_INVISIBLE, false)
        set(v) = singleton.edit().putBoolean(IS_INVISIBLE, v).apply()

    var job: String
        get() = singleton.getString(JOB, "")!!
        set(v) = singleton.edit().putString(JOB, v).apply()

    var isHidden: Boolean
        get() = singleton.getBoolean(IS_HIDDEN, false)
        set(v) = singleton.edit().putBoolean(IS_HIDDEN, v).apply()

    var isSMSNotify: Boolean
        get() = singleton.getBoolean(IS_SMS_NOTIFY, false)
        set(v) = singleton.edit().putBoolean(IS_SMS_NOTIFY, v).apply()

    var todayDate: String
        get() = singleton.getString(TODAY_DATE, "")!!
        set(v) = singleton.edit().putString(TODAY_DATE, v).apply()

    var notifyList: String
        get() = singleton.getString(NOTIFY_LIST, "")!!
        set(v) = singleton.edit().putString(NOTIFY_LIST, v).apply()

    var whiteAdminList: String
        get() = singleton.getString(WHITE_ADMIN_LIST, "")!!
        set(v) = singleton.edit().putString(WHITE_ADMIN_LIST, v).apply()

    var helperAccount: String
        get() = singleton.getString(HELPER_ACCOUNT, "")!!
        set(v) = singleton.edit().putString(HELPER_ACCOUNT, v).apply()

    var helperTip: String
        get() = singleton.getString(HELPER_TIP, "")!!
        set(v) = singleton.edit().putString(HELPER_TIP, v).apply()

    var chatWarning: String
        get() = singleton.getString(CHAT_WARNING, "")!!
        set(v) = singleton.edit().putString(CHAT_WARNING, v).apply()

    var allowProtocol: Boolean
        get() = singleton.getBoolean(ALLOW_PROTOCOL, false)
        set(v) = singleton.edit().putBoolean(ALLOW_PROTOCOL, v).apply()

    /**
     * Defaults to true, unlike the other flags, so it reads true until a value is stored.
     */
    var showMoment: Boolean
        get() = singleton.getBoolean(SHOW_MOMENT, true)
        set(v) = singleton.edit().putBoolean(SHOW_MOMENT, v).apply()

    var show_im_read: Boolean
        get() = singleton.getBoolean(SHOW_IM_READ, false)
        set(v) = singleton.edit().putBoolean(SHOW_IM_READ, v).apply()

    var moment_nearby_first: Boolean
        get() = singleton.getBoolean(MOMENT_NEARBY_FIRST, false)
        set(v) = singleton.edit().putBoolean(MOMENT_NEARBY_FIRST, v).apply()

    var privacy_vip_only: Boolean
        get() = singleton.getBoolean(PRIVACY_VIP_ONLY, false)
        set(v) {
            singleton.edit().putBoolean(PRIVACY_VIP_ONLY, v).apply()
        }

    var invisible_vip_only: Boolean
        get() = singleton.getBoolean(INVISIBLE_VIP_ONLY, false)
        set(v) = singleton.edit().putBoolean(INVISIBLE_VIP_ONLY, v).apply()

    var can_msg_withdraw: Boolean
        get() = singleton.getBoolean(CAN_MSG_WITHDRAW, false)
        set(v) = singleton.edit().putBoolean(CAN_MSG_WITHDRAW, v).apply()

    var show_woman_list: Boolean
        get() = singleton.getBoolean(SHOW_WOMAN_LIST, false)
        set(v) = singleton.edit().putBoolean(SHOW_WOMAN_LIST, v).apply()

    var show_invisible_btn: Boolean
        get() = singleton.getBoolean(SHOW_INVISIBLE_BTN, false)
        set(v) = singleton.edit().putBoolean(SHOW_INVISIBLE_BTN, v).apply()

    var invisible_btn_tip: String
        get() = singleton.getString(INVISIBLE_BTN_TIP, "")!!
        set(v) = singleton.edit().putString(INVISIBLE_BTN_TIP, v).apply()

    /**
     * Runs once, when the companion creates instance; singleton is declared first in the
     * companion, so the file is already open here.
     */
    init {
        vip = vipLevel > 0
    }
}
