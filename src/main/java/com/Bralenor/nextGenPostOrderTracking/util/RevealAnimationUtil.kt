package com.Bralenor.nextGenPostOrderTracking.util

import android.animation.ValueAnimator
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.Bralenor.utils.AppLogger

class RevealAnimationUtil(
    private val textContainer: CardView,
    private val labelImage: ImageView
) {

    private var clipRect: Rect? = null
    private var currentDirection: SlideDirection? = null

    init {
        // Enable clipping for the container
        textContainer.clipToOutline = true
        setupClippingOutline()
    }

    /**
     * Sets up a custom outline for clipping based on the overlap with the labelImage
     */
    private fun setupClippingOutline() {
        try {
            textContainer.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Until the first update, a zero-width outline hides the whole container.
                    clipRect?.let {
                        outline.setRect(it)
                    } ?: outline.setRect(0, 0, 0, view.height)
                }
            }
        } catch (e: Exception) {
            AppLogger.d("shimmer progress", throwable = e)
        }
    }

    /**
     * Updates the clipping rectangle based on the overlap with the labelImage
     */
    private fun updateClipping(translationX: Float) {
        try {
            val containerLeft = textContainer.left + translationX
            // Both values are in parent coordinates; e.g. left 100, translation -50, label
            // 120..180: centre 150, clip edge at 100 in container space.
            val labelCenter = (labelImage.left + labelImage.right) / 2

            // No direction yet means the clip stays unchanged.
            currentDirection?.let { direction ->
                clipRect = when (direction) {
                    SlideDirection.LEFT_TO_RIGHT -> {
                        // When moving left to right, show only the part after the label
                        Rect((labelCenter - containerLeft).toInt(), 0, textContainer.width, textContainer.height)
                    }
                    SlideDirection.RIGHT_TO_LEFT -> {
                        // When moving right to left, show only the part before the label
                        Rect(0, 0, (labelCenter - containerLeft).toInt(), textContainer.height)
                    }
                }

                // The outline is cached, so getOutline only runs again after invalidation.
                textContainer.invalidateOutline()
            }
        } catch (e: Exception) {
            AppLogger.d("shimmer progress", throwable = e)
        }
    }

    /**
     * Starts the animation in the specified direction
     */
    fun startAnimation(direction: SlideDirection, interval : Long) {
        try {
            currentDirection = direction
            val startX = when (direction) {
                // Starts one full container width off to the side, then slides to its rest
                // position 0.
                SlideDirection.LEFT_TO_RIGHT -> -textContainer.width.toFloat()
                SlideDirection.RIGHT_TO_LEFT -> textContainer.width.toFloat()
            }

            val animator = ValueAnimator.ofFloat(startX, 0f).apply {
                duration = interval
                interpolator = DecelerateInterpolator()

                addUpdateListener { animation ->
                    val translationX = animation.animatedValue as Float
                    textContainer.translationX = translationX
                    updateClipping(translationX)
                }
            }

            // Set before starting so nothing is shown at rest before the first frame.
            textContainer.translationX = startX
            animator.start()
        } catch (e: Exception) {
            AppLogger.d("reveal animation", throwable = e)
        }
    }

    /**
     * Enum to represent slide direction
     */
    enum class SlideDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }
}
