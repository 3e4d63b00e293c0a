/*
 * Bundles a customer's mobile number, email and device list into one Parcelable value so Android
 * components can pass it along. The value is rebuilt from a Parcel field by field, in the order it
 * was written.
 */
package com.Bralenor.livenotifications.data

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class CustomerAPISubmitBody(
    val mobileNo: String? = null,
    val emailId: String? = null,
    val devices: ArrayList<DeviceDetailEntities>? = null
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. If devices was null when written,
     * it comes back as an empty list rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(DeviceDetailEntities.CREATOR) ?: arrayListOf()
    ) {
    }

    /**
     * This order must match the secondary constructor's reads, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileNo)
        parcel.writeString(emailId)
        parcel.writeTypedList(devices)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerAPISubmitBody> {
        override fun createFromParcel(parcel: Parcel): CustomerAPISubmitBody {
            return CustomerAPISubmitBody(parcel)
        }

        override fun newArray(size: Int): Array<CustomerAPISubmitBody?> {
            return arrayOfNulls(size)
        }
    }
}
