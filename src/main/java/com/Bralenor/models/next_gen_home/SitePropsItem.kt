/*
 * One grouped name and value string property, mapped from JSON by Gson; absent keys stay null.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class SitePropsItem(

	@SerializedName("groupName")
	val groupName: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("value")
	val value: String? = null
)
