/*
 * Adds one map circle per ripple and gives each its own endlessly repeating linear animator, whose
 * update listener rewrites that circle's radius and fill alpha every frame. circles and animators
 * are filled together in startAnimation and emptied together in stopAnimation. startAnimation
 * calls stopAnimation first, so a restart never leaves old circles on the map. startRadius,
 * endRadius and fillColor are read on each frame, while duration and rippleCount take effect only
 * on the next start.
 */
package com.Bralenor.utils.map

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

/**
 * A ripple drawn on the map itself round center: a circle that grows from startRadius to endRadius
 * (metres) over duration ms while its fill fades out, again and again until stopAnimation.
 */
class MapRippleOverlay(private val googleMap: GoogleMap, private val center: LatLng, private val context: Context) {

    var strokeWidth: Int = 2
    var strokeColor: Int = Color.BLACK
    var startRadius: Int = 0
    var endRadius: Int = 100
    var duration: Int = 3000
    /** How many ripples run at once, each started duration / rippleCount ms after the one before. */
    var rippleCount: Int = 1
    private var fillColor: Int = Color.BLUE
    private val circles = ArrayList<Circle>()
    private val animators = ArrayList<ValueAnimator>()

    /**
     * Counts an animator still waiting out its startDelay, because isStarted is already true then.
     */
    val isAnimating: Boolean
        get() = animators.any { it.isRunning || it.isStarted }

    fun setColorRes(colorRes: Int) {
        fillColor = ContextCompat.getColor(context, colorRes)
    }

    fun startAnimation() {
        stopAnimation()
        // A rippleCount of zero or less still draws one ripple.
        val count = rippleCount.coerceAtLeast(1)
        for (i in 0 until count) {
            val ripple = googleMap.addCircle(
                CircleOptions().center(center).radius(startRadius.toDouble())
                    .strokeWidth(strokeWidth.toFloat()).strokeColor(strokeColor).fillColor(fillColor)
            )
            circles.add(ripple)
            animators.add(ValueAnimator.ofFloat(0f, 1f).apply {
                duration = this@MapRippleOverlay.duration.toLong()
                // With duration 3000 and count 3, the delays are 0, 1000 and 2000 ms, so the
                // ripples stay evenly spaced.
                startDelay = i * this@MapRippleOverlay.duration.toLong() / count
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val fraction = it.animatedValue as Float
                    // With startRadius 0, endRadius 100 and fraction 0.5, the radius is 50 and a
                    // fill alpha of 255 becomes 127.
                    ripple.radius = startRadius + (endRadius - startRadius) * fraction.toDouble()
                    val alpha = (Color.alpha(fillColor) * (1 - fraction)).toInt()
                    ripple.fillColor = Color.argb(alpha, Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor))
                }
                start()
            })
        }
    }

    fun stopAnimation() {
        animators.forEach { it.cancel() }
        animators.clear()
        circles.forEach { it.remove() }
        circles.clear()
    }
}
