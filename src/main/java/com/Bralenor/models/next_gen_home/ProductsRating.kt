/*
 * Holds nullable rating numbers parsed by Gson and makes them Parcelable by hand. The Parcel
 * constructor must read the seven values in the same order that writeToParcel writes them, because
 * a Parcel keeps no field names.
 */
package com.Bralenor.models.next_gen_home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductsRating(
    @SerializedName("finalRating")
    val finalRating: Double? = null,
    @SerializedName("store")
    val store: Double? = null,
    @SerializedName("strRtgSub")
    val strRtgSub: Double? = null,
    @SerializedName("city")
    val city: Double? = null,
    @SerializedName("ctRtgSub")
    val ctRtgSub: Double? = null,
    @SerializedName("global")
    val global: Double? = null,
    @SerializedName("gblRtgSub")
    val gblRtgSub: Double? = null,
) : Parcelable {
    /**
     * readValue returns a boxed Double or null, so nulls survive the round trip. The safe cast
     * turns a value of any other type into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    ) {
    }

    /**
     * writeValue stores a type tag before each value, which is how a null stays distinct from
     * zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(finalRating)
        parcel.writeValue(store)
        parcel.writeValue(strRtgSub)
        parcel.writeValue(city)
        parcel.writeValue(ctRtgSub)
        parcel.writeValue(global)
        parcel.writeValue(gblRtgSub)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductsRating> {
        override fun createFromParcel(parcel: Parcel): ProductsRating {
            return ProductsRating(parcel)
        }

        override fun newArray(size: Int): Array<ProductsRating?> {
            return arrayOfNulls(size)
        }
    }
}
