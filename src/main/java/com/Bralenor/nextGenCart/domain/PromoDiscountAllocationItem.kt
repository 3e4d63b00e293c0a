/*
 * Parcelable holder of a promo code and its applicable items, with hand-written value equality.
 * writeToParcel and createFromParcel must use the same field order: the code, then the item count,
 * then each item.
 */
package com.Bralenor.nextGenCart.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Equality and hashing depend on both fields, so two allocations with the same code but different
 * items are unequal.
 */
class PromoDiscountAllocationItem(
    val promoCode: String,
    val items: List<CouponApplicableItem>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is PromoDiscountAllocationItem)
            return false
        if (promoCode != other.promoCode)
            return false
        // List equality compares the items one by one in order, using CouponApplicableItem.equals.
        if (items != other.items)
            return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes so it stays consistent with equals; for example, code hash 5 and
        // items hash 2 give 157.
        return promoCode.hashCode() * 31 + items.hashCode()
    }

    override fun toString(): String {
        return "PromoDiscountAllocationItem(promoCode=$promoCode, items=$items)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoCode)
        // The count is written before the items so the reader knows how many to read back.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoDiscountAllocationItem> {
        override fun createFromParcel(parcel: Parcel): PromoDiscountAllocationItem {
            return PromoDiscountAllocationItem(
                promoCode = parcel.readString()!!,
                items = mutableListOf<CouponApplicableItem>().apply {
                    // A written count of 0 reads back as an empty list.
                    val length = parcel.readInt()
                    for (i in 0 until length) {
                        add(CouponApplicableItem.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PromoDiscountAllocationItem?> {
            return arrayOfNulls(size)
        }
    }

}
