/*
 * Holds one default add-on's identifiers, prices, media and quantity as a Java-serializable value
 * in which every field may be null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class DefaultAddOns(
	val id: String?=null,
	val code: String?=null,
	val skuId: String?=null,
	val name: String?=null,
	val description: String?=null,
	val sizeId: String?=null,
	val toppingId: String?=null,
	val currentPrice: CurrentPrice?=null,
	val regularPrice: RegularPrice?=null,
	val propertiesList: Any?=null,
	val mediaMetaData: List<MediaMetadata>?=null,
	val disabledOrderTypes: List<String>?=null,
	val errorMessages: Any?=null,
	val quantity: Int?=null,
	val replaceAddOn: Any?=null
):Serializable
