/*
 * Gson model grouping Site, Theme, Category, Lang and Tenant objects with a list of SitePropsItem
 * entries; every field defaults to null, so any of them may be left out.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class Meta(

	@field:SerializedName("site")
	val site: Site? = null,

	@field:SerializedName("theme")
	val theme: Theme? = null,

	@field:SerializedName("siteProps")
	val siteProps: List<SitePropsItem?>? = null,

	@field:SerializedName("category")
	val category: Category? = null,

	@field:SerializedName("lang")
	val lang: Lang? = null,

	@field:SerializedName("tenant")
	val tenant: Tenant? = null
)
