/*
 * Mirrors the destination image target for the store marker by putting the Glide bitmap into the
 * label_image view of layoutStoreMarker. Both success and failure call onImageLoaded, so the
 * shared step after it is reached either way. The arguments are passed in the same order as the
 * destination target uses, store view first.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.Bralenor.databinding.MapContainerBinding
import com.Bralenor.nextGenPostOrderTracking.data.MapParams
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bralenor.srilanka.R
import kotlin.jvm.internal.Ref
import com.Bralenor.nextGenPostOrderTracking.util.MapUtilClass.onImageLoaded

class StoreMarkerImageTarget(

    private val layoutStoreMarker : View,
    private val imagesLoadedCount : Ref.IntRef,
    private val params: MapParams,
    private val binding : MapContainerBinding,
    private val context : Context,
    private val layoutDestMarker : View

) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val storeImage = layoutStoreMarker.findViewById<ImageView>(R.id.label_image)
        storeImage.setImageBitmap(resource)
        onImageLoaded(imagesLoadedCount, params, binding, context, layoutStoreMarker, layoutDestMarker)

    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // not used but required for overriding
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // count the image as loaded even when it failed
        onImageLoaded(imagesLoadedCount, params, binding, context, layoutStoreMarker, layoutDestMarker)
    }
}
