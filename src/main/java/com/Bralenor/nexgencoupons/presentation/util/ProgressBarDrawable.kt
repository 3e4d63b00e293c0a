/*
 * Draws a horizontal progress bar. A rounded rectangle in the base color fills the full bounds,
 * then a rounded rectangle of the same height, starting at the left edge, covers the progress
 * fraction of the width in the progress color. setProgress stores the fraction and requests a
 * redraw. Alpha and color filter go to the one Paint both layers share.
 */
package com.Bralenor.nexgencoupons.presentation.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class ProgressBarDrawable(
    private val baseColor: Int,
    private val progressColor: Int,
    private val cornerRadius: Float
) : Drawable() {

    private val paint = Paint()
    private var progress = 0f  // This can be any value between 0 and 1

    /**
     * The fraction is used as given: with bounds 200 pixels wide, 0.25 fills the first 50 pixels.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val width = bounds.width()
        val height = bounds.height()

        // Draw the base line
        paint.color = baseColor
        val baseRect = RectF(bounds)
        canvas.drawRoundRect(baseRect, cornerRadius, cornerRadius, paint)

        // Draw the progress line
        val progressRect = RectF(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.left + width * progress,
            bounds.top + height.toFloat()
        )
        // The shared paint still holds the base color from the first layer, so it must be set
        // again before the second draw.
        paint.color = progressColor
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Translucent because the rounded corners leave parts of the bounds unpainted.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
