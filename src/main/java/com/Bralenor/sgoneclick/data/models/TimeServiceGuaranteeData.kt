/*
 * Holds a typed entry with an image URL, text and amount, read by Gson, and carries it through a
 * Parcel or Java serialization with its four fields in a fixed order.
 */
package com.Bralenor.sgoneclick.data.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class TimeServiceGuaranteeData(
    @com.google.gson.annotations.SerializedName("type") val type: String? = null,
    @com.google.gson.annotations.SerializedName("imageUrl") private val imageUrl: String? = null,
    @com.google.gson.annotations.SerializedName("text") private val text: String? = null,
    @com.google.gson.annotations.SerializedName("amount") val amount: Float? = 0f
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(imageUrl)
        parcel.writeString(text)
        // amount is written as a tagged value rather than with writeFloat, because amount is
        // nullable.
        parcel.writeValue(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeServiceGuaranteeData> {
        override fun createFromParcel(parcel: Parcel): TimeServiceGuaranteeData {
            return TimeServiceGuaranteeData(parcel)
        }

        override fun newArray(size: Int): Array<TimeServiceGuaranteeData?> {
            return arrayOfNulls(size)
        }
    }

}
