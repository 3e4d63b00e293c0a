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
    private var fillColor: Int = Color.BLUE
    private var circle: Circle? = null
    private var animator: ValueAnimator? = null

    val isAnimating: Boolean
        get() = animator?.isRunning == true

    fun setColorRes(colorRes: Int) {
        fillColor = ContextCompat.getColor(context, colorRes)
    }

    fun startAnimation() {
        stopAnimation()
        val ripple = googleMap.addCircle(
            CircleOptions().center(center).radius(startRadius.toDouble())
                .strokeWidth(strokeWidth.toFloat()).strokeColor(strokeColor).fillColor(fillColor)
        )
        circle = ripple
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@MapRippleOverlay.duration.toLong()
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                ripple.radius = startRadius + (endRadius - startRadius) * fraction.toDouble()
                val alpha = (Color.alpha(fillColor) * (1 - fraction)).toInt()
                ripple.fillColor = Color.argb(alpha, Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor))
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        circle?.remove()
        circle = null
    }
}
