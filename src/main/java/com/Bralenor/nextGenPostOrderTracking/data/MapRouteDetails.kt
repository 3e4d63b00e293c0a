/*
 * Holds one route's pins, its distance in meters, travel time in seconds and route version, as a
 * response model.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.BaseResponseModel

data class MapRouteDetails(
    val createdAt: String,
    val distanceInMeters: Int,
    val pins: List<Pin>,
    val routeVersion: String,
    val timeInSeconds: Int,
    val updatedAt: String
) : BaseResponseModel()
