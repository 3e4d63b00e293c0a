/*
 * Holds a named allergen group with its list of values, read from JSON through Gson and made
 * Parcelable so it can be passed through Android Bundles or Intents.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Allergen(
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("values")
    val values: List<String>?
) : Parcelable {
    /**
     * Reads the two strings and then the list in the order writeToParcel writes them;
     * writeStringList and createStringArrayList carry a null values list without an extra flag.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(name)
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Allergen> = object : Parcelable.Creator<Allergen> {
            override fun createFromParcel(parcel: Parcel): Allergen {
                return Allergen(parcel)
            }

            override fun newArray(size: Int): Array<Allergen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
