/*
 * Gson fills a theme JSON object into this class by key, including its nested hook list.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

/**
 * Any missing key stays null. Gson reads imgPreview, typed Any, as a generic value such as a
 * string, number, list or map, so callers must check its runtime type. The hooks list may itself
 * hold null entries.
 */
data class Theme(

	@field:SerializedName("skeleton")
	val skeleton: String? = null,

	@field:SerializedName("headerContent")
	val headerContent: String? = null,

	@field:SerializedName("bodyClass")
	val bodyClass: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("imgPreview")
	val imgPreview: Any? = null,

	@field:SerializedName("siteId")
	val siteId: Int? = null,

	@field:SerializedName("alias")
	val alias: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("directory")
	val directory: String? = null,

	@field:SerializedName("hooks")
	val hooks: ArrayList<Hook?>? = null,

	@field:SerializedName("footerContent")
	val footerContent: String? = null
)
