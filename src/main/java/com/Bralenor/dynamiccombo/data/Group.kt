/*
 * A group with a name, a uid and a nullable list whose entries may themselves be null, mapped by
 * Gson. It is carried through an Android Parcel with explicit presence flags for the list and each
 * entry.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("groupName") val groupName: String?,
    @SerializedName("groupUID") val groupUID: String?,
    @SerializedName("items") val items: List<Item?>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            return Group(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<Item?>().apply {
                    // Reads the element count, then for each slot a flag, rebuilding an Item only
                    // when the flag is 1, so null entries keep their positions.
                    repeat(parcel.readInt()) { add(if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each element gets its own flag, as in Item.products.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(groupUID)
        // For items = [a, null] the parcel gets 1, 2, 1, then a's fields, then 0; a null list
        // writes only 0, with no count.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        }
    }
}
