/*
 * Holds one poll result that Gson fills from JSON through the @SerializedName keys; the JSON key
 * wiorderId maps to the property wiOrderId. The class can be passed between Android components as
 * a Parcel, or through Java serialization. The secondary constructor rebuilds an instance by
 * reading values in the same order that writeToParcel writes them, and CREATOR gives that
 * constructor to the platform.
 */
package com.Bralenor.sgoneclick.data.models

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BaseSgPollResponse constructor(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("wiorderId") val wiOrderId: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subTitle") val subTitle: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("refundAmount") val refundAmount: Float = 0.0F,
    @SerializedName("source") val source: String? = null,
    @SerializedName("discountType") val discountType: String? = null,
    @SerializedName("eventId") val eventId: String? = null
) : BaseResponseModel(), Parcelable, Serializable
{
    // Reads id as a long, then five strings, then refundAmount as a float, then three more
    // strings. If this order or the order in writeToParcel changes without the other, every later
    // field is read from the wrong position.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(wiOrderId)
        parcel.writeString(state)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(error)
        // refundAmount is written as a raw float between the error and source strings, so it
        // cannot be null and defaults to 0.0.
        parcel.writeFloat(refundAmount)
        parcel.writeString(source)
        parcel.writeString(discountType)
        parcel.writeString(eventId)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the platform finds it by that name when it unparcels this type.
    companion object CREATOR : Parcelable.Creator<BaseSgPollResponse> {
        override fun createFromParcel(parcel: Parcel): BaseSgPollResponse {
            return BaseSgPollResponse(parcel)
        }

        override fun newArray(size: Int): Array<BaseSgPollResponse?> {
            return arrayOfNulls(size)
        }
    }
}
