/*
 * A text view that draws a straight diagonal line over its text, rising from the lower left to the
 * upper right, in a colour read from its styled attributes.
 */
package com.Bralenor.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bralenor.srilanka.R

class AngleStrikethroughTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {

    private val strikePaint: Paint

    init {
        strikePaint = Paint().apply {
            color = currentTextColor
            strokeWidth = 3f
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }

        val customAttrs = context.obtainStyledAttributes(attrs, R.styleable.AngleStrikethroughTextView)
        // Index 0 is the first attribute of the AngleStrikethroughTextView styleable. When it is
        // unset, the line keeps the text colour.
        strikePaint.color = customAttrs.getColor(0, currentTextColor)
        customAttrs.recycle() // Don't forget to recycle
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Calculate start and end points for the diagonal line
        val startY = height * .75f
        // For a height of 40 px, startY is 30 and endY is 10. The line therefore runs from 75%
        // down at the left edge to 25% down at the right edge.
        val endY = height - startY

        // Draw line
        canvas.drawLine(0f, startY, width.toFloat(), endY, strikePaint)
    }

}
