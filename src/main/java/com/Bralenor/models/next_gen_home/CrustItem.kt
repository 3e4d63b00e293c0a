/*
 * Gson-mapped crust entry with code, name, crustId and its list of sizes, each null when the JSON
 * omits it.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class CrustItem(
	@SerializedName("code")
	val code: String? = null,

	@SerializedName("sizes")
	val sizes: List<SizesItem>? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("crustId")
	val crustId: String? = null
)
