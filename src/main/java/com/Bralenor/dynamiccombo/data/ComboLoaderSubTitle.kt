/*
 * Holds a group name, a name and a list of string values that Gson fills from the matching JSON
 * keys, and passes them through an Android Parcel. The private Parcel constructor must read the
 * fields in the order writeToParcel writes them: groupName, name, then values.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComboLoaderSubTitle(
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

    /**
     * writeStringList writes a null list as a length of -1, and createStringArrayList turns that
     * back into null, so a missing values list survives the round trip.
     */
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

    companion object CREATOR : Parcelable.Creator<ComboLoaderSubTitle> {
        override fun createFromParcel(parcel: Parcel): ComboLoaderSubTitle {
            return ComboLoaderSubTitle(parcel)
        }

        override fun newArray(size: Int): Array<ComboLoaderSubTitle?> {
            return arrayOfNulls(size)
        }
    }
}
