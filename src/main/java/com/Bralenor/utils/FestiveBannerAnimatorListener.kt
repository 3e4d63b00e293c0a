/*
 * Counts the plays of a festive-banner Lottie animation per key in the application-wide
 * festiveBannerLottieRepeatCount map and hides the view once the count reaches maxRepeatCount.
 * Both repeat and end events add one. With no maxRepeatCount the view is never hidden.
 */
package com.Bralenor.utils

import android.animation.Animator
import com.Bralenor.MyApplication
import com.airbnb.lottie.LottieAnimationView

class FestiveBannerAnimatorListener(
    private val key: String,
    private val maxRepeatCount: Int?,
    private val lottieView: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        // No-op
    }

    override fun onAnimationEnd(animation: Animator) {
        // If the key has no entry, the sum stays null, and the count below falls back to
        // Int.MAX_VALUE, which hides the view at once. For example, a key seeded at 0 with a
        // maximum of 3 reaches 3 after two repeats and one end, and is hidden.
        MyApplication.getInstance().festiveBannerLottieRepeatCount[key] =
            MyApplication.getInstance().festiveBannerLottieRepeatCount[key]?.plus(1)
        maxRepeatCount?.let {
            val count = MyApplication.getInstance().festiveBannerLottieRepeatCount[key] ?: Int.MAX_VALUE
            if (count >= it) {
                UtilKt.hideLottieAnimation(lottieView)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        MyApplication.getInstance().festiveBannerLottieRepeatCount[key] =
            MyApplication.getInstance().festiveBannerLottieRepeatCount[key]?.plus(1)
    }

    override fun onAnimationStart(animation: Animator) {
        // No-op
    }
}
