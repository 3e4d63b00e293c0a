/*
 * Holds one device's identifier, notification token and OS details as a Parcelable value.
 * CustomerAPISubmitBody writes a list of these with writeTypedList and rebuilds them through this
 * CREATOR.
 */
package com.Bralenor.livenotifications.data

import android.os.Parcel
import android.os.Parcelable

data class DeviceDetailEntities(
    val deviceId: String? = null,
    val notificationToken: String? = null,
    val osVersion: String? = null,
    val osType: String? = null
) : Parcelable {
    /**
     * Reads the four strings in write order. Any field written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Changing this order without changing the constructor swaps values, for example the token
     * read back as deviceId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(notificationToken)
        parcel.writeString(osVersion)
        parcel.writeString(osType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceDetailEntities> {
        override fun createFromParcel(parcel: Parcel): DeviceDetailEntities {
            return DeviceDetailEntities(parcel)
        }

        override fun newArray(size: Int): Array<DeviceDetailEntities?> {
            return arrayOfNulls(size)
        }
    }
}
