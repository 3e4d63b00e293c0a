/*
 * Holds a combo product's name, two price strings, food-type labels and a list of nested ChildItem
 * entries, and flattens them into a Parcel. Fields are written and read in declaration order. The
 * child list is preceded by a presence flag and a count. Each child then writes its own three
 * strings in the order ChildItem.CREATOR reads them, so both readers depend on the writers keeping
 * the same field order.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable

class RepeatComboModel(
    val productName: String?,
    val currentPrice: String?,
    val regularPrice: String?,
    val foodType: List<String>?,
    val childItems: ArrayList<ChildItem>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RepeatComboModel> {
        override fun createFromParcel(parcel: Parcel): RepeatComboModel {
            val productName = parcel.readString()
            val currentPrice = parcel.readString()
            val regularPrice = parcel.readString()
            // createStringArrayList pairs with writeStringList and returns null when a null list
            // was written, so foodType keeps its nullness.
            val foodType = parcel.createStringArrayList()
            // A flag of 0 restores a null child list. A flag of 1 followed by a count of 0
            // restores an empty one.
            val childItems = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val items = arrayListOf<ChildItem>()
                repeat(size) {
                    // Each child is read straight from the shared parcel with no per-item header.
                    // This matches writeToParcel, which calls each child's writeToParcel directly.
                    items.add(ChildItem.CREATOR.createFromParcel(parcel))
                }
                items
            } else {
                null
            }

            return RepeatComboModel(productName, currentPrice, regularPrice, foodType, childItems)
        }

        override fun newArray(size: Int): Array<RepeatComboModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(currentPrice)
        parcel.writeString(regularPrice)
        parcel.writeStringList(foodType)

        // Write childItems
        if (childItems != null) {
            parcel.writeInt(1)
            parcel.writeInt(childItems.size)
            // Children are written inline in list order, with the same flags passed through.
            childItems.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * One entry inside the combo, parcelled as three nullable strings in the order name, size,
     * crust.
     */
    class ChildItem(
        val itemName: String?,
        val itemSize: String?,
        val itemCrust: String?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<ChildItem> {
            override fun createFromParcel(parcel: Parcel): ChildItem {
                return ChildItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChildItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(itemName)
            parcel.writeString(itemSize)
            parcel.writeString(itemCrust)
        }
    }
}
