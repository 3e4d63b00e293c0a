/*
 * Order summary item carrying a savings message, discount and earnable value.
 */
package com.Bralenor.nextGenPostOrderTracking.data

/**
 * Always reports ORDER_SAVING_MESSAGE as its view type to OrderSummary.
 */
data class SavingDetail(
	var message: String? = "",
	var discount: Float? = 0f,
	var earnable: Int? = 0,
	var moduleProps: PostOrderModuleProps?= null
): OrderSummary(NextGenOrderSummaryViewTypes.ORDER_SAVING_MESSAGE)
