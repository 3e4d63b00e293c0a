/*
 * Response holding a nullable coupon list; generated equality compares only that list, not
 * inherited state.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.BaseResponseModel

import java.io.Serializable

data class BaseNextGenOfferModel (

	val coupons : ArrayList<GenericOfferData>?
) : BaseResponseModel(), Serializable
