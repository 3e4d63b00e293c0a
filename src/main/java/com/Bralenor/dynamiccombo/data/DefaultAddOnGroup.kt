/*
 * Wraps a single groupId that Gson fills from the "groupId" key. The object is parceled as that
 * one string, which the private constructor reads back.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DefaultAddOnGroup(
    @SerializedName("groupId")
    val groupId: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    /**
     * A null groupId goes through writeString and comes back as null from readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultAddOnGroup> {
        override fun createFromParcel(parcel: Parcel): DefaultAddOnGroup {
            return DefaultAddOnGroup(parcel)
        }

        override fun newArray(size: Int): Array<DefaultAddOnGroup?> {
            return arrayOfNulls(size)
        }
    }
}
