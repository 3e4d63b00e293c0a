/*
 * Carries an offer's naming, messages, priority and visibility as a Java-serializable value with
 * every field nullable.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Details(
	val campaignType: String?=null,
	val description: String?=null,
	val groupName: String?=null,
	val labelName: String?=null,
	val name: String?=null,
	val offerStripMessage: String?=null,
	val personalCouponURL: String?=null,
	val personalizable: String?=null,
	val priority: Int?=null,
	val savingsMessage: String?=null,
	val visible: Boolean?=null
):Serializable
