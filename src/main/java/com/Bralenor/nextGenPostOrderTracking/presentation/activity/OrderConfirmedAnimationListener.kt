/*
 * When the order-confirmed animation finishes, shows and plays the bike Lottie. It then fills the
 * confirmation text from the ETA widget's status message and slides that text in from the left
 * over one second. The start, repeat and cancel callbacks do nothing.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import com.Bralenor.databinding.OrderStatusBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.logCrashlytics

class OrderConfirmedAnimationListener(
    private val binding: OrderStatusBinding,
    private val data: NextGenOrderTrackingApiData
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.showView(binding.bikeStartLottie)
        binding.bikeStartLottie.playAnimation()
        binding.bikeStartLottie.repeatCount = 0
        logCrashlytics(NextGenOrderTrackingActivity.TAG, "crash in bike lottie")

        val textView = binding.tvOrderIsConfirmed
        val statusMessage = data.etaWidget?.orderTrackingMessages?.statusMessage

        ViewUtils.setCustomText(textView,statusMessage)


        // Moving the text one full width to the left before starting keeps it out of place until
        // the animator's first frame. The animator runs from that same -width back to 0.
        textView.translationX = -textView.width.toFloat()
        val slideInAnim =
            ObjectAnimator.ofFloat(textView, "translationX", -textView.width.toFloat(), 0f).apply {
                duration = 1000
            }
        slideInAnim.start()
    }

    override fun onAnimationCancel(p0: Animator) {}
    override fun onAnimationRepeat(p0: Animator) {}
    override fun onAnimationStart(p0: Animator) {}
}
