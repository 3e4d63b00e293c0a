/*
 * A card view that draws a rounded stroke border and can sweep a five-colour gradient once around
 * it before settling on a solid border colour. The init block reads the styled attributes and sets
 * up the paint. playAnimationOnceIfNeeded either starts a ValueAnimator or jumps straight to the
 * solid border. The animator writes each rotation angle into animationProgress and invalidates the
 * view. onDraw then rotates the gradient by that angle, or uses the solid colour when isAnimating
 * is false. onSizeChanged keeps the border rectangle and the gradient centre in step with the view
 * size.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import com.google.android.material.card.MaterialCardView

import com.bralenor.srilanka.R

class AnimatedBorderCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private var borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var gradient: SweepGradient? = null
    private var animator: ValueAnimator? = null
    /**
     * Current gradient rotation in degrees, from 0 to 360, set only by the animator's update
     * listener.
     */
    private var animationProgress: Float = 0f
    /**
     * Set on start and cleared on stop; it blocks a second animator and picks the gradient or
     * solid branch in onDraw.
     */
    private var isAnimating: Boolean = false
    private var gradientMatrix: Matrix = Matrix()

    private var strokeWidth: Float = 1f
    private var cornerRadius: Float = 8f
    private var startColor: Int = Color.parseColor("#FFFFFF")
    private var middleColor1: Int = Color.parseColor("#BCDCE9")
    private var middleColor2: Int = Color.parseColor("#82BED8")
    private var middleColor3: Int = Color.parseColor("#479EC4")
    private var endColor: Int = Color.parseColor("#0079AE")
    private var solidBorderColor: Int = Color.parseColor("#DDDDDD")
    private var animationDuration: Long = 2000 // Default animation duration

    /**
     * Sized in onSizeChanged; until then it is empty and nothing visible is drawn.
     */
    private val borderRect = RectF()

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AnimatedBorderCardView,
            0, 0,
        ).apply {
            try {
                // getDimension returns pixels, so the fallbacks 1f and 8f are pixel values rather
                // than density-scaled ones, unlike dimensions given in XML.
                strokeWidth = getDimension(R.styleable.AnimatedBorderCardView_strokeWidth, 1f)
                cornerRadius = getDimension(R.styleable.AnimatedBorderCardView_cornerRadius, 8f)
                startColor = getColor(
                    R.styleable.AnimatedBorderCardView_startColor,
                    Color.parseColor("#FFFFFF"),
                )
                middleColor1 = getColor(
                    R.styleable.AnimatedBorderCardView_middleColor1,
                    Color.parseColor("#BCDCE9"),
                )
                middleColor2 = getColor(
                    R.styleable.AnimatedBorderCardView_middleColor2,
                    Color.parseColor("#82BED8"),
                )
                middleColor3 = getColor(
                    R.styleable.AnimatedBorderCardView_middleColor3,
                    Color.parseColor("#479EC4"),
                )
                endColor = getColor(
                    R.styleable.AnimatedBorderCardView_endColor,
                    Color.parseColor("#0079AE"),
                )
                solidBorderColor = getColor(
                    R.styleable.AnimatedBorderCardView_solidBorderColor,
                    Color.parseColor("#DDDDDD"),
                )
                // Read as an Int of milliseconds and widened for ValueAnimator; the fallback
                // matches the field's initial value.
                animationDuration =
                    getInt(R.styleable.AnimatedBorderCardView_animationDuration, 2000)
                        .toLong()
            } finally {
                // Runs even if a lookup throws, so the TypedArray is always returned to the pool.
                recycle()
            }
        }
        initPaint()
        // Before layout, width and height are 0, which would centre the sweep at the corner;
        // posting defers creation until after the first layout pass.
        post {
            // Ensure the view is laid out before creating the gradient
            createGradient()
        }
    }

    private fun createGradient() {
        // The five stops at 0, 0.25, 0.5, 0.75 and 1 space the colours evenly around a full turn
        // about the view centre.
        gradient = SweepGradient(
            (width / 2f), (height / 2f),
            intArrayOf(startColor, middleColor1, middleColor2, middleColor3, endColor),
            floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f),
        )
        borderPaint.shader = gradient
    }

    private fun initPaint() {
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = strokeWidth
        borderPaint.strokeCap = Paint.Cap.ROUND
        borderPaint.isDither = true
        borderPaint.isAntiAlias = true
    }

    private fun startBorderAnimation() {
        if (isAnimating) return // Prevent multiple animation starts

        isAnimating = true
        // With a linear interpolator the angle grows evenly with time: at the 2000 ms default, 500
        // ms in gives 90 degrees.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = animationDuration
            repeatCount = 0 // Animation runs only once
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                animationProgress = animation.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Reaching 360 degrees switches the view to the solid border through
                // stopBorderAnimation.
                override fun onAnimationEnd(animation: Animator) {
                    stopBorderAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun stopBorderAnimation() {
        isAnimating = false
        animator?.cancel()
        // Clearing the shader is needed, because otherwise the paint colour set next would be
        // ignored while a shader is attached.
        borderPaint.shader = null // Reset gradient
        borderPaint.color = solidBorderColor // Set to solid border color
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Start animation only if needed
        if (isAnimating) {
            startBorderAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel() // Stop animation when view is detached
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isAnimating) {
            // Rotates around the centre: on a 200x100 view at progress 90, the gradient turns a
            // quarter turn about (100, 50).
            gradientMatrix.setRotate(
                animationProgress,
                width / 2f,
                height / 2f,
            )
            gradient?.setLocalMatrix(gradientMatrix)
            borderPaint.shader = gradient // Use gradient during animation
        } else {
            borderPaint.shader = null // Ensure no gradient is applied
            borderPaint.color = solidBorderColor // Use solid color when not animating
        }

        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Update RectF to account for stroke width
        borderRect.set(
            strokeWidth / 2,
            strokeWidth / 2,
            (w - strokeWidth / 2),
            (h - strokeWidth / 2),
        )
        createGradient() // Recreate gradient if size changes
    }

    /**
     * Callers pass whether the sweep has already been shown: true shows the solid border at once,
     * and false starts the sweep unless one is already running.
     */
    fun playAnimationOnceIfNeeded(
        alreadyPlayed: Boolean,
    ) {
        if (alreadyPlayed) {
            stopBorderAnimation()
        } else {
            startBorderAnimation()
        }
    }
}
