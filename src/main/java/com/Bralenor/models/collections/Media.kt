/*
 * Gson model of one media item: its id, type, default flag and URLs keyed by string.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

data class Media(

	@field:SerializedName("default")
	val default: Boolean? = null,

	@field:SerializedName("mediaId")
	val mediaId: String? = null,

	@field:SerializedName("mediaType")
	val mediaType: String? = null,

	@field:SerializedName("mediaUrls")
	val mediaUrls: Map<String, String>? = null
)
