/*
 * Carries one cart item's display, pricing and add-on data between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the secondary constructor
 * reads them back in exactly that order, so the two must always be changed together. Each nullable
 * list and the nullable Boolean is preceded by a 0/1 presence int; lists then write their size
 * before their elements. Property and add-on entries use their own parcel formats, while
 * attributes and calculations go through Java serialization.
 */
package com.Bralenor.nextGenCart.domain

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CustomizedAddOnItemResponse
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ProductAttributes
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Property

data class CartServerItemForSingleItem(
    val title: String?,
    val subtitle: String?,
    val currentPrice: String?,
    val originalPrice: String?,
    val basePrice: String?,
    val productAttributes: List<ProductAttributes>?,
    val properties: List<Property?>?,
    val calculations: List<Calculation>?,
    val isNonVeg: Boolean?,
    val customisedAddOns: List<CustomizedAddOnItemResponse>?,
    val itemType: String?
) : Parcelable {
    /**
     * Every "readInt() == 0" consumes the presence flag, and the readInt inside MutableList then
     * consumes the size; for example, a list of two attributes is read as 1, then 2, then two
     * serialized objects, while a null list is a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            parcel.readSerializable() as ProductAttributes
        },

        if (parcel.readInt() == 0) null else
            MutableList<Property?>(parcel.readInt()) {
            // Each Property carries its own 0/1 flag, matching what writeToParcel emits per
            // element, so the list can hold null entries.
            if (parcel.readInt() == 0) null else
                Property.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            parcel.readSerializable() as Calculation
        }, if (parcel.readInt() == 0) null else parcel.readInt() != 0,

        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            CustomizedAddOnItemResponse.CREATOR.createFromParcel(parcel)
        }, parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(currentPrice)
        parcel.writeString(originalPrice)
        parcel.writeString(basePrice)
        // A null list is written as a single 0; a non-null list is written as 1, then its size,
        // then its elements, and an empty list as 1, 0.
        if (productAttributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productAttributes.size)
            productAttributes.forEach {
                // The constructor casts each deserialized object back to ProductAttributes, so
                // every element must survive Java serialization.
                parcel.writeSerializable(it)
            }
        }

        if (properties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(properties.size)
            properties.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }


            }
        }

        if (calculations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(calculations.size)
            calculations.forEach {
                parcel.writeSerializable(it)
            }
        }

        // Written as two ints when present: false becomes 1, 0 and true becomes 1, 1, while null
        // is a single 0.
        if (isNonVeg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNonVeg) 1 else 0)
        }

        if (customisedAddOns == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customisedAddOns.size)
            customisedAddOns.forEach {
                // Add-ons get no per-element null flag, unlike properties, because the list type
                // does not allow null entries.
                it.writeToParcel(parcel, flags)
            }
        }
        // Written last, matching the final readString in the constructor.
        parcel.writeString(itemType)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartServerItemForSingleItem> =
            object : Parcelable.Creator<CartServerItemForSingleItem> {
                override fun createFromParcel(parcel: Parcel): CartServerItemForSingleItem {
                    return CartServerItemForSingleItem(parcel)
                }

                override fun newArray(size: Int): Array<CartServerItemForSingleItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
