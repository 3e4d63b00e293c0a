/*
 * Sort option holding a title and a key; it can travel between Android components as a Parcelable
 * or through Java serialization.
 */
package com.Bralenor.edv.data.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SortingModel(
    var sortingTitle: String? = null,
    var sortingKey: String? = null
) : Parcelable, Serializable {
    /**
     * Reads title then key, the same order writeToParcel writes them; changing either order alone
     * would swap the two fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sortingTitle)
        parcel.writeString(sortingKey)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable lookup needs this object to be named CREATOR; newArray returns slots that are all
     * null.
     */
    companion object CREATOR : Parcelable.Creator<SortingModel> {
        override fun createFromParcel(parcel: Parcel): SortingModel {
            return SortingModel(parcel)
        }

        override fun newArray(size: Int): Array<SortingModel?> {
            return arrayOfNulls(size)
        }
    }
}
