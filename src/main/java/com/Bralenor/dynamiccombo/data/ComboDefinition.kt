/*
 * Holds one combo's data, filled from JSON keys through Gson's SerializedName, and lets it travel
 * between Android components as a Parcelable. writeToParcel flattens the properties in declaration
 * order, and CREATOR.createFromParcel reads them back in that same order into the constructor.
 * Both methods must therefore change together. Nested objects and list elements are handed to
 * their own writeToParcel and CREATOR, so their byte layout is defined there. Nullable objects,
 * lists and the Boolean are guarded by an int presence flag. Strings and the string list rely on
 * Parcel's own null encoding.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * createFromParcel passes values to this constructor by position, so adding or reordering a
 * property means changing both parcel methods at the matching position.
 */
data class ComboDefinition(
    @SerializedName("categoryInfo") val categoryInfo: List<CategoryInfo?>?,
    @SerializedName("comboAmountType") val comboAmountType: String?,
    @SerializedName("comboName") val comboName: String?,
    @SerializedName("comboUID") val comboUID: String?,
    @SerializedName("correlationId") val correlationId: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("disabledOrderTypes") val disabledOrderTypes: List<String?>?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("groups") val groups: List<Group?>?,
    @SerializedName("isCartDisabled") val isCartDisabled: Boolean?,
    @SerializedName("mediaList") val mediaList: List<Media?>?,
    @SerializedName("menuCode") val menuCode: String?,
    @SerializedName("menuType") val menuType: String?,
    @SerializedName("taxation") val taxation: ArrayList<Taxation>?,
    @SerializedName("metadataMap") val metadataMap: MetadataMap?,
    @SerializedName("price") val price: Price?,
    @SerializedName("ratingAndSubCount") val ratingAndSubCount: RatingAndSubCount?,
    @SerializedName("sizeCode") val sizeCode: String?,
    @SerializedName("skuId") val skuId: String?
) : Parcelable {

    /**
     * Writes in property declaration order, and createFromParcel must consume values in exactly
     * this sequence; one extra or missing int shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (categoryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many element flags to consume. For example, [a, null]
            // writes 1, 2, then 1 followed by a's own data, then 0.
            parcel.writeInt(categoryInfo!!.size)
            categoryInfo!!.forEach { item ->
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(comboAmountType)
        parcel.writeString(comboName)
        parcel.writeString(comboUID)
        parcel.writeString(correlationId)
        parcel.writeString(description)
        // No presence flag here, because writeStringList encodes a null list itself and
        // createStringArrayList turns that back into null.
        parcel.writeStringList(disabledOrderTypes)
        parcel.writeString(displayName)
        if (groups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groups!!.size)
            groups!!.forEach { item ->
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        // A nullable Boolean takes two ints: false becomes 1, 0, true becomes 1, 1, and null is a
        // single 0.
        if (isCartDisabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(
                when (isCartDisabled) {
                    true -> 1
                    false -> 0
                }
            )
        }

        if (mediaList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaList!!.size)
            mediaList!!.forEach { item ->
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(menuCode)
        parcel.writeString(menuType)
        if (taxation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(taxation!!.size)
            // Taxation elements are non-null by type, so only the size precedes them and no
            // per-element flag is written; the reader loop must not expect one.
            taxation!!.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        // After the flag comes whatever MetadataMap's writeToParcel emits, so its layout must
        // agree with MetadataMap.CREATOR.
        if (metadataMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadataMap!!.writeToParcel(parcel, flags)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price!!.writeToParcel(parcel, flags)
        }
        if (ratingAndSubCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ratingAndSubCount!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(sizeCode)
        parcel.writeString(skuId)
    }

    /**
     * 0 declares that the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComboDefinition> {
        /**
         * Kotlin evaluates the arguments left to right, so each read takes the next value in the
         * order writeToParcel produced them.
         */
        override fun createFromParcel(parcel: Parcel): ComboDefinition {
            // Each nullable value is preceded by a presence flag; list elements carry their own flag except taxation
            return ComboDefinition(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The list is presized from the written count, and each element is read only
                    // after its own 0/1 flag.
                    ArrayList<CategoryInfo?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else CategoryInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Group?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else Group.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Media?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Taxation>(size).apply {
                        repeat(size) {
                            // Each element is read directly with no flag, mirroring the taxation
                            // write loop.
                            add(Taxation.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else MetadataMap.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RatingAndSubCount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Parcel uses this to build typed arrays when an array of ComboDefinition is unparceled.
         */
        override fun newArray(size: Int): Array<ComboDefinition?> {
            return arrayOfNulls(size)
        }
    }
}
