/*
 * Places the destination marker at customerHomeLatLng once Glide finishes. It uses the downloaded
 * bitmap on success and the iconRes vector when the load fails or is cleared. Each outcome stores
 * the new marker in params.destinationMarker, which becomes null when there is no home position or
 * no map.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.Bralenor.MyApplication
import com.Bralenor.nextGenPostOrderTracking.data.MapParams
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

class DestinationMarkerTarget(
    private val params: MapParams,
    private val iconRes: Int
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = BitmapDescriptorFactory.fromBitmap(resource)

        // addMarker runs only when both customerHomeLatLng and trackingMap are set; otherwise the
        // field is overwritten with null.
        params.destinationMarker = params.customerHomeLatLng?.let { latLng ->
            MarkerOptions()
                .position(latLng)
                .icon(bitmap)
                ?.let { opts -> params.trackingMap?.addMarker(opts) }
        }
    }

    /**
     * Builds the same vector fallback marker as onLoadFailed.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // fallback if cleared
        params.destinationMarker = params.customerHomeLatLng?.let { latLng ->
            MarkerOptions()
                .position(latLng)
                .icon(MapUtilClass.bitmapDescriptorFromVector(MyApplication.getInstance(), iconRes))
                ?.let { opts -> params.trackingMap?.addMarker(opts) }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // fallback if loading failed
        params.destinationMarker = params.customerHomeLatLng?.let { latLng ->
            MarkerOptions()
                .position(latLng)
                .icon(MapUtilClass.bitmapDescriptorFromVector(MyApplication.getInstance(), iconRes))
                ?.let { opts -> params.trackingMap?.addMarker(opts) }
        }
    }
}
