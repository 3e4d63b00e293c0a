/*
 * Holds a start and end time of day as separate hour, minute and second fields, any of which may
 * be missing, and parcels them so nulls survive. Each field is written as an int flag, either 1
 * followed by the value or a lone 0. The write order is end hour, minute and second, then start
 * hour, minute and second, and createFromParcel reads in that same order.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeSlot(
    @SerializedName("endHour")
    val endHour: Int?,
    @SerializedName("endMin")
    val endMin: Int?,
    @SerializedName("endSec")
    val endSec: Int?,
    @SerializedName("startHour")
    val startHour: Int?,
    @SerializedName("startMin")
    val startMin: Int?,
    @SerializedName("startSec")
    val startSec: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is needed because a Parcel int cannot hold null: an endHour of 17 writes 1 then
        // 17, while a null endHour writes only 0.
        if (endHour == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(endHour)
        }

        if (endMin == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(endMin)
        }
        if (endSec == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(endSec)
        }
        if (startHour == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(startHour)
        }

        if (startMin == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(startMin)
        }
        if (startSec == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(startSec)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeSlot> {
        override fun createFromParcel(parcel: Parcel): TimeSlot {
            // Kotlin evaluates these arguments left to right, so each flag-and-value pair is read
            // in constructor order, which matches the write order. A 0 flag skips the value read,
            // leaving the next flag in place.
            return TimeSlot(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<TimeSlot?> {
            return arrayOfNulls(size)
        }
    }
}
