/*
 * Configures polling and the titles shown for one-click flows. Any value missing from the
 * constructor call falls back to a default: the titles come from string resources, and
 * totalPollingTime and pollingInterval default to 15000 and 3000.
 */
package com.Bralenor.sgoneclick.data.models

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.MyApplication
import com.bralenor.srilanka.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SGOneClickConfigResponse constructor(
    @SerializedName("title1") var title1: String? = MyApplication.getInstance()
        .getString(R.string.sg_title1),
    @SerializedName("title2") var title2: String? = MyApplication.getInstance()
        .getString(R.string.sg_title2),
    @SerializedName("subTitle") var subTitle: String? = MyApplication.getInstance()
        .getString(R.string.sg_sub_title),
    @SerializedName("totalPollingTime") var totalPollingTime: Long = 15000L,
    @SerializedName("pollingInterval") var pollingInterval: Long = 3000L,
    var value: String? = null
) : Parcelable, Serializable {
    /**
     * Reads the arguments in the order writeToParcel writes them: three title strings, two longs
     * for the timings, then value. The defaults are never used on this path.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title1)
        parcel.writeString(title2)
        parcel.writeString(subTitle)
        parcel.writeLong(totalPollingTime)
        parcel.writeLong(pollingInterval)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SGOneClickConfigResponse> {
        override fun createFromParcel(parcel: Parcel): SGOneClickConfigResponse {
            return SGOneClickConfigResponse(parcel)
        }

        override fun newArray(size: Int): Array<SGOneClickConfigResponse?> {
            return arrayOfNulls(size)
        }
    }


}
