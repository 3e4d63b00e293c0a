/*
 * Holds a current and a regular price as mutable, nullable Doubles read by Gson. They are written
 * to and rebuilt from an Android Parcel.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("currentPrice") var currentPrice: Double?,
    @SerializedName("regularPrice") var regularPrice: Double?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Price> {
        /**
         * Reads currentPrice first, then regularPrice, in the order they were written.
         */
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readValue(Double::class.java.classLoader) as Double?
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, so a null price survives; for example,
        // Price(450.0, null) reads back equal.
        parcel.writeValue(currentPrice)
        parcel.writeValue(regularPrice)
    }
}
