/*
 * Holds the TrainData result of a response and makes it both Parcelable and Serializable, with the
 * result parcelled as a nested Parcelable.
 */
package com.Bralenor.models

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PnrResponse(
    @SerializedName("result") var result: TrainData? = null
) : BaseResponseModel(), Parcelable, Serializable {
    /**
     * Reads the single nested Parcelable that writeToParcel wrote, so a null result comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        // API 33 added the type-safe overload; older releases only have the deprecated one
        if (Build.VERSION.SDK_INT >= 33) parcel.readParcelable(TrainData::class.java.classLoader, TrainData::class.java)
        else parcel.readParcelable<TrainData>(TrainData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Delegates to TrainData's own parcelling and passes the flags through unchanged.
        parcel.writeParcelable(result, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform looks up CREATOR by name to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PnrResponse> {
        override fun createFromParcel(parcel: Parcel): PnrResponse {
            return PnrResponse(parcel)
        }

        override fun newArray(size: Int): Array<PnrResponse?> {
            return arrayOfNulls(size)
        }
    }
}
