package com.Bralenor.nextGenPostOrderTracking.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bralenor.srilanka.R

/**
 * A row of order steps joined by lines. Steps up to the current one are drawn as done (green);
 * the rest as pending (grey).
 */
class StepProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val stepCount = 4
    private var currentStep = 0

    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dom_green)
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val pendingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dom_label_grey_text)
        strokeWidth = 3 * resources.displayMetrics.density
    }

    /** Marks the steps up to position (0-based, clamped to the step range) as done. */
    fun updateStep(position: Int) {
        currentStep = position.coerceIn(0, stepCount - 1)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 4f
        val cy = height / 2f
        val start = paddingLeft + radius
        val gap = (width - paddingLeft - paddingRight - 2 * radius) / (stepCount - 1)
        for (i in 0 until stepCount) {
            val cx = start + i * gap
            if (i > 0) {
                canvas.drawLine(cx - gap + radius, cy, cx - radius, cy, if (i <= currentStep) donePaint else pendingPaint)
            }
            canvas.drawCircle(cx, cy, radius, if (i <= currentStep) donePaint else pendingPaint)
        }
    }
}
