/*
 * Holds a product's metadata as fields that are nullable and default to null, except crust, size,
 * skuId and taxationDetails, which have no defaults and must be passed by every caller.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable
import java.util.HashMap

/**
 * The properties field spells out the full package path, so it names the Parcelable Property class
 * declared beside this one; skuId and taxationDetails also reject null.
 */
data class ProductMetadata(
    val crust: Any?,
    val currentPrice: Double? = null,
    val customisedAddOns: List<CustomizedAddOnItemResponse>? = null,
    val defaultAddOns: List<CustomizedAddOnItemResponse>? = null,
    val description: String? = null,
    val id: String? = null,
    val mediaMetadata: List<MediaMetadata>? = null,
    val name: String? = null,
    val productMenuMetadata: ProductMenuMetadata? = null,
    val properties: List<com.Bralenor.nextGenCart.data.models.cartItemsResponse.Property>? = null,
    val regularPrice: Double? = null,
    val size: Any?,
    val skuId: Any,
    val taxationDetails: List<TaxationDetail>,
    val type: String? = null,
    val productAttributes: List<ProductAttributes>? = null,
    val parentSkuId: String? = null,
    val metadataMap: HashMap<String, MetaData>? = null
):Serializable
