/*
 * Three nullable fields, a group name, a name and a string list, come from Gson keys of the same
 * names. They go into an Android Parcel and come back out in a fixed order.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FoodLabel(
    @SerializedName("groupName") val groupName: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("values") val values: List<String>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FoodLabel> {
        /**
         * Rebuilds the object by reading groupName, name and values in the order they were
         * written.
         */
        override fun createFromParcel(parcel: Parcel): FoodLabel {
            return FoodLabel(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<FoodLabel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(name)
        // A null list is stored as length -1 and read back as null; a non-null list returns with
        // equal contents.
        parcel.writeStringList(values)
    }
}
