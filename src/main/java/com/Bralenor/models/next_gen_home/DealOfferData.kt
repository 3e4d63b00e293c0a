/*
 * Holds a deal widget's API URL, banner items and module props, and flattens them into an Android
 * Parcel; the Parcel constructor must read them back in writeToParcel's order.
 */
package com.Bralenor.models.next_gen_home

import android.os.Parcel
import android.os.Parcelable

data class DealOfferData(
    var apiUrl: String?,
    var dealOfferDataList: ArrayList<BannerWidgetItem>?,
    var moduleProps: ModuleProps?
):Parcelable {
    /**
     * Reads the string, then the list, then the parcelable, matching writeToParcel; the list comes
     * back untyped, so it is cast unchecked.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        @Suppress("UNCHECKED_CAST")
        (parcel.readArrayList(BannerWidgetItem::class.java.classLoader) as ArrayList<BannerWidgetItem>?),
        parcel.readParcelable(ModuleProps::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(apiUrl)
        parcel.writeList(dealOfferDataList)
        parcel.writeParcelable(moduleProps, flag)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DealOfferData> {
        override fun createFromParcel(parcel: Parcel): DealOfferData {
            return DealOfferData(parcel)
        }

        override fun newArray(size: Int): Array<DealOfferData?> {
            return arrayOfNulls(size)
        }
    }
}
