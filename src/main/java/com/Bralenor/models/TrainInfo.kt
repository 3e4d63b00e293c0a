/*
 * Holds a train's number, name, boarding point, destination and dt as nullable strings, and can be
 * passed between Android components either as a Parcelable or through Java serialization.
 */
package com.Bralenor.models

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class TrainInfo(
    var trainNo: String? = null,
    var name: String? = null,
    var boarding: String? = null,
    var destination: String? = null, var dt: String? = null
) : Parcelable, Serializable {

    /**
     * Reads the five strings in exactly the order writeToParcel writes them, so reordering either
     * side would shift values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trainNo)
        parcel.writeString(name)
        parcel.writeString(boarding)
        parcel.writeString(destination)
        parcel.writeString(dt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrainInfo> {
        override fun createFromParcel(parcel: Parcel): TrainInfo {
            return TrainInfo(parcel)
        }

        override fun newArray(size: Int): Array<TrainInfo?> {
            return arrayOfNulls(size)
        }
    }
}
