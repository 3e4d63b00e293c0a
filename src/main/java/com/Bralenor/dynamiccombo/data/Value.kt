/*
 * Represents one named value with a display name, an optional MetadataMap and an optional list of
 * Media, parceled by delegating to the nested types' own writers and CREATOR readers. The write
 * order is the metadata flag and map, the name, the display name, then the media flag, count and
 * items. createFromParcel must consume the parcel in that same sequence.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("metadataMap")
    val metadataMap: MetadataMap?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("mediaList")
    val mediaList: List<Media>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (metadataMap == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            metadataMap.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeString(displayName)
        // Returning right after the 0 flag means no count is written for a null list; the reader
        // reads a count only when the flag is nonzero.
        if (mediaList == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(mediaList.size)
        for (media in mediaList) {
            media.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Value> {
        override fun createFromParcel(parcel: Parcel): Value {
            val metadataMap = if (parcel.readInt() == 0) null else MetadataMap.CREATOR.createFromParcel(parcel)
            val name = parcel.readString()
            val displayName = parcel.readString()
            // Starting from null keeps a missing list null, while a written empty list comes back
            // as an empty ArrayList.
            var mediaList: ArrayList<Media>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Media>(size)
                for (i in 0 until size) {
                    list.add(Media.CREATOR.createFromParcel(parcel))
                }
                mediaList = list
            }
            return Value(metadataMap, name, displayName, mediaList)
        }

        override fun newArray(size: Int): Array<Value?> {
            return arrayOfNulls(size)
        }
    }
}
