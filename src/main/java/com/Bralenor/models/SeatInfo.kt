/*
 * Holds a coach, berth and seat count that can be passed between Android components as a Parcel or
 * through Java serialization. The parcel constructor reads the fields in the same order that
 * writeToParcel writes them, so the two must change together.
 */
package com.Bralenor.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SeatInfo(var coach : String? = "",
                    var berth : String? = "",
                    var noOfSeats : Int = 0) : Parcelable, Serializable
{
    // Both coach and berth are nullable, so a null string written to the parcel is read back as
    // null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coach)
        parcel.writeString(berth)
        parcel.writeInt(noOfSeats)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatInfo> {
        override fun createFromParcel(parcel: Parcel): SeatInfo {
            return SeatInfo(parcel)
        }

        override fun newArray(size: Int): Array<SeatInfo?> {
            return arrayOfNulls(size)
        }
    }
}
