/*
 * Carries a group name, a name and a nullable list of strings parsed by Gson. It flattens them
 * into a Parcel in the order groupName, name, values, and createFromParcel must read them back in
 * that same order.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenuCategoryCode(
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
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuCategoryCode> {
        override fun createFromParcel(parcel: Parcel): MenuCategoryCode {
            // createStringArrayList returns null when a null list was written; otherwise it
            // returns an ArrayList with the written strings in their original order.
            return MenuCategoryCode(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<MenuCategoryCode?> {
            return arrayOfNulls(size)
        }
    }
}
