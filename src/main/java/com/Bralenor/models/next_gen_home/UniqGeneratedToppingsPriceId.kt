package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

/**
 * Gson fills only the JSON keys "65" and "103"; it drops any other key.
 */
data class UniqGeneratedToppingsPriceId(

	@field:SerializedName("65")
	val jsonMember65: String? = null,

	@field:SerializedName("103")
	val jsonMember103: String? = null
)
