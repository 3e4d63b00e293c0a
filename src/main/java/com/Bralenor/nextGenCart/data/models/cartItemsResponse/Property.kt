/*
 * Holds a key, a label and optional string values, and can travel between Android components
 * through a Parcel or through Java serialization.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class Property(
    val key: String?,
    val label: String?,
    val values: List<String>? = null,
): Parcelable,Serializable {

    /**
     * Writes key, then label, then values; createFromParcel must read them back in this same order
     * or the fields swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Property> {
        /**
         * A null values list written by writeStringList comes back as null from
         * createStringArrayList.
         */
        override fun createFromParcel(parcel: Parcel): Property {
            return Property(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Property?> {
            return arrayOfNulls(size)
        }
    }


}
