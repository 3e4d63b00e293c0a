/*
 * Holds a group name, a name and a list of string values, filled from JSON fields of the same
 * names, and passes them through a Parcel. writeToParcel writes the two strings and then the list.
 * createFromParcel reads them back in exactly that order, so swapping either side would mix up the
 * fields.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Serves(
    @SerializedName("groupName") val groupName: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("values") val values: List<String>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Serves> {
        override fun createFromParcel(parcel: Parcel): Serves {
            return Serves(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Serves?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(name)
        parcel.writeStringList(values)
    }
}
