/*
 * Receives the Glide bitmap for the destination marker's label and shows it in the label_image
 * view inside layoutDestMarker. Success and failure both end in onImageLoaded with the same
 * arguments, so the shared loading step is reached whether or not the image arrived. The store and
 * destination views travel together so that step gets both layouts, with the store view first.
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

class DestMarkerImageTarget(

    private val layoutDestMarker : View,
    private val imagesLoadedCount : Ref.IntRef,
    private val params: MapParams,
    private val binding : MapContainerBinding,
    private val context : Context,
    private val layoutStoreMarker : View

) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val destImage = layoutDestMarker.findViewById<ImageView>(R.id.label_image)
        destImage.setImageBitmap(resource)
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
