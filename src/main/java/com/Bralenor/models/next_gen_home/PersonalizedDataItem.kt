/*
 * Gson model of one personalized entry: menu and size codes, type, size and crust ids, the
 * product, and suggestions.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.MenuItemModel
import com.google.gson.annotations.SerializedName

/**
 * The JSON key data fills product, and absent keys leave fields null.
 */
data class PersonalizedDataItem(

	@SerializedName("menuCode")
	val menuCode: String? = null,

	@SerializedName("sizeCode")
	val sizeCode: String? = null,

	@SerializedName("type")
	val type: String? = null,

	@SerializedName("sizeId")
	val sizeId: String?= null,
	@SerializedName("crustId")
	val crustId: String? = null,

	@SerializedName("data")
	val product: MenuItemModel? = null,

	@SerializedName("suggestions")
	val suggestions: List<SuggestionsItem>? = null
)
