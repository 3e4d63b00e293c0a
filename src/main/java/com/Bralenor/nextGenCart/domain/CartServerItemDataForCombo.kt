/*
 * Carries a combo item's server data: its single-item parts, actual, regular and savings prices,
 * calculations and item type. The class implements Parcelable by hand, and writeToParcel and
 * createFromParcel must stay in exactly the same field order, since a change to one that is not
 * mirrored in the other shifts every later read.
 */
package com.Bralenor.nextGenCart.domain

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import java.io.Serializable
import java.util.ArrayList

data class CartServerItemDataForCombo(
    val listComboItemServerData: List<CartServerItemForSingleItem>,
    val actualPrice: String?,
    val regularPrice: String?,
    val savings: String?,
    private val calculations: List<Calculation?>?,
    private val itemType: String?
):Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Write order is: item count, each item, the three price strings, a null flag for
     * calculations, the size and entries when that flag is set, and finally itemType.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val comboItems = this.listComboItemServerData
        dest.writeInt(comboItems.size)
        for (element: CartServerItemForSingleItem in comboItems)  {
            // Items carry no separator, so CartServerItemForSingleItem's creator must read back
            // exactly what its writeToParcel wrote.
            element.writeToParcel(dest,flags)
        }
        dest.writeString(actualPrice);
        dest.writeString(regularPrice)
        dest.writeString(savings)
        val calculationList = calculations
        if(calculationList == null) {
            // Flag 0 marks a null list. An empty list writes 1 and then size 0, so it comes back
            // as an empty list rather than null.
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            val size = calculationList.size
            dest.writeInt(size)
            for (element in calculationList) {
                // Each Calculation goes through writeSerializable, so a null entry is written and
                // read back as null.
                dest.writeSerializable(element)
            }
        }
        dest.writeString(itemType)
    }

    companion object CREATOR : Parcelable.Creator<CartServerItemDataForCombo?> {
        override fun createFromParcel(parcel: Parcel): CartServerItemDataForCombo {
            val comboItemSize = parcel.readInt()
            val comboCartItemList = ArrayList<CartServerItemForSingleItem>(comboItemSize)
            // Uses the count written first. For example, a count of 2 means two createFromParcel
            // calls before the price strings are read.
            for (ctr in 0..<comboItemSize) {
                val comboCartItem = CartServerItemForSingleItem.CREATOR.createFromParcel(parcel)
                comboCartItemList.add(comboCartItem)
            }
            val actualPrice = parcel.readString()
            val regularPrice = parcel.readString()
            val savings = parcel.readString()
            val calculationSize = parcel.readInt()
            var calculationList:ArrayList<Serializable?>?=null
            // A flag of 0 leaves calculationList null, which mirrors the null case in
            // writeToParcel.
            if(calculationSize != 0) {
                val calSize = parcel.readInt()
                calculationList = ArrayList(calSize)
                for (ctr in 0..<calSize) {
                    val ser = parcel.readSerializable()
                    calculationList.add(ser)
                }
            }
            val itemType = parcel.readString()

            // The entries come back as Serializable, and the list is cast to List<Calculation?>.
            // The element types therefore depend on what writeToParcel stored.
            return CartServerItemDataForCombo(
                comboCartItemList,
                actualPrice,
                regularPrice,
                savings,
                calculationList as List<Calculation?>?,
                itemType
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CartServerItemDataForCombo?> {
            return arrayOfNulls(size)
        }
    }
}
