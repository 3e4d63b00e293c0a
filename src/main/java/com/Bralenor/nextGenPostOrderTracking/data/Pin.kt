/*
 * Stores a latitude and longitude pair that can pass through a Parcel or through Java
 * serialization.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Pin(
    val lat: Double,
    val lng: Double,
) : Parcelable, Serializable {
    /**
     * Reads lat then lng, the same order writeToParcel writes them; a mismatch would swap the
     * coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    /**
     * Named CREATOR so that Android's Parcelable framework can find it when unparcelling a Pin.
     */
    companion object CREATOR : Parcelable.Creator<Pin> {
        override fun createFromParcel(parcel: Parcel): Pin {
            return Pin(parcel)
        }

        override fun newArray(size: Int): Array<Pin?> {
            return arrayOfNulls(size)
        }
    }
}
