/*
 * Holds one site's settings as Gson reads them from JSON, covering ids, maintenance flag, language
 * count and display strings; every field is nullable and defaults to null, so an absent key stays
 * null.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

/**
 * underMaintenance and langCount are plain Int values rather than booleans, so callers decide how
 * to read them.
 */
data class Site(

	@SerializedName("defaultCategoryId")
	val defaultCategoryId: Int? = null,

	@SerializedName("defaultLangId")
	val defaultLangId: Int? = null,

	@SerializedName("underMaintenance")
	val underMaintenance: Int? = null,

	@SerializedName("defaultTenantId")
	val defaultTenantId: Int? = null,

	@SerializedName("defaultCountryId")
	val defaultCountryId: Int? = null,

	@SerializedName("langCount")
	val langCount: Int? = null,

	@SerializedName("favicon")
	val favicon: String? = null,

	@SerializedName("domain")
	val domain: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("context")
	val context: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("title")
	val title: String? = null
)
