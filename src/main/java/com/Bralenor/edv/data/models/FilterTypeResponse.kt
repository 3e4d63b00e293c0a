/*
 * Holds one filter or sort entry for a list screen and moves it through an Android Parcel. The
 * Parcel constructor reads fields in the same order that writeToParcel writes them. The class is
 * also marked Serializable.
 */
package com.Bralenor.edv.data.models

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.edv.presentation.fragments.NextGenEdvSortingBottomSheet
import java.io.Serializable

data class FilterTypeResponse(
    val viewType: String? = null,
    val position: Int? = null,
    var title: String? = null,
    val defaultTitle: String? = null,
    val type: String? = null,
    val group: String? = null,
    var isFilterApplied: Boolean = false,
    var sortType: NextGenEdvSortingBottomSheet.EdvSort = NextGenEdvSortingBottomSheet.EdvSort.Reset,
    var sortingOption: ArrayList<SortingModel>? = null
) : Parcelable, Serializable {

    companion object CREATOR : Parcelable.Creator<FilterTypeResponse> {
        override fun createFromParcel(parcel: Parcel): FilterTypeResponse {
            return FilterTypeResponse(parcel)
        }

        override fun newArray(size: Int): Array<FilterTypeResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each read must match the write at the same position in writeToParcel. Changing the order on
     * only one side shifts every field after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        NextGenEdvSortingBottomSheet.EdvSort.valueOf(parcel.readString() ?: ""),
        parcel.createTypedArrayList(SortingModel.CREATOR)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(viewType)
        // writeValue keeps a null position distinct from zero, and the constructor restores it
        // with readValue and a safe cast to Int.
        parcel.writeValue(position)
        parcel.writeString(title)
        parcel.writeString(defaultTitle)
        parcel.writeString(type)
        parcel.writeString(group)
        // Written as a byte, with true stored as 1. The reader treats any nonzero byte as true.
        parcel.writeByte(if (isFilterApplied) 1 else 0)
        // The enum is stored by its constant name, so the reader must find a constant with exactly
        // that name through valueOf.
        parcel.writeString(sortType.name)
        parcel.writeTypedList(sortingOption)
    }
}
