/*
 * Holds one moment post with its author, text, location, distance, timestamps and album, plus a
 * mutable favorite flag and like count.
 */
package com.app.maskparty.entity

data class MomentEntity(
    val user: UserEntity = UserEntity(),
    val user_id: Int = 0,
    val text: String = "无聊发呆的一天,有要约的吗?",
    val loc_desc: String = "",
    var is_favorite: Boolean = false,
    val id: Int = 0,
    val city_id: Int = 0,
    val dst: Float = 0.0f,
    val dstF: String = "",
    val created_on: String = "",
    val created_on_f: String = "",
    val album: List<AlbumEntity> = mutableListOf(),
    var received_like_number:Int=0
) {
    /**
     * Equality looks at id alone, so two moments with the same id are equal even if their text,
     * likes or favorite flag differ. hashCode returns id to match, so id 7 hashes to 7.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as MomentEntity

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }
}
