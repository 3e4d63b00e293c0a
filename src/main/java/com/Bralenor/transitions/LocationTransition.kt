/*
 * Shows a full-screen dialog that cannot be cancelled by the user. The dialog animates a location
 * marker and address text in, then shrinks them and slides them into holder views before closing
 * itself. Callers set the texts with setAddress before showing. onViewCreated styles the dialog
 * and moves two guidelines to animate the layout in. animateOut runs the exit: a constraint
 * transition, two text-size animators and a marker scale whose end action dismisses the dialog.
 * The isDismissing flag blocks a second exit until dismissSafely clears it.
 */
package com.Bralenor.transitions

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.Bralenor.MyApplication
import com.Bralenor.databinding.LocationTransitionBinding
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.addAnimationStartListener
import com.bralenor.srilanka.R

class LocationTransition : DialogFragment() {
    /**
     * Set in onCreateView; every method that touches views assumes the view has already been
     * created.
     */
    private lateinit var binding: LocationTransitionBinding
    /**
     * Read only in onViewCreated, so values set after the view exists are not shown.
     */
    private var title: String? = null
    private var subTitle: String? = null
    /**
     * True from the start of animateOut until dismissSafely runs, so repeated exit calls are
     * ignored.
     */
    private var isDismissing : Boolean = false
    /**
     * Shows the ripple circle and starts its ripple animation; runs when the marker's entry
     * animation begins.
     */
    private fun stopRipple() {

        ViewUtils.showView(binding.rippleCircle)
        binding.rippleCircle.startRippleMapAnimation()
    }

    /**
     * Stops the ripple animation and hides the circle; used when the exit begins and when the
     * address text is updated.
     */
    private fun startRipple(){
        binding.rippleCircle.stopRippleMapAnimation()
        ViewUtils.hide(binding.rippleCircle)
    }
    /**
     * Dismisses the dialog found under TAG, allowing state loss so it can run from an animation
     * end action after state has been saved; any exception is swallowed.
     */
    private fun dismissSafely() {
        try {
            if (!isAdded) return  // not attached
            if (isRemoving || isDetached) return
            if (parentFragmentManager == null) return
            // Clearing the flag here lets the same instance run animateOut again after it is shown
            // anew.
            isDismissing = false
            val fragment = parentFragmentManager.findFragmentByTag(TAG)
            if (fragment != null) {
                (fragment as DialogFragment).dismissAllowingStateLoss()
            }
        } catch (ignored: Exception) {
        }
    }

    companion object {
        /**
         * The same tag is used to show the dialog and to find it in dismissSafely, so the two must
         * match.
         */
        private val TAG: String = LocationTransition::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogFragmentTransition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LocationTransitionBinding.inflate(inflater, container, false)
        // The back key and outside touches cannot close the dialog; only dismiss calls do.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With both texts present, the marker and title turn red and the address line is shown;
        // otherwise they turn grey, the title shows a placeholder string and the address line is
        // hidden.
        if (StringUtils.isNotEmpty(title) && StringUtils.isNotEmpty(subTitle)) {
            binding.icMarker.setColorFilter(ContextCompat.getColor(MyApplication.getInstance(), R.color.dominos_red), PorterDuff.Mode.SRC_IN)
            ViewUtils.setTextColorRes(binding.tvAddressType, R.color.dominos_red)
            ViewUtils.showView(binding.tvAddressType)
            ViewUtils.showView(binding.tvAddress)
            binding.tvAddressType.text = title
            binding.tvAddress.text = subTitle
        } else {
            binding.icMarker.setColorFilter(ContextCompat.getColor(MyApplication.getInstance(), R.color.dominos_charcol_grey), PorterDuff.Mode.SRC_IN)
            ViewUtils.setTextColorRes(binding.tvAddressType, R.color.dominos_charcol_grey)
            ViewUtils.showView(binding.tvAddressType)
            ViewUtils.hide(binding.tvAddress)
            binding.tvAddressType.text = getString(R.string.setting_location)
        }
        // Both entry animations start together and run for 500 ms.
        startFadeInAnimation()
        startMarkerAnimation()
    }

