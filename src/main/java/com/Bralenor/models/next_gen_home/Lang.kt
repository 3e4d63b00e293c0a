/*
 * Holds one language entry as Gson reads it, each field taken from the JSON key in its annotation.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a missing key leaves it null.
 */
data class Lang(

	@field:SerializedName("isoCode")
	val isoCode: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("languageCode")
	val languageCode: String? = null,

	@field:SerializedName("isRtl")
	val isRtl: Int? = null,

	@field:SerializedName("dateFormatFull")
	val dateFormatFull: String? = null,

	@field:SerializedName("dateFormatLite")
	val dateFormatLite: String? = null
)
