/*
 * Gson model wrapping a nullable list of PersonalizedDataItem entries, which may themselves be
 * null.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class MenuSorting(

	@field:SerializedName("data")
	val data: List<PersonalizedDataItem?>? = null
)
