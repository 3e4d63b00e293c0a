/*
 * Holds one snapshot of the order-tracking screen: module list, progress and shimmer flags, error
 * text and offline flag; defaults start with three shimmer flags on and no data.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow

import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject

/**
 * As a data class, copy() can change single fields, and two states are equal only when all eight
 * properties match.
 */
data class OrderTrackingUIState(
    val modulesList: ArrayList<NextGenPostOrderObject>? = null ,
    val showProgress : Boolean = false ,
    val showFloatingShimmer : Boolean = true ,
    val showToolbarShimmer : Boolean = true ,
    val errorReason : String? = null ,
    val noNetworkAvailable : Boolean = false ,
    val stateChange : Boolean = false ,
    val showShimmerProgress : Boolean = true
)
