/*
 * Draws a speech-bubble shape: a rounded rectangle with a curved tail on its top edge, inset by a
 * padding and filled with one color. Sizes and color come from XML attributes at construction,
 * with density-scaled defaults. updateShape and setTailOffset change them later, converting dp
 * arguments to pixels and requesting layout and redraw. On each draw, buildMaskPath turns the
 * current fields and view size into a Path, and onDraw fills it.
 */
package com.Bralenor.nextGenCart.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.bralenor.srilanka.R
import com.Bralenor.utils.DominosLog

class MessageShapeMaskedView(
    ctx: Context,
    attrs: AttributeSet,
) : View(ctx, attrs) {
    private var maskBitmap: Bitmap? = null
    /**
     * Pixels per dp, used to turn the defaults and the setter arguments from dp into pixels.
     */
    private val density: Float = resources.displayMetrics.density
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    // Color to fill the entire shape background
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Customizable properties
    private var cornerRadius: Float = 0f
    /**
     * All shape fields hold pixels. tailOffset is the x position where the tail starts, measured
     * from the left edge.
     */
    private var tailWidth: Float = 0f
    private var tailHeight: Float = 0f
    private var tailOffset: Float = 0f
    private var backgroundColor: Int = 0
    private var maskPadding: Float = 0f

    init {
        // Indexes 0 to 5 are positions in R.styleable.MessageShapeMaskedView, so reordering that array
        // changes which attribute each line reads.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageShapeMaskedView)
        val defaultCornerRadius = 12f * density
        try {
            // XML dimensions come back already in pixels, so only the defaults are multiplied by
            // density. For example, at density 2 the default corner radius is 24px.
            cornerRadius = typedArray.getDimension(1, defaultCornerRadius)
            tailWidth = typedArray.getDimension(5, 20f * density)
            tailHeight = typedArray.getDimension(3, 10f * density)
            tailOffset = typedArray.getDimension(4, 50f * density)
            backgroundColor = typedArray.getColor(0, Color.RED)
            maskPadding = typedArray.getDimension(2, 3f * density)
        } finally {
            typedArray.recycle()
        }
        // Set after reading the attributes, so the fill uses the XML color, or red when none is
        // given.
        fillPaint.color = backgroundColor
    }

    /**
     * Traces the outline clockwise from the left foot of the tail, with every edge moved inward by
     * maskPadding. The rectangle's top sits at tailHeight plus maskPadding. Example: tailOffset
     * 100, tailWidth 40, tailHeight 20 and maskPadding 6 place the tail between x 100 and x 140 at
     * y 26, peaking at x 120, y 6.
     */
    private fun buildMaskPath(): Path {
        val path = Path()
        try {
            val w = width.toFloat()
            val h = height.toFloat()
            path.moveTo(
                tailOffset,
                0f + tailHeight + maskPadding
            )
            path.cubicTo(
                tailOffset + ((tailWidth / 2f) * 0.33f),
                0f + tailHeight + maskPadding,
                tailOffset + ((tailWidth / 2f) * 0.83f),
                0f + maskPadding,
                tailOffset + (tailWidth / 2),
                0f + maskPadding
            )
            path.cubicTo(
                tailOffset + (tailWidth / 2f) + ((tailWidth / 2f) * 0.17f),
                0f + maskPadding,
                tailOffset + (tailWidth / 2f) + ((tailWidth / 2f) * 0.67f),
                0f + tailHeight + maskPadding,
                tailOffset + tailWidth,
                0f + tailHeight + maskPadding
            )
            // Runs along the top edge to where the top-right corner begins.
            path.lineTo(
                (w - cornerRadius) - maskPadding,
                0f + tailHeight + maskPadding
            )
            // Each corner is a cubic whose control points lie on the corner's edges, giving a
            // rounded turn rather than an exact circular arc.
            path.cubicTo(
          w - maskPadding,
                0f + tailHeight + maskPadding,
             w - maskPadding,
                tailHeight + cornerRadius + maskPadding,
                w - maskPadding,
                tailHeight + cornerRadius + maskPadding
            )
            path.lineTo(
                w - maskPadding,
                h - cornerRadius - maskPadding
            )
            path.cubicTo(
                w - maskPadding,
                h - maskPadding,
                w - cornerRadius - maskPadding,
          h - maskPadding,
                w - cornerRadius - maskPadding,
           h - maskPadding
            )
            // Lines from the bottom middle through the four view corners and back add the full
            // view rectangle to the same outline before the bottom-left half is traced.
            path.lineTo((w / 2),  h - maskPadding)
            path.lineTo((w / 2),  h)
            path.lineTo(w,  h)
            path.lineTo(w,  0f)
            path.lineTo( 0f,  0f)
            path.lineTo(0f,h)
            path.lineTo((w / 2),  h)
            path.lineTo((w / 2), h - maskPadding)
            // Runs back along the bottom edge, then turns the bottom-left and top-left corners,
            // and closes at the tail's left foot.
            path.lineTo( 0f + cornerRadius + maskPadding,  h - maskPadding)
            path.cubicTo( 0f  + maskPadding,  h - maskPadding, 0f  + maskPadding, h - cornerRadius -maskPadding, 0f + maskPadding,   h - cornerRadius - maskPadding)
            path.lineTo(0f + maskPadding,    tailHeight + cornerRadius + maskPadding)
            path.cubicTo( 0f + maskPadding,     tailHeight + maskPadding, cornerRadius + maskPadding, tailHeight + maskPadding,cornerRadius + maskPadding,  tailHeight + maskPadding)
            path.close()
        }catch (e: Exception){
            // Any failure is logged, and the partly built path is still returned and drawn.
            DominosLog.logError("NextgenCartViewExtension",e.message?:"error")
        }
        return path
    }

    private fun drawMask(canvas: Canvas) {
        // The path is rebuilt on every draw, so changed fields show after the next invalidate
        // without any cached geometry.
        val path = buildMaskPath()
        canvas.drawPath(path, fillPaint)
    }

    /**
     * Null arguments leave that field unchanged. Numeric arguments are in dp and are multiplied by
     * density, while the color is stored and applied to the fill paint directly.
     */
    fun updateShape(
        tailOffset: Float? = null,
        tailWidth: Float? = null,
        tailHeight: Float? = null,
        cornerRadius: Float? = null,
        backgroundColor: Int? = null,
        maskPadding: Float? = null
    ) {
        tailOffset?.let { this.tailOffset = it * density }
        tailWidth?.let { this.tailWidth = it * density }
        tailHeight?.let { this.tailHeight = it * density }
        cornerRadius?.let { this.cornerRadius = it * density }
        backgroundColor?.let { this.backgroundColor = it; fillPaint.color = it }
        maskPadding?.let { this.maskPadding = it * density }
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMask(canvas)
        val bmp = maskBitmap ?: return
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawBitmap(bmp, 0f, 0f, null)
        canvas.drawPath(buildMaskPath(), maskPaint)
        canvas.restoreToCount(saveCount)
    }

    fun setTailOffset(tailOffset: Float) {
        // Applies the same dp-to-pixel conversion as updateShape, for the tail offset alone.
        this.tailOffset = tailOffset * density
        requestLayout()
        invalidate()
    }
}
