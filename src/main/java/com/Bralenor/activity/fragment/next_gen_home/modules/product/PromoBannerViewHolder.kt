/*
 * Shows a login promo card whose text rotates through four fixed phrases with a slide-in animation
 * and a dot indicator, and whose button opens the OTP login screen. bind applies margins and
 * background from moduleProps, shows the current phrase and starts a Timer once per holder. The
 * timer's ticks hop to the main thread to update the views, and both bind and the ticks advance
 * the same currentIndex. cancelTimer has to be called when the holder is recycled, or the Timer
 * thread keeps posting updates.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.product

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.activity.login.LoginOtpActivity
import com.Bralenor.databinding.LoginLayoutUiBinding
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R
import java.util.Timer
import java.util.TimerTask

class PromoBannerViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: LoginLayoutUiBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * The Timer is created on the first bind only, so rebinding the holder does not start a second
     * rotation. Recycling the holder cancels it, and the next bind starts it again.
     */
    private var mTimer: Timer? = null
    /**
     * Last phrase returned by getSlideText; it stays unchanged when an index outside 0 to 3 is
     * passed.
     */
    private var promoText: String = ""

    fun bind(
        moduleProps: ModuleProps?,
    ) {
        UtilKt.applyViewMargins(moduleProps, binding.cardView)

        binding.content.setBackgroundColor(
            UtilKt.parseColorOrDefault(
                binding.root.context,
                moduleProps?.backgroundColor,
                R.color.white
            )
        )

        binding.loginDescText.startAnimation(
            AnimationUtils.loadAnimation(
                binding.root.context,
                R.anim.slide_from_right
            )
        )

        binding.loginDescText.text = getSlideText(currentIndex)
        // Each bind shows one phrase and then advances, wrapping after index 3, so a rebind
        // continues the cycle rather than restarting it: showing index 3 sets the next index to 0.
        currentIndex = if (currentIndex >= 3) 0 else currentIndex + 1
        if (mTimer == null) {
            mTimer = Timer()
            // The first tick comes after 5 seconds and then one every 3 seconds, all on the
            // Timer's own background thread.
            mTimer!!.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        val handler = Handler(Looper.getMainLooper())
                        // Views may only be touched on the main thread, so each tick posts its
                        // work to the main looper.
                        handler.post {
                            val lastIndex: Int = 3
                            // The dot is selected for the same index as the phrase set just below,
                            // before the index advances.
                            binding.dotsIndicator.setDotSelection(currentIndex)
                            binding.loginDescText.startAnimation(
                                AnimationUtils.loadAnimation(
                                    binding.root.context,
                                    R.anim.slide_from_right
                                )
                            )
                            binding.loginDescText.text = getSlideText(currentIndex)
                            if (currentIndex >= lastIndex) {
                                currentIndex = 0
                            } else {
                                currentIndex++
                            }
                        }
                    }

                },
                5000,
                3000
            )
        }

        binding.loginBtn.setOnClickListener {
            openLogin(it)
        }
    }

    private fun openLogin(view: View) {
        val i = Intent(binding.root.context, LoginOtpActivity::class.java)
        // Marks the login screen as opened from this home card.
        i.putExtra("from", "nghHome")
        binding.root.context.startActivity(i)
    }

    /**
     * Index of the next phrase to show, shared by bind and the timer ticks; it cycles through 0 to
     * 3.
     */
    private var currentIndex: Int = 0
    fun getSlideText(currentIndex: Int): String {
        when (currentIndex) {
            0 -> promoText = "Exclusive Offers"
            1 -> promoText = "Saved addresses"
            2 -> promoText = "Free Pizza rewards"
            3 -> promoText = "Best experience"
        }
        return promoText
    }

    /**
     * Stops the rotation and clears mTimer so that the next bind creates a fresh Timer.
     */
    fun cancelTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    /**
     * Gives callers outside the holder access to its views.
     */
    fun getBinding(): LoginLayoutUiBinding {
        return binding
    }

    override fun onClick(p0: View?) {
    }
}
