/*
 * Shows a short, dimmed full-screen animation that confirms a selected payment mode, then closes
 * itself. The payment mode name comes from the fragment arguments. Listeners on the two Lottie
 * views are attached in onViewCreated, and onResume starts both animations. When offerAnimation
 * starts, its texts are filled and shown; when it ends or is cancelled, the dialog is dismissed.
 * When offerDiscountAnimation ends, it hides the texts and cancels offerAnimation, which also
 * leads to dismissal.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.Bralenor.databinding.OfferCouponBinding
import com.Bralenor.utils.extension.getTranslated
import com.bralenor.srilanka.R

class TransparentPaymentOfferBottomSheet : DialogFragment() {
    private lateinit var binding: OfferCouponBinding
    /**
     * Filled from the arguments in onCreateView; it stays empty if no arguments were passed.
     */
    private var paymentModeName: String = ""
    private var coupon: String = ""

    fun getPaymentModeName(): String = paymentModeName

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside or pressing back closes the dialog before the animations finish.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.attributes?.dimAmount = 0.7f
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The transparent background combined with the 0.7 dim lets the animation float over
            // the darkened screen.
            setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
            attributes.windowAnimations = R.style.DialogAnimation_fade_in
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let { bundle ->
            coupon = bundle.getString("coupon").toString()
            paymentModeName = bundle.getString("paymentModeName").toString()
        }
        binding = OfferCouponBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            offerAnimation.playAnimation()
            offerDiscountAnimation.playAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here, before onResume calls playAnimation, so the start callback
        // finds them in place.
        binding.offerAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                with(binding) {
                    val message =
                        activity?.resources?.getString(R.string.payment_mode_selected)
                    // The translated message is used as a format string, with the payment mode
                    // name as its argument.
                    couponCodeText.text = String.format(message.getTranslated(), getPaymentModeName())

                    val descText = activity?.resources?.getString(R.string.you_can_chang_later_in_the_cart)
                    couponDescText.text = descText

                    couponDescText.visibility = View.VISIBLE
                    couponCodeText.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Do nothing.
            }
        })
        binding.offerDiscountAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                with(binding) {
                    couponCodeText.visibility = View.GONE
                    couponSubtitleText.visibility = View.GONE
                    couponDescText.visibility = View.GONE
                    // Cancelling offerAnimation reaches the cancel callback of the listener above,
                    // so this path also dismisses the dialog.
                    offerAnimation.cancelAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
