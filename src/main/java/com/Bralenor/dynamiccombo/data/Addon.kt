/*
 * Carries an add-on record that Gson fills from JSON through the serialized names and that Android
 * can pass between components as a Parcelable. writeToParcel flattens the fields in declaration
 * order, and the private Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Nullable booleans, nested objects and the media list are each preceded by an int flag, 0
 * for null and 1 for present, so a null value survives the round trip.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Addon(
    @SerializedName("description")
    val description: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("isReplaceable")
    val isReplaceable: Boolean?,
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("mediaList")
    val mediaList: List<Media?>?,
    @SerializedName("metadataMap")
    val metadataMap: MetadataMap?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    val price: Price?,
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("primeAddon")
    val primeAddon: Boolean? = null,

    @SerializedName("disabledOrderTypes")
    val disabledOrderTypes : List<String>?

) : Parcelable {
    /**
     * Reads must match writeToParcel field for field, because the Parcel holds no field names;
     * moving or adding a field on only one side shifts every later read onto the wrong bytes. For
     * a nullable boolean the first int is the presence flag and the second is the value, so false
     * is written as 1 then 0 and read back as a non-null false.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // A list [m, null] arrives as flag 1, size 2, then 1 followed by m's data, then 0,
            // which rebuilds a two-element list whose second entry is null.
            val size = parcel.readInt()
            val list: MutableList<Media?> = ArrayList()
            for (i in 0 until size) {
                list.add(if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel))
            }
            list
        } else null,
        if (parcel.readInt() == 0) null else MetadataMap.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(displayName)
        if (isReplaceable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReplaceable) 1 else 0)
        }
        parcel.writeString(itemId)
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
        if (metadataMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadataMap.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(skuId)
        if (primeAddon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (primeAddon) 1 else 0)
        }
        // writeStringList records a null list itself, and createStringArrayList in the constructor
        // reads that back as null, so no separate flag is written here.
        parcel.writeStringList(disabledOrderTypes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Addon> = object : Parcelable.Creator<Addon> {
            override fun createFromParcel(`in`: Parcel): Addon {
                return Addon(`in`)
            }

            override fun newArray(size: Int): Array<Addon?> {
                return arrayOfNulls(size)
            }
        }
    }
}
