/*
 * Carries a region code and an optional list of Tax entries, mapped from JSON by Gson field names
 * and passed between Android components as a Parcelable. writeToParcel writes the region code,
 * then a presence flag for the taxes, then the count and each Tax, and createFromParcel must read
 * them in that same order.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Taxation(
    @SerializedName("regionCode")
    val regionCode: String?,
    @SerializedName("taxes")
    val taxes: ArrayList<Tax>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(regionCode)
        // A 0 flag marks a null list, so the reader returns null; an empty list writes 1 and then
        // a size of 0, and comes back as an empty list.
        if (taxes == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(taxes.size)
        for (tax in taxes) {
            tax.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Taxation> {
        override fun createFromParcel(parcel: Parcel): Taxation {
            val regionCode = parcel.readString()
            val taxes: ArrayList<Tax>?
            if (parcel.readInt() == 0) {
                taxes = null
            } else {
                val size = parcel.readInt()
                taxes = ArrayList(size)
                for (i in 0 until size) {
                    // Each Tax must consume exactly what its own writeToParcel wrote, or every
                    // later read in this parcel shifts.
                    taxes.add(Tax.CREATOR.createFromParcel(parcel))
                }
            }
            return Taxation(regionCode, taxes)
        }

        override fun newArray(size: Int): Array<Taxation?> {
            return arrayOfNulls(size)
        }
    }
}
