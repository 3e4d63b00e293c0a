/*
 * Describes one node read from JSON: its optional child list, its id, name, status and type
 * strings, and a nullable visible flag. The nullable list and the nullable Boolean each get a
 * leading 0/1 presence int in the parcel. The private constructor reads the fields back in the
 * order writeToParcel writes them.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Data(
    @SerializedName("children")
    val children: List<Children?>?,
    @SerializedName("nodeId")
    val nodeId: String?,
    @SerializedName("nodeName")
    val nodeName: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("visible")
    val visible: Boolean?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.let { source: Parcel ->
            if (source.readInt() == 0) {
                null
            } else {
                // createTypedArrayList reads a count and then, for each element, a 0/1 flag
                // followed by a Children object built by the creator that parcelableCreator looks
                // up. This matches the per-element layout written in writeToParcel.
                source.createTypedArrayList(parcelableCreator<Children>())
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { present: Int ->
            if (present != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let { out: Parcel ->
            out.run {
                // Writes the presence flag, the size, and a 0 or a 1 plus the child's fields for
                // each element. For example, [a, null] becomes 1, 2, 1, a's fields, 0.
                if (children == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(children.size)
                    children.forEach {
                        if (it == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            it.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
        }
        // These strings must stay in the same order as the four readString calls in the
        // constructor.
        with(parcel) {
            writeString(nodeId)
            writeString(nodeName)
            writeString(status)
            writeString(type)
            // Writes two ints when visible is set and one when it is null: true becomes 1, 1;
            // false becomes 1, 0; null becomes 0.
            visible.let { bool: Boolean? ->
                if (bool == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (bool) 1 else 0)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
