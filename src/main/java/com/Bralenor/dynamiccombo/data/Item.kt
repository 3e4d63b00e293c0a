/*
 * Item holds one combo entry read from JSON through Gson, where the selected size, crust and
 * topping strings have no annotation and so map by field name. It also converts itself to and from
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle fields in exactly the
 * same order, because the parcel carries no field names. Nullable Booleans and the products list
 * are each preceded by a presence int.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("default") var default: Boolean?,
    @SerializedName("disabledOrderTypes") val disabledOrderTypes: List<String?>?,
    @SerializedName("parentSkuId") val parentSkuId: String?,
    @SerializedName("productMasterId") val productMasterId: String?,
    @SerializedName("products") val products: List<Product?>?,
    var selectedSizeId: String?,
    var selectedCrustId: String?,
    var addToppingArr : String?,
    var deleteToppingsArr:String?,
    var replaceToppingsArr:String?,
    var eventDefault: Boolean? = null
    )
:Parcelable{
    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            // Nullable values are preceded by a presence flag (0 = null)
            val default = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // This pairs with writeStringList in writeToParcel, so a null list comes back as null.
            val disabledOrderTypes = parcel.createStringArrayList()
            val parentSkuId = parcel.readString()
            val productMasterId = parcel.readString()
            val products: ArrayList<Product?>?
            if (parcel.readInt() == 0) {
                products = null
            } else {
                // The element count is only present when the flag before it was nonzero.
                val size = parcel.readInt()
                products = ArrayList(size)
                repeat(size) {
                    // Each element carries its own flag. For example, [p, null] is read from 1, 2,
                    // 1, p's fields, 0.
                    products.add(if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel))
                }
            }
            val selectedSizeId = parcel.readString()
            val selectedCrustId = parcel.readString()
            val addToppingArr = parcel.readString()
            val deleteToppingsArr = parcel.readString()
            val replaceToppingsArr = parcel.readString()
            // This is the same flag-then-value layout as default, written with the condition
            // reversed.
            val eventDefault = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return Item(
                default, disabledOrderTypes, parentSkuId, productMasterId, products, selectedSizeId,
                selectedCrustId, addToppingArr, deleteToppingsArr, replaceToppingsArr, eventDefault
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The presence flag is always written first so that createFromParcel can tell null
            // apart from false.
            parcel.writeInt(if (default == true) 1 else 0)
        }
        parcel.writeStringList(disabledOrderTypes)
        parcel.writeString(parentSkuId)
        parcel.writeString(productMasterId)
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            // Null elements are written as a single 0, and present elements as a 1 followed by
            // Product's own fields.
            products.forEach { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        }
        parcel.writeString(selectedSizeId)
        parcel.writeString(selectedCrustId)
        parcel.writeString(addToppingArr)
        parcel.writeString(deleteToppingsArr)
        parcel.writeString(replaceToppingsArr)
        // This must stay last to match the final read in createFromParcel.
        if (eventDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (eventDefault == true) 1 else 0)
        }
    }
}
