/*
 * Pairs an action string with an href, readable by Gson and able to travel inside Android Parcels.
 */
package com.Bralenor.models.next_gen_home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LinksItem(
    @SerializedName("action") val action: String? = null,
    @SerializedName("href") val href: String? = null
):Parcelable {
    /**
     * Reads action, then href, the same order writeToParcel writes them; changing one order alone
     * would swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(href)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinksItem> {
        override fun createFromParcel(parcel: Parcel): LinksItem {
            return LinksItem(parcel)
        }

        override fun newArray(size: Int): Array<LinksItem?> {
            return arrayOfNulls(size)
        }
    }

    
}
