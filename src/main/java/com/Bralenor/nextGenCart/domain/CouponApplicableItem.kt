/*
 * Pairs an optional amount and an optional cart item with a promo-applied flag and parcels them in
 * a fixed order. Each nullable field is written as a 0/1 presence int followed by its value, and
 * the constructor reads the flags and values back in that same order. The nested item is written
 * in place using the CartServerItemForSingleItem parcel format.
 */
package com.Bralenor.nextGenCart.domain

import android.os.Parcel
import android.os.Parcelable

data class CouponApplicableItem(
    val amount: Double?,
    val item: CartServerItemForSingleItem?,
    val promoApplied: Boolean
) : Parcelable {
    /**
     * promoApplied is read last as an int, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else CartServerItemForSingleItem.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0

    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }

        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The item writes its fields inline, so reading it back consumes exactly those fields
            // before promoApplied is read.
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (promoApplied) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponApplicableItem> =
            object : Parcelable.Creator<CouponApplicableItem> {
                override fun createFromParcel(parcel: Parcel): CouponApplicableItem {
                    return CouponApplicableItem(parcel)
                }

                override fun newArray(size: Int): Array<CouponApplicableItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