    fun animateOut() {
        // Returns early if the activity is gone or an exit is already running.
        if (Util.isActivityGone(activity) || isDismissing) return
        isDismissing = true
        // Cancels any running marker property animation so the exit scale starts from the marker's
        // current state.
        binding.icMarker.animate().cancel()

        startRipple()

        //Constraint movement
        val constraintSet = ConstraintSet()
        // Copies the current constraints, then re-anchors each view to its holder: both texts to
        // their holder's top-left corner, and the marker centered in its holder.
        constraintSet.clone(binding.root)

        constraintSet.clear(binding.tvAddressType.id, ConstraintSet.TOP)
        constraintSet.clear(binding.tvAddressType.id, ConstraintSet.RIGHT)
        constraintSet.clear(binding.tvAddressType.id, ConstraintSet.LEFT)
        constraintSet.connect(binding.tvAddressType.id, ConstraintSet.TOP, binding.tvAddressTypeHolder.id, ConstraintSet.TOP)
        constraintSet.connect(binding.tvAddressType.id, ConstraintSet.LEFT, binding.tvAddressTypeHolder.id, ConstraintSet.LEFT)

        constraintSet.clear(binding.tvAddress.id, ConstraintSet.TOP)
        constraintSet.clear(binding.tvAddress.id, ConstraintSet.RIGHT)
        constraintSet.clear(binding.tvAddress.id, ConstraintSet.LEFT)
        constraintSet.connect(binding.tvAddress.id, ConstraintSet.TOP, binding.tvAddressHolder.id, ConstraintSet.TOP)
        constraintSet.connect(binding.tvAddress.id, ConstraintSet.LEFT, binding.tvAddressHolder.id, ConstraintSet.LEFT)

        constraintSet.clear(binding.icMarker.id, ConstraintSet.BOTTOM)
        constraintSet.clear(binding.icMarker.id, ConstraintSet.RIGHT)
        constraintSet.clear(binding.icMarker.id, ConstraintSet.LEFT)
        constraintSet.connect(binding.icMarker.id, ConstraintSet.TOP, binding.icMarkerHolder.id, ConstraintSet.TOP)
        constraintSet.connect(binding.icMarker.id, ConstraintSet.BOTTOM, binding.icMarkerHolder.id, ConstraintSet.BOTTOM)
        constraintSet.connect(binding.icMarker.id, ConstraintSet.LEFT, binding.icMarkerHolder.id, ConstraintSet.LEFT)
        constraintSet.connect(binding.icMarker.id, ConstraintSet.RIGHT, binding.icMarkerHolder.id, ConstraintSet.RIGHT)

        val transition: AutoTransition = AutoTransition()
        transition.duration = 800
        transition.interpolator = AccelerateDecelerateInterpolator()
        // beginDelayedTransition must be called before applyTo, so the constraint change animates
        // over 800 ms instead of jumping.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        constraintSet.applyTo(binding.root)

        //Text size changing

        val textSizeAnimator1 = ValueAnimator.ofFloat(resources.getDimension(R.dimen.textSize18), resources.getDimension(R.dimen.textSize14))
        // The title shrinks from textSize18 to textSize14, in step with the 800 ms layout
        // transition.
        textSizeAnimator1.duration = 800
        textSizeAnimator1.interpolator = AccelerateDecelerateInterpolator()
        textSizeAnimator1.addUpdateListener { animation: ValueAnimator ->
            updateTitleTextSize(animation)
        }
        textSizeAnimator1.start()

        // The subtitle shrinks from textSize14 to textSize12 over the same 800 ms.
        val textSizeAnimator3 = ValueAnimator.ofFloat(resources.getDimension(R.dimen.textSize14), resources.getDimension(R.dimen.textSize12))
        textSizeAnimator3.duration = 800
        textSizeAnimator3.interpolator = AccelerateDecelerateInterpolator()
        textSizeAnimator3.addUpdateListener { animation: ValueAnimator ->
            updateSubtitleTextSize(animation)
        }
        textSizeAnimator3.start()

        //Img marker
        if (isAdded){
            // Each axis scales by the ratio of two dimension resources. The 810 ms duration
            // outlasts the 800 ms transitions, so the end action dismisses the dialog only after
            // they finish.
            binding.icMarker.animate().scaleX(resources.getDimension(R.dimen.margin8) / resources.getDimension(R.dimen.margin42)).scaleY(resources.getDimension(R.dimen.margin11) / resources.getDimension(R.dimen.margin58)).setDuration(810)
                .withEndAction {
                    dismissSafely() }.start()
        }

    }

