/*
 * Holds a group name, a name and a string value list from the same-named JSON keys, and parcels
 * them as two strings followed by a string list. The private constructor must read them in that
 * same order.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CrustId(
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("values")
    val values: List<String?>?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(groupName)
            writeString(name)
            writeStringList(values)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CrustId> {
        override fun createFromParcel(parcel: Parcel): CrustId {
            return CrustId(parcel)
        }

        override fun newArray(size: Int): Array<CrustId?> {
            return arrayOfNulls(size)
        }
    }
}
