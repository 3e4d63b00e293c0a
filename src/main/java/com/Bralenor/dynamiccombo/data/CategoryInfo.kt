/*
 * Writes a CategoryInfo into an Android Parcel and rebuilds it, with a flag before the nested
 * MetadataMap so a missing map survives the round trip.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A menu category a combo or product belongs to; its id sits in metadataMap.categoryId.
 */
data class CategoryInfo(
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("metadataMap") val metadataMap: MetadataMap?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CategoryInfo> {
        /**
         * The category name is read first, then the int flag; only a flag of 1 lets
         * MetadataMap.CREATOR read the nested fields.
         */
        override fun createFromParcel(parcel: Parcel): CategoryInfo {
            return CategoryInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else MetadataMap.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CategoryInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        // A null map writes just the int 0 and nothing more, so the reader must not try to rebuild
        // one; a present map writes 1 followed by its own fields.
        if (metadataMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadataMap.writeToParcel(parcel, flags)
        }
    }
}
