/*
 * Holds the display fields of an out-of-stock item, including its image, names, label, optional
 * prices, size and crust, and lets it travel through an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, so any added or moved field
 * has to change in both places. CREATOR sends platform unparceling to that constructor.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable

data class DefaultItemOfOutOfStock(
    val imageUrl: String?,
    val displayName: String?,
    val foodLabel: String?,
    val currentPrice: Double? = null,
    val regularPrice: Double? = null,
    val sizeName: String?,
    val crustName: String?,
    val productMasterId: String? = null
) : Parcelable {
    // Nullable prices are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        imageUrl = parcel.readString(),
        displayName = parcel.readString(),
        foodLabel = parcel.readString(),
        currentPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
        regularPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
        sizeName = parcel.readString(),
        crustName = parcel.readString(),
        productMasterId = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(displayName)
        parcel.writeString(foodLabel)
        // A missing price is written as 0 alone and a present price as 1 followed by the double.
        // For example, a currentPrice of 9.5 writes 1 and then 9.5, so the reader only reads a
        // double after it sees 1.
        if (currentPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(currentPrice)
        }
        if (regularPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(regularPrice)
        }
        parcel.writeString(sizeName)
        parcel.writeString(crustName)
        parcel.writeString(productMasterId)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultItemOfOutOfStock> {
        override fun createFromParcel(parcel: Parcel): DefaultItemOfOutOfStock {
            return DefaultItemOfOutOfStock(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<DefaultItemOfOutOfStock?> {
            return arrayOfNulls(size)
        }
    }
}
