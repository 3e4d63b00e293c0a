/*
 * Holds one suggested item mapped from JSON by Gson and made java.io.Serializable.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isSelected is the only mutable field and lacks SerializedName, so Gson matches it by field name,
 * and position defaults to 0.
 */
data class SuggestionsItem(

	var isSelected:Boolean = false,

	@SerializedName("id")
	val id: String? = null,

	@SerializedName("upsellId")
	val upsellId: String? = null,

	@SerializedName("itemId")
	val itemId: String? = null,

	@SerializedName("type")
	val type: String? = null,

	@SerializedName("position")
	val position: Int? = 0,

) : Serializable
