/*
 * Describes a product attribute with its nested metadata map, values and media, filled by Gson
 * from JSON and passed around Android as a Parcelable. writeToParcel writes the six strings and
 * the nested objects in declaration order, and the private constructor used by CREATOR reads them
 * back in exactly that order. Each nested object and list is preceded by an int flag, 0 for null
 * and 1 for present.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Attribute(
    @SerializedName("description")
    val description: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("metadataMap")
    val metadataMap: MetadataMap?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("productAttributeId")
    val productAttributeId: String?,
    @SerializedName("values")
    var values: List<Value>?,
    @SerializedName("mediaList")
    val mediaList: List<Media?>?
) : Parcelable {
    /**
     * Any change to the field order here must be repeated in writeToParcel, since the Parcel holds
     * no field names and a single mismatch misreads everything after it.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MetadataMap.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // Value entries carry no per-item flag, unlike the media entries below, so a values
            // list cannot hold nulls; [v1, v2] is written as 1, 2, v1's data, v2's data.
            val size = parcel.readInt()
            val list: MutableList<Value> = ArrayList()
            for (i in 0 until size) {
                list.add(Value.CREATOR.createFromParcel(parcel))
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list: MutableList<Media?> = ArrayList()
            for (i in 0 until size) {
                list.add(if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel))
            }
            list
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(displayName)
        if (metadataMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadataMap.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeString(uid)
        parcel.writeString(value)
        parcel.writeString(productAttributeId)
        if (values == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // values is a var, so Kotlin cannot smart-cast it after the null check, and the !!
            // assertions are needed to reach its size and items.
            parcel.writeInt(values!!.size)
            for (value in values!!) {
                value.writeToParcel(parcel, flags)
            }
        }
        if (mediaList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaList.size)
            for (media in mediaList) {
                if (media == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    media.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attribute> = object : Parcelable.Creator<Attribute> {
            override fun createFromParcel(`in`: Parcel): Attribute {
                return Attribute(`in`)
            }

            override fun newArray(size: Int): Array<Attribute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
