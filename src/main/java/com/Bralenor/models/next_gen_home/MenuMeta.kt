package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

/**
 * Names a menu by its type, store id and tenant, all three required and non-null.
 */
data class MenuMeta(

	@field:SerializedName("menuType")
	val menuType: String,

	@field:SerializedName("storeId")
	val storeId: String,

	@field:SerializedName("tenant")
	val tenant: String
)
