/*
 * Holds a listing category's group name, name and string values, filled from JSON by Gson. Parcels
 * them as two strings and a string list, which createFromParcel reads back in that same order. No
 * presence flags are needed, because Parcel encodes null for each of these.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ComboListingCategory(
    @SerializedName("groupName") val groupName: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("values") val values: List<String?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(name)
        // Must stay the last write, since createFromParcel reads the list third.
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComboListingCategory> {
        override fun createFromParcel(parcel: Parcel): ComboListingCategory {
            return ComboListingCategory(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ComboListingCategory?> {
            return arrayOfNulls(size)
        }
    }
}
