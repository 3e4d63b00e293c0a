/*
 * Holds one product entry that Gson builds from JSON, and lets it travel through Android Parcels.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order. Adding or reordering a field means changing both methods together.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Product(
 @SerializedName("amount") val amount: Double?,
 @SerializedName("default") var default: Boolean?,
 @SerializedName("disabledOrderTypes") val disabledOrderTypes: List<String>?,
 @SerializedName("price") val price: Price?,
 @SerializedName("productID")   val productID: String?,
 @SerializedName("skuId")  val skuId: String?
) : Parcelable{

    // Nullable values are preceded by an int flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        // Copying the mutable property into a local lets the null check smart-cast it.
        val default = this.default
        if (default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (default) 1 else 0)
        }
        // The list needs no flag, because writeStringList records null itself and
        // createStringArrayList reads it back as null.
        parcel.writeStringList(disabledOrderTypes)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Price's fields are written inline after the flag, so Price.CREATOR must consume
            // exactly what this call writes.
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(productID)
        parcel.writeString(skuId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) Price.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

}
