/*
 * Describes one size option with its codes, ids and prices as Gson maps them from JSON, each field
 * nullable with a null default.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

/**
 * Prices arrive as strings, so arithmetic needs a parse that can fail, and the toppings price id
 * is a nested object.
 */
data class SizesItem(

	@SerializedName("sizeId")
	val sizeId: String? = null,

	@SerializedName("code")
	val code: String? = null,

	@SerializedName("uniqGeneratedPriceId")
	val uniqGeneratedPriceId: String? = null,

	@SerializedName("price")
	val price: String? = null,

	@SerializedName("uniqGeneratedToppingsPriceId")
	val uniqGeneratedToppingsPriceId: UniqGeneratedToppingsPriceId? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("skuId")
	val skuId: String? = null,

	@SerializedName("originalPrice")
	val originalPrice: String? = null
)
