/*
 * Response with a timestamp that defaults to 0 and a coupon list that may be null.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.BaseResponseModel

import java.io.Serializable

data class BaseNextGenCouponsModelV2 (

	val timestamp : Long = 0L,
	val coupons : ArrayList<GenericOfferDataV2>?
) : BaseResponseModel(), Serializable
