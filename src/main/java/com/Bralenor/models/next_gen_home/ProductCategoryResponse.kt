/*
 * Gson model of home product category counts plus meta, extending BaseResponseModel.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.HomeProductCategoryCount
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * data is a mutable ArrayList that holders can change in place.
 */
data class ProductCategoryResponse(

	@SerializedName("data")
	val data: ArrayList<HomeProductCategoryCount>,

	@SerializedName("meta")
	val meta: MetaHomeCategoryCount
) : BaseResponseModel()
