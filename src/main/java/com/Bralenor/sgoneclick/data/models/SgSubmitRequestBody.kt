/*
 * Holds the body sent to submit an event for an order, with fixed source, reason and discount-type
 * values, and named for Gson. The Parcel constructor reads its six fields by position in the exact
 * order writeToParcel writes them, and reasonId is the only Int. Reordering either side would
 * shift every later field.
 */
package com.Bralenor.sgoneclick.data.models

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.models.BaseResponseModel
import java.io.Serializable

/**
 * Defaults apply only when Kotlin code leaves out an argument. The Parcel constructor passes every
 * value, so a null string stays null. eventId is a var, so it can be set after construction.
 */
data class SgSubmitRequestBody(
    @com.google.gson.annotations.SerializedName("wiorderId") private val wiOrderId: String?,
    @com.google.gson.annotations.SerializedName("source") private val source: String? = "ONE_CLICK",
    @com.google.gson.annotations.SerializedName("eventId") var eventId: String?,
    @com.google.gson.annotations.SerializedName("reasonId") private val reasonId: Int = 532,
    @com.google.gson.annotations.SerializedName("aodDiscountType") private val aodDiscountType: String? = "SG",
    @com.google.gson.annotations.SerializedName("clientSource") private val clientSource: String? = "android"
) : BaseResponseModel(), Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wiOrderId)
        parcel.writeString(source)
        parcel.writeString(eventId)
        parcel.writeInt(reasonId)
        parcel.writeString(aodDiscountType)
        parcel.writeString(clientSource)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SgSubmitRequestBody> {
        override fun createFromParcel(parcel: Parcel): SgSubmitRequestBody {
            return SgSubmitRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<SgSubmitRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
