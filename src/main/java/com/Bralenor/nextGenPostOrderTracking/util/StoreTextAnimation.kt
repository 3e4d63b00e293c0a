/*
 * Runs as a no-argument function that first animates the store marker's text_container and
 * label_image. It then animates the route polyline through the animatePolyline extension, which
 * needs the binding and context. A missing view throws at the !!.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.Bralenor.databinding.MapContainerBinding
import com.bralenor.srilanka.R

class StoreTextAnimation(
    private val storeView: View,
    private val binding : MapContainerBinding,
    private val context : Context
) : () -> Unit {
    override fun invoke() {
        MapUtilClass.animateMarkerText(
            storeView.findViewById<CardView>(R.id.text_container)!!,
            storeView.findViewById<ImageView>(R.id.label_image)!!
        )
        with(MapUtilClass) { binding.animatePolyline(context) }
    }
}
