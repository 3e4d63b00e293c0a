/*
 * Media describes one media entry, with alt text, a default flag, a map of URLs and optional
 * metadata, and it round-trips through an Android Parcel. The reader in CREATOR and writeToParcel
 * must keep the same field order. Nullable values and the URL map are marked with a leading
 * presence int, and metadata is written by MetadataMap's own parcel code.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("altText") val altText: String?,
    @SerializedName("default") val default: Boolean?,
    @SerializedName("mediaId") val mediaId: String?,
    @SerializedName("mediaType") val mediaType: String?,
    @SerializedName("mediaUrls") val mediaUrls: Map<String, String?>?,
    @SerializedName("metadataMap") val metadataMap: MetadataMap?
) :Parcelable {
    companion object CREATOR : Parcelable.Creator<Media> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Media {
            val altText = parcel.readString()
            // Nullable values are preceded by a presence flag (0 = null)
            val default = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val mediaId = parcel.readString()
            val mediaType = parcel.readString()
            // readString can return null, so the map is built with nullable keys and then cast to
            // the declared type when the Media is constructed.
            val mediaUrls: LinkedHashMap<String?, String?>?
            if (parcel.readInt() == 0) {
                mediaUrls = null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written.
                mediaUrls = LinkedHashMap(size)
                repeat(size) {
                    // The key is read before the value, mirroring the key-then-value writes in
                    // writeToParcel.
                    mediaUrls.put(parcel.readString(), parcel.readString())
                }
            }
            // A nonzero flag means MetadataMap's fields follow directly in the parcel.
            val metadataMap = if (parcel.readInt() != 0) MetadataMap.CREATOR.createFromParcel(parcel) else null
            return Media(altText, default, mediaId, mediaType, mediaUrls as Map<String, String?>?, metadataMap)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(altText)
        if (default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (default == true) 1 else 0)
        }
        parcel.writeString(mediaId)
        parcel.writeString(mediaType)
        // For example, {a: x} is written as 1, 1, a, x, and a null map as a single 0.
        if (mediaUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaUrls.size)
            mediaUrls.forEach { parcel.writeString(it.key); parcel.writeString(it.value) }
        }
        if (metadataMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadataMap.writeToParcel(parcel, flags)
        }
    }
}
