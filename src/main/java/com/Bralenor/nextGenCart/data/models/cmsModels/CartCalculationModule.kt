/*
 * Holds the cart pricing summary (tip, totals, savings message, calculation lines, cart messages
 * and a feature-to-variation map) as a Module that can cross Android Parcel boundaries.
 * writeToParcel writes every field in declaration order, and CREATOR rebuilds the object through
 * the Parcel constructor, which reads the fields back in that same order. A Parcel stores no field
 * names, so the writer and the reader must change together. Nested objects go through
 * writeSerializable and must therefore be Serializable.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.models.BpgCartData
import com.Bralenor.models.VariationModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartMessage
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartMessageChildren

/**
 * Only calculation is read-only. tipAmount defaults to 0 rather than null, so a default instance
 * writes presence flag 1 followed by 0 for it, and isAbstractPricingSwitchedOn defaults to true.
 */
data class CartCalculationModule(
    var tipAmount: Int? = 0,
    var total: String? = null,
    var cartTotalTitle: String? = null,
    var abstractPricingPayTitle: String? = null,
    var cartTotalStrikeValue: String? = null,
    var savingsMessage: CartMessage? = null,
    var cartCalculation: List<Calculation>? = null,
    var cartMessages: List<CartMessageChildren>? = null,
    var cartMessagesHashmap: HashMap<String,CartMessage>? = null,
    val calculation: String? = null,
    var isAbstractPricingSwitchedOn: Boolean = true,
    var targetFeatureToVariationMap: HashMap<String,VariationModel>?=null,
    var bpgCartData: BpgCartData? = null
) : Module(), Parcelable {
    // Nullable values are preceded by a 0/1 presence flag; collections also carry their size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as CartMessage?,
        if (parcel.readInt() == 0) null else {
            // The size comes right after the flag. For example, a two-element list is written as
            // 1, 2 and then two serialized items, and reading consumes exactly those values so the
            // next field lines up.
            val size = parcel.readInt()
            ArrayList<Calculation>(size).apply {
                // Every element is cast to the non-null Calculation type, so the list must not
                // contain null entries.
                repeat(size) { add(parcel.readSerializable() as Calculation) }
            }
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<CartMessageChildren>(size).apply {
                repeat(size) { add(parcel.readSerializable() as CartMessageChildren) }
            }
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // Each entry is read as a key and then a value, matching the write loop. Keys must be
            // non-null for the String cast to succeed.
            HashMap<String, CartMessage>(size).apply {
                repeat(size) { put(parcel.readString() as String, parcel.readSerializable() as CartMessage) }
            }
        },
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            HashMap<String, VariationModel>(size).apply {
                repeat(size) { put(parcel.readString() as String, parcel.readSerializable() as VariationModel) }
            }
        },
        parcel.readSerializable() as BpgCartData?
    ) {
    }

    /**
     * This must write exactly the sequence the Parcel constructor reads. A field added, dropped or
     * moved on one side only shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value is copied to a local because Kotlin cannot smart-cast a mutable property. The
        // local stays non-null between the check and the write.
        val tipAmount = this.tipAmount
        if (tipAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tipAmount)
        }
        parcel.writeString(total)
        parcel.writeString(cartTotalTitle)
        parcel.writeString(abstractPricingPayTitle)
        parcel.writeString(cartTotalStrikeValue)
        // writeSerializable accepts null, and the read side casts to the nullable CartMessage?, so
        // this field needs no separate presence flag.
        parcel.writeSerializable(savingsMessage)
        val cartCalculation = this.cartCalculation
        if (cartCalculation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cartCalculation.size)
            for (item in cartCalculation) {
                parcel.writeSerializable(item)
            }
        }
        val cartMessages = this.cartMessages
        if (cartMessages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cartMessages.size)
            for (item in cartMessages) {
                parcel.writeSerializable(item)
            }
        }
        val cartMessagesHashmap = this.cartMessagesHashmap
        if (cartMessagesHashmap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cartMessagesHashmap.size)
            // HashMap iteration order is not fixed, but each key is written directly before its
            // value, so the reader pairs them correctly in any order.
            for ((key, value) in cartMessagesHashmap) {
                parcel.writeString(key)
                parcel.writeSerializable(value)
            }
        }
        parcel.writeString(calculation)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if(isAbstractPricingSwitchedOn) 1 else 0)
        val targetFeatureToVariationMap = this.targetFeatureToVariationMap
        if (targetFeatureToVariationMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(targetFeatureToVariationMap.size)
            for ((key, value) in targetFeatureToVariationMap) {
                parcel.writeString(key)
                parcel.writeSerializable(value)
            }
        }
        parcel.writeSerializable(bpgCartData)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as a static CREATOR field, which Android looks up
     * when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<CartCalculationModule> {
        override fun createFromParcel(parcel: Parcel): CartCalculationModule {
            return CartCalculationModule(parcel)
        }

        /**
         * Parcel uses this method for typed arrays. The slots start as null and are filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<CartCalculationModule?> {
            return arrayOfNulls(size)
        }
    }

}
