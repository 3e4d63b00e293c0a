/*
 * Carries three optional maps from string keys to int counts, read from the JSON fields "city",
 * "global" and "store", and moves them through an Android Parcel. writeToParcel writes the maps in
 * the fixed order city, global, store. For each map it writes a presence flag, then an entry count
 * and the key/value pairs. createFromParcel reads that same layout back in the same order, so any
 * change to one method must be made in the other.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RatingAndSubCount(
    @SerializedName("city") val city: Map<String, Int>?,
    @SerializedName("global") val global: Map<String, Int>?,
    @SerializedName("store") val store: Map<String, Int>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RatingAndSubCount> {
        override fun createFromParcel(parcel: Parcel): RatingAndSubCount {
            // A flag of 0 means the map was null. Any other flag is followed by the entry count,
            // so a map {"a"=4} arrives as 1, 1, "a", 4.
            val city = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val map = mutableMapOf<String, Int>()
                repeat(size) {
                    // A null key read back is stored as "", so two such keys would collapse into
                    // one entry and the later value would win.
                    map[parcel.readString() ?: ""] = parcel.readInt()
                }
                map
            } else {
                null
            }

            val global = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val map = mutableMapOf<String, Int>()
                repeat(size) {
                    map[parcel.readString() ?: ""] = parcel.readInt()
                }
                map
            } else {
                null
            }

            val store = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val map = mutableMapOf<String, Int>()
                repeat(size) {
                    map[parcel.readString() ?: ""] = parcel.readInt()
                }
                map
            } else {
                null
            }

            // The maps are read in the order city, global, store, which must match writeToParcel,
            // because a Parcel has no field names.
            return RatingAndSubCount(city, global, store)
        }

        override fun newArray(size: Int): Array<RatingAndSubCount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write city
        if (city != null) {
            // The flag 1 lets the reader tell an empty map, written as 1 then 0, from a null one,
            // written as just 0.
            parcel.writeInt(1)
            parcel.writeInt(city.size)
            city.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeInt(value)
            }
        } else {
            parcel.writeInt(0)
        }

        // Write global
        if (global != null) {
            parcel.writeInt(1)
            parcel.writeInt(global.size)
            global.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeInt(value)
            }
        } else {
            parcel.writeInt(0)
        }

        // Write store
        if (store != null) {
            parcel.writeInt(1)
            parcel.writeInt(store.size)
            store.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeInt(value)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
