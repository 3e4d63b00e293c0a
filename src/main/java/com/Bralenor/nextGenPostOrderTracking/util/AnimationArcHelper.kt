package com.Bralenor.nextGenPostOrderTracking.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.DashPathEffect
import com.Bralenor.customviews.RouteOverlayView
import com.Bralenor.nextGenPostOrderTracking.data.OverlayPolylineProperties
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Draws the store-to-customer arc of the static tracking map on a RouteOverlayView: the shadow and
 * the bottom layer are revealed along the path first, then the top layer is revealed over them.
 */
class AnimationArcHelper private constructor(overlay: RouteOverlayView) {

    private val overlayRef = WeakReference(overlay)

    var animStarted = false
        private set
    var firstAnimationEnded = false
        private set

    private var arcLength = 0f
    private var shadowLength = 0f
    private var arcDashValue = floatArrayOf(0f, 0f)
    private var shadowDashValue = floatArrayOf(0f, 0f)
    private var lineProperties: OverlayPolylineProperties? = null

    fun setArcLength(length: Float) {
        arcLength = length
    }

    fun setShadowLength(length: Float) {
        shadowLength = length
    }

    fun setArcdDashValue(value: FloatArray) {
        arcDashValue = value
    }

    fun setShadowDashValue(value: FloatArray) {
        shadowDashValue = value
    }

    fun setOverlayPolylineProperties(properties: OverlayPolylineProperties) {
        lineProperties = properties
    }

    /**
     * Runs both reveals one after the other; onEnd runs once the top layer is fully drawn.
     */
    fun play(onEnd: () -> Unit) {
        val properties = lineProperties ?: return onEnd()
        animStarted = true
        firstAnimationEnded = false
        val topLayer = reveal { fraction ->
            properties.topLayerPaint.pathEffect = DashPathEffect(arcDashValue, arcLength * fraction)
        }
        topLayer.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        val bottomLayer = reveal { fraction ->
            properties.bottomLayerPaint.pathEffect = DashPathEffect(arcDashValue, arcLength * fraction)
            properties.shadowPaint.pathEffect = DashPathEffect(shadowDashValue, shadowLength * fraction)
        }
        bottomLayer.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                firstAnimationEnded = true
                topLayer.start()
            }
        })
        bottomLayer.start()
    }

    /**
     * The dash phase runs from the full length down to 0, which draws the path from its start.
     */
    private fun reveal(applyPhase: (Float) -> Unit): ValueAnimator =
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = REVEAL_DURATION_MS
            addUpdateListener {
                applyPhase(it.animatedValue as Float)
                overlayRef.get()?.postInvalidate()
            }
        }

    companion object {
        private const val REVEAL_DURATION_MS = 1000L

        private val helpers = WeakHashMap<RouteOverlayView, AnimationArcHelper>()

        /**
         * One helper per overlay view, so drawing the arc again on the same map reuses it.
         */
        fun getInstance(overlay: RouteOverlayView): AnimationArcHelper = synchronized(helpers) {
            helpers.getOrPut(overlay) { AnimationArcHelper(overlay) }
        }
    }
}
