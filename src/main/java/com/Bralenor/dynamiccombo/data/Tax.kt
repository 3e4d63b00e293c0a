/*
 * Holds a named, optional numeric value from JSON and parcels it. The name is written first. The
 * value follows as a presence int and then, if present, a double, and createFromParcel reads that
 * layout in the same order.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tax(
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: Double?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Tax> {
        override fun createFromParcel(parcel: Parcel): Tax {
            return Tax(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Tax?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The marker int is needed because Parcel has no nullable double, and writing null
        // directly is not possible.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
    }
}
