/*
 * Draws a route arc over other content, using paints from an OverlayPolylineProperties and a
 * shadow path. Drawing waits until a polyline and an arc path are set and AnimationArcHelper
 * reports that its animation has started. Every setter posts a redraw, so setters can be called
 * from any thread.
 */
package com.Bralenor.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.Bralenor.nextGenPostOrderTracking.data.OverlayPolylineProperties
import com.Bralenor.nextGenPostOrderTracking.util.AnimationArcHelper

class RouteOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var overlayPolyline: OverlayPolylineProperties? = null
    private var shadowPath: Path? = null
    private var arcPath: Path? = null
    /**
     * Assigning this property directly skips the redraw that setAnimationArcHelper posts.
     */
    var animationHelper: AnimationArcHelper? = null

    init {
        isClickable = false
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        overlayPolyline?.let {
            // Nothing is drawn until the arc path exists and the helper reports animStarted.
            if (arcPath != null && animationHelper?.animStarted == true) {

                // Drawing order sets the layering: shadow lowest, then the bottom layer, then the
                // top layer.
                shadowPath?.also { path ->
                    canvas.drawPath(path, it.shadowPaint)
                }

                canvas.drawPath(arcPath!!, it.bottomLayerPaint)

                // The top layer appears only once the first animation phase has ended.
                if (animationHelper?.firstAnimationEnded == true) {
                    canvas.drawPath(arcPath!!, it.topLayerPaint)
                }
            }
        }
    }

    fun setAnimationArcHelper(animationHelper: AnimationArcHelper?) {
        this.animationHelper = animationHelper
        postInvalidate()
    }

    fun setArcPath(path: Path) {
        this.arcPath = path
        postInvalidate()
    }

    fun setOverlayPolyline(lineProperties: OverlayPolylineProperties) {
        this.overlayPolyline = lineProperties
        postInvalidate()
    }

    fun setShadowPath(path: Path) {
        shadowPath = path
        postInvalidate()
    }
}
