/*
 * Draws a rounded-rectangle outline with the supplied paint, sized to the given view rather than
 * to the drawable's own bounds.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

class WaveStrokeDrawable(
    private val strokeWidth: Int,
    private val view: View,
    private val cornerRadius: Int,
    private val paint: Paint
) :
    Drawable() {

    override fun draw(canvas: Canvas) {
        // The stroke is centred on the path, so a 4 px stroke on a 100x40 view uses rect
        // (2,2,98,38).
        val rectF = RectF(
            (strokeWidth) / 2f,
            (strokeWidth) / 2f,
            view.width - (strokeWidth / 2f),
            view.height - (strokeWidth / 2f)
        )
        canvas.drawRoundRect(
            rectF,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Tells callers the drawn area may be partly transparent.
        return PixelFormat.TRANSLUCENT
    }
}
