/*
 * Carries one order-tracking response on top of BaseResponseModel: tracker and ETA data, map and
 * rain settings, asset URLs and status fields.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.BaseResponseModel

/**
 * Every field has a default; playSound and shouldShowFeedback start true, and reachedGateIn starts
 * at 0.
 */
data class NextGenOrderTrackingApiData(
    val orderTracker: OrderTracker? = null,
    val etaWidget: EtaWidget? = null,
    val rainLottieURL: String? = null,
    val routeColor: String? = null,
    val riderImageURL: String? = null,
    val walkingAnimationImageURL: String? = null,
    val trackOnMap: Boolean? = null,
    val rainModeOn: Boolean? = null,
    val orderStatusCode: String? = null,
    val orderStatus: String? = null,
    val playSound: Boolean? = true,
    val shouldShowFeedback: Boolean = true,
    val sgFulfilled: Boolean? = null,
    val reachedGateIn: Int = 0
) : BaseResponseModel()
