/*
 * Carries a group name, a name and a nullable list of strings that Gson fills from JSON. It writes
 * them to a Parcel as groupName, name, values, and CREATOR rebuilds the object by reading them
 * back in that exact order.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenuCode(
    @SerializedName("groupName")
    val groupName: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("values")
    val values: List<String>?
) : Parcelable {

    /**
     * writeStringList records a null list differently from an empty one, so values keeps that
     * difference after it is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(name)
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuCode> {
        override fun createFromParcel(parcel: Parcel): MenuCode {
            return MenuCode(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<MenuCode?> {
            return arrayOfNulls(size)
        }
    }
}
