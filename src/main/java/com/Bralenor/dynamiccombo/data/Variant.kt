/*
 * Carries one product variant, parsed from JSON under Gson's field names, and lets it travel
 * between Android components as a Parcelable. writeToParcel flattens each property into the parcel
 * in declaration order. The nested Creator reads the same values back in that order and passes
 * them positionally to the constructor. The write order, the read order and the constructor's
 * parameter order must stay in step, and the static CREATOR is how the framework finds the reader.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a JSON key missing from the payload yields null, and the parcel
 * code must handle null for each one.
 */
data class Variant(
    @SerializedName("addOnGroups") val addOnGroups: List<String>?,
    @SerializedName("attributes") val attributes: List<Attribute?>?,
    @SerializedName("code") val code: String?,
    @SerializedName("defaultAddOnGroup") val defaultAddOnGroup: List<DefaultAddOnGroup?>?,
    @SerializedName("defaultVariant") val defaultVariant: Boolean?,
    @SerializedName("disabledOrderTypes") val disabledOrderTypes: List<String>?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("isCartDisabled") val isCartDisabled: Boolean?,
    @SerializedName("mediaList") val mediaList: List<Media?>?,
    @SerializedName("menuCode") val menuCode: String?,
    @SerializedName("metadataMap") val metadataMap: MetadataMap?,
    @SerializedName("name") val name: String?,
    @SerializedName("parentSkuId") val parentSkuId: String?,
    @SerializedName("partOfHierarchy") val partOfHierarchy: Boolean?,
    @SerializedName("price") val price: Price?,
    @SerializedName("productMasterUID") val productMasterUID: String?,
    @SerializedName("productUID") val productUID: String?,
    @SerializedName("skuId") val skuId: String?
) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // String lists and plain strings go through Parcel's own methods, which record null
        // themselves, so these fields need no extra presence flag; createStringArrayList and
        // readString restore the null.
        parcel.writeStringList(addOnGroups)
        // Lists of nullable objects use two levels of flags: one for the list, then one for each
        // element. For example, attributes of [a, null] writes 1, 2, 1, the fields of a, then 0.
        if (attributes == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(attributes.size); for (e in attributes) { if (e == null) { parcel.writeInt(0) } else { parcel.writeInt(1); e.writeToParcel(parcel, flags) } } }
        parcel.writeString(code)
        if (defaultAddOnGroup == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(defaultAddOnGroup.size); for (e in defaultAddOnGroup) { if (e == null) { parcel.writeInt(0) } else { parcel.writeInt(1); e.writeToParcel(parcel, flags) } } }
        // A nullable Boolean takes one or two ints: null is 0, true is 1 then 1, and false is 1
        // then 0.
        if (defaultVariant == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (defaultVariant) 1 else 0) }
        parcel.writeStringList(disabledOrderTypes)
        parcel.writeString(displayName)
        if (isCartDisabled == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (isCartDisabled) 1 else 0) }
        if (mediaList == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(mediaList.size); for (e in mediaList) { if (e == null) { parcel.writeInt(0) } else { parcel.writeInt(1); e.writeToParcel(parcel, flags) } } }
        parcel.writeString(menuCode)
        // Nested objects such as MetadataMap and Price write their own fields here, and their
        // CREATORs must read exactly as much back.
        if (metadataMap == null) { parcel.writeInt(0) } else { parcel.writeInt(1); metadataMap.writeToParcel(parcel, flags) }
        parcel.writeString(name)
        parcel.writeString(parentSkuId)
        if (partOfHierarchy == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (partOfHierarchy) 1 else 0) }
        if (price == null) { parcel.writeInt(0) } else { parcel.writeInt(1); price.writeToParcel(parcel, flags) }
        parcel.writeString(productMasterUID)
        parcel.writeString(productUID)
        parcel.writeString(skuId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Variant> {
        override fun createFromParcel(parcel: Parcel): Variant {
            // Kotlin evaluates constructor arguments left to right, so each inline readInt
            // consumes the parcel in the same sequence writeToParcel produced. Moving one argument
            // would shift every later read onto the wrong values.
            return Variant(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Attribute?>(size).apply { for (i in 0 until size) add(if (parcel.readInt() == 0) null else Attribute.CREATOR.createFromParcel(parcel)) } },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<DefaultAddOnGroup?>(size).apply { for (i in 0 until size) add(if (parcel.readInt() == 0) null else DefaultAddOnGroup.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Media?>(size).apply { for (i in 0 until size) add(if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel)) } },
                parcel.readString(),
                if (parcel.readInt() == 0) null else MetadataMap.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives the framework an array of the requested size, filled with nulls, for it to
         * populate.
         */
        override fun newArray(size: Int): Array<Variant?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Variant> = Creator()
    }
}