    private fun updateSubtitleTextSize(animation: ValueAnimator) {
        val newSize = (animation.animatedValue as Float)
        // getDimension returns pixels, so the size is applied in PX units to avoid scaling it a
        // second time.
        binding.tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
    }

    private fun updateTitleTextSize(animation: ValueAnimator) {
        val newSize = (animation.animatedValue as Float)
        // Same pixel handling as the subtitle, applied to the title view.
        binding.tvAddressType.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
    }


    /**
     * Only stores the texts; call before show, because onViewCreated reads them once.
     */
    fun setAddress(title: String, subTitle: String) {
        this.title = title
        this.subTitle = subTitle
    }

    private fun startFadeInAnimation(){
        // Moves centerGuideline from 0 to half the layout over 500 ms.
        val animator = ValueAnimator.ofFloat(0f, 0.5f)
        animator.duration = 500
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation: ValueAnimator -> applyFadeScale(animation) }
        animator.start()
    }
    private fun applyFadeScale(animation: ValueAnimator) {
        val step = (animation.animatedValue as Float)
        val layoutParams = binding.centerGuideline.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guidePercent = step
        // Reassigning layoutParams makes the layout pick up the new guide percent.
        binding.centerGuideline.layoutParams = layoutParams
    }

    private fun startMarkerAnimation() {
        // Moves centerGuidelineStatic from 0.22 to 0.5 of the layout; the ripple starts as soon as
        // this animation begins.
        val animator = ValueAnimator.ofFloat(0.22f, 0.5f)
        animator.duration = 500
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation: ValueAnimator ->
            applyMarkerScale(animation)
        }

        animator.addAnimationStartListener { stopRipple() }
        animator.start()
    }

    private fun applyMarkerScale(animation: ValueAnimator) {
        val step = (animation.animatedValue as Float)
        val layoutParams = binding.centerGuidelineStatic.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guidePercent = step
        binding.centerGuidelineStatic.layoutParams = layoutParams
        // Shows the marker and both texts again on every frame.
        ViewUtils.showView(binding.icMarker)
        ViewUtils.showView(binding.tvAddressType)
        ViewUtils.showView(binding.tvAddress)
    }

    fun updateAddress(title: String, subTitle: String) {
        var title = title
        var subTitle = subTitle
        // Empty arguments fall back to stored preferences: an empty title becomes the saved
        // address name or "Home", and an empty subtitle becomes the saved address or empty text.
        // orEmpty turns a null result into empty text. For example, updateAddress("", "x") keeps
        // "x" and takes the title from preferences.
        if (title.isEmpty()){
            title = DominosPreferences.getInstance().getString("customer_address_name", "Home").orEmpty()
        }
        if (subTitle.isEmpty()) {
            subTitle = DominosPreferences.getInstance().getString("address", "").orEmpty()
        }
        // Stops the ripple and switches to the red two-line styling whatever the initial state
        // was; the stored title and subTitle fields stay unchanged.
        startRipple()
        binding.icMarker.setColorFilter(ContextCompat.getColor(MyApplication.getInstance(), R.color.dominos_red), PorterDuff.Mode.SRC_IN)
        ViewUtils.setTextColorRes(binding.tvAddressType, R.color.dominos_red)
        ViewUtils.showView(binding.tvAddressType)
        ViewUtils.showView(binding.tvAddress)
        binding.tvAddressType.text = title
        binding.tvAddress.text = subTitle
    }
}
