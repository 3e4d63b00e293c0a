/*
 * Holds three numeric ids read by Gson from snake_case keys, each null when absent.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class Link(

	@field:SerializedName("category_id")
	val categoryId: Int? = null,

	@field:SerializedName("item_id")
	val itemId: Int? = null,

	@field:SerializedName("size_id")
	val sizeId: Int? = null
)
