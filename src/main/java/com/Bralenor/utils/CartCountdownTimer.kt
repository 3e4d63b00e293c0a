/*
 * Runs a one-second countdown that writes days, hours, minutes and seconds into four TextViews and
 * calls an optional callback at the end. Each tick is posted to the main looper, where
 * updateCountdownViews reduces the remaining time to whole seconds and redraws only when that
 * number changed. The last drawn values sit in Ref holders owned by the caller, so that state is
 * shared with it and outlives this timer.
 */
package com.Bralenor.utils

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.presentation.TimerData
import com.bralenor.srilanka.R
import kotlin.jvm.internal.Ref

class CartCountdownTimer(
    private val lastExpiryTime: Ref.LongRef,
    private val lastSecond: Ref.IntRef,
    private val textViewSeconds: TextView,
    private val lastMinute: Ref.IntRef,
    private val textViewMinutes: TextView,
    private val lastHour: Ref.IntRef,
    private val textViewHours: TextView,
    private val lastDay: Ref.IntRef,
    private val textViewDays: TextView,
    private val context: Context,
    private val onFinished: (() -> Unit)?,
    duration: Long
): CountDownTimer(duration, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Posting keeps the TextView writes on the main thread whatever looper the timer was
        // created on.
        Handler(Looper.getMainLooper()).post {
            updateCountdownViews(
                millisUntilFinished,
                lastExpiryTime,
                lastSecond,
                textViewSeconds,
                lastMinute,
                textViewMinutes,
                lastHour,
                textViewHours,
                lastDay,
                textViewDays,
            )
        }
    }

    override fun onFinish() {
        // Writes the R.string._00 resource into all four views directly and leaves the Ref holders
        // at the last ticked values.
        textViewDays.text = context.getString(R.string._00)
        textViewHours.text = context.getString(R.string._00)
        textViewMinutes.text = context.getString(R.string._00)
        textViewSeconds.text = context.getString(R.string._00)
        cancel()
        onFinished?.invoke()
    }


    private fun updateCountdownViews(
        millisUntilFinished: Long,
        lastExpiryTime: Ref.LongRef,
        lastSecond: Ref.IntRef,
        textViewSeconds: TextView,
        lastMinute: Ref.IntRef,
        textViewMinutes: TextView,
        lastHour: Ref.IntRef,
        textViewHours: TextView,
        lastDay: Ref.IntRef,
        textViewDays: TextView
    ) {
        // Integer division drops the remainder: 65400 ms and 65999 ms both give 65.
        val expiryTimeInSeconds: Long = millisUntilFinished / 1000;

        // If the second count equals the one last drawn, nothing is redrawn.
        if (expiryTimeInSeconds != lastExpiryTime.element) {
            val expiryTime: TimerData = CartUtil.toExpiryTime(expiryTimeInSeconds)
            val newDays: Int = expiryTime.days
            val newHours: Int = expiryTime.hours
            val newMinutes: Int = expiryTime.minutes
            val newSeconds: Int = expiryTime.seconds

            // Each call gets the new value, the value drawn before and its view. The Refs are
            // written only after these calls, so the old values are still passed here.
            UtilKt.updateCounterText(newSeconds, lastSecond.element, textViewSeconds)
            UtilKt.updateCounterText(newMinutes, lastMinute.element, textViewMinutes)
            UtilKt.updateCounterText(newHours, lastHour.element, textViewHours)
            UtilKt.updateCounterText(newDays, lastDay.element, textViewDays)

            lastExpiryTime.element = expiryTimeInSeconds

            lastSecond.element = newSeconds
            lastMinute.element = newMinutes
            lastHour.element = newHours
            lastDay.element = newDays
        }
    }

}
