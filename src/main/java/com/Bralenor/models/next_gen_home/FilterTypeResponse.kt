/*
 * Describes one filter or sort entry: Gson fills the first five fields from JSON, and the rest is
 * client-side state. Parcelable support lets an entry pass between Android components.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.Bralenor.models.next_gen_home

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.activity.fragment.next_gen_home.modules.SortingBottomSheet
import com.google.gson.annotations.SerializedName

data class FilterTypeResponse(
    @SerializedName(value = "viewType")
    val viewType: String? = null,

    @SerializedName(value = "position")
    val position: Int? = null,

    @SerializedName(value = "title")
    val title: String? = null,

    @SerializedName(value = "type")
    val type: String? = null,

    @SerializedName(value = "group")
    val group: String? = null,

    var isFilterApplied: Boolean = false,

    var sortType: SortingBottomSheet.SortType = SortingBottomSheet.SortType.Reset,

    var sortingOption: ArrayList<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        SortingBottomSheet.SortType.valueOf(parcel.readString() ?: ""),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(viewType)
        parcel.writeValue(position)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(group)
        // The Boolean is stored as a single byte, 1 or 0, and the reader treats any nonzero byte
        // as true.
        parcel.writeByte(if (isFilterApplied) 1 else 0)
        parcel.writeString(sortType.toString())
        parcel.writeStringList(sortingOption)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterTypeResponse> {
        override fun createFromParcel(parcel: Parcel): FilterTypeResponse {
            return FilterTypeResponse(parcel)
        }

        override fun newArray(size: Int): Array<FilterTypeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
