/*
 * Carries the server's reply to a feedback submission, which Gson parses through the
 * @SerializedName keys, and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the eight fields in declaration order. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.Bralenor.activity.feedback.data

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackSubmitResponse(
    @SerializedName("feedbackId") val feedbackId: Int?,
    @SerializedName("ftr") val ftr: Boolean?,
    @SerializedName("code") val code: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("orderDate") val orderDate: String?,
    @SerializedName("deliveryDate") val deliveryDate: String?,
    @SerializedName("eventId") val eventId: Long?,
    @SerializedName("totalDiscount") val totalDiscount: String?,
) : BaseResponseModel(), Parcelable, Serializable {
    /**
     * This must read in exactly writeToParcel's order. A null written by writeValue comes back as
     * null, and as? turns a value of any other type into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nullable numbers and the Boolean go through writeValue, which tags each value with
        // its type so that a null can be written.
        parcel.writeValue(feedbackId)
        parcel.writeValue(ftr)
        parcel.writeValue(code)
        parcel.writeString(title)
        parcel.writeString(orderDate)
        parcel.writeString(deliveryDate)
        parcel.writeValue(eventId)
        parcel.writeString(totalDiscount)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackSubmitResponse> {
        override fun createFromParcel(parcel: Parcel): FeedbackSubmitResponse {
            return FeedbackSubmitResponse(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackSubmitResponse?> {
            return arrayOfNulls(size)
        }
    }
}
