/*
 * Shows a dimmed, slide-up reward dialog that reports points earned and progress toward a free
 * pizza. Message and point counts are read from the fragment arguments in onCreateView, and the
 * views are filled in onViewCreated. The threshold comes from the stored "program_config_points"
 * preference, which defaults to 400. A balance of 0, or one equal to the threshold, shows the
 * unlocked state; any other balance shows a slice drawable picked by whole hundreds of points.
 * Once the fragment is started, a coroutine attaches an end listener to the slice view, which
 * relabels the count with the same threshold test, and then dismisses the dialog nine seconds
 * later.
 */
package com.Bralenor.activity.fragment.reward

import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.Bralenor.activity.BaseActivity
import com.Bralenor.databinding.RewardDialogBinding
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.bralenor.srilanka.R
import kotlinx.coroutines.delay

class RewardPointDialogFragment : DialogFragment() {
    private var message: String = ""
    private var statusText: String = ""
    private var pointsEarned: Int = 0
    /**
     * Current balance toward the threshold. When it arrives as 0 it is rewritten to the threshold
     * in onViewCreated, so the end listener and getPoints see the threshold from then on.
     */
    private var points: Int = 0
    private var updatedPointsBalance: Int = 0
    private val logTag = RewardPointDialogFragment::class.java.simpleName

    private lateinit var binding: RewardDialogBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back press and taps outside both close the dialog. The window dims what lies behind it
        // by 0.7 and uses a transparent background, so only the layout shows.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        val wlp: WindowManager.LayoutParams? = window?.attributes
        wlp?.dimAmount = .7f
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
        window?.setWindowAnimations(R.style.DialogAnimation_slide_up)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing int key reads as 0 and a missing message falls back to an empty string, so the
        // views never get null text.
        val bundle = arguments
        if (bundle != null) {
            this.message = bundle.getString("message") ?: ""
            this.points = bundle.getInt("points")
            this.pointsEarned = bundle.getInt("pointsEarned")
            this.updatedPointsBalance = bundle.getInt("updatedPointsBalance")
        }
        binding = RewardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Any tap on the thanks text closes the dialog at once, without waiting for the timed
            // dismiss.
            yayThanksTv.setOnClickListener { dismissOnClick(this@RewardPointDialogFragment, it) }
            rewardMessage.text = message
            tvPointEarnedNew.text = getString(R.string.point_earned_msg_potp, pointsEarned)
            // With the default threshold of 400 and 250 points this reads "You are only 150 Points
            // away from your free pizza". The zero-balance branch below replaces this text.
            val points = "You are only " + (PrefUtil.getInt(
                context,
                "program_config_points",
                400
            ) - this@RewardPointDialogFragment.points) + " Points away from your free pizza"
            pointAway.text = points
            try {
                // A zero balance counts as a finished cycle. Points becomes the threshold, so the
                // next check also takes the unlocked branch, and the points label is hidden.
                if (this@RewardPointDialogFragment.points == 0) {
                    this@RewardPointDialogFragment.points =
                        PrefUtil.getInt(
                            context, "program_config_points",
                            400
                        )
                    pointAway.text = getString(R.string.free_unlcoked_pizza_msg)
                    pizzaPointCount.text = getString(R.string.free_pizza_unlocked)
                    pointsText.visibility = View.GONE
                }
                if (this@RewardPointDialogFragment.points == PrefUtil.getInt(
                        context, "program_config_points",
                        400
                    )
                ) {
                    pizzaPointCount.text = getString(R.string.free_pizza_unlocked)
                    lottieOneSlicPizza.setImageResource(R.drawable.loyalty_slices_unlocked)
                } else {
                    // Integer division picks the drawable by whole hundreds: 250 points gives
                    // pizza_slice_2, and 99 gives pizza_slice_0.
                    val fileName = "pizza_slice_" + (this@RewardPointDialogFragment.points / 100)
                    val id =
                        resources.getIdentifier(fileName, "drawable", context?.packageName)
                    lottieOneSlicPizza.setImageResource(id)
                    pizzaPointCount.text = getString(R.string.points_new, this@RewardPointDialogFragment.points)
                }
            } catch (e: Exception) {
                // Only logged, so a lookup or preference failure still leaves the dialog showing.
                DominosLog.logError(logTag, e.message)
            }
            try {
                // Run the slice animation shortly after showing, then close the dialog automatically
                lifecycleScope.launchWhenStarted {
                    delay(400L)
                    runAnimation(this@RewardPointDialogFragment)
                    delay(9000L)
                    dismiss()
                }
            } catch (e: Exception) {
                DominosLog.logError(logTag, e.message)
            }
        }
        try {
            // A failed analytics call is only logged, so it never stops the dialog.
            BaseActivity.sendScreenViewEvent("Rewards earned screen")
        } catch (e: Exception) {
            DominosLog.logError(logTag, e.message)
        }
    }

    /**
     * Plays the message animation only when statusText holds text.
     */
    private fun animateMessage() {
        if (StringUtils.isEmpty(statusText)) {
            return
        }
        binding.lottieAnimation.playAnimation()
    }

    private fun startAnimation() {
        // Only the end callback acts: it relabels the point count using the threshold test from
        // onViewCreated. Each call adds one more listener to the view.
        binding.lottieOneSlicPizza.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
    }

            override fun onAnimationEnd(animation: Animator) {
                if (points == PrefUtil.getInt(
                        context, "program_config_points",
                        400
                    )
                ) {
                    getBinding(this@RewardPointDialogFragment).pizzaPointCount.text =
                        getString(R.string.free_pizza_unlocked)
                } else {
                    getBinding(this@RewardPointDialogFragment).pizzaPointCount.text =
                        getString(
                            R.string.points_new,
                            points
                        )
                }
            }

            override fun onAnimationCancel(animation: Animator) {
    }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animateMessage()
    }

    /**
     * May return the threshold rather than the argument value once a zero balance has been
     * rewritten.
     */
    fun getPoints(): Int {
        return points
    }

    /**
     * These static helpers let the coroutine and click lambda reach the private binding and
     * methods through an explicit instance.
     */
    companion object {
        @JvmStatic
        fun getBinding(fragment: RewardPointDialogFragment) = fragment.binding

        @JvmStatic
        fun runAnimation(fragment: RewardPointDialogFragment) {
            fragment.startAnimation()
        }

        @JvmStatic
        private fun dismissOnClick(instance: RewardPointDialogFragment, view: View?) {
            instance.dismiss()
        }

    }
}
