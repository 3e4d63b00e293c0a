/*
 * Stores a group name, a name and a list of string values taken from JSON, and moves them through
 * a Parcel. writeToParcel and createFromParcel both follow the order groupName, name, values, so
 * any reordering on one side breaks the other.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tags(
    @SerializedName("groupName") val groupName: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("values") val values: List<String>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Tags> {
        override fun createFromParcel(parcel: Parcel): Tags {
            return Tags(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Tags?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(name)
        // A null list is written so that createStringArrayList returns null for it.
        parcel.writeStringList(values)
    }
}
