/*
 * Has the same three fields and the same parcel layout as ComboLoaderSubTitle: groupName and name
 * as strings, then values as a string list. Gson fills the fields by their serialized names, and a
 * Parcel carries them in that fixed order.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComboLoaderTitle(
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
     * The read side in the private constructor depends on this order, so any new field must be
     * added at the same position in both places.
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

    companion object CREATOR : Parcelable.Creator<ComboLoaderTitle> {
        override fun createFromParcel(parcel: Parcel): ComboLoaderTitle {
            return ComboLoaderTitle(parcel)
        }

        override fun newArray(size: Int): Array<ComboLoaderTitle?> {
            return arrayOfNulls(size)
        }
    }
}
