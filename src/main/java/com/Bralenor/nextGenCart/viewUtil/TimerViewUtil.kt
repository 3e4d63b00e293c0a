/*
 * Object TimerViewUtil holds helpers for countdown and progress UI. startCountdown splits the
 * remaining time into days, hours, minutes and seconds with CartUtil.toExpiryTime, picks which
 * TextViews are visible, and then runs a CountDownTimer. Each tick calls updateDigit, which uses
 * animateTextSwap to flip a value only when it changed since the last tick. startProgressAnimation
 * makes a ProgressBarDrawable the view's background and drives it from 0 to 1.
 * buildCouponErrorMessage fills a string resource with a coupon code and makes that code bold. The
 * started timer and animator are returned so the caller can cancel them.
 */
package com.Bralenor.nextGenCart.viewUtil

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.nexgencoupons.presentation.util.ProgressBarDrawable
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

object TimerViewUtil {

    /**
     * Animates only when the value differs from the last tick's value; otherwise it sets the text
     * without animation. For example, seconds going from 59 to 58 flip, while minutes staying at
     * 04 are rewritten in place.
     */
    private fun updateDigit(currentVale: Int, lastValue: Int, textViewValue: TextView) {
        if (currentVale != lastValue) {
            animateTextSwap(textViewValue, formatTwoDigits(currentVale))
        } else {
            textViewValue.text = formatTwoDigits(currentVale)
        }
    }

    fun formatTwoDigits(value: Int): String {
        // Pads to at least two digits with leading zeros, so 7 becomes "07". Wider values such as
        // 123 stay "123".
        return "%02d".format(value)
    }

