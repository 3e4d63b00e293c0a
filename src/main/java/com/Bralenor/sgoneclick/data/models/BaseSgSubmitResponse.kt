/*
 * Holds the event id and the order and delivery dates returned by a submit call, read from JSON by
 * Gson. It can also travel as a Parcel or through Java serialization.
 */
package com.Bralenor.sgoneclick.data.models

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BaseSgSubmitResponse constructor(
    @SerializedName("eventId") val eventId: String? = null,
    @SerializedName("orderDate") val orderDate: String? = null,
    @SerializedName("deliveryDate") val deliveryDate: String? = null
) : BaseResponseModel(), Serializable, Parcelable {
    /**
     * Reads the three nullable strings in the order writeToParcel writes them: eventId, orderDate,
     * deliveryDate.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        parcel.writeString(orderDate)
        parcel.writeString(deliveryDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseSgSubmitResponse> {
        override fun createFromParcel(parcel: Parcel): BaseSgSubmitResponse {
            return BaseSgSubmitResponse(parcel)
        }

        override fun newArray(size: Int): Array<BaseSgSubmitResponse?> {
            return arrayOfNulls(size)
        }
    }
}
