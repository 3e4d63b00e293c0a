/*
 * Carries two optional integers that Gson fills from the JSON keys "4.0" and "4.5", and moves them
 * between Android parcels; reading in createFromParcel must follow the order used in
 * writeToParcel.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Global(
        @SerializedName("4.0") val `0`: Int?,
        @SerializedName("4.5") val `5`: Int?
) : Parcelable {
    /**
     * Each field is written as a presence flag, 0 for null or 1 then the value, so Global(null, 3)
     * writes 0, 1, 3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (`0` == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(`0`)
        }
        if (`5` == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(`5`)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Global> {
        override fun createFromParcel(parcel: Parcel): Global {
            // Left-to-right evaluation reads each flag just before its value.
            return Global(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Global?> {
            return arrayOfNulls(size)
        }
    }
}
