/*
 * Runs when a map camera animation finishes and either sets up or resumes the rider route. On the
 * first pass, when there is no rider marker yet, it restores the saved rider index, hides the
 * shimmers, and adds the rider, route polyline, store and destination markers. It then checks the
 * walking state. Later passes only reroute the rider. After either path it derives the time per
 * route point, loads the remaining points into the polyline, and starts movement when there is
 * progress to show.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.graphics.Color
import com.Bralenor.MyApplication
import com.Bralenor.databinding.MapContainerBinding
import com.Bralenor.nextGenPostOrderTracking.data.MapParams
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils.hide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import kotlin.math.max
import kotlin.math.min

class MapRouteDetailsCallback(private val params: MapParams,
                              private val binding : MapContainerBinding,
                              private val mapCmsResponse: NextGenPostOrderObject,
                              private val action: (OrderTrackingActionEvent) -> Unit) :  GoogleMap.CancelableCallback {
    override fun onFinish() {
        if (params.riderMarker == null) {
            // Restore rider index from the saved tracking state
            try {
                // Without an orderId, a default TrackingMapPref is used in place of a saved one.
                val trackingMapPref = params.orderId?.let {
                    TrackingPrefManager.getTrackingMapByOrderId(MyApplication.getInstance(), it)
                } ?: TrackingMapPref()
                val riderStepList = TrackingPrefManager.getRouteWiseRiderIndexList(
                    trackingMapPref,
                    params.currentRouteVersion
                )

                if (riderStepList.isNotEmpty()) {
                    // The saved index only moves the position forward. A saved 40 with
                    // indexOnRoute 25 gives 40 in all three fields, while a saved 10 keeps 25.
                    riderStepList.first().index?.let { indexValue ->
                        params.indexOnRoute = max(indexValue,params.indexOnRoute)
                        params.prevIndexRoute =max(indexValue,params.indexOnRoute)
                        params.currentRiderIndex = max(indexValue,params.indexOnRoute)
                    }
                }

            }catch (e:Exception){
                AppLogger.logError(exception = e)

            }
            // Separate try blocks let a failure here be logged while the walking check below still
            // runs. If parseColor throws, the polyline assignment and both marker calls are
            // skipped.
            try{
                binding.ivShimmer1.hide()
                binding.ivShimmer2.hide()


                // Add Rider marker
                MapUtilClass.addRiderMarkerFromUrl(params.trackingMapRiderImageURL ?: "")
                params.currentRiderIndex = params.indexOnRoute

                params.polylineroute= params.trackingMap?.addPolyline(
                    PolylineOptions()
                        .color(Color.parseColor(params.trackingMapRouteColor))
                        .width(9f)
                        .endCap(RoundCap())
                        .startCap(RoundCap())
                )
                MapUtilClass.addSourceMarker(mapCmsResponse)
                MapUtilClass.addDestinationMarker(mapCmsResponse)


            }catch (e:Exception){
                AppLogger.logError(exception = e)
            }

            // check Walking Animation enabled
            try {
                if (params.routeLatLngList.isNotEmpty()) {
                    // Clamps the index to the last route point before reading it, so 100 points
                    // with index 120 gives 99.
                    params.indexOnRoute =
                        min(params.indexOnRoute, params.routeLatLngList.size - 1)
                    params.customerHomeLatLng?.let { homeLatLng ->
                        MapUtilClass.reachedGateAndWalkingAnimationCheck(
                            homeLatLng,
                            params.routeLatLngList[params.indexOnRoute]
                        )
                    }
                }

            }catch (e:Exception){
                AppLogger.logError(exception = e)
            }
        }else{
            MapUtilClass.rerouteBike()
        }
        if (params.eta != 0) {
            // Spreads the ETA over the remaining points, so eta 120 with 60 points gives 2.0,
            // which the log labels seconds per index. With eta 0, the previous value stays.
            params.gapForSpeed = (params.eta * 1.0 / params.remainingRouteList.size)
        }
        AppLogger.logInfo("mapDemoLog", "time per index  - ${params.gapForSpeed} seconds")
        params.polylineroute?.points = params.remainingRouteList
        params.prevIndexRoute = params.indexOnRoute

        if (params.isBikeRunning || params.indexOnRoute != 0) {
            MapUtilClass.handleBikeMovement(action)
        }

    }

    override fun onCancel() {
    }

}
