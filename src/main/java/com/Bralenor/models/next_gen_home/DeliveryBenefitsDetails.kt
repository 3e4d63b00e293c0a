/*
 * Maps JSON keys that are literal placeholders like ${cookingTime} onto strings; the backslash
 * stops Kotlin string templating, and ${refund} fills refundAmount.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class DeliveryBenefitsDetails(

	@SerializedName("\${cookingTime}")
	val cookingTime: String?,

	@SerializedName("\${deliveryTime}")
	val deliveryTime: String?,

	@SerializedName("\${refund}")
	val refundAmount: String?,

	@SerializedName("\${time}")
	val time: String?
) : BaseResponseModel()
