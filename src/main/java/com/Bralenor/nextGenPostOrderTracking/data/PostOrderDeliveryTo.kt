/*
 * Carries a delivery address, title, subtitle, button flag and address line count as one
 * post-order module, and writes these fields to a Parcel in a fixed order that CREATOR reads back
 * in that same order.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.models.orders.StoreAddress

data class PostOrderDeliveryTo(var addressData: StoreAddress? =null,
                               var title: String? = "",
                               var subTitle: String? = "",
                               var showButton: Boolean = false,
                               var addressLines: Int = 1): PostOrderModule(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // StoreAddress must be Serializable for this call to compile; a null address is written as
        // null and read back as null.
        parcel.writeSerializable(addressData)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // The flag is stored as an int, 1 for true and 0 for false; createFromParcel reads any
        // nonzero value back as true.
        parcel.writeInt(if (showButton) 1 else 0)
        parcel.writeInt(addressLines)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostOrderDeliveryTo> {
            override fun createFromParcel(parcel: Parcel): PostOrderDeliveryTo {
                return PostOrderDeliveryTo(
                        parcel.readSerializable() as StoreAddress?,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<PostOrderDeliveryTo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
