/*
 * Describes a topping by group name, name and a list of string values, mapped from JSON by Gson
 * and parceled field by field in declaration order.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ToppingId(
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("values")
    val values: List<String>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(name)
        // writeStringList records a null list as length -1, which createStringArrayList turns back
        // into null, so null and empty lists stay distinct.
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToppingId> {
        override fun createFromParcel(parcel: Parcel): ToppingId {
            return ToppingId(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ToppingId?> {
            return arrayOfNulls(size)
        }
    }
}
