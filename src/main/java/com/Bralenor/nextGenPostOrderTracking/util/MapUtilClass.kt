/*
 * Drives two Google Maps for one order, all through the shared mapParams state. The static map
 * drops store and destination marker views, fits the camera and plays an arc between them. The
 * tracking map draws the remaining route and moves a rider marker along it. mapReadyUtil
 * configures whichever map it is given, addMapRouteDetailsObserver loads a route and places the
 * rider, and handleMapState feeds each tracking update into persistence, pacing and reroute logic.
 * Each rider move is one animator segment whose end callback calls back into the movement logic,
 * and destroyInstance cancels the animators and replaces mapParams so nothing carries over to the
 * next order.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import kotlin.jvm.internal.Ref
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.Bralenor.MapInfoWindowAdapter
import com.Bralenor.MyApplication
import com.Bralenor.databinding.MapContainerBinding
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.CurrentMarkerRotationStatus
import com.Bralenor.nextGenPostOrderTracking.data.MapParams
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.OverlayPolylineProperties
import com.Bralenor.nextGenPostOrderTracking.data.Pin
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderInfoParams
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bralenor.srilanka.R
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.Gap

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import org.json.JSONArray

object MapUtilClass {
    /**
     * Set while several error messages scroll through the error card; cleared when the card is
     * hidden and when the object is reset.
     */
    var isAnimatingMapErrorMessage = false
    /**
     * The message loop currently posted on the error text view, kept so that a new loop can remove
     * it before it starts its own.
     */
    private var mapErrorAnimationRunnable: Runnable? = null
    /**
     * Pending task that returns the tracking camera to the route after a user gesture; kept so
     * that the next gesture can cancel it before scheduling another.
     */
    private var runnable: Runnable? = null
    /**
     * Holds every piece of map, route, rider and animation state for the current order; every
     * method here reads and writes this one instance, and destroyInstance swaps in a fresh one.
     */
    var mapParams: MapParams = MapParams()
    /**
     * Bound to the main looper so the delayed camera return runs on the thread that owns the map.
     */
    private val handler = Handler(Looper.getMainLooper())

    val TAG: String = MapUtilClass::class.java.simpleName
    /**
     * Loaded the first time the object is accessed, so the application instance must already exist
     * by then; only destroyInstance uses it, to cancel it.
     */
    private val errorAnimation: Animation = AnimationUtils.loadAnimation(
        MyApplication.getInstance().applicationContext,
        R.anim.bottom_up
    )

    /**
     * Sets up the map it is given as either the static map (playAnimation true) or the tracking
     * map. It returns false only when an exception escapes setup; callbacks registered here run
     * later, outside this catch.
     */
    fun MapContainerBinding.mapReadyUtil(
        googleMap: GoogleMap,
        context: Context,
        response: TrackOrderResponse?,
        trackApiResponse: NextGenOrderTrackingApiData?,
        mapCmsResponse: NextGenPostOrderObject?,
        orderEventInfo: PostOrderInfoParams?,
        playAnimation: Boolean = false
    ): Boolean {
        try {
            // Map style for both static and tracking maps
            val mapStyle = mapCmsResponse?.data?.getOrNull(0)?.moduleProps?.mapStyle

            // Persistence in handleDispatchedStateMap and the record lookups key on this id; while
            // it is null those steps are skipped.
            mapParams.orderId = response?.orderSummary?.id

            // true selects the static map: gestures and compass are off, and the marker drop and
            // arc play once.
            if (playAnimation) {
                // Static map
                mapParams.mMap = googleMap
                mapParams.mMap?.apply {
                    uiSettings.setTiltGesturesEnabled(false)
                    uiSettings.setZoomGesturesEnabled(false)
                    uiSettings.setMyLocationButtonEnabled(false)
                    uiSettings.setScrollGesturesEnabled(false)
                    uiSettings.setCompassEnabled(false)

                    // setMapStyle returns false when the style cannot be applied, and the
                    // constructor may throw on bad input; both end as false, so the bundled raw
                    // style is used. A missing or empty CMS style goes straight to that fallback.
                    val success = if (!mapStyle.isNullOrEmpty()) {
                        try {
                            setMapStyle(MapStyleOptions(mapStyle))
                        } catch (e: Exception) {
                            false
                        }
                    } else {
                        false
                    }
                    if (!success) {
                        // Fall back to default style if parsing fails
                        setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.trackingmapstyle))
                    }

                    // Returning true consumes marker taps, so the map skips its default tap
                    // handling of opening an info window and moving the camera to the marker.
                    setOnMarkerClickListener { true }
                }
                // Shows the static container first, then places the marker views over the map
                // inside it.
                showMapView()
                addMarkerOnMap(context, response, mapCmsResponse)

            } else {
                // Tracking map
                AppLogger.logInfo("mapDemoLog", "trackingmapcase in maputil")
                // Order id sent with GetMapRoute when a reroute is needed; while it is null no
                // route request goes out.
                mapParams.trackingMapOrderId = trackApiResponse?.orderTracker?.riderInfo?.orderTrackingId

                // CMS Resources initialization for tracking map
                mapCmsResponse?.data?.getOrNull(0)?.moduleProps?.let { mapProps ->
                    mapProps.rainLottieURL?.takeIf { it.isNotBlank() }?.let {
                        // Each CMS value overrides mapParams only when present and not blank, so
                        // the values MapParams already holds survive missing fields.
                        mapParams.rainLottieURL = it
                    }
                    mapProps.routeColor?.takeIf { it.isNotBlank() }?.let {
                        mapParams.trackingMapRouteColor = it
                    }
                    mapProps.riderImage?.takeIf { it.isNotBlank() }?.let {
                        mapParams.trackingMapRiderImageURL = it
                    }
                    mapProps.errorRiderImage?.takeIf { it.isNotBlank() }?.let {
                        mapParams.errorCaseRiderImageURL = it
                    }
                    mapProps.walkingAnimationImage?.takeIf { it.isNotBlank() }
                        ?.let {
                            mapParams.walkingAnimationImageURL = it
                        }

                    // A non-numeric duration falls back to 5000 ms, while a missing one leaves the
                    // current value untouched.
                    mapProps.walkingAnimationDuration?.let {
                        mapParams.walkingAnimationDuration =
                            it.toLongOrNull() ?: 5000L
                    }
                    mapProps.fencingRadius?.let {
                        // Likewise, a non-numeric radius becomes 50.0 m; the radius is compared
                        // with distanceInMeters in the geofence checks.
                        mapParams.fencingRadius = it.toDoubleOrNull() ?: 50.0
                    }
                    // The list arrives as a JSON array string. A malformed string throws
                    // JSONException, which the outer catch logs; the method then returns false and
                    // the rest of the tracking setup is skipped.
                    mapProps.errorMessageList?.takeIf { it.isNotEmpty() }?.let { errorMessages ->
                        val array = JSONArray(errorMessages)
                        val list = ArrayList<String>()
                        for (i in 0 until array.length()) {
                            list.add(array.getString(i))
                        }
                        mapParams.trackingMapErrorMessages = list
                    }
                }

                // Stored before any listener is attached, because the listeners and all later
                // tracking code reach the map through mapParams.trackingMap.
                mapParams.trackingMap = googleMap
                mapParams.trackingMap?.setInfoWindowAdapter(
                    MapInfoWindowAdapter(context, googleMap)
                )

                // The address name later picks the Office, Home or other destination icon in
                // addDestinationMarker.
                mapParams.customerAddressName =
                    response?.orderSummary?.deliveryAddress?.customer_address_name

                mapParams.trackingMap?.apply {
                    uiSettings.setZoomGesturesEnabled(true)

                    // Padding in dp is converted to pixels. The larger top value keeps camera fits
                    // clear of the top 60 dp.
                    setPadding(
                        16.dpToPx(context),
                        60.dpToPx(context),
                        16.dpToPx(context),
                        12.dpToPx(context)
                    )
                    uiSettings.setCompassEnabled(false)
                    uiSettings.setMyLocationButtonEnabled(false)
                    uiSettings.setMapToolbarEnabled(false)
                    uiSettings.setZoomControlsEnabled(false)

                    // Marker taps are consumed here too, so tapping the rider does not toggle its
                    // info window; the info window is shown and hidden only from code.
                    setOnMarkerClickListener { true }

                    // Apply tracking map style with proper error handling
                    val success = if (!mapStyle.isNullOrEmpty()) {
                        try {
                            setMapStyle(MapStyleOptions(mapStyle))
                        } catch (e: Exception) {
                            false
                        }
                    } else {
                        false
                    }
                    if (!success) {
                        // Fall back to default style if parsing fails
                        setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.trackingmapstyle))
                    }
                }

                // Every camera move reports its reason, and only gestures start the debounce in
                // onTrackingMapCameraMoveStarted.
                mapParams.trackingMap?.setOnCameraMoveStartedListener { reason ->
                    onTrackingMapCameraMoveStarted(orderEventInfo, mapParams, reason)
                }

                // Hide static map, show tracking map
                showMapView(false)
                // Swaps the visible container so that only the tracking map shows.
                showTrackingMap(true)

                // Once the tiles load, lastHitTime is stamped and the activity is notified. The
                // cast requires context to be a NextGenOrderTrackingActivity, and a failed cast
                // here happens inside the callback, outside this method's catch.
                mapParams.trackingMap?.setOnMapLoadedCallback {
                    mapParams.lastHitTime = System.currentTimeMillis()
                    (context as NextGenOrderTrackingActivity).onTrackingMapLoaded()
                }
            }
            return true

        } catch (e: Exception) {
            AppLogger.logError(exception = e)
            return false
        }
    }

    /**
     * Debounces user gestures. Each gesture start sends an analytics event and marks the map as
     * user-controlled, so animateMarker stops following the rider. It also replaces any pending
     * camera return with a new one. Example: gestures at 0 s and 3 s leave one task, which fits
     * the camera at 8 s and hands control back.
     */
    private fun onTrackingMapCameraMoveStarted(params: PostOrderInfoParams?, mapParams: MapParams, reason: Int) {
        // 1: camera move started by a user gesture
        if (reason == 1) {
            fireTouchEvent(params)
            mapParams.isUserInteractingMap = true
            runnable?.let { handler.removeCallbacks(it) }

            // Return the camera to the route a while after the user stops interacting
            val newRunnable = Runnable {
                mapParams.isUserInteractingMap = false
                mapParams.trackingMap?.animateCamera(
                    buildTrackingCameraUpdate(
                        mapParams.customerHomeLatLng,
                        mapParams.remainingRouteList,
                        mapParams.trackingMapPadding
                    ), 1000, null
                )
            }
            runnable = newRunnable
            handler.postDelayed(newRunnable, 5000)
        }
    }

    /**
     * Sends one map-interaction analytics event built from the order info; each order field stays
     * null when orderEventInfo is null.
     */
    private fun fireTouchEvent(orderEventInfo: PostOrderInfoParams?) {
        NextGenOrderTrackingEventManager.getInstance()
            .sendPostOrderEvent(
                NGPostOrderEvent(
                    eventName = NGPostOrderEventNames.MAP_INTERACTION_CLICK.eventName,
                    eventCategory = NGPostOrderEventCategory.MAP_INTERACTION.eventCategory,
                    screenName = "nextgen order success screen",
                    previousScreenName = MyApplication.getInstance().selectedAddressId,
                    orderStatus = orderEventInfo?.orderStatus,
                    orderId = orderEventInfo?.orderId,
                    amount = orderEventInfo?.amount,
                    items = orderEventInfo?.items,
                    delayStatus = orderEventInfo?.delayStatus,
                    delayReason = orderEventInfo?.delayReason,
                    serviceGuaranteeMins = orderEventInfo?.serviceGuaranteeMins,
                    timeLoaderStatus = orderEventInfo?.timeLoaderStatus,
                    etaDeliveryTime = orderEventInfo?.etaDeliveryTime,
                    sgMetTag = orderEventInfo?.sgMetTag,
                    state = orderEventInfo?.state,
                    delaySlightDelay = orderEventInfo?.delaySlightDelay
                )
            )
    }

    /**
     * Routes a tracking update by status code: only "4" and "11" reach handleDispatchedStateMap,
     * other codes return Unit, and a null apiData returns null. For "11" the flag is set first, so
     * the faster gate pacing and the walking checks see it during this same call.
     */
    fun MapContainerBinding.handleMapState(
        apiData: NextGenOrderTrackingApiData? = null,
        orderSummaryData: TrackOrderResponse?,
        action: ((OrderTrackingActionEvent) -> Unit)? = null,
    ): Any? {
        if (apiData != null) {
            return when (apiData.orderStatusCode) {
                "4" -> {
                    handleDispatchedStateMap(apiData, orderSummaryData, action)
                }
                "11" -> {
                    // Set the flag before handling the map
                    mapParams.hasReachedGateHappened = true
                    handleDispatchedStateMap(apiData, orderSummaryData, action)
                }
                else -> Unit
            }
        }
        return null
    }


    /**
     * Applies one tracking update. Without rider info it switches to the error state. Otherwise it
     * records history, refreshes points, rain and route color, accepts or rejects the new route
     * index and starts the bike when needed. It ends by either requesting a new route or starting
     * the final walk. Any exception is logged and turned into Unit.
     */
    private fun MapContainerBinding.handleDispatchedStateMap(
        apiData: NextGenOrderTrackingApiData,
        orderSummaryData: TrackOrderResponse?,
        action: ((OrderTrackingActionEvent) -> Unit)?,
    ): Any? {
        return try {
            if (apiData.orderTracker?.riderInfo != null) {
                val currentLat = apiData.orderTracker?.currentLatitude
                val currentLng = apiData.orderTracker?.currentLongitude

                // Persistence failures are caught here, so they never stop the map update below.
                try {
                    val orderId = mapParams.orderId
                    if (orderId != null) {
                        // Fetch existing record for this order, or create a new one
                        val existingTrackingMap = TrackingPrefManager
                            .getTrackingMapByOrderId(
                                MyApplication.getInstance(),
                                orderId
                            ) ?: TrackingMapPref()

                        // Set basic order info
                        if (existingTrackingMap.orderId == null) {
                            // Each field is filled only while it is null, so the first values
                            // stored for an order are kept through later updates.
                            existingTrackingMap.orderId = orderId
                        }
                        if (existingTrackingMap.storeOrderId == null) {
                            existingTrackingMap.storeOrderId = orderSummaryData?.orderSummary?.store?.orderId
                        }
                        if (existingTrackingMap.wiOrderId == null) {
                            existingTrackingMap.wiOrderId = orderSummaryData?.orderSummary?.orderId
                        }
                        if (existingTrackingMap.storeId == null) {
                            existingTrackingMap.storeId = orderSummaryData?.orderSummary?.store?.id
                        }
                        if (existingTrackingMap.phoneNumber == null) {
                            existingTrackingMap.phoneNumber = orderSummaryData?.orderSummary?.userDetail?.mobile
                        }

                        // Add or update route index info for the current route version
                        val version = mapParams.currentRouteVersion
                        // Each update appends one entry (rider index, marker position, time) to
                        // the list for the current route version, and creates the list on the
                        // first update of a version. With no version yet, nothing is recorded.
                        if (version != null) {
                            if (existingTrackingMap.indexInfo.keys.contains(version)) {
                                existingTrackingMap.indexInfo[version]?.mapIndexList?.add(
                                    IndexData(
                                        mapParams.currentRiderIndex,
                                        mapParams.riderMarker?.getPosition(),
                                        System.currentTimeMillis()
                                    )
                                )
                            } else {
                                val mapInfoList = RouteWiseMapIndexList(
                                    mapIndexList = arrayListOf(
                                        IndexData(
                                            mapParams.currentRiderIndex,
                                            mapParams.riderMarker?.getPosition(),
                                            System.currentTimeMillis()
                                        )
                                    ),
                                    apiIndexList = arrayListOf(),
                                    routeIndexList = arrayListOf()
                                )
                                existingTrackingMap.indexInfo[version] = mapInfoList
                            }
                        }

                        // The merged record is written back after every update, so the history
                        // grows across calls.
                        TrackingPrefManager.addOrUpdateTrackingMap(
                            MyApplication.getInstance(),
                            existingTrackingMap
                        )
                    }
                } catch (e: Exception) {
                    AppLogger.logError(exception = e)
                }

                // Store latitude/longitude for route calculation
                apiData.orderTracker?.riderInfo?.let { riderInfo ->
                    mapParams.storeLatLng = LatLng(
                        riderInfo.sourceLatitude,
                        riderInfo.sourceLongitude
                    )
                    // The store and customer points are refreshed from every update;
                    // customerHomeLatLng feeds the camera fits, the geofence checks and the
                    // walking animation.
                    mapParams.customerHomeLatLng = LatLng(
                        riderInfo.destinationLatitude,
                        riderInfo.destinationLongitude
                    )
                }

                // Runs on every update, so the composition is requested each time; whether the
                // rain view shows is set separately from rainModeOn below.
                addRainLottieAnimation(mapParams.rainLottieURL)

                // Update route color
                if (mapParams.trackingMapRouteColor == null) {
                    // Fallback route color when the CMS gave none. parseColor throws on a string
                    // it cannot read, which ends this update in the outer catch.
                    mapParams.trackingMapRouteColor = "#0078AE"
                }
                // Recolors an existing route line at once; a line drawn later takes its color from
                // the same field.
                mapParams.polylineroute?.setColor(Color.parseColor(mapParams.trackingMapRouteColor))

                // Update index on route
                apiData.orderTracker?.let { tracker ->
                    val index = tracker.indexOnRoute
                    // A server index is accepted only if it is non-negative and inside the loaded
                    // route, or if no route is loaded yet; otherwise the last accepted index is
                    // reused. Example: with 50 route points, 60 falls back to prevIndexRoute,
                    // while 49 is taken.
                    mapParams.indexOnRoute =
                        if (index != null && index >= 0 && (mapParams.routeLatLngList.isEmpty() || index < mapParams.routeLatLngList.size)) {
                            index
                        } else {
                            mapParams.prevIndexRoute
                        }
                }

                AppLogger.logInfo("mapDemoLog", "indexonroute - " + mapParams.indexOnRoute)

                // Handle rain mode visibility
                apiData.rainModeOn?.let { with(ViewUtils) { rainAnimation.setVisibleOrGone(it) } }

                // Bike movement logic
                mapParams.apiRouteVersion = apiData.orderTracker?.routeVersion
                // ETA in seconds, truncated to Int; getBaseSpeed spreads it over the remaining
                // route points.
                apiData.orderTracker?.etaInSeconds?.let { mapParams.eta = it.toInt() }

                AppLogger.logInfo("mapDemoLog", "ETA : " + mapParams.eta)

                // Reads as originalETA == -1 || (indexOnRoute > 0 && !isBikeRunning). Either the
                // first update without an ETA baseline, or any update with progress while no
                // segment runs, resets the clock and starts movement. While a segment runs, its
                // end callback drives the next move instead.
                if (mapParams.originalETA == -1 || mapParams.indexOnRoute > 0 && !mapParams.isBikeRunning) {
                    mapParams.firstHitTime = System.currentTimeMillis()
                    apiData.orderTracker?.etaInSeconds?.let { mapParams.originalETA = it.toInt() }
                    handleBikeMovement(action)
                }

                // Handle rerouting
                if (mapParams.currentRiderIndex == mapParams.routeLatLngList.size - 1 &&
                    mapParams.apiRouteVersion != null &&
                    mapParams.apiRouteVersion != mapParams.currentRouteVersion
                ) {
                    AppLogger.logInfo("mapDemoLog", "rerouted")
                    mapParams.currentRouteVersion = mapParams.apiRouteVersion
                    mapParams.lastHitTime = System.currentTimeMillis()
                    // Asks a running walk to stop; the animator cancels itself on its next frame.
                    if (mapParams.isWalkingAnimationInProgress) {
                        mapParams.stopWalkingAnimationIfRunning = true
                    }
                    val trackingMapOrderId = mapParams.trackingMapOrderId
                    if (trackingMapOrderId != null && action != null) {
                        action.invoke(OrderTrackingActionEvent.GetMapRoute(trackingMapOrderId))
                        Unit
                    } else {
                        null
                    }
                } else {
                    // Walking animation completion
                    if (mapParams.currentRiderIndex == mapParams.routeLatLngList.size - 1 &&
                        apiData.orderStatusCode?.contains("11") == true &&
                        !mapParams.isEndWalkingAnimationCalled
                    ) {
                        endWalkingAnimation()
                    } else {
                        Unit
                    }
                }
            } else {
                // Without rider info, the error rider icon and the error messages are shown
                // instead.
                addMapFailureResponseObserver(true)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
            Unit
        }
    }

    /**
     * Loads a rider icon with Glide on the application context. Walking and error icons only
     * replace the icon of an existing rider marker, so they do nothing before the marker exists;
     * the normal icon goes through addOrUpdateRiderMarker, which can create it. No failure
     * callback is overridden, so a null or failing URL leaves the marker unchanged.
     */
    fun addRiderMarkerFromUrl(
        url: String?,
        isWalkingAnimation: Boolean = false,
        isErrorCase: Boolean = false
    ) {
        Glide.with(MyApplication.getInstance())
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    try {
                        val markerIcon = BitmapDescriptorFactory.fromBitmap(resource)
                        if (isWalkingAnimation || isErrorCase) {
                            // Swap only the icon of the existing rider marker
                            mapParams.riderMarker?.setIcon(markerIcon)
                        } else {
                            addOrUpdateRiderMarker(markerIcon)
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(exception = e)
                    }
                }

                // Nothing to release here, because the bitmap has already been turned into a
                // marker descriptor.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * On the first call it creates the rider marker at the current route index; after that it only
     * swaps the icon. With no route loaded it does nothing. Example: with 20 points and
     * indexOnRoute 25, the index is clamped to 19 and the marker is placed on the last point
     * without rotation, since no next point exists to face.
     */
    fun addOrUpdateRiderMarker(markerIcon: BitmapDescriptor) {
        try {
            if (mapParams.routeLatLngList.isNotEmpty()) {
                if (mapParams.riderMarker == null) {
                    val trackingMapPref = mapParams.orderId?.let { orderId ->
                        TrackingPrefManager.getTrackingMapByOrderId(
                            MyApplication.getInstance(),
                            orderId
                        )
                    } ?: TrackingMapPref()
                    trackingMapPref.walkingAnimationStarted
                    mapParams.indexOnRoute =
                        minOf(mapParams.indexOnRoute, mapParams.routeLatLngList.size - 1)
                    mapParams.riderMarker = mapParams.trackingMap?.addMarker(
                        MarkerOptions()
                            .icon(markerIcon)
                            .anchor(0.5f, 0.5f)
                            .position(mapParams.routeLatLngList[mapParams.indexOnRoute])
                            .title("Coming to your doorstep now!")
                    )
                    if (mapParams.indexOnRoute != mapParams.routeLatLngList.size - 1) {
                        mapParams.riderMarker?.setRotation(
                            bearingBetweenPoints(
                                mapParams.routeLatLngList[mapParams.indexOnRoute],
                                mapParams.routeLatLngList[mapParams.indexOnRoute + 1]
                            )
                        )
                    }
                } else {
                    mapParams.riderMarker?.setIcon(markerIcon)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    /**
     * Animates the rider from the last route point to the customer location over
     * walkingAnimationDuration. It does not start while a walk is already running or when no route
     * is loaded. The start callback flags the walk as in progress. The end callback, which Android
     * also runs after a cancel, clears that flag and removes the route line.
     */
    private fun endWalkingAnimation() {
        val infoPrefRecordFromRoom = mapParams.orderId?.let { orderId ->
            TrackingPrefManager.getTrackingMapByOrderId(
                MyApplication.getInstance(),
                orderId
            )
        } ?: TrackingMapPref()
        mapParams.customerHomeLatLng?.let {

            if ((mapParams.walkingAnimator == null || mapParams.walkingAnimator?.isRunning == false) && mapParams.routeLatLngList.isNotEmpty()) {
                mapParams.isEndWalkingAnimationCalled = true
                mapParams.walkingAnimator = valueAnimatorBuilder(
                    mapParams.routeLatLngList.last(),
                    it,
                    mapParams.walkingAnimationDuration,
                    true
                )
                mapParams.walkingAnimator?.doOnStart {
                    mapParams.isWalkingAnimationInProgress = true
                }
                mapParams.walkingAnimator?.doOnEnd {
                    mapParams.isWalkingAnimationInProgress = false
                    mapParams.polylineroute?.remove()
                }
                mapParams.walkingAnimator?.start()
                infoPrefRecordFromRoom.walkingAnimationStarted = true
            }
        }
    }


    /**
     * Builds, without starting, a linear 0-to-1 animator that moves the rider from startPosition
     * to destination. The marker is rotated once up front. Each frame interpolates latitude and
     * longitude linearly and writes the point into remainingRouteList[0], so the drawn line always
     * begins at the rider. Example: fraction 0.25 from (10, 20) to (10.004, 20.008) gives (10.001,
     * 20.002). If setup throws, a bare animator with no listener is returned.
     */
    private fun valueAnimatorBuilder(
        startPosition: LatLng,
        destination: LatLng,
        duration: Long = 9000,
        isWalkingAnimation: Boolean = false
    ): ValueAnimator {
        try {
            val bearing = bearingBetweenPoints(startPosition, destination)
            mapParams.riderMarker?.setRotation(bearing)

            mapParams.riderMarker?.let { marker ->
                if (marker.isInfoWindowShown()) {
                    adjustInfoWindowPadding(bearing)
                }
            }

            return ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = duration
                interpolator = LinearInterpolator()
                // Every animator built here reads this same flag, so whichever one ticks first
                // after it is set cancels itself and clears it.
                addUpdateListener { animation ->
                    if (mapParams.stopWalkingAnimationIfRunning) {
                        animation.cancel()
                        mapParams.stopWalkingAnimationIfRunning = false
                        return@addUpdateListener
                    }

                    // With an empty remaining list a frame changes nothing, so the marker stays
                    // where it is.
                    if (mapParams.remainingRouteList.isNotEmpty()) {
                        val fraction = animation.animatedFraction
                        val lat = startPosition.latitude + (destination.latitude - startPosition.latitude) * fraction
                        val lng = startPosition.longitude + (destination.longitude - startPosition.longitude) * fraction
                        val newPosition = LatLng(lat, lng)

                        // Always move the polyline start to bike position
                        mapParams.remainingRouteList[0] = newPosition
                        mapParams.polylineroute?.setPoints(mapParams.remainingRouteList)
                        // Move bike marker
                        mapParams.riderMarker?.position = newPosition

                        // The geofence check runs only after runBike has seen a next point within
                        // the fencing radius of the customer.
                        if (mapParams.calculateDistanceRiderHome) {
                            mapParams.customerHomeLatLng?.let {
                                reachedGateAndWalkingAnimationCheck(
                                    it,
                                    newPosition
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
            return ValueAnimator.ofFloat(0f, 1f)
        }
    }

    /**
     * A geofence with hysteresis on the distance between the customer and the rider. Within
     * fencingRadius the info window opens; once the gate status has been seen, the walking icon
     * and a dotted line replace the rider ones, a single time. Beyond 200 m a started walk is
     * undone with the rider icon and a solid line; otherwise the info window just closes. Example
     * with radius 50: 30 m opens, 120 m changes nothing, 250 m reverts.
     */
    fun reachedGateAndWalkingAnimationCheck(
        position1: LatLng,
        position2: LatLng
    ) {
        try {
            if (distanceInMeters(position1, position2) <= mapParams.fencingRadius) {

                if (mapParams.riderMarker != null && mapParams.riderMarker?.isInfoWindowShown() == false) {
                    mapParams.riderMarker?.showInfoWindow()
                }

                if (!mapParams.walkingAnimationCalled && mapParams.hasReachedGateHappened) {
                    mapParams.walkingAnimationCalled = true
                    addRiderMarkerFromUrl(mapParams.walkingAnimationImageURL, true)
                    // plotWalkingAnimationLine also appends the customer point to
                    // remainingRouteList, so a later redraw from that list includes the point.
                    plotWalkingAnimationLine()
                }

            } else if (mapParams.walkingAnimationCalled && distanceInMeters(
                    position1,
                    position2
                ) > 200
            ) {
                // Cleared first, so the next entry into the fence can start the walk again.
                mapParams.walkingAnimationCalled = false
                addRiderMarkerFromUrl(mapParams.trackingMapRiderImageURL)
                mapParams.polylineroute?.remove()
                mapParams.polylineroute =
                    mapParams.trackingMap?.addPolyline(
                        PolylineOptions()
                            .color(
                                Color.parseColor(mapParams.trackingMapRouteColor)
                            )
                            .width(9f)
                    )

                mapParams.polylineroute?.setPoints(mapParams.remainingRouteList)

            } else if (distanceInMeters(
                    position1,
                    position2
                ) > 200
            ) {
                mapParams.riderMarker?.hideInfoWindow()
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }


    /**
     * Resets everything this object holds for the current order. Animators are cancelled,
     * mapParams is replaced with a new instance, the error animation is cancelled and any pending
     * camera return is removed. The maps, markers and lines the old mapParams referenced are no
     * longer reachable from here.
     */
    fun destroyInstance() {
        clearAnimations()
        mapParams = MapParams()
        isAnimatingMapErrorMessage = false
        mapErrorAnimationRunnable = null
        errorAnimation.cancel()
        runnable?.let { handler.removeCallbacks(it) }
        runnable = null
    }

    /**
     * Stops both the rider and walking animators and drops them, so a later move builds new ones.
     */
    private fun clearAnimations() {
        mapParams.bikeAnimator?.cancel()
        mapParams.bikeAnimator = null
        mapParams.walkingAnimator?.cancel()
        mapParams.walkingAnimator = null
    }

    /**
     * Decides the next move after an update or a finished segment. When the marker exists and the
     * route version matches or is unknown, a server index ahead of prevIndexRoute takes the
     * catch-up path. Otherwise the slower pace is recomputed and the bike keeps going. In all
     * other cases it acts as a reroute: it adopts the API version, resets both clocks, stops any
     * walk and asks for the route. This branch also covers calls made before the rider marker
     * exists; the route that comes back then creates the marker.
     */
    fun handleBikeMovement(
        action: ((OrderTrackingActionEvent) -> Unit)?
    ) {
        try {
            if (mapParams.riderMarker != null && (mapParams.apiRouteVersion == null || mapParams.apiRouteVersion == mapParams.currentRouteVersion)) {
                if (mapParams.indexOnRoute > mapParams.prevIndexRoute) {
                    mapParams.lastHitTime = System.currentTimeMillis()
                    indexUpdateReceived(action)
                } else {
                    updateGapForSpeed()
                    runBike(action)
                }
            } else {
                AppLogger.logInfo("mapDemoLog", "rerouted")
                mapParams.currentRouteVersion = mapParams.apiRouteVersion
                mapParams.lastHitTime = System.currentTimeMillis()
                mapParams.firstHitTime = System.currentTimeMillis()
                mapParams.trackingMapOrderId?.let {
                    if (mapParams.isWalkingAnimationInProgress) {
                        mapParams.stopWalkingAnimationIfRunning = true
                    }
                    action?.invoke(OrderTrackingActionEvent.GetMapRoute(it))
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    /**
     * When the server index is ahead of the rider, the smaller time total is used so the rider
     * catches up. prevIndexRoute then moves forward, so the same index is not treated as new
     * again. When the rider is at or past the index, the larger total slows it down.
     */
    private fun indexUpdateReceived(action: ((OrderTrackingActionEvent) -> Unit)?) {
        try {
            if (mapParams.indexOnRoute > mapParams.currentRiderIndex) {
                mapParams.gapForSpeed = getBaseSpeed(true)
                mapParams.prevIndexRoute = mapParams.indexOnRoute
            } else {
                mapParams.gapForSpeed = getBaseSpeed()
            }
            logTimeAndGap()
            runBike(action)
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Paces the next segment from the larger, slower time total.
     */
    private fun updateGapForSpeed() {
        mapParams.gapForSpeed = getBaseSpeed()
        logTimeAndGap()
    }

    /**
     * Logs the seconds since firstHitTime and the current seconds per point; integer division
     * truncates, so 1999 ms is logged as 1 second.
     */
    private fun logTimeAndGap() {
        AppLogger.logInfo(
            "mapDemoLog",
            "time since first hit " + ((System.currentTimeMillis() - mapParams.firstHitTime) / 1000).toString() + " seconds"
        )
        AppLogger.logInfo("mapDemoLog", "time per index - " + "${mapParams.gapForSpeed} seconds")
    }

    /**
     * Returns seconds per remaining route point, from either the latest ETA or the first ETA minus
     * elapsed seconds. min picks the smaller total, which gives faster movement; otherwise the
     * larger total is used. Example: eta 600, originalETA 900 and 200 s since firstHitTime give
     * 700. With 140 points left that is 700 / 140 = 5.0 s per point, or 600 / 140 ≈ 4.29 with min.
     * With min, a delivery past its first ETA has no time left, so the total is 0, not negative.
     * An empty remaining list yields 0.0, which animateMarker turns into a zero-length segment.
     */
    private fun getBaseSpeed(min: Boolean = false): Double {
        try {
            // Elapsed time uses integer division, so 2999 ms counts as 2 s against originalETA.
            val etaTotal = if (min) {
                minOf(
                    mapParams.eta.toLong(),
                    mapParams.originalETA - (System.currentTimeMillis() - mapParams.firstHitTime) / 1000
                ).coerceAtLeast(0)
            } else {
                maxOf(
                    mapParams.eta.toLong(),
                    mapParams.originalETA - (System.currentTimeMillis() - mapParams.firstHitTime) / 1000
                )
            }
            val speed = if (mapParams.remainingRouteList.size != 0)
                (etaTotal * 1.0) / mapParams.remainingRouteList.size
            else 0.0
            AppLogger.logInfo("mapDemoLog", "total points left : ${mapParams.remainingRouteList.size}")
            return speed
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
            return 0.0
        }
    }

    /**
     * Starts the next single segment, from currentRiderIndex to the following point, and does
     * nothing at the last point. First it arms the geofence once the next point lies within
     * fencingRadius of the customer; the flag is never cleared here. It also stops any walk, and
     * after the gate status it overrides the pace. Example: indexOnRoute 10 and currentRiderIndex
     * 6 give 2.0 / 5 = 0.4 s per point. That value is computed once and reused while
     * reachedGateSpeed is non-zero.
     */
    private fun runBike(action: ((OrderTrackingActionEvent) -> Unit)?) {
        try {
            if (mapParams.currentRiderIndex < mapParams.routeLatLngList.size - 1) {

                mapParams.customerHomeLatLng?.let {
                    if (distanceInMeters(it, (mapParams.routeLatLngList[mapParams.currentRiderIndex + 1])) <= mapParams.fencingRadius)
                        mapParams.calculateDistanceRiderHome = true
                }
                if (mapParams.isWalkingAnimationInProgress) {
                    mapParams.stopWalkingAnimationIfRunning = true
                }
                if (mapParams.hasReachedGateHappened && mapParams.currentRiderIndex <= mapParams.indexOnRoute) {
                    if (mapParams.reachedGateSpeed == 0.0) {
                        mapParams.reachedGateSpeed =
                            2.0 / (mapParams.indexOnRoute - mapParams.currentRiderIndex + 1)
                    }
                    mapParams.gapForSpeed = mapParams.reachedGateSpeed
                    AppLogger.logInfo("mapDemoLog", "fast movement time ${mapParams.gapForSpeed}")
                }
                // gapForSpeed is in seconds per point, so 5.0 becomes a 5000 ms segment; values
                // under 1 ms truncate to 0.
                animateMarker(
                    mapParams.currentRiderIndex,
                    (mapParams.gapForSpeed * 1000).toLong(),
                    action
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    /**
     * Runs after a new route is drawn. It jumps the rider to the clamped index, fits the camera to
     * the remaining route and the customer, and sets currentRiderIndex to that index so the next
     * segment starts there. The camera step runs even with an empty route;
     * buildTrackingCameraUpdate then fits only the customer, or gives a no-op update.
     */
    fun rerouteBike() {
        try {
            if (mapParams.routeLatLngList.isNotEmpty()) {
                mapParams.indexOnRoute =
                    minOf(mapParams.indexOnRoute, mapParams.routeLatLngList.size - 1)
                mapParams.riderMarker?.position = mapParams.routeLatLngList[mapParams.indexOnRoute]
            }
            mapParams.trackingMap?.animateCamera(
                buildTrackingCameraUpdate(
                    mapParams.customerHomeLatLng,
                    mapParams.remainingRouteList,
                    mapParams.trackingMapPadding
                ), 1000, null
            )
            AppLogger.logInfo("mapDemoLog", "indexonroute after rerouting  - " + mapParams.indexOnRoute)
            mapParams.currentRiderIndex = mapParams.indexOnRoute
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Animates one segment, from currentIndex to currentIndex + 1, and chains the next step from
     * the end callback. A call while a segment runs returns at once, so segments never overlap.
     * The caller must keep currentIndex + 1 inside the route, which runBike checks. The camera
     * follows only when the next point is off screen and the user is not moving the map.
     */
    private fun animateMarker(currentIndex: Int, duration: Long, action: ((OrderTrackingActionEvent) -> Unit)?) {
        try {
            if (mapParams.bikeAnimator?.isRunning == true) return
            val startPosition = mapParams.routeLatLngList[currentIndex]
            mapParams.bikeAnimator = valueAnimatorBuilder(
                startPosition,
                mapParams.routeLatLngList[currentIndex + 1],
                duration
            )

            // Camera follows the bike when its next point leaves the visible area
            if (mapParams.trackingMap?.projection?.visibleRegion?.latLngBounds?.contains(mapParams.routeLatLngList[currentIndex + 1]) == false &&
                !mapParams.isUserInteractingMap) {
                mapParams.trackingMap?.animateCamera(
                    buildTrackingCameraUpdate(
                        mapParams.routeLatLngList[currentIndex + 1],
                        mapParams.remainingRouteList,
                        mapParams.trackingMapPadding
                    ),
                    1000,
                    null
                )
            }

            // On end, the rider index advances and the point just passed leaves remainingRouteList
            // (at least one point always stays), which keeps remainingRouteList[0] at the rider.
            // If the rider has caught up with the server index, handleBikeMovement decides what
            // comes next; otherwise the next segment starts at once. Android also calls this after
            // a cancel, so a cancelled segment still advances the index.
            mapParams.bikeAnimator?.doOnEnd {
                mapParams.isBikeRunning = false
                mapParams.currentRiderIndex = currentIndex + 1
                if (mapParams.remainingRouteList.size > 1) {
                    mapParams.remainingRouteList.removeAt(0)
                }
                if (mapParams.currentRiderIndex >= mapParams.indexOnRoute) {
                    handleBikeMovement(action)
                } else {
                    runBike(action)
                }
            }
            // Set before the start, so a tracking update arriving mid-segment does not restart
            // movement through the check in handleDispatchedStateMap.
            mapParams.isBikeRunning = true
            mapParams.bikeAnimator?.start()
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }


    /**
     * Initial great-circle bearing from start to end, in degrees clockwise from north, folded into
     * 0 to 360 by adding 360 and taking the remainder. Example: (0, 0) to (0, 1) gives 90, and the
     * reverse gives -90 + 360 = 270; identical points give 0.
     */
    private fun bearingBetweenPoints(start: LatLng, end: LatLng): Float {
        val lat1 = Math.toRadians(start.latitude)
        val lon1 = Math.toRadians(start.longitude)
        val lat2 = Math.toRadians(end.latitude)
        val lon2 = Math.toRadians(end.longitude)

        val dLon = lon2 - lon1
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) -
                sin(lat1) * cos(lat2) * cos(dLon)

        var bearing = Math.toDegrees(atan2(y, x))
        bearing = (bearing + 360) % 360
        return bearing.toFloat()

    }


    /**
     * Rasterizes a drawable resource at its intrinsic size into an ARGB bitmap for a map marker,
     * and returns null when the resource yields no drawable. A drawable without an intrinsic size
     * reports -1, and createBitmap throws for sizes below 1, so the resource needs real
     * dimensions.
     */
    fun bitmapDescriptorFromVector(
        context: Context,
        vectorResId: Int
    ): BitmapDescriptor? {
        val vectorDrawable: Drawable? = ContextCompat.getDrawable(context, vectorResId)

        return if (vectorDrawable != null) {
            vectorDrawable.setBounds(
                0,
                0,
                vectorDrawable.intrinsicWidth,
                vectorDrawable.intrinsicHeight
            )
            val bitmap = Bitmap.createBitmap(
                vectorDrawable.intrinsicWidth,
                vectorDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            vectorDrawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } else {
            null
        }
    }


    /**
     * Returns the four corners of a square about sideLength meters wide, centred on center,
     * ordered NE, NW, SW, SE. Dividing the half side by 111319.5 gives the north-south offset in
     * degrees. The east-west offset, held in latOffset, is widened by 1 / cos(latitude). Example:
     * 2000 m gives about 0.00898 degrees north-south, and at latitude 60 twice that east-west.
     */
    private fun calculateSquareCorners(center: LatLng, sideLength: Double): ArrayList<LatLng> {
        val halfDiagonal = sideLength / 2
        val distance = halfDiagonal / 111319.5

        // Calculate corners relative to the center
        val latOffset = distance / cos(Math.toRadians(center.latitude))

        return arrayListOf(
            LatLng(center.latitude + distance, center.longitude + latOffset), // North-East
            LatLng(center.latitude + distance, center.longitude - latOffset), // North-West
            LatLng(center.latitude - distance, center.longitude - latOffset), // South-West
            LatLng(center.latitude - distance, center.longitude + latOffset) // South-East
        )
    }


    /**
     * Counts one settled marker icon (loaded or failed) for the Glide targets of the store and
     * destination markers; once both are settled the markers are placed and the camera moves.
     */
    fun onImageLoaded(
        imagesLoadedCount: Ref.IntRef,
        params: MapParams,
        binding: MapContainerBinding,
        context: Context,
        storeMarkerView: View,
        destMarkerView: View
    ) {
        // Ref.IntRef lets several callbacks share one count. The equality test means only the
        // second call acts; any later call does nothing.
        imagesLoadedCount.element++
        if (imagesLoadedCount.element == 2) {
            params.isMarkersPlaced = true
            // Removes every marker and shape drawn on the static map before the marker views are
            // positioned over it.
            params.mMap?.clear()
            binding.adjustMapCamera(context, storeMarkerView, destMarkerView)
        }
    }

    /**
     * Frames the store and the customer on the static map. A square with a side equal to their
     * distance, centred on their midpoint, is fitted with 100 px padding, so the view is about as
     * tall as wide in any direction. It then zooms out one level from that fit and rotates to the
     * store-to-customer bearing plus 120 degrees. Finish and cancel both continue to
     * startSlowZoom. Nothing happens unless both points are known.
     */
    private fun MapContainerBinding.adjustMapCamera(
        context: Context,
        storeMarkerView: View,
        destMarkerView: View
    ) {
        try {
            if (mapParams.storeLatLng != null && mapParams.customerHomeLatLng != null) {
                val bearing =
                    (bearingBetweenPoints(mapParams.storeLatLng!!, mapParams.customerHomeLatLng!!) + 120).toFloat()

                // Calculate midpoint between store and customer
                val midLat = (mapParams.storeLatLng!!.latitude + mapParams.customerHomeLatLng!!.latitude) / 2
                val midLng = (mapParams.storeLatLng!!.longitude + mapParams.customerHomeLatLng!!.longitude) / 2
                val midPoint = LatLng(midLat, midLng)

                val distance = distanceInMeters(
                    mapParams.storeLatLng!!,
                    mapParams.customerHomeLatLng!!
                )
                val fourSquareCorners = calculateSquareCorners(midPoint, distance)

                // Create bounds that always cover roughly 1:1 area
                val builder = LatLngBounds.Builder()
                for (corner in fourSquareCorners) {
                    builder.include(corner)
                }
                val idealMapBounds: LatLngBounds = builder.build()

                // moveCamera is instant, so cameraPosition read just after already reflects this
                // fit.
                val update =
                    CameraUpdateFactory.newLatLngBounds(idealMapBounds, 100)
                mapParams.mMap?.moveCamera(update)

                // The current zoom minus 1, or 14 when that is unavailable.
                val zoom = mapParams.mMap?.cameraPosition?.zoom?.minus(1) ?: 14f

                // Apply camera with computed zoom and bearing
                val cameraPosition =
                    CameraPosition.builder().target(idealMapBounds.center).zoom(zoom).bearing(bearing)
                    .tilt(0f).build()

                mapParams.mMap?.animateCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition),
                    object : GoogleMap.CancelableCallback {
                        override fun onCancel() {
                            startSlowZoom(
                                context,
                                zoom,
                                storeMarkerView,
                                destMarkerView
                            )
                        }

                        override fun onFinish() {
                            startSlowZoom(
                                context,
                                zoom,
                                storeMarkerView,
                                destMarkerView
                            )
                        }
                    }
                )
            }
        } catch (exception: Exception) {
            AppLogger.logError(TAG, exception = exception)
        }
    }


    /**
     * Animates the zoom to targetZoom over duration ms, then drops the marker views. Finish and
     * cancel both continue, so the drop happens even if another camera move interrupts. The camera
     * idle listener is removed so no earlier idle handler fires during this sequence.
     */
    private fun MapContainerBinding.startSlowZoom(
        context: Context,
        targetZoom: Float,
        storeMarkerView: View,
        destMarkerView: View,
        duration: Int = 1000
    ) {
        try {
            val update = CameraUpdateFactory.zoomTo(targetZoom)
            mapParams.mMap?.animateCamera(
                update,
                duration,
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        addStoreAndDestMarkerOnMapAndAnimate(
                            storeMarkerView,
                            destMarkerView,
                            context
                        )
                    }

                    override fun onCancel() {
                        addStoreAndDestMarkerOnMapAndAnimate(
                            storeMarkerView,
                            destMarkerView,
                            context
                        )
                    }
                }
            )
            mapParams.mMap?.setOnCameraIdleListener(null)
        } catch (exception: Exception) {
            AppLogger.logError(exception = exception)
        }
    }

    /**
     * Sorts the rider bearing into three bands and re-shows the info window when the band changes.
     * Strictly between 60 and 120, or between 240 and 300, is HORIZONTAL; 120 to 240 inclusive is
     * VERTICAL_DOWN; everything else is DEFAULT_UP, which re-shows on every call. Examples: 90 is
     * horizontal, 120 is down, 60 is up.
     */
    private fun adjustInfoWindowPadding(bearingAngle: Float) {
        if (bearingAngle > 60 && bearingAngle < 120 || bearingAngle > 240 && bearingAngle < 300) {
            if (mapParams.currentBikeFacing != CurrentMarkerRotationStatus.HORIZONTAL) {
                mapParams.currentBikeFacing = CurrentMarkerRotationStatus.HORIZONTAL
                mapParams.riderMarker?.showInfoWindow()
            }
        } else if (bearingAngle >= 120 && bearingAngle <= 240) {
            if (mapParams.currentBikeFacing != CurrentMarkerRotationStatus.VERTICAL_DOWN) {
                mapParams.currentBikeFacing = CurrentMarkerRotationStatus.VERTICAL_DOWN
                mapParams.riderMarker?.showInfoWindow()
            }
        } else {
            mapParams.currentBikeFacing = CurrentMarkerRotationStatus.DEFAULT_UP
            mapParams.riderMarker?.showInfoWindow()
        }
    }

    /**
     * Shows or hides the static map container.
     */
    private fun MapContainerBinding.showMapView(
        show: Boolean = true
    ) {
        with(ViewUtils) { mapContainer.setVisibleOrGone(show) }
    }

    /**
     * Shows or hides the tracking map container.
     */
    private fun MapContainerBinding.showTrackingMap(
        show: Boolean = true
    ) {
        with(ViewUtils) { clMap.setVisibleOrGone(show) }
    }

    /**
     * Builds the static map's store and destination marker views once per order and sets their
     * labels and icons. With both locations known, the camera and drop animation start when the
     * second icon settles. With only one, a plain map marker is drawn from that view, the camera
     * zooms to 15 on it, and a status refresh is scheduled. With none, only the refresh is
     * scheduled.
     */
    private fun MapContainerBinding.addMarkerOnMap(
        context: Context,
        response: TrackOrderResponse?,
        mapCmsResponse: NextGenPostOrderObject?
    ) {
        try {
            // A later call after placement returns at once, so the marker views are never inflated
            // twice.
            if (mapParams.isMarkersPlaced) return

            // Set map dimensions
            mapParams.staticMapHeightInPx = mapContainer.measuredHeight
            // Stored for animatePolyline, whose gradient spans this width; it is 0 if the
            // container has not been measured yet.
            mapParams.staticMapWidthInPx = mapContainer.measuredWidth

            // Counts settled icons. It reaches 2 only when both locations exist, so with one
            // missing the camera path never starts from here.
            var animationCountingTill = 0

            // Inflate custom marker views
            val destMarkerView = LayoutInflater.from(context)
                .inflate(R.layout.map_marker_dest_layout, mapContainer, false)
            val storeMarkerView = LayoutInflater.from(context)
                .inflate(R.layout.map_marker_store_layout, mapContainer, false)

            // Both views join the container so they are in the view tree for the later positioning
            // and reveal animations.
            mapContainer.addView(storeMarkerView)
            mapContainer.addView(destMarkerView)

            // Moves the camera once both marker icons are ready
            fun onImageLoaded() {
                animationCountingTill++
                if (animationCountingTill == 2) {
                    mapParams.isMarkersPlaced = true
                    mapParams.mMap?.clear()
                    adjustMapCamera(context, storeMarkerView, destMarkerView)
                }
            }

            // Set store information
            val storeMarkerAdded = response?.orderSummary?.store?.let { store ->
                if (store.longitude != null && store.latitude != null) {
                    val storeLabel = storeMarkerView.findViewById<TextView>(R.id.label_text)
                    // Names over 25 characters are cut to 22 plus "...", so a 30-character name
                    // shows as 25 characters. A null name falls back to the CMS default text, then
                    // to a string resource.
                    val storeName = store.name?.let {
                        if (it.length > 25) it.substring(
                            0,
                            22
                        ) + "..." else it
                    }
                        ?: mapCmsResponse?.data?.getOrNull(0)?.moduleProps?.storeDefaultText
                        ?: context.getString(R.string.dominos_store)

                    storeLabel.text = storeName
                    mapParams.storeLatLng =
                        LatLng(store.latitude!!.toDouble(), store.longitude!!.toDouble())

                    // Load store icon if available
                    val iconUrl = mapCmsResponse?.data?.getOrNull(0)?.moduleProps?.storeIcon
                    // Every branch ends in exactly one onImageLoaded call (success, failure or no
                    // URL), which the two-icon count depends on.
                    if (iconUrl.isNotBlankString()) {
                        Glide.with(context).asBitmap().load(iconUrl).into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                try {
                                    // Update the store marker icon
                                    val currentView = storeMarkerView
                                    currentView.findViewById<ImageView>(R.id.marker_icon).apply {
                                        setImageBitmap(resource)
                                        // Trigger layout to ensure proper measurement and rendering
                                        currentView.requestLayout()
                                    }
                                } catch (e: Exception) {
                                    AppLogger.logError(exception = e)
                                    // Fallback: use the default drawable if an exception occurs
                                    storeMarkerView.findViewById<ImageView>(R.id.marker_icon).setImageResource(R.drawable.locationstore)
                                } finally {
                                    // Placed in finally, so the count advances even when applying
                                    // the bitmap fails.
                                    onImageLoaded()
                                }
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // Fallback: use the default drawable if the image fails to load
                                storeMarkerView.findViewById<ImageView>(R.id.marker_icon).setImageResource(R.drawable.locationstore)
                                onImageLoaded()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    } else {
                        // No icon URL available
                        onImageLoaded()
                    }
                    true // Store marker added
                } else {
                    false // Store marker not added
                }
            } ?: false

            // Set destination information
            val destMarkerAdded = response?.orderSummary?.deliveryAddress?.let { deliveryAddress ->
                if (deliveryAddress.longitude != null && deliveryAddress.latitude != null) {
                    val destLabel = destMarkerView.findViewById<TextView>(R.id.label_text)
                    // Uses the same truncation and fallback chain as the store label, ending in
                    // the home string.
                    val destName =
                        deliveryAddress.customer_address_name?.let {
                            if (it.length > 25) it.substring(
                                0,
                                22
                            ) + "..." else it
                        }
                            ?: mapCmsResponse?.data?.getOrNull(0)?.moduleProps?.deliveryDefaultText
                            ?: context.getString(R.string.home)

                    destLabel.text = destName
                    mapParams.customerHomeLatLng =
                        LatLng(deliveryAddress.latitude!!.toDouble(), deliveryAddress.longitude!!.toDouble())

                    // Load destination icon if available
                    val destIconUrl = mapCmsResponse?.data?.getOrNull(0)?.moduleProps?.deliveryLocationIcon
                    if (destIconUrl.isNotBlankString()) {
                        Glide.with(context).asBitmap().load(destIconUrl).into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                try {
                                    // Update the destination marker icon
                                    val currentView = destMarkerView
                                    currentView.findViewById<ImageView>(R.id.marker_icon_customer).apply {
                                        setImageBitmap(resource)
                                        // Trigger layout to ensure proper measurement and rendering
                                        currentView.requestLayout()
                                    }
                                } catch (e: Exception) {
                                    AppLogger.logError(exception = e)
                                    // Fallback to default image if an exception occurs
                                    destMarkerView.findViewById<ImageView>(R.id.marker_icon_customer)
                                        .setImageResource(R.drawable.locationhome)
                                } finally {
                                    onImageLoaded()
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // Fallback: Use default drawable if image fails to load
                                destMarkerView.findViewById<ImageView>(R.id.marker_icon_customer)
                                    .setImageResource(R.drawable.locationhome)
                                onImageLoaded()
                            }
                        })
                    } else {
                        // No icon URL available
                        onImageLoaded()
                    }
                    true // Destination marker added
                } else {
                    false // Destination marker not added
                }
            } ?: false

            // If a marker is missing, show the one that exists and zoom to it
            if (!storeMarkerAdded || !destMarkerAdded) {
                // The shimmer is hidden here because the drop animation that normally hides it
                // will not run.
                with(ViewUtils) { ivShimmer1.hide() }
                when {
                    // A marker built from the view's bitmap stands in for the drop animation.
                    // Anchor (0.8, 0.8) puts the point near the lower right of the destination
                    // bitmap, and (0.2, 0.8) near the lower left of the store bitmap.
                    destMarkerAdded -> mapParams.customerHomeLatLng?.let {
                        mapParams.mMap?.addMarker(
                            MarkerOptions().position(it).icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmap(destMarkerView)))
                                .anchor(0.8f, 0.8f)
                        )
                        mapParams.mMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                it, 15f
                            )
                        )
                    }

                    storeMarkerAdded -> mapParams.storeLatLng?.let {
                        mapParams.mMap?.addMarker(
                            MarkerOptions().position(it).icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmap(storeMarkerView)))
                                .anchor(0.2f, 0.8f)
                        )
                        mapParams.mMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                it, 15f
                            )
                        )
                    }
                }
                // Runs when one or both locations are missing; the full path reaches the same
                // refresh when the arc animation completes.
                animationCompleted(context)
            }
        } catch (exception: Exception) {
            AppLogger.logError(exception = exception)
        }
    }

    /**
     * Asks the activity to refresh the order status 5 s later; any other context is ignored. A new
     * handler is made per call, so this task cannot be removed through the shared handler.
     */
    private fun animationCompleted(context: Context) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (context is NextGenOrderTrackingActivity) {
                context.refreshOrderStatusCode()
            }

        }, 5000)
    }

    /**
     * Haversine distance in meters on a sphere of radius 6371000. Example: two points 0.001
     * degrees of latitude apart are about 111 m apart.
     */
    private fun distanceInMeters(coord1: LatLng, coord2: LatLng): Double {
        val lat1 = coord1.latitude
        val lon1 = coord1.longitude
        val lat2 = coord2.latitude
        val lon2 = coord2.longitude
        val R = 6371000.0  // Radius of Earth in meters

        val dLat = (lat2 - lat1) * Math.PI / 180
        val dLon = (lon2 - lon1) * Math.PI / 180
        val a = sin(dLat / 2.0).pow(2) +
                cos(lat1 * Math.PI / 180) * cos(lat2 * Math.PI / 180) *
                sin(dLon / 2.0).pow(2)

        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        return R * c
    }

    /**
     * Renders a view at its natural, unconstrained size into a bitmap; a view that measures zero
     * in either direction makes createBitmap throw.
     */
    private fun getMarkerBitmap(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Drops both marker views once the store and the customer are known. The end of the store drop
     * starts its label reveal, hides the shimmer and plays the arc; the destination drop only
     * reveals its label. The arc therefore waits on the store view alone.
     */
    private fun MapContainerBinding.addStoreAndDestMarkerOnMapAndAnimate(
        storeView: View,
        destView: View,
        context: Context
    ) {
        try {
            val store = mapParams.storeLatLng
            val dest = mapParams.customerHomeLatLng

            if (store != null && dest != null) {
                positionViewOverCoordinate(
                    storeView,
                    store,
                    onAnimationEndCallback = {
                        animateMarkerText(
                            storeView.findViewById<TextView>(R.id.label_text).parent as CardView,
                            storeView.findViewById(R.id.marker_icon)
                        )
                        // Hide shimmer once the markers are in place
                        with(ViewUtils) { ivShimmer1.hide() }
                        animatePolyline(context)
                    }
                )
                positionViewOverCoordinate(
                    destView,
                    dest,
                    isDest = true,
                    onAnimationEndCallback = {
                        animateMarkerText(
                            destView.findViewById<TextView>(R.id.label_text).parent as CardView,
                            destView.findViewById(R.id.marker_icon_customer),
                            isDestinationMarker = true
                        )
                    }
                )
            }
        } catch (exception: Exception) {
            AppLogger.logError(exception = exception)
        }
    }

    /**
     * Shows the label card and starts the reveal in a posted task, so the card has its measured
     * size. Destination labels slide right to left and store labels left to right, over 1000 ms.
     */
    fun animateMarkerText(textContainer: CardView, labelImage: ImageView, isDestinationMarker: Boolean = false) {
        try {
            with(ViewUtils) { textContainer.showView() }
            val revealAnimationUtil = RevealAnimationUtil(textContainer, labelImage)
            val direction = if (isDestinationMarker)
                RevealAnimationUtil.SlideDirection.RIGHT_TO_LEFT
            else
                RevealAnimationUtil.SlideDirection.LEFT_TO_RIGHT

            textContainer.post {
                revealAnimationUtil.startAnimation(direction, 1000L)
            }

        } catch (exception: Exception) {
            AppLogger.logError(exception = exception)
        }
    }

    /**
     * Places a view at the screen point of latLng and drops it in with a fade over 800 ms. It
     * starts 2 × (height − positionHorizontal) above the point and animates translationY to one
     * such offset above it. The store view's left edge sits positionVertical left of the point,
     * and the destination view's right edge positionVertical right of it. Without a projection
     * nothing happens, and the end callback never runs.
     */
    private fun positionViewOverCoordinate(
        view: View,
        latLng: LatLng,
        isDest: Boolean = false,
        onAnimationEndCallback: () -> Unit
    ) {
        val projection = mapParams.mMap?.projection
        val destinationPoint = projection?.toScreenLocation(latLng)
        val positionVertical = UtilKt.convertDpToPixel(14)
        val positionHorizontal = UtilKt.convertDpToPixel(28) * 0.2f
        if (destinationPoint != null) {
            view.post {
                // Ensure view is measured and laid out
                if (view.height == 0 || view.width == 0) {
                    // A view not yet laid out reports zero size, so it is measured unconstrained
                    // to get real dimensions for the offsets.
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                }

                view.alpha = 0f
                view.x =
                    (if (isDest) destinationPoint.x - (view.width - positionVertical) else destinationPoint.x - positionVertical).toFloat()
                view.y = (destinationPoint.y - 2 * (view.height - positionHorizontal))
                with(ViewUtils) { view.showView() }

                view.animate()
                    .translationY(destinationPoint.y - (view.height - positionHorizontal))
                    .alpha(1f)
                    .setDuration(800)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {}
                        override fun onAnimationEnd(p0: Animator) {
                            onAnimationEndCallback.invoke()
                        }

                        override fun onAnimationCancel(p0: Animator) {}
                        override fun onAnimationRepeat(p0: Animator) {}
                    })
                    .start()
            }
        }
    }

    /**
     * When the store point is known, adds the store icon from the CMS URL as a plain marker on the
     * static map and returns the Glide target; otherwise it returns null. When data is non-null it
     * must hold at least one entry, since get(0) throws otherwise. A failed load adds nothing.
     */
    fun addSourceMarker(
        mapCmsResponse: NextGenPostOrderObject?
    ): CustomTarget<Bitmap>? {
        val storeSpotResource = mapCmsResponse?.data?.get(0)?.moduleProps?.storeIcon
        val latLng = mapParams.storeLatLng
        if (latLng != null) {
            return Glide.with(MyApplication.getInstance()).asBitmap().load(storeSpotResource)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            mapParams.mMap?.addMarker(
                                MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(resource))
                            )
                        } catch (exception: Exception) {
                            AppLogger.logError(exception = exception)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            return null
        }
    }

    /**
     * Adds the customer icon as a static map marker, chosen by the exact address name: "Office",
     * "Home", or anything else including null. The CMS URL for that type is tried first, and the
     * bundled vector for the same type is used if loading fails. It has the same get(0)
     * precondition as addSourceMarker and returns null without a customer point.
     */
    fun addDestinationMarker(
        mapCmsResponse: NextGenPostOrderObject?
    ): CustomTarget<Bitmap>? {
        val latLng = mapParams.customerHomeLatLng
        if (latLng != null) {

            val resourceDrawable = if (mapParams.customerAddressName == "Office") {
                R.drawable.deliveryiconoffice
            } else {
                if (mapParams.customerAddressName == "Home") {
                    R.drawable.deliveryiconhome
                } else {
                    R.drawable.deliveryiconothers
                }
            }
            val spotToApply = if (mapParams.customerAddressName == "Office") {
                mapCmsResponse?.data?.get(0)?.moduleProps?.customerAddressOfficeIcon
            } else {
                if (mapParams.customerAddressName == "Home") {
                    mapCmsResponse?.data?.get(0)?.moduleProps?.customerAddressHomeIcon
                } else {
                    mapCmsResponse?.data?.get(0)?.moduleProps?.customerAddressOthersIcon
                }
            }

            return Glide.with(MyApplication.getInstance()).asBitmap().load(spotToApply)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            mapParams.mMap?.addMarker(
                                MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(resource))
                            )
                        } catch (exception: Exception) {
                            AppLogger.logError(exception = exception)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Fall back to the bundled icon for this address type
                        mapParams.mMap?.addMarker(
                            MarkerOptions().position(latLng)
                                .icon(bitmapDescriptorFromVector(MyApplication.getInstance(), resourceDrawable))
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            return null
        }
    }


    /**
     * Converts route pins to points in order; an empty list gives an empty route.
     */
    private fun convertPinsToLatLng(pins: List<Pin>): List<LatLng> {
        return pins.map { LatLng(it.lat, it.lng) }.toMutableList()
    }

    /**
     * Replaces the route line with a dotted one (dots with 5 px gaps, 10 px wide) along the
     * remaining route to the customer. The customer point is appended to the shared
     * remainingRouteList itself, not to a copy. Returns null only when the customer point is
     * unknown.
     */
    private fun plotWalkingAnimationLine(): Unit? {
        mapParams.customerHomeLatLng?.let {
            val list = listOf(Dot(), Gap(5f))
            mapParams.polylineroute?.remove()
            val remainingRouteList = mapParams.remainingRouteList
            remainingRouteList.add(it)
            val options = PolylineOptions()
                .addAll(remainingRouteList)
                .width(10f)
                .color(
                    Color.parseColor(mapParams.trackingMapRouteColor)
                )
                .pattern(list)
            mapParams.polylineroute = mapParams.trackingMap?.addPolyline(options)
            return Unit
        }
        return null
    }

    // Camera update covering the remaining route and the given position
    private fun buildTrackingCameraUpdate(
        position: LatLng? = null,
        remainingRouteList: List<LatLng>,
        trackingMapPadding: Int
    ): CameraUpdate {
        // LatLngBounds.Builder.build throws when it has no points, so an empty route with no
        // position returns a zoom-by-0 update that leaves the camera as it is. A single point
        // gives one-point bounds, fitted with the padding.
        if (remainingRouteList.isEmpty() && position == null) {
            return CameraUpdateFactory.zoomBy(0f)
        }
        val boundsBuilder = LatLngBounds.Builder()
        remainingRouteList.forEach { boundsBuilder.include(it) }
        position?.let { boundsBuilder.include(it) }
        return CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), trackingMapPadding)
    }

    /**
     * Draws the static map's arc from the store to the customer on the overlay, plays it, and
     * schedules a status refresh when it completes. The screen points come from the current
     * projection, so the arc lines up with the map only while the camera stays where it is. A null
     * store or customer point makes !! throw, and the exception is logged.
     */
    fun MapContainerBinding.animatePolyline(context: Context) {
        try {
            val circleDiameterInPixel = 3.dpToPxFloat(context)
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = circleDiameterInPixel
                color = Color.parseColor(mapParams.staticMapSecondArcColor)
                isAntiAlias = true
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
            }
            val paint1 = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = circleDiameterInPixel
                color = Color.parseColor(mapParams.staticMapFirstArcColor)
                isAntiAlias = true
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
            }
            val paint2 = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = circleDiameterInPixel
                color = Color.parseColor(mapParams.staticMapFirstArcColor)
                isAntiAlias = true
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                // A horizontal gradient across the static map width: the arc color is fully opaque
                // at both edges and at alpha 51 of 255 (20 percent) in the middle.
                shader = LinearGradient(
                    0f,
                    0f,
                    mapParams.staticMapWidthInPx.toFloat(),
                    0f,
                    intArrayOf(
                        ColorUtils.setAlphaComponent(Color.parseColor(mapParams.staticMapFirstArcColor), 255),
                        ColorUtils.setAlphaComponent(Color.parseColor(mapParams.staticMapFirstArcColor), 51),
                        ColorUtils.setAlphaComponent(Color.parseColor(mapParams.staticMapFirstArcColor), 255)
                    ),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
            }

            val overlay = mapOverlay
            val animationHelper = AnimationArcHelper.getInstance(overlay)

            val startPoint = mapParams.mMap?.projection?.toScreenLocation(mapParams.storeLatLng!!)
            val endPoint = mapParams.mMap?.projection?.toScreenLocation(mapParams.customerHomeLatLng!!)
            if (startPoint != null && endPoint != null) {
                // Create paths
                val curvedPath = createCurvedPath(
                    startPoint.x,
                    startPoint.y,
                    endPoint.x,
                    endPoint.y,
                )
                val shadowPath = createShadowPath(
                    startPoint.x,
                    startPoint.y,
                    endPoint.x,
                    endPoint.y,
                )

                // Empty or zero-length paths, as when both points fall on the same pixel, return
                // before the overlay is configured, so no arc plays and no refresh is scheduled
                // from here.
                if (curvedPath.isEmpty || shadowPath.isEmpty) {
                    return
                }

                val pathMeasure = PathMeasure(curvedPath, false)
                val shadowPathMeasure = PathMeasure(shadowPath, false)
                val arcLength = pathMeasure.length
                val shadowLength = shadowPathMeasure.length
                if (arcLength <= 0f || shadowLength <= 0f) {
                    return
                }
                val overlayPolylineProperties =
                    OverlayPolylineProperties(
                        topLayerPaint = paint,
                        bottomLayerPaint = paint1,
                        shadowPaint = paint2,
                        topLayerColor = Color.parseColor(mapParams.staticMapFirstArcColor),
                        bottomLayerColor = Color.parseColor(mapParams.staticMapSecondArcColor),
                        shadowColor = Color.parseColor(mapParams.staticMapShadowColor)
                    )

                // Configure animation helper
                animationHelper.apply {
                    setArcLength(arcLength)
                    setShadowLength(shadowLength)
                    // Each dash array is one dash and one gap, both as long as the whole path.
                    setArcdDashValue(floatArrayOf(arcLength, arcLength))
                    setShadowDashValue(floatArrayOf(shadowLength, shadowLength))
                    setOverlayPolylineProperties(overlayPolylineProperties)
                }

                // Set up overlay
                overlay.apply {
                    setAnimationArcHelper(animationHelper)
                    setOverlayPolyline(overlayPolylineProperties)
                    setArcPath(curvedPath)
                    setShadowPath(shadowPath)
                }
                animationHelper.play {
                    animationCompleted(context)
                }
            }
        } catch (exception: Exception) {
            AppLogger.logError(exception = exception)
        }
    }

    /**
     * Builds a cubic curve from (x1, y1) to (x2, y2). The first control point equals the start,
     * and the second lies on the perpendicular through the midpoint, half the chord length away.
     * The direction is always measured from the left endpoint, so swapping the ends bows the curve
     * to the same side. Example: (0, 0) to (200, 0) gives midpoint (100, 0), angle 0, control
     * angle -90 and control point (100, -100), above the line on screen.
     */
    private fun createCurvedPath(
        x1: Int,
        y1: Int,
        x2: Int,
        y2: Int,
    ): Path {
        return Path().apply {

            // Integer division: for x from 0 to 5, the midpoint x is 2.
            val midX = (x2 - x1) / 2 + x1
            val midY = (y2 - y1) / 2 + y1
            var vectorX = 0f
            var vectorY = 0f
            if (x2 > x1) {
                vectorX = (midX - x1).toFloat()
                vectorY = (midY - y1).toFloat()
            } else {
                vectorX = (midX - x2).toFloat()
                vectorY = (midY - y2).toFloat()
            }
            val length = sqrt(
                (x1 - x2).toDouble().pow(2.0) +
                        (y1 - y2).toDouble().pow(2.0)
            )
            val arcHeight = length * 0.5
            val angle = atan2(vectorY.toDouble(), vectorX.toDouble()) * (180 / PI)
            val controlPointAngle = angle - 90
            val radians = Math.toRadians(controlPointAngle)
            val controlPointX = (midX + arcHeight * cos(radians)).toFloat()
            val controlPointY = (midY + arcHeight * sin(radians)).toFloat()
            moveTo(x1.toFloat(), y1.toFloat())
            cubicTo(
                x1.toFloat(),
                y1.toFloat(),
                controlPointX,
                controlPointY,
                x2.toFloat(),
                y2.toFloat()
            )
        }
    }


    /**
     * A straight line between the same two screen points, measured and dashed like the arc.
     */
    private fun createShadowPath(
        x1: Int,
        y1: Int,
        x2: Int,
        y2: Int,
    ): Path {
        return Path().apply {
            moveTo(x1.toFloat(), y1.toFloat())
            lineTo(x2.toFloat(), y2.toFloat())
        }
    }

    /**
     * Loops the Lottie view forever and starts it. With a non-zero duration, each end event pauses
     * the animation and resumes it after that many ms. The default of 0, which every call here
     * uses, means no pause.
     */
    private fun setupAnimationWithPause(
        animationView: LottieAnimationView,
        duration: Long = 0
    ) {
        animationView.run {
            repeatCount = -1

            // Listener that pauses between repeats
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (duration == 0L) return
                    // Pause animation for specified duration
                    pauseAnimation()

                    // Resume after pause duration
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            resumeAnimation()
                        },
                        duration
                    )
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            playAnimation()
        }
    }

    /**
     * Loads the rain composition from the URL and plays it on a loop; if loading fails, the
     * bundled rainAnimation.json asset is used instead. Loading is asynchronous, so the animation
     * appears only after a listener runs.
     */
    private fun MapContainerBinding.addRainLottieAnimation(url: String?) {
        try {
            val compositionTask = LottieCompositionFactory.fromUrl(MyApplication.getInstance(), url)
            rainAnimation.setPadding(0, 0, 0, 0)
            compositionTask.addListener {
                // Successfully loaded composition from URL
                if (it != null) {
                    rainAnimation.setComposition(it)
                    setupAnimationWithPause(rainAnimation)
                }
            }
            compositionTask.addFailureListener {
                // Failed to load from URL, use the local fallback
                LottieCompositionFactory.fromAsset(MyApplication.getInstance(), "rainAnimation.json").addListener {
                    if (it != null) {
                        rainAnimation.setComposition(it)
                        setupAnimationWithPause(rainAnimation)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", exception = e)
        }
    }

    /**
     * Installs a new route from the API pins. It stores the route, saves the pins into the
     * persisted record, resets prevIndexRoute to 0, clamps the index and copies the route from
     * that index as remainingRouteList. The camera then fits the remaining route and the customer;
     * on finish or cancel it redraws the line, jumps the rider and loads its icon, which creates
     * the marker on the first route. Returns null without a tracking map. An empty pin list makes
     * subList fail, which is logged and returns Unit.
     */
    fun MapContainerBinding.addMapRouteDetailsObserver(
        mapRouteDetails: MapRouteDetails,
        mapCmsResponse: NextGenPostOrderObject?,
        action: ((OrderTrackingActionEvent) -> Unit)?
    ): Unit? {
        return try {
            mapParams.routeLatLngList = convertPinsToLatLng(mapRouteDetails.pins).toMutableList()

            // Persist route-wise info in TrackingMapPref
            try {
                val orderId = mapParams.orderId
                if (orderId != null) {
                    val infoPrefRecordFromRoom = TrackingPrefManager.getTrackingMapByOrderId(
                        MyApplication.getInstance(),
                        orderId
                    ) ?: TrackingMapPref()
                    val routeIndexInfo =
                        infoPrefRecordFromRoom.indexInfo[infoPrefRecordFromRoom.indexInfo.entries.first().key]
                    routeIndexInfo?.routeIndexList = mapRouteDetails.pins

                    TrackingPrefManager.addOrUpdateTrackingMap(
                        MyApplication.getInstance(),
                        infoPrefRecordFromRoom
                    )
                    infoPrefRecordFromRoom.walkingAnimationStarted
                }
            } catch (e: Exception) {
                AppLogger.logError(exception = e)
            }

            // Reset so that any server index above 0 counts as progress in handleBikeMovement.
            mapParams.prevIndexRoute = 0
            mapParams.indexOnRoute =
                minOf(mapParams.indexOnRoute, mapParams.routeLatLngList.size - 1)
            // toMutableList copies the sub-list, so trimming remainingRouteList never changes
            // routeLatLngList.
            mapParams.remainingRouteList = mapParams.routeLatLngList.subList(
                mapParams.indexOnRoute,
                mapParams.routeLatLngList.size
            ).toMutableList()
            val trackingMap = mapParams.trackingMap
            if (trackingMap != null) {
                trackingMap.animateCamera(
                    buildTrackingCameraUpdate(
                        mapParams.customerHomeLatLng,
                        mapParams.remainingRouteList,
                        mapParams.trackingMapPadding
                    ), 1000,
                    object : GoogleMap.CancelableCallback {
                        override fun onCancel() {
                            drawRouteAndRider()
                        }

                        override fun onFinish() {
                            drawRouteAndRider()
                        }

                        // Draws the remaining route and places the rider on it
                        private fun drawRouteAndRider() {
                            mapParams.polylineroute?.remove()
                            mapParams.polylineroute = mapParams.trackingMap?.addPolyline(
                                PolylineOptions()
                                    .color(Color.parseColor(mapParams.trackingMapRouteColor))
                                    .width(9f)
                            )
                            mapParams.polylineroute?.setPoints(mapParams.remainingRouteList)
                            rerouteBike()
                            addRiderMarkerFromUrl(mapParams.trackingMapRiderImageURL)
                        }
                    }
                )
                Unit
            } else {
                null
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
            Unit
        }
    }

    /**
     * Switches the tracking map between error and normal display. Showing swaps in the error rider
     * icon and scrolls the error messages; hiding clears the scrolling flag and restores the
     * normal rider icon. In both cases the error card's visibility follows show, and the result of
     * that call is returned.
     */
    fun MapContainerBinding.addMapFailureResponseObserver(show: Boolean): View {
        if (show) {
            addRiderMarkerFromUrl(
                mapParams.errorCaseRiderImageURL,
                isErrorCase = true
            )
            animateTrackingMapErrorMessagesVertically(mapParams.trackingMapErrorMessages)
        } else {
            isAnimatingMapErrorMessage = false
            addRiderMarkerFromUrl(mapParams.trackingMapRiderImageURL)
        }
        return with(ViewUtils) { cvError.setVisibleOrGone(show) }
    }

    /**
     * Shows the error messages in the error card. A null or empty list does nothing, and a single
     * message is shown still. With more, a runnable loops forever: it sets the text below the card
     * and scrolls it up past the top over 6000 ms. After two 50 ms waits, with a reset between
     * them, it runs again with the next message. Example with three messages: 0, 1, 2, 0 and so
     * on, about 6.1 s each.
     */
    private fun MapContainerBinding.animateTrackingMapErrorMessagesVertically(array: ArrayList<String>?) {
        val textView = tvMapError
        if (array == null) return

        try {
            if (array.isEmpty()) return

            // If there's only one message, display it and return
            if (array.size == 1) {
                with(ViewUtils) { textView.setHtml(array[0]) }
                return
            }

            // Cancel any existing animation
            mapErrorAnimationRunnable?.let { textView.removeCallbacks(it) }

            isAnimatingMapErrorMessage = true

            // Track current message being displayed
            var currentMessageIndex = 0

            val animationDuration = 6000L
            val resetDuration = 50L

            // Scrolls each message up through the error card, then moves to the next one
            val newRunnable = object : Runnable {
                override fun run() {
                    // The runnable keeps a reference to itself so the end listener can post it
                    // again for the next message.
                    val self = this
                    with(ViewUtils) { textView.setHtml(array[currentMessageIndex]) }

                    // Cancel any existing animation
                    textView.clearAnimation()

                    // Start below the visible frame
                    textView.translationY = cvError.height.toFloat()

                    // Animate from below to above the frame
                    textView.animate()
                        .translationY(-textView.height.toFloat())
                        .setDuration(animationDuration)
                        .setInterpolator(LinearInterpolator())
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) {}

                            override fun onAnimationEnd(p0: Animator) {
                                // After animation ends, move to next message
                                currentMessageIndex = (currentMessageIndex + 1) % array.size

                                // Reset the view to initial position with a slight delay
                                textView.postDelayed({
                                    textView.translationY = cvError.height.toFloat()
                                    // Schedule next animation
                                    textView.postDelayed(self, resetDuration)
                                }, resetDuration)
                            }

                            override fun onAnimationCancel(p0: Animator) {}
                            override fun onAnimationRepeat(p0: Animator) {}
                        })
                        .start()
                }
            }
            mapErrorAnimationRunnable = newRunnable

            // Start the animation
            textView.post(newRunnable)
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Decides whether the static map should be set up: false once the markers are placed or when
     * there is no order summary. A store counts as missing when either coordinate is null or
     * empty, and a delivery address only when both are; an absent store or address object adds
     * nothing. Only a count of 2 hides the map and returns false. Example: a store without
     * latitude plus an address without both coordinates gives 2; with the address missing only
     * longitude it gives 1, so true.
     */
    fun MapContainerBinding.validateMapFragment(response: TrackOrderResponse?): Boolean {
        if (mapParams.isMarkersPlaced) {
            return false
        }
        val orderSummary = response?.orderSummary ?: return false

        val store = orderSummary.store
        var missingLocationCount = if (store != null) {
            if (!store.longitude.isNullOrEmpty() && !store.latitude.isNullOrEmpty()) 0 else 1
        } else {
            0
        }
        val deliveryAddress = orderSummary.deliveryAddress
        if (deliveryAddress != null &&
            deliveryAddress.longitude.isNullOrEmpty() &&
            deliveryAddress.latitude.isNullOrEmpty()
        ) {
            missingLocationCount++
        }
        if (missingLocationCount >= 2) {
            showMapView(false)
            return false
        }
        return true
    }

}
