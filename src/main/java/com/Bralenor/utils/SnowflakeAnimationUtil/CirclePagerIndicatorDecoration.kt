/*
 * Draws a row of page-indicator dots near the bottom of a horizontally scrolling RecyclerView, on
 * top of its items. onDrawOver works out the row's position, draws one outlined dot per adapter
 * item, then uses the horizontal scroll offset to find the current page and draws a slightly
 * larger dot in the active color over it. Both drawing steps share one Paint, so each sets its
 * color first.
 */
package com.Bralenor.utils.SnowflakeAnimationUtil

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max

class CirclePagerIndicatorDecoration(colorActive: String? = null, colorInactive: String? = null) :
    RecyclerView.ItemDecoration() {
    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable string; null falls back
     * to the default hex color.
     */
    private val activeColor = Color.parseColor(colorActive ?: "#005491")
    private val inactiveColor = Color.parseColor(colorInactive ?: "#C4C4C4")
    /**
     * Gap under the dots, 8 dp in pixels (16 px at density 2); the dot row is centered at half
     * this height above the bottom edge.
     */
    private val bottomPadding = (bottomDp * density).toInt()

    private var strokeWidth = 5 * density

    private val dotSize = dotDp * density
    private val dotSpacing = spacingDp * density

    private val paint = Paint()

    companion object {
        private const val DOT_SIZE = 8
        private const val bottomDp = DOT_SIZE
        private const val dotDp = 1
        private const val spacingDp = 10

        private val density: Float = Resources.getSystem().displayMetrics.density
    }

    init {
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    private fun drawActiveDot(
        canvas: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float
    ) {
        paint.color = activeColor
        // Uses the same step as drawInactiveDots so the active dot lands on an inactive one; its
        // radius is 1 dp larger than theirs.
        val activeStartX = indicatorStartX + ((dotSize + dotSpacing) * highlightPosition)
        // Up to halfway the highlight stays on highlightPosition, past halfway it moves to the
        // next dot.
        if (progress <= .5f) {
            canvas.drawCircle(
                activeStartX,
                indicatorPosY,
                (dotSize + (2 * density)) / 2f,
                paint
            )
        } else {
            canvas.drawCircle(
                activeStartX + (dotSize + dotSpacing),
                indicatorPosY,
                (dotSize + (2 * density)) / 2f,
                paint
            )
        }

    }

    private fun drawInactiveDots(
        canvas: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {
        paint.color = inactiveColor

        // width of item indicator including padding
        val itemWidth = dotSize + dotSpacing

        var start = indicatorStartX
        for (i in 0 until itemCount) {
            canvas.drawCircle(
                start,
                indicatorPosY,
                (dotSize / 2),
                paint
            )
            start += itemWidth
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Throws if the RecyclerView has no adapter; nothing is drawn for zero or one item.
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount
        if (itemCount <= 1) return

        // center horizontally, calculate width and subtract half from center
        val totalLength = dotSize * itemCount
        // Gaps only sit between dots: at density 2 a dot is 2 px and a gap 20 px, so 3 dots take 6
        // + 40 = 46 px.
        val paddingBetweenItems = max(0, itemCount - 1) * dotSpacing
        val indicatorTotalWidth = totalLength + paddingBetweenItems

        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f
        //center vertical
        val indicatorPosY = parent.height - (bottomPadding / 2f)
        //this will make dots with radius
        drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount)

        // find offset of active page (if the user is scrolling)
        val totalDuration =
            parent.computeHorizontalScrollRange() - parent.computeHorizontalScrollExtent()
        val fractionScrolled =
            parent.computeHorizontalScrollOffset().toFloat() / totalDuration.toFloat()
        // find active page (which should be highlighted)
        val lastItem = itemCount - 1
        // With 5 items and 70% scrolled this is 2.8, so activePosition is 2 and progress 0.8,
        // which highlights the dot at index 3; coerceIn keeps the index in 0..lastItem.
        val fractionScrolledByItem = fractionScrolled * lastItem
        val activePosition = fractionScrolledByItem.toInt().coerceIn(0, lastItem)
        val progress = fractionScrolledByItem - activePosition
        drawActiveDot(c, indicatorStartX, indicatorPosY, activePosition, progress)

    }

}
