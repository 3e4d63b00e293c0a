/*
 * Places the store marker at storeLatLng and keeps it in params.sourceMarker. It uses the Glide
 * bitmap on success and the bundled store_icon vector when the load fails or is cleared. Without a
 * store position or a map, the field becomes null.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.Bralenor.MyApplication
import com.Bralenor.nextGenPostOrderTracking.data.MapParams
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bralenor.srilanka.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

class SourceMarkerTarget(
    private val params: MapParams,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = BitmapDescriptorFactory.fromBitmap(resource)

        params.sourceMarker = params.storeLatLng?.let { latLng ->
            MarkerOptions()
                .position(latLng)
                .icon(bitmap)
                ?.let { opts -> params.trackingMap?.addMarker(opts) }
        }

    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Removes the marker currently on the map before the fallback replaces the field, so the
        // old one is not left behind without a reference.
        params.sourceMarker?.remove()
        params.sourceMarker = params.storeLatLng?.let { latLng ->
            MarkerOptions()
                .position(latLng)
                .icon(MapUtilClass.bitmapDescriptorFromVector(MyApplication.getInstance(), R.drawable.store_icon))
                ?.let { opts -> params.trackingMap?.addMarker(opts) }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // addMarker runs only when storeLatLng and trackingMap are both set.
        params.sourceMarker = params.storeLatLng?.let { latLng ->
            MarkerOptions()
                .position(latLng)
                .icon(MapUtilClass.bitmapDescriptorFromVector(MyApplication.getInstance(), R.drawable.store_icon))
                ?.let { opts -> params.trackingMap?.addMarker(opts) }
        }
    }
}
