/*
 * Holds a category's id and name, filled by Gson from the matching JSON keys and passed between
 * Android components as a Parcelable; both values may be null.
 */
package com.Bralenor.collections.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryInfo(
        @SerializedName("categoryId")
        val categoryId: String?,
        @SerializedName("categoryName")
        val categoryName: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads the strings back in this same order, id then name, so swapping
        // either side would swap the two fields.
        out.writeString(categoryId)
        out.writeString(categoryName)
    }

    companion object CREATOR : Parcelable.Creator<CategoryInfo> {
        override fun createFromParcel(parcel: Parcel): CategoryInfo {
            return CategoryInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CategoryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
