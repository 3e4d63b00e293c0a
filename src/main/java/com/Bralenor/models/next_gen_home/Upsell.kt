package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON "data" array here; a missing key leaves null.
 */
data class Upsell(

	@field:SerializedName("data")
	val data: List<PersonalizedDataItem>? = null
)
