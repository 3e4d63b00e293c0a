/*
 * Holds twenty nullable strings that Gson fills from the JSON keys named in each @SerializedName,
 * and lets Android carry the object through a Parcel. writeToParcel writes the strings one after
 * another, and CREATOR.createFromParcel reads them back by position into the constructor. Because
 * of this, the write order and the read order must match: a field that is added, removed or moved
 * has to change at the same index in both places.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys vary in case, and one of them, "Desktop EDV", contains a space, so each key is
 * given explicitly rather than taken from the property name.
 */
data class MediaUrls(

    @SerializedName("cart")
    val cart: String?,

    @SerializedName("comboTitleImage")
    val comboTitleImage: String?,

    @SerializedName("edvTitleImage")
    val edvTitleImage: String?,

    @SerializedName("HomeProductV1")
    val homeProductV1: String?,

    @SerializedName("menu")
    val menu: String?,

    @SerializedName("MenuV1")
    val menuV1: String?,

    @SerializedName("thumbnail")
    val thumbnail: String?,

    @SerializedName("WebMenuV1")
    val webMenuV1: String?,

    @SerializedName("CategoriesV1")
    val categoriesV1: String?,

    @SerializedName("CrosssellV1")
    val crosssellV1: String?,

    @SerializedName("Desktop EDV")
    val desktopEDV: String?,

    @SerializedName("ProductImage")
    val productImage: String?,

    @SerializedName("RecommendedProductV1")
    val recommendedProductV1: String?,

    @SerializedName("SearchProductV1")
    val searchProductV1: String?,

    @SerializedName("toppings")
    val toppings: String?,

    @SerializedName("WebCategoriesV1")
    val webCategoriesV1: String?,

    @SerializedName("WebCrosssellV1")
    val webCrosssellV1: String?,

    @SerializedName("WebHomeProductV1")
    val webHomeProductV1: String?,

    @SerializedName("WebRecommendedProductV1")
    val webRecommendedProductV1: String?,

    @SerializedName("WebSearchProductV1")
    val webSearchProductV1: String?
) : Parcelable {

    /**
     * writeString accepts null and records it, so a null property is still null after the round
     * trip; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cart)
        parcel.writeString(comboTitleImage)
        parcel.writeString(edvTitleImage)
        parcel.writeString(homeProductV1)
        parcel.writeString(menu)
        parcel.writeString(menuV1)
        parcel.writeString(thumbnail)
        parcel.writeString(webMenuV1)
        parcel.writeString(categoriesV1)
        parcel.writeString(crosssellV1)
        parcel.writeString(desktopEDV)
        parcel.writeString(productImage)
        parcel.writeString(recommendedProductV1)
        parcel.writeString(searchProductV1)
        parcel.writeString(toppings)
        parcel.writeString(webCategoriesV1)
        parcel.writeString(webCrosssellV1)
        parcel.writeString(webHomeProductV1)
        parcel.writeString(webRecommendedProductV1)
        parcel.writeString(webSearchProductV1)
    }

    /**
     * Zero means the parcel holds no file descriptors, and only strings are written here.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild the object, and the companion's
     * name becomes that field.
     */
    companion object CREATOR : Parcelable.Creator<MediaUrls> {
        override fun createFromParcel(parcel: Parcel): MediaUrls {
            // Arguments are matched only by position. The first readString goes to cart and the
            // twentieth to webSearchProductV1, mirroring writeToParcel, so a one-slot shift would
            // move every later value into the wrong property without raising an error.
            return MediaUrls(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<MediaUrls?> {
            return arrayOfNulls(size)
        }
    }
}
