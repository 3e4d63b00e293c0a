/*
 * Holds, in one mutable object, the state for showing an order's route on a map: the map handles,
 * markers and polyline, the route points with progress indices, timing and ETA values, animation
 * flags with their animators, and default colours, sizes and messages. Every property is a var
 * with a default, so the values are meant to be updated in place as tracking goes on.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import android.animation.ValueAnimator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline

/**
 * Because every parameter has a default, MapParams() builds a usable instance with no arguments.
 * As a data class, equals and hashCode cover all of these properties, including the mutable lists
 * and map objects, so they change whenever those change. The generated copy() is shallow, so a
 * copy shares the same route lists, markers and animators with its source. The default originalETA
 * of -1 differs from eta's 0.
 */
data class MapParams(
    var isMarkersPlaced: Boolean = false,
    var mMap: GoogleMap? = null,
    var trackingMap: GoogleMap? = null,
    var polylineroute: Polyline? = null,
    var sourceMarker: Marker? = null,
    var destinationMarker: Marker? = null,
    var routeLatLngList: MutableList<LatLng> = mutableListOf(),
    var remainingRouteList: MutableList<LatLng> = mutableListOf(),
    var indexOnRoute: Int = 0,
    var prevIndexRoute: Int = 0,
    var currentRouteVersion: String? = null,
    var calculateDistanceRiderHome: Boolean = false,
    var trackingMapPadding: Int = 70,
    var trackingMapOrderId: String? = null,
    var isUserInteractingMap: Boolean = false,
    var trackingMapRouteColor: String? = "#0078AE",
    var walkingAnimationImageURL: String? = null,
    var trackingMapRiderImageURL: String? = null,
    var riderMarker: Marker? = null,
    var rainLottieURL: String? = null,
    var gapForSpeed: Double = 15.0,
    var currentRiderIndex: Int = 0,
    var lastHitTime: Long = 0,
    var firstHitTime: Long = 0,
    var originalETA: Int = -1,
    var eta: Int = 0,
    var hasReachedGateHappened: Boolean = false,
    var isEndWalkingAnimationCalled: Boolean = false,
    var storeLatLng: LatLng? = null,
    var customerHomeLatLng: LatLng? = null,
    var apiRouteVersion: String? = "",
    var customerAddressName: String? = null,
    var walkingAnimationCalled: Boolean = false,
    var walkingAnimationDuration: Long = 5000L,
    var fencingRadius: Double = 50.0,
    var isBikeRunning: Boolean = false,
    var stopWalkingAnimationIfRunning: Boolean = false,
    var isWalkingAnimationInProgress: Boolean = false,
    var trackingMapErrorMessages: ArrayList<String> = arrayListOf("Unable to fetch the rider’s location", "Relax, your order is on it's way!"),
    var reachedGateSpeed: Double = 0.0,
    var errorCaseRiderImageURL: String? = null,
    var staticMapWidthInPx: Int = 0,
    var staticMapHeightInPx: Int = 0,
    var staticMapFirstArcColor: String = "#D9D9D9",
    var staticMapSecondArcColor: String = "#0078AE",
    var staticMapShadowColor: String = "#2E2E2E",
    var currentBikeFacing: CurrentMarkerRotationStatus = CurrentMarkerRotationStatus.DEFAULT_UP,
    var bikeAnimator: ValueAnimator? = null,
    var walkingAnimator: ValueAnimator? = null,
    var orderId: String? = null
)
