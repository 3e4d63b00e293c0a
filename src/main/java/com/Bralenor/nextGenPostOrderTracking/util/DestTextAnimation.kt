/*
 * Wraps the destination marker's text animation as a no-argument function; both view lookups use
 * !!, so a missing view throws.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bralenor.srilanka.R

class DestTextAnimation(
    private val destView: View
) : () -> Unit {
    override fun invoke() {
        MapUtilClass.animateMarkerText(
            destView.findViewById<CardView>(R.id.text_container)!!,
            destView.findViewById<ImageView>(R.id.label_image)!!,
            isDestinationMarker = true
        )
    }
}
