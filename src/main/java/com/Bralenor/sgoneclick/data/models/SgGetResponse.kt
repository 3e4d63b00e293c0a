/*
 * Holds a response made of a list of SGWidgetData plus mobile and userId strings, so it can be
 * read by Gson field names and carried through a Parcel or Java serialization. writeToParcel and
 * the Parcel constructor must use the same field order: the typed list first, then mobile, then
 * userId.
 */
package com.Bralenor.sgoneclick.data.models

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.models.BaseResponseModel
import java.io.Serializable

data class SgGetResponse(
    @com.google.gson.annotations.SerializedName("sgDetails") val sgDetails: ArrayList<SGWidgetData>,
    @com.google.gson.annotations.SerializedName("mobile") private val mobile: String?,
    @com.google.gson.annotations.SerializedName("userId") private val userId: String?
) : BaseResponseModel(), Parcelable, Serializable {
    /**
     * If the parcel gives back a null list, an empty ArrayList is used instead, so sgDetails is
     * never null after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SGWidgetData.CREATOR) ?: ArrayList(),
        mobile = parcel.readString(),
        userId = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(sgDetails)
        parcel.writeString(mobile)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SgGetResponse> {
        override fun createFromParcel(parcel: Parcel): SgGetResponse {
            return SgGetResponse(parcel)
        }

        override fun newArray(size: Int): Array<SgGetResponse?> {
            return arrayOfNulls(size)
        }
    }
}
