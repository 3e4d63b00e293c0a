/*
 * Plays a timed splash sequence: the logo fades in as soon as the view is built, then
 * playSplashAnimation slides it toward the end guideline, reports a first step, slides logo and
 * title into place while the title fades in, and finally either shrinks both onto placeholder
 * frames or reports completion at once. Each layout move clones the root's current constraints,
 * rewires one child and applies them inside a delayed AutoTransition, so the change animates
 * instead of jumping. Steps are chained with postDelayed on this view, and the optional
 * AnimationCallback is the only way progress reaches the host.
 */
package com.Bralenor.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.Bralenor.databinding.SplashAnimationViewBinding
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class SplashAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated and attached during construction, before the init block runs, so init can already
     * read the guidelines and the logo.
     */
    private val binding: SplashAnimationViewBinding =
        SplashAnimationViewBinding
            .inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setCallback is called; every notification uses a safe call, so events fired
     * before that are dropped.
     */
    private var callback: AnimationCallback? = null

    /**
     * Margins are set before the first layout pass, and the logo fade-in starts here,
     * independently of playSplashAnimation.
     */
    init {
        applyHorizontalMargins()
        startFadeIn()
    }

    /**
     * Centres the combined logo, spacing and title block by pushing both guidelines inward by half
     * the free width; at 1080 px and density 2.75 the widths become 156 + 511 + 19 = 686 px, so
     * each margin is (1080 - 686) / 2 = 197 px.
     */
    private fun applyHorizontalMargins() {
        // Uses the full display width from system metrics, not this view's measured width, so the
        // centring is only correct when the view spans the screen.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val markWidth = dpToPx(57f)
        val titleWidth = dpToPx(186f)
        val spacing = dpToPx(7f)
        val contentWidth = markWidth + titleWidth + spacing

        val horizontalMargin =
            if (contentWidth < screenWidth) {
                (screenWidth - contentWidth) / 2
            } else {
                // When the block is as wide as the screen or wider, the guidelines stay at the
                // edges instead of taking a negative margin.
                0
            }

        (binding.startGuideline.layoutParams as LayoutParams).apply {
            leftMargin = horizontalMargin
            // Reassigning layoutParams requests a new layout, so the margin takes effect.
            binding.startGuideline.layoutParams = this
        }

        (binding.endGuideline.layoutParams as LayoutParams).apply {
            rightMargin = horizontalMargin
            binding.endGuideline.layoutParams = this
        }
    }

    /**
     * Fades the logo from transparent to opaque over 1.2 s after a 0.3 s delay; the accelerating
     * curve puts most of the visible change near the end.
     */
    private fun startFadeIn() {

        val animator = ValueAnimator.ofFloat(0f, 1f)

        animator.duration = 1200L
        animator.interpolator = AccelerateInterpolator()
        animator.startDelay = 300L

        animator.addUpdateListener { animation ->
            binding.logo.alpha = animation.animatedValue as Float
        }

        animator.start()
    }

    /**
     * Fades the title in linearly over 500 ms; it starts together with the 650 ms slides, so the
     * title is opaque before its move ends.
     */
    private fun startIconFadeIn() {

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 500L
        animator.interpolator = LinearInterpolator()

        animator.addUpdateListener { animation ->
            binding.title.alpha = animation.animatedValue as Float
        }

        animator.start()
    }

    /**
     * Timeline from this call: 0 to 200 ms the logo slides toward the end guideline, at 200 ms
     * onFirstStep fires, at 205 ms the logo and title slides start, and at 860 ms (205 + 655)
     * finishAnimation runs.
     */
    fun playSplashAnimation(enableScaleAnimation: Boolean) {
        moveMarkToCard()
        // The 200 ms delay matches the duration of the moveMarkToCard transition, so onFirstStep
        // fires as that slide ends.
        postDelayed({
            notifyFirstStep()
        }, 200L)
        // Posted 5 ms later than onFirstStep, so the callback is always delivered before the next
        // slides begin.
        postDelayed({
            runExitSequence(enableScaleAnimation)
        }, 205L)
    }

    private fun notifyFirstStep() {
        callback?.onFirstStep()
    }

    fun setCallback(callback: AnimationCallback) {
        this.callback = callback
    }

    /**
     * Starts three animations together: the logo slides to the start guideline, the title slides
     * to the end guideline, and the title fades in.
     */
    private fun runExitSequence(
        enableScaleAnimation: Boolean
    ) {
        moveMarkToStart()
        animateIconToEnd()
        startIconFadeIn()
        // 655 ms is 5 ms past the 650 ms slide transitions, so finishing waits for both slides.
        postDelayed({
            finishAnimation(enableScaleAnimation)
        }, 655L)
    }

    private fun finishAnimation(
        enableScaleAnimation: Boolean
    ) {
        // The background view is hidden in both branches, before any scaling or completion
        // callback.
        ViewUtils.hide(binding.logoBg)
        // With scaling, onFinished waits until the title's scale animation ends; without it,
        // onFinished fires immediately.
        if (enableScaleAnimation) {
            startExitAnimation()
        } else {
            callback?.onFinished()
        }
    }

    /**
     * Clearing both horizontal anchors before connecting START leaves the logo pinned only to the
     * start guideline, not held between two constraints.
     */
    private fun moveMarkToStart() {
        val constraintSet = ConstraintSet()

        constraintSet.clone(binding.root)

        constraintSet.clear(binding.logo.id, ConstraintSet.END)
        constraintSet.clear(binding.logo.id, ConstraintSet.START)

        constraintSet.connect(
            binding.logo.id,
            ConstraintSet.START,
            binding.startGuideline.id,
            ConstraintSet.END
        )

        // beginDelayedTransition is called before applyTo, so the transition captures the old
        // layout and animates to the new one; every move in this class follows this order.
        val transition = AutoTransition()
        transition.duration = 650L
        transition.interpolator = LinearInterpolator()
        TransitionManager.beginDelayedTransition(
            binding.root,
            transition
        )

        constraintSet.applyTo(binding.root)
    }

    /**
     * Same constraint swap as moveMarkToStart, but it anchors the logo's END to the end guideline
     * over a shorter 200 ms transition.
     */
    private fun moveMarkToCard() {
        val constraintSet = ConstraintSet()

        constraintSet.clone(binding.root)

        constraintSet.clear(binding.logo.id, ConstraintSet.END)
        constraintSet.clear(binding.logo.id, ConstraintSet.START)

        constraintSet.connect(
            binding.logo.id,
            ConstraintSet.END,
            binding.endGuideline.id,
            ConstraintSet.START
        )

        val transition = AutoTransition()
        transition.duration = 200L
        transition.interpolator = LinearInterpolator()
        TransitionManager.beginDelayedTransition(
            binding.root,
            transition
        )

        constraintSet.applyTo(binding.root)
    }

    /**
     * Moves logo and title onto their placeholder frames while scaling them by ratios of dimension
     * resources over the same 650 ms: margin26 / margin57 on both logo axes, margin86 / margin186
     * and margin16 / margin35 for the title's x and y.
     */
    private fun startExitAnimation() {

        val exitDuration = 650L
        alignMarkToFrame()
        alignIconToFrame()
        //SHRINK LOGO
        binding.logo
            .animate()
            .scaleX(dimen(R.dimen.margin26) / dimen(R.dimen.margin57))
            .scaleY(dimen(R.dimen.margin26) / dimen(R.dimen.margin57))
            .setDuration(exitDuration)
            .withEndAction {
                onScaleFinished()
            }
            .start()

        //SHRINK TITLE
        binding.title
            .animate()
            .scaleX(dimen(R.dimen.margin86) / dimen(R.dimen.margin186))
            .scaleY(dimen(R.dimen.margin16) / dimen(R.dimen.margin35))
            .setDuration(exitDuration)
            .withEndAction {
                // Completion is reported only from the title's end action; the logo's end action
                // sends no notification.
                notifyScaleComplete()
            }
            .start()

    }

    private fun onScaleFinished() {

    }

    private fun notifyScaleComplete() {

        callback?.onFinished()
    }

    /**
     * Anchors only the title's END to the end guideline, so the title slides to sit against that
     * guideline.
     */
    private fun animateIconToEnd() {

        val constraintSet = ConstraintSet()

        constraintSet.clone(binding.root)

        // Clear existing constraints
        constraintSet.clear(binding.title.id, ConstraintSet.START)
        constraintSet.clear(binding.title.id, ConstraintSet.END)

        // Connect to end guideline
        constraintSet.connect(
            binding.title.id,
            ConstraintSet.END,
            binding.endGuideline.id,
            ConstraintSet.START
        )

        val transition = AutoTransition()
        transition.duration = 650L
        transition.interpolator = LinearInterpolator()

        TransitionManager.beginDelayedTransition(binding.root, transition)

        constraintSet.applyTo(binding.root)
    }


    /**
     * Pins all four logo edges to logoDummy, so the 650 ms transition moves the logo's layout
     * bounds onto that frame while the scale animation runs.
     */
    private fun alignMarkToFrame() {
        val constraintSet = ConstraintSet()

        constraintSet.clone(binding.root)

        // Clear existing constraints

        constraintSet.clear(binding.logo.id, ConstraintSet.START)
        constraintSet.clear(binding.logo.id, ConstraintSet.END)
        constraintSet.clear(binding.logo.id, ConstraintSet.TOP)
        constraintSet.clear(binding.logo.id, ConstraintSet.BOTTOM)

        // Connect to dummy frame
        constraintSet.connect(
            binding.logo.id, ConstraintSet.START,
            binding.logoDummy.id, ConstraintSet.START
        )
        constraintSet.connect(
            binding.logo.id, ConstraintSet.END,
            binding.logoDummy.id, ConstraintSet.END
        )
        constraintSet.connect(
            binding.logo.id, ConstraintSet.TOP,
            binding.logoDummy.id, ConstraintSet.TOP
        )
        constraintSet.connect(
            binding.logo.id, ConstraintSet.BOTTOM,
            binding.logoDummy.id, ConstraintSet.BOTTOM
        )

        val transition = AutoTransition()
        transition.duration = 650L
        transition.interpolator = LinearInterpolator()
        TransitionManager.beginDelayedTransition(binding.root, transition)

        constraintSet.applyTo(binding.root)
    }

    /**
     * Same four-edge pinning as alignMarkToFrame, applied to the title and titleDummy.
     */
    private fun alignIconToFrame() {
        val constraintSet = ConstraintSet()

        constraintSet.clone(binding.root)

        // Clear existing constraints

        constraintSet.clear(binding.title.id, ConstraintSet.START)
        constraintSet.clear(binding.title.id, ConstraintSet.END)
        constraintSet.clear(binding.title.id, ConstraintSet.TOP)
        constraintSet.clear(binding.title.id, ConstraintSet.BOTTOM)

        // Connect to dummy frame
        constraintSet.connect(
            binding.title.id, ConstraintSet.START,
            binding.titleDummy.id, ConstraintSet.START
        )
        constraintSet.connect(
            binding.title.id, ConstraintSet.END,
            binding.titleDummy.id, ConstraintSet.END
        )
        constraintSet.connect(
            binding.title.id, ConstraintSet.TOP,
            binding.titleDummy.id, ConstraintSet.TOP
        )
        constraintSet.connect(
            binding.title.id, ConstraintSet.BOTTOM,
            binding.titleDummy.id, ConstraintSet.BOTTOM
        )

        val transition = AutoTransition()
        transition.duration = 650L
        transition.interpolator = LinearInterpolator()
        TransitionManager.beginDelayedTransition(binding.root, transition)

        constraintSet.applyTo(binding.root)
    }


    /**
     * Resolves a dimension resource to pixels; only ratios of two results are used, so screen
     * density cancels out.
     */
    private fun dimen(resId: Int): Float = resources.getDimension(resId)

    /**
     * Converts dp using the system display density and truncates the result, so 7 dp at density
     * 2.75 gives 19 px.
     */
    private fun dpToPx(dip: Float): Int =
        (dip * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * onFirstStep fires once the first slide ends; onFinished fires once per sequence, from either
     * finishAnimation or the end of the title's scale.
     */
    interface AnimationCallback {

        fun onFirstStep()

        fun onFinished()
    }

    companion object {
        private val TAG = SplashAnimationView::class.java.simpleName
    }
}
