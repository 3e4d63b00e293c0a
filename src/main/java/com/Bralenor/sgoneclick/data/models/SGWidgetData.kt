/*
 * Describes one widget: an order id, an optional guarantee object, two timestamps and display
 * text. The nullable longs go through writeValue and readValue, so a null stays null after
 * parceling instead of turning into 0. The nested TimeServiceGuaranteeData is parceled inline by
 * the matching write and read calls.
 */
package com.Bralenor.sgoneclick.data.models

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SGWidgetData(
    @SerializedName("orderId") val orderId: Long? = 0L,
    @SerializedName("timeServiceGuarantee") val timeServiceGuarantee: TimeServiceGuaranteeData? = null,
    @SerializedName("deliveryTimeStamp") val deliveryTimeStamp: Long? = 0L,
    @SerializedName("expiryTimeStamp") val expiryTimeStamp: Long? = 0L,
    @SerializedName("title") val title: String? = null,
    @SerializedName("imgUrl") val imgUrl: String? = null,
    @SerializedName("tentNumber") val tentNumber: String? = null,
    @SerializedName("text") val text: String? = null

) : Parcelable, Serializable {
    /**
     * The readValue results are cast with as?, so a value that is absent or of another type
     * becomes null rather than throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            (parcel.readParcelable<TimeServiceGuaranteeData?>(TimeServiceGuaranteeData::class.java.classLoader))
        } else {
            (parcel.readParcelable(
                TimeServiceGuaranteeData::class.java.classLoader,
                TimeServiceGuaranteeData::class.java
            ))
        },
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(orderId)
        // Writes null when timeServiceGuarantee is null, and readParcelable then gives back null.
        parcel.writeParcelable(timeServiceGuarantee, flags)
        parcel.writeValue(deliveryTimeStamp)
        parcel.writeValue(expiryTimeStamp)
        parcel.writeString(title)
        parcel.writeString(imgUrl)
        parcel.writeString(tentNumber)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SGWidgetData> {
        override fun createFromParcel(parcel: Parcel): SGWidgetData {
            return SGWidgetData(parcel)
        }

        override fun newArray(size: Int): Array<SGWidgetData?> {
            return arrayOfNulls(size)
        }
    }
}