    private fun animateTextSwap(targetTextView: TextView, nextValue: String) {

        // Slides the view down by its own height. If the view has not been laid out yet, its
        // height is 0, so only the fade is visible.
        val flipDown =
            ObjectAnimator.ofFloat(targetTextView, "translationY", 0f, targetTextView.height.toFloat())
        flipDown.interpolator = AccelerateInterpolator()
        val fadeOut = ObjectAnimator.ofFloat(targetTextView, "alpha", 1f, 0f)
        // Only fadeOut has the end listener. The set gives both animators the same duration, so
        // this fires when the swap is complete. It puts the view back in place and only then
        // writes the new text, so the old value stays visible for the whole 500 ms.
        fadeOut.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    targetTextView.translationY = 0f
                    targetTextView.alpha = 1f
                    targetTextView.text = nextValue
                    // Bold is forced on every swap, whatever typeface the view had before.
                    targetTextView.setTypeface(null, Typeface.BOLD)

                }
            },
        )
        val fullSet = AnimatorSet()
        fullSet.playTogether(flipDown, fadeOut)
        // The duration set on the AnimatorSet overrides each child's duration, so the slide and
        // the fade both run for 500 ms.
        fullSet.duration = 500L
        fullSet.start()
    }


    /**
     * Returns null when isNotBlankString is false for the code. Otherwise it formats the resource
     * with the code and makes that code bold. For example, with "Coupon %s expired" and "ABC", the
     * message is "Coupon ABC expired" and the span covers 7 to 10.
     */
    fun buildCouponErrorMessage(
        couponCode: String?,
    ): SpannableString? {
        return if (couponCode.isNotBlankString()) {
            val textToFormat =
                MyApplication.getInstance().applicationContext.getString(R.string.exclusive_coupon_error_message)
            val originalMessage = String.format(
                textToFormat,
                couponCode,
            )

            val couponSpan = SpannableString(originalMessage)
            // indexOf finds the first occurrence. If the template text already contains the code
            // earlier, that earlier occurrence is the one made bold.
            val startIndex = originalMessage.indexOf(couponCode!!)
            val endIndex = startIndex + couponCode.length

            couponSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            couponSpan
        } else {
            null
        }
    }

    /**
     * Replaces the view's background with a new ProgressBarDrawable and animates its progress from
     * 0 to 1 over animationDuration. The callback runs from onAnimationEnd, which Android also
     * calls after cancel().
     */
    fun startProgressAnimation(
        binding: View,
        baseColorHex: String? = "#911427",
        progressColorHex: String? = "#E31837",
        cornerRadius: Float,
        animationDuration: Long,
        onAnimationEnd: () -> Unit,
    ): ValueAnimator {

        var dominoDarkRed: Int
        var dominoRed: Int

        // If either hex string is null, or either one fails to parse, both colors fall back to the
        // app's resource colors, even when only one input was bad.
        if (baseColorHex != null && progressColorHex != null) {
            try {
                dominoDarkRed = Color.parseColor(baseColorHex)
                dominoRed = Color.parseColor(progressColorHex)
            } catch (e: Exception) {
                dominoDarkRed = ContextCompat.getColor(
                    MyApplication.getInstance().applicationContext,
                    R.color.dominos_dark_red,
                )
                dominoRed = ContextCompat.getColor(
                    MyApplication.getInstance().applicationContext,
                    R.color.dominos_red,
                )
            }
        } else {
            dominoDarkRed = ContextCompat.getColor(
                MyApplication.getInstance().applicationContext,
                R.color.dominos_dark_red,
            )
            dominoRed = ContextCompat.getColor(
                MyApplication.getInstance().applicationContext,
                R.color.dominos_red,
            )
        }
        val progressDrawable = ProgressBarDrawable(
            baseColor = dominoDarkRed,
            progressColor = dominoRed,
            cornerRadius = cornerRadius,
        )

        binding.background = progressDrawable

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                progressDrawable.setProgress(progress)
            }
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        onAnimationEnd.invoke()
                    }
                },
            )
        }

        animator.start()
        return animator

    }


    fun startCountdown(
        currentTime: Long,
        endTime: Long,
        textViewDays: TextView,
        textViewDaysLabel: TextView,
        textViewHours: TextView,
        textViewHoursLabel: TextView,
        textViewMinutes: TextView,
        textViewMinutesLabel: TextView,
        textViewSeconds: TextView,
        textViewSecondsLabel: TextView,
        context: Context,
        daysLimitToStartShowingCouponTimer: Int? = 2,
        showHourMinuteSecondCountDownTimer: Boolean = false,
        onTimerEnded: (() -> Unit)? = null,
    ): CountDownTimer {
        // Converts the gap to whole seconds by integer division. For example, 90500 ms becomes 90
        // s, and the extra 500 ms is dropped.
        val totalTime = endTime.minus(currentTime).div(1000)

        val expiryTime = CartUtil.toExpiryTime(totalTime)
        var lastDay = expiryTime.days
        var lastHour = expiryTime.hours
        var lastMinute = expiryTime.minutes
        var lastSecond = expiryTime.seconds
        // Starts at 0 so the first tick is not skipped by the same-second check below, unless that
        // tick reads 0 seconds.
        var lastExpiryTime = 0L
        // Day-only mode applies when the full display is not forced and the day count reaches the
        // limit, which defaults to 2. For example, 3 days with a null limit gives 3 >= 2, so
        // day-only mode is on.
        val needToShowDays =
            !showHourMinuteSecondCountDownTimer && lastDay >= (daysLimitToStartShowingCouponTimer
                ?: 2)

        with(ViewUtils) {
            if (needToShowDays) {
                // only the day count is shown
                textViewDays.showView()
                textViewDaysLabel.hide()
                textViewHours.hide()
                textViewHoursLabel.hide()
                textViewMinutes.hide()
                textViewMinutesLabel.hide()
                textViewSeconds.hide()
                textViewSecondsLabel.hide()
            } else {
                textViewDays.showView()
                textViewDaysLabel.showView()
                textViewHours.showView()
                textViewHoursLabel.showView()
                textViewMinutes.showView()
                textViewMinutesLabel.showView()
                textViewSeconds.showView()
                textViewSecondsLabel.showView()
            }
        }

        with(ViewUtils) {
            // Writes the starting text based on the largest unit that is not zero. In day-only
            // mode textViewDays is left for the first tick to fill. Hours, minutes and seconds are
            // still written even though those views are hidden.
            when {
                lastDay > 0 -> {
                    //days + hours + minutes + seconds
                    if (!needToShowDays) {
                        textViewDays.text = formatTwoDigits(lastDay)
                    }
                    textViewMinutes.text = formatTwoDigits(lastMinute)
                    textViewSeconds.text = formatTwoDigits(lastSecond)
                    textViewHours.text = formatTwoDigits(lastHour)

                }

                // Hides the day views here even if the block above had just made them visible.
                lastHour > 0 -> {
                    //hours + minute +second
                    textViewDays.hide()
                    textViewDaysLabel.hide()
                    textViewHours.text = formatTwoDigits(lastHour)
                    textViewMinutes.text = formatTwoDigits(lastMinute)
                    textViewSeconds.text = formatTwoDigits(lastSecond)

                }

                else -> {
                    //minute +second
                    textViewDays.hide()
                    textViewDaysLabel.hide()
                    textViewHours.hide()
                    textViewHoursLabel.hide()
                    textViewMinutes.text = formatTwoDigits(lastMinute)
                    textViewSeconds.text = formatTwoDigits(lastSecond)
                }
            }
        }

        // Counts down the truncated whole seconds, with one tick per second.
        val countDownTimer = object : CountDownTimer(totalTime * 1000, 1000) {
            override fun onTick(remainingTimeInST: Long) {
                // Each update is posted to the main looper's queue, so all view changes and writes
                // to the captured last* values happen there.
                Handler(Looper.getMainLooper()).post {
                    // Ticks are not aligned to exact seconds, so two ticks can round to the same
                    // second. The check against lastExpiryTime skips the repeat.
                    val currentTime = remainingTimeInST / 1000
                    if (currentTime != lastExpiryTime) {
                        val expiryTime = CartUtil.toExpiryTime(currentTime)
                        val currentDay = expiryTime.days
                        val currentHour = expiryTime.hours
                        val currentMinute = expiryTime.minutes
                        val currentSecond = expiryTime.seconds

                        // Each unit is compared with its own last value, so only the digits that
                        // changed get the flip animation.
                        updateDigit(currentSecond, lastSecond, textViewSeconds)
                        updateDigit(currentMinute, lastMinute, textViewMinutes)
                        updateDigit(currentHour, lastHour, textViewHours)

                        when {
                            // While the day count is at or above the limit, the day view shows
                            // text such as "3 " followed by the days label, with no animation.
                            // Once the count drops below the limit, the view switches to animated
                            // two-digit days.
                            !showHourMinuteSecondCountDownTimer && currentDay >= (daysLimitToStartShowingCouponTimer
                                ?: 2) -> {
                                // day count followed by the days label
                                val values =
                                    "$currentDay ${textViewDays.context.getString(R.string.countdown_days)}"
                                textViewDays.text = values
                            }

                            else -> {
                                updateDigit(currentDay, lastDay, textViewDays)
                            }
                        }

                        // Stores this tick's values so the next tick can compare against them.
                        lastDay = currentDay
                        lastHour = currentHour
                        lastMinute = currentMinute
                        lastSecond = currentSecond
                        lastExpiryTime = currentTime
                    }
                }
            }

            // Writes the _00 resource into all four value views, then runs the optional callback.
            override fun onFinish() {
                textViewDays.text = context.getString(R.string._00)
                textViewHours.text = context.getString(R.string._00)
                textViewMinutes.text = context.getString(R.string._00)
                textViewSeconds.text = context.getString(R.string._00)
                this.cancel()
                onTimerEnded?.invoke()

            }

        }
        // Already started when returned; the caller keeps the reference to cancel it.
        countDownTimer.start()
        return countDownTimer
    }

}
