/*
 * Manages a single "your location" marker on a Google map and fetches the device's last known
 * location, both only when UtilKt.isVariantB() is true. requestCurrentLocation enables the map's
 * location layer and hands the fix to a callback. updateSearchMarker compares a user position with
 * a selected point and adds, moves or removes the marker. The marker and the map it belongs to are
 * kept in file-level variables shared by every call.
 */
package com.Bralenor.activity.location.Util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.customviews.languagecustom.CustomTextView
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.map.MapDistanceUtil
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.bralenor.srilanka.R

/**
 * Holds at most one marker across all maps, and currentMarkerMap records which map it was added to
 * so that a call on another map replaces it.
 */
private var currentMarker: Marker? = null
private var currentMarkerMap: GoogleMap? = null

// Shows a marker at the user's position while the selected point is farther than 30 away, else removes it
fun GoogleMap?.updateSearchMarker(currentUserLatLng: LatLng?, selectedLatLng: LatLng): Marker? {
    if (!UtilKt.isVariantB()) {
        return null
    }

    if (this == null) return null

    // Any latitude or longitude at or below zero counts as no position, so the function returns
    // null and leaves any existing marker in place.
    if (currentUserLatLng == null || currentUserLatLng.latitude <= 0 || currentUserLatLng.longitude <= 0) {
        return null
    }

    val projection = this.projection

    // The position goes to a screen point and back through the current projection, so the marker
    // sits at the LatLng under that pixel.
    val screenPoint = projection.toScreenLocation(currentUserLatLng)
    val markerPosition = projection.fromScreenLocation(Point(screenPoint.x, screenPoint.y))

    val distance = MapDistanceUtil.calculateDistance(currentUserLatLng, selectedLatLng)
    if (distance > 30.0) {
        // A new marker is built when none exists or the existing one belongs to a different map,
        // and the old one is removed first; otherwise the existing marker is only moved.
        if (currentMarker == null || currentMarkerMap !== this) {
            currentMarker?.remove()
            currentMarkerMap = this
            val applicationContext = MyApplication.getInstance().applicationContext
            val markerIcon = createMarkerIcon(applicationContext)

            currentMarker = this.addMarker(
                MarkerOptions()
                    .position(markerPosition)
                    .icon(markerIcon)
                    .title(MyApplication.getInstance().applicationContext.getString(R.string.your_location))
                    .anchor(0.2f, 1.5f)
            )
        } else {
            currentMarker?.setPosition(markerPosition)
        }
    } else {
        currentMarker?.remove()
        currentMarker = null
    }

    return currentMarker
}

fun GoogleMap?.getCameraTarget(): LatLng {
    return this?.cameraPosition?.target ?: LatLng(0.0, 0.0)
}

/**
 * Only the text view is measured at its natural size, laid out and drawn into the bitmap, so the
 * rest of the inflated layout is not part of the icon.
 */
fun createMarkerIcon(context: Context): BitmapDescriptor {
    val markerView = LayoutInflater.from(context)
        .inflate(R.layout.map_current_marker, null)
    val tvDistance = markerView.findViewById<CustomTextView>(R.id.markerTextView)
    tvDistance.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    tvDistance.layout(0, 0, tvDistance.measuredWidth, tvDistance.measuredHeight)

    val bitmap = Bitmap.createBitmap(
        tvDistance.measuredWidth,
        tvDistance.measuredHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    tvDistance.draw(canvas)

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

// Fetches the user's last known location and passes it to updateUserCurrentLatLng
fun GoogleMap?.requestCurrentLocation(
    updateUserCurrentLatLng: (LatLng) -> Unit
) {
    if (!UtilKt.isVariantB()) {
        return
    }
    if (ContextCompat.checkSelfPermission(
            MyApplication.getInstance().applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        // This runs only with fine location permission. The location fetch below needs it too.
        this?.setMyLocationEnabled(true)
        this?.uiSettings?.setRotateGesturesEnabled(false)
    } else return
    // Without a cached fix the location is null and the callback is not called, and no failure
    // listener is attached.
    LocationServices.getFusedLocationProviderClient(MyApplication.getInstance().applicationContext)
        ?.lastLocation
        ?.addOnSuccessListener { location ->
            val currentLatLng = location?.let {
                LatLng(it.latitude, it.longitude)
            }
            currentLatLng?.let {
                updateUserCurrentLatLng(currentLatLng)
            }
        }
}
