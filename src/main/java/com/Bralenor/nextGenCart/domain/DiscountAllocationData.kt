/*
 * Wraps an optional list of promo discount allocations and, through BaseResponseModel, serves as a
 * response model. Only the promos list is written to the parcel. It uses a 0/1 presence int, then
 * the size, then each item in PromoDiscountAllocationItem's own format.
 */
package com.Bralenor.nextGenCart.domain

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.models.BaseResponseModel

data class DiscountAllocationData(
    val promos: List<PromoDiscountAllocationItem>? = null
) : BaseResponseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (promos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promos.size)
            promos.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountAllocationData> =
            object : Parcelable.Creator<DiscountAllocationData> {
                override fun createFromParcel(parcel: Parcel): DiscountAllocationData {
                    // The presence flag is read first and the size second, so a null list comes
                    // back as null and an empty list (1, 0) comes back empty.
                    val promos = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        PromoDiscountAllocationItem.CREATOR.createFromParcel(parcel)
                    }
                    return DiscountAllocationData(promos)
                }

                override fun newArray(size: Int): Array<DiscountAllocationData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
