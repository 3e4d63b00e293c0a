/*
 * Supplies the rider marker icon to addOrUpdateRiderMarker. It uses the downloaded bitmap when
 * Glide succeeds and otherwise a bundled vector picked from the two flags. The failed and cleared
 * paths choose the same fallback.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.Bralenor.MyApplication
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bralenor.srilanka.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class RiderMarkerTarget(private val isWalkingAnimation:Boolean,private val isErrorCase:Boolean) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        // Fallback marker if needed
         val fallBackBitmapDiscriptor = when(true){
            this.isWalkingAnimation ->  MapUtilClass.bitmapDescriptorFromVector(
                MyApplication.getInstance(),
                R.drawable.walking_man
            )
            this.isErrorCase ->  MapUtilClass.bitmapDescriptorFromVector(
                MyApplication.getInstance(),
                R.drawable.error_rider
            )
            else -> MapUtilClass.bitmapDescriptorFromVector(
                MyApplication.getInstance(),
                R.drawable.rider_icon
            )
        }
        // The marker is updated only when a descriptor comes back; otherwise the current rider
        // marker stays as it is.
        fallBackBitmapDiscriptor?.let{
            MapUtilClass.addOrUpdateRiderMarker(it)
        }

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {

        // Same choice as onLoadCleared; keep the two in step when changing icons.
        val fallBackBitmapDiscriptor = when(true){
            this.isWalkingAnimation -> MapUtilClass.bitmapDescriptorFromVector(
                MyApplication.getInstance(),
                R.drawable.walking_man
            )
            this.isErrorCase-> MapUtilClass.bitmapDescriptorFromVector(
                MyApplication.getInstance(),
                R.drawable.error_rider
            )
            else -> MapUtilClass.bitmapDescriptorFromVector(
                MyApplication.getInstance(),
                R.drawable.rider_icon
            )
        }
        fallBackBitmapDiscriptor?.let{
            MapUtilClass.addOrUpdateRiderMarker(it)
        }

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = BitmapDescriptorFactory.fromBitmap(resource)
        MapUtilClass.addOrUpdateRiderMarker(bitmap)
    }
}
