/*
 * Carries two optional integers that Gson fills from the JSON keys "3.5" and "3.8", and moves them
 * between Android parcels; createFromParcel reads values in the order writeToParcel wrote them.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class City(
        @SerializedName("3.5") val `5`: Int?,
        @SerializedName("3.8") val `8`: Int?
) : Parcelable {
    /**
     * Each field is written as a flag, 0 when null, or 1 followed by its value, so City(7, null)
     * writes 1, 7, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (`5` == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(`5`)
        }
        if (`8` == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(`8`)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            // Arguments run left to right, so each flag is read just before its value.
            return City(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
