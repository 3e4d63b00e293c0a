/*
 * Pairs a media path with its size as text; mediaPath stays writable after parsing.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NextGenMediaType(
	@field:SerializedName("mediaPath")
	var mediaPath: String? = null,

	@field:SerializedName("mediaSize")
	val mediaSize: String? = null,
):Serializable
