/*
 * Shows a dimmed, cancelable dialog that celebrates an applied coupon with two Lottie animations
 * and coupon text. Arguments are read into fields in onCreateView. Listeners and the deal-offer
 * layout changes are set up in onViewCreated, and onResume starts or loads the animations, so the
 * coupon fields are filled before any text is shown. When the background animation starts, the
 * coupon texts appear; when it ends, the dialog is dismissed and true is sent to the optional end
 * callback. If the icon animation ends first, it hides the texts and cancels the background
 * animation, whose cancel handler dismisses without calling the callback.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.Bralenor.databinding.OfferCouponBinding
import com.Bralenor.nexgencoupons.presentation.event.NextGenCouponsEventManager
import com.Bralenor.nextGenCart.util.fadeOutThenRun
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.airbnb.lottie.LottieCompositionFactory
import com.bralenor.srilanka.R

class TransparentBottomSheetOffer : DialogFragment() {

    /**
     * Set through setAnimationEndCallback; while null, nothing is notified when the background
     * animation finishes.
     */
    private var animationEndCallback: ((Boolean) -> Unit)? = null
    private lateinit var binding: OfferCouponBinding
    /**
     * The coupon texts below can be read from outside but are written only from the arguments in
     * onCreateView, so they stay empty strings until then.
     */
    var couponCode = ""
        private set
    var couponDescription = ""
        private set

    var couponTitle = ""
        private set

    var couponSubTitle = ""
        private set

    private var confettiAnimationUrl = ""
    private var iconConfettiUrl = ""
    /**
     * Nullable because it takes the result of a safe call on arguments; only an exact true selects
     * the next-gen text or the deal layout.
     */
    private var isFromNextGenOffer: Boolean? = false
    private var isDealOffer: Boolean? = false

    /**
     * Loads the icon animation from a URL and plays it once the composition arrives; on load
     * failure it plays the bundled offericonanimation.json asset instead. The try covers only
     * exceptions thrown while starting the load, because the listeners run later.
     */
    private fun loadIconAnimation(context: Context, iconUrl: String) {
        try {
            LottieCompositionFactory.fromUrl(context, iconUrl)
                .addListener { composition ->
                    composition?.let {
                        binding.offerDiscountAnimation.visibility = View.VISIBLE
                        binding.offerDiscountAnimation.setComposition(it)
                        binding.offerDiscountAnimation.playAnimation()
                    }
                }
                .addFailureListener { result ->
                    binding.offerDiscountAnimation.setAnimation("offericonanimation.json")
                    binding.offerDiscountAnimation.playAnimation()
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as loadIconAnimation for the background view, falling back to
     * offerconfettisample.json; this is the view whose end and cancel listeners dismiss the
     * dialog.
     */
    private fun loadBackgroundAnimation(context: Context, bgUrl: String) {
        try {
            LottieCompositionFactory.fromUrl(context, bgUrl)
                .addListener { composition ->
                    composition?.let {
                        binding.offerAnimation.visibility = View.VISIBLE
                        binding.offerAnimation.setComposition(it)
                        binding.offerAnimation.playAnimation()
                    }
                }
                .addFailureListener { result ->
                    binding.offerAnimation.setAnimation("offerconfettisample.json")
                    binding.offerAnimation.playAnimation()
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside or pressing back closes the dialog at any moment, regardless of
        // animation progress.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // 0.7 darkens what lies behind the dialog to 70 percent; FLAG_DIM_BEHIND is what makes
        // dimAmount apply.
        dialog.window?.attributes?.dimAmount = 0.7f
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation_fade_in
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing string arguments are stored as the text "null".
        if (arguments != null) {
            couponCode = arguments?.getString(COUPON_ARG).toString()
            couponDescription = arguments?.getString(COUPON_DESC_ARG).toString()
            couponTitle = arguments?.getString(COUPON_TITLE).toString()
            couponSubTitle = arguments?.getString(COUPON_SUB_TITLE).toString()
            // getBoolean returns false for a missing key, so an absent flag reads as false rather
            // than null here.
            isFromNextGenOffer = arguments?.getBoolean(IS_NEXTGEN_OFFER)
            isDealOffer = arguments?.getBoolean(IS_DEAL_OFFER)
            confettiAnimationUrl = arguments?.getString(COUPON_CONFETTI).toString()
            iconConfettiUrl = arguments?.getString(COUPON_ICON_CONFETTI).toString()
        }

        // Passing false for attachToParent leaves attaching the root to the dialog fragment.
        binding = OfferCouponBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen reloads or replays both animations; a
        // blank URL just plays whatever animation the view already holds.
        if (confettiAnimationUrl.isNotBlankString()) {
            loadBackgroundAnimation(requireContext(), confettiAnimationUrl)
        } else {
            binding.offerAnimation.playAnimation()
        }
        if (iconConfettiUrl.isNotBlankString()) {
            loadIconAnimation(requireContext(), iconConfettiUrl)
        } else {
            binding.offerDiscountAnimation.playAnimation()
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NextGenCouponsEventManager.getInstance().trackScreen("Confetti Screen")
        // The texts start hidden and are revealed only from the background animation's start
        // listener.
        binding.couponCodeText.visibility = View.GONE
        binding.couponSubtitleText.visibility = View.GONE

        binding.couponDescText.visibility = View.GONE
        binding.offerAnimation.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                binding.couponDescText.visibility = View.VISIBLE
                binding.couponCodeText.visibility = View.VISIBLE
                // Next-gen offers prefer the passed title. A title that reads "null" in any letter
                // case, such as "NULL", falls back to the translated applied-code template. For
                // example, code SAVE10 is inserted into the template and "!" is appended.
                if (isFromNextGenOffer == true) {
                    binding.couponCodeText.text = if (!couponTitle.equals("null", true)) {
                        couponTitle
                    } else {
                        "${
                            String.format(
                                getTranslated(resources.getString(R.string.coupon_code_applied_text)),
                                couponCode
                            )
                        }!"
                    }
                    // The subtitle is shown only if it passes StringUtils.b and is not the text
                    // "null"; otherwise it stays hidden.
                    val isSubtitleNotNull: Boolean =
                        StringUtils.b(couponSubTitle) && !couponSubTitle.equals("null", true)

                    if (isSubtitleNotNull) {
                        binding.couponSubtitleText.text = couponSubTitle
                        binding.couponSubtitleText.visibility = View.VISIBLE
                    } else {
                        binding.couponSubtitleText.visibility = View.GONE
                    }
                    binding.couponDescText.text = if (!couponDescription.equals("null", true)) {
                        couponDescription
                    } else {
                        // Yields null when the fragment has no activity, which leaves the
                        // description empty.
                        activity?.resources?.getString(R.string.you_have_saved)
                    }
                    binding.couponDescText.setTypeface(Typeface.DEFAULT_BOLD)
                    // couponTitle, not couponCode, is sent as the coupon code of this success
                    // event.
                    NextGenCouponsEventManager.getInstance().trackCouponEvent(
                        eventCategory = "Confetti Launched",
                        eventAction = "launch",
                        eventName = "coupon_application_success",
                        couponCode = couponTitle,
                        isCouponRank = false,
                        isCouponSection = false
                    )
                } else {
                    // Other offers always show the formatted code message and use the change-later
                    // hint when no description was passed.
                    binding.couponCodeText.text = "${
                        String.format(
                            getTranslated(resources.getString(R.string.coupon_code_applied_text)),
                            couponCode
                        )
                    }!"
                    binding.couponDescText.text = if (!couponDescription.equals("null", true)) {
                        couponDescription
                    } else {
                        activity?.resources?.getString(R.string.you_can_chang_later_in_the_cart)
                    }
                }


            }

            // Dismisses before reporting true; the callback fires only on a natural end, never on
            // cancel.
            override fun onAnimationEnd(p0: Animator) {
                dismiss()
                animationEndCallback?.invoke(true)
            }

            override fun onAnimationCancel(p0: Animator) {
                dismiss()
            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
        binding.offerDiscountAnimation.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {


            }

            // isAdded stops view access after the fragment is removed. Cancelling the background
            // animation triggers its cancel listener, which dismisses the dialog; any error is
            // logged under offer_confetti.
            override fun onAnimationEnd(p0: Animator) {

                try {
                    if (isAdded) {
                        binding.couponCodeText.visibility = View.GONE
                        binding.couponSubtitleText.visibility = View.GONE
                        binding.couponDescText.visibility = View.GONE
                        binding.offerAnimation.cancelAnimation()

                    }
                } catch (e: Exception) {
                    DominosLog.logError("offer_confetti", e.message)
                }


            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })

        // Deal offers push the description up with a 100 dp bottom margin and pull the OK button
        // up 80 dp through a negative top margin. The button cast requires its parent to be a
        // LinearLayout.
        if (isDealOffer == true) {
            val params = binding.couponDescText.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 100f.dpToPx()) // left, top, right, bottom
            binding.couponDescText.layoutParams = params
            val Params = binding.confettiOkButton.layoutParams as LinearLayout.LayoutParams
            Params.topMargin = -80f.dpToPx() // top margin in px
            binding.confettiOkButton.layoutParams = Params
        }
        binding.rootFmView.setOnClickListener {
            // Clearing the listener first means a second tap during the fade does nothing, so
            // dismiss runs only once.
            it.setOnClickListener(null)
            fadeOutThenRun(binding.rootFmView) {
                this@TransparentBottomSheetOffer.dismiss()
            }
        }
    }

    /**
     * Has effect only if set before the background animation ends; it replaces any earlier
     * callback.
     */
    fun setAnimationEndCallback(onAnimationEndCallBack: (Boolean) -> Unit) {
        this.animationEndCallback = onAnimationEndCallBack
    }

    companion object {
        /**
         * Simple class name, exposed through getTag.
         */
        private val TAG = TransparentBottomSheetOffer::class.java.simpleName


        /**
         * Bundle keys read in onCreateView; only this key and the description key have public
         * getters.
         */
        private const val COUPON_ARG = "coupon"

        fun getCouponKey(): String {
            return COUPON_ARG
        }

        private const val COUPON_DESC_ARG = "coupondesc"

        private const val COUPON_TITLE = "couponTitle"

        private const val COUPON_SUB_TITLE = "couponSubTitle"

        private const val IS_NEXTGEN_OFFER = "isFromNextGenOffer"
        private const val COUPON_CONFETTI = "couponConfetti"
        private const val IS_DEAL_OFFER = "isDealOffer"

        private const val COUPON_ICON_CONFETTI = "couponIconConfetti"

        fun getTag(): String {
            return TAG
        }

        fun getCouponDescKey(): String {
            return COUPON_DESC_ARG
        }

    }
}
