/*
 * Bundles a train's info, its seat details and its list of stops into one object. Gson fills it
 * from the keys trainInfo, seatInfo and stations, and it can be parceled or serialized. Each
 * nested value is written using its own Parcelable code, so this layout relies on those classes.
 */
package com.Bralenor.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrainData(@SerializedName("trainInfo") val trainInfoModel : TrainInfo? = null,
                     @SerializedName("seatInfo") val seatInfoModel : SeatInfo? = null,
                     @SerializedName("stations") val stationsModel : ArrayList<Stations>? = null
) : Parcelable, Serializable
{
    // On API 33 and later the typed readParcelable overload is used, while older releases use the
    // class-loader-only form. A null station list read back from the parcel becomes an empty list
    // rather than null.
    constructor(parcel: Parcel) : this(
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            parcel.readParcelable(TrainInfo::class.java.classLoader, TrainInfo::class.java)
        else parcel.readParcelable(TrainInfo::class.java.classLoader),
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            parcel.readParcelable(SeatInfo::class.java.classLoader, SeatInfo::class.java)
        else parcel.readParcelable(SeatInfo::class.java.classLoader),
        parcel.createTypedArrayList(Stations)?: arrayListOf()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(trainInfoModel, flags)
        parcel.writeParcelable(seatInfoModel, flags)
        parcel.writeTypedList(stationsModel)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrainData> {
        override fun createFromParcel(parcel: Parcel): TrainData {
            return TrainData(parcel)
        }

        override fun newArray(size: Int): Array<TrainData?> {
            return arrayOfNulls(size)
        }
    }
}
