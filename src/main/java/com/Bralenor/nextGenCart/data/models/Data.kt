/*
 * Groups products under a category id and label, and implements Parcelable by hand. writeToParcel
 * writes the id, the label, the product count and then each product as a Serializable. Creator
 * reads the fields back in that same order, so any change to one method must be matched in the
 * other.
 */
package com.Bralenor.nextGenCart.data.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Data(
    val categoryId: String,
    val categoryLabel: String,
    val products: List<Product>
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryLabel)
        // The count comes before the products so the reader knows how many entries follow. For
        // example, two products write 2 and then two serialized entries.
        parcel.writeInt(products.size)
        products.forEach { product ->
            parcel.writeSerializable(product as Serializable)
        }
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // Both strings are read with !! because the constructor takes non-null Strings, so a
            // null string in the parcel throws here.
            return Data(
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Product>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcel.readSerializable() as Product)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }
}
