/*
 * Converts an add-on item to and from an Android Parcel, with writeToParcel and the Parcel
 * constructor handling the same fields in the same order. Nullable lists and the nested
 * replaceAddOn are each preceded by a presence flag. Error and MetaData items are stored as
 * Java-serialized objects, while MediaMetadata items use their own Parcelable writing. The CREATOR
 * companion sends every read through the constructor, including the recursive read of
 * replaceAddOn.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

data class CustomizedAddOnItemResponse(
    val code: String,
    val description: String? = null,
    val errorMessages: List<Error>? = null,
    val id: String,
    val mediaMetadata: List<MediaMetadata>? = null,
    val name: String,
    val quantity: Int,
    val replaceAddOn: CustomizedAddOnItemResponse? = null,
    val propertiesList: List<MetaData>? = null,
    val sizeId: String,
    val skuId: String,
    val toppingId: String,
): Parcelable, Serializable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * matched on the other or every later field shifts. Required strings use !!, so a null where
     * one is expected throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        readNullableList(parcel) { readSerializableItem<Error>(it) },
        parcel.readString()!!,
        readNullableList(parcel) { parcelableCreator<MediaMetadata>().createFromParcel(it) },
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel),
        readNullableList(parcel) { readSerializableItem<MetaData>(it) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        // The local copy lets the compiler smart-cast the nullable property to non-null in the
        // else branch, and the same pattern is used for the other nullable fields below.
        val errorMessages = errorMessages
        if (errorMessages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorMessages.size)
            for (error in errorMessages) {
                parcel.writeSerializable(error)
            }
        }
        parcel.writeString(id)
        val mediaMetadata = mediaMetadata
        if (mediaMetadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaMetadata.size)
            for (metadata in mediaMetadata) {
                // Items are written inline with no per-item flag, which matches the constructor
                // reading each item back with parcelableCreator<MediaMetadata>().
                metadata.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
        parcel.writeInt(quantity)
        val replaceAddOn = replaceAddOn
        if (replaceAddOn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Recurses into the nested add-on, so a chain of replacements is written depth first,
            // each link preceded by flag 1 and the chain ending at flag 0.
            replaceAddOn.writeToParcel(parcel, flags)
        }
        val propertiesList = propertiesList
        if (propertiesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(propertiesList.size)
            for (property in propertiesList) {
                parcel.writeSerializable(property)
            }
        }
        parcel.writeString(sizeId)
        parcel.writeString(skuId)
        parcel.writeString(toppingId)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomizedAddOnItemResponse> {
        override fun createFromParcel(parcel: Parcel): CustomizedAddOnItemResponse {
            return CustomizedAddOnItemResponse(parcel)
        }

        override fun newArray(size: Int): Array<CustomizedAddOnItemResponse?> {
            return arrayOfNulls(size)
        }

        // A list is written as a presence flag (0 = null), then its size and its items.
        private fun <T> readNullableList(parcel: Parcel, readItem: (Parcel) -> T): List<T>? {
            // For example, flag 1, size 2, then two items gives a two-element list, while flag 0
            // returns null without reading a size.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // The capacity is preallocated, and a size of 0 gives an empty, non-null list.
            val list = ArrayList<T>(size)
            for (index in 0 until size) {
                list.add(readItem(parcel))
            }
            return list
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> readSerializableItem(parcel: Parcel): T {
            // T is erased, so this cast performs no runtime check, and a wrongly typed stored
            // object fails only later where the element is used.
            return parcel.readSerializable() as T
        }
    }
}
