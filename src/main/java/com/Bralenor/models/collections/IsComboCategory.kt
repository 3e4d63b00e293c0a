/*
 * Gson model of a named, grouped list of string values read from JSON.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

data class IsComboCategory(

	@field:SerializedName("groupName")
	val groupName: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("values")
	val values: List<String?>? = null
)
