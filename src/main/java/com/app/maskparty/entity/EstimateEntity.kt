/*
 * Carries four rating scores, a total and an update time, and passes between Android components as
 * a Parcelable. The parcel constructor and writeToParcel must keep the same field order, or values
 * land in the wrong properties. to_user is never written to the parcel, so it comes back null
 * after unparcelling.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement

data class EstimateEntity(
    var body_score: Float = 0f,
    var face_score: Float = 0f,
    var humour_score: Float = 0f,
    var patient_score: Float = 0f,
    var total: Int = 0,
    var updated_on: String = "",
    var to_user: JsonElement? = null
) :
    Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: body, face, humour, patient, total,
     * updated_on; a null string here throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString()!!,
        null
    ) {
    }

     /**
      * Builds a new list each call, ordered body, face, patient, humour, which differs from the
      * parcel order.
      */
     fun parseScore(): MutableList<EstimateItemEntity> {
        val list= arrayListOf<EstimateItemEntity>()
        list.add(EstimateItemEntity("身材", body_score))
        list.add(EstimateItemEntity("颜值", face_score))
        list.add(EstimateItemEntity("耐心", patient_score))
        list.add(EstimateItemEntity("有趣", humour_score))
        return list
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(body_score)
        parcel.writeFloat(face_score)
        parcel.writeFloat(humour_score)
        parcel.writeFloat(patient_score)
        parcel.writeInt(total)
        parcel.writeString(updated_on)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EstimateEntity> {
        override fun createFromParcel(parcel: Parcel): EstimateEntity {
            return EstimateEntity(parcel)
        }

        override fun newArray(size: Int): Array<EstimateEntity?> {
            return arrayOfNulls(size)
        }
    }
}
