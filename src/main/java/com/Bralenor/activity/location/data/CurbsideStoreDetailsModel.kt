/*
 * Holds one pick-up store response together with two integer positions.
 */
package com.Bralenor.activity.location.data

import com.Bralenor.models.PickUpStoreResponse

data class CurbsideStoreDetails(
    val pickUpStoreResponse: PickUpStoreResponse,
    val storePos: Int,
    val stationPos: Int
)
