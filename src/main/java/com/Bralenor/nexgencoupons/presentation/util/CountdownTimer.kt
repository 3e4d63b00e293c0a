/*
 * Counts down whole seconds on the main thread. start posts a runnable that passes the remaining
 * count to onTick, decrements it and reposts itself every second until the count drops below zero,
 * then calls onFinish once. stop clears the running flag and drops pending posts, so a later start
 * resumes from the count that was left.
 */
package com.Bralenor.nexgencoupons.presentation.util

import android.os.Handler
import android.os.Looper

class CountdownTimer(
    totalTimeInSeconds: Long,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit,
) {
    private var remainingSeconds: Long = totalTimeInSeconds
    private var isRunning = false
    private val handler = Handler(Looper.getMainLooper())

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!isRunning) return

            // With 3 seconds, onTick gets 3, 2, 1 and 0 a second apart, and onFinish runs right
            // after the 0 tick.
            onTick(remainingSeconds)
            remainingSeconds--

            if (remainingSeconds >= 0) {
                handler.postDelayed(this, 1000)
            } else {
                onFinish()
            }
        }
    }

    fun start() {
        if (!isRunning) {
            isRunning = true
            Looper.myLooper()?.let { Handler(it).postDelayed({ doNothing() }, 1000) }
            handler.post(tickRunnable)
        }
    }

    fun stop() {
        isRunning = false
        handler.removeCallbacks(tickRunnable)
        handler.removeCallbacksAndMessages(null)
        if (handler.looper != Looper.getMainLooper()) {
            handler.looper.quitSafely()
        }
    }

    private fun doNothing(){

    }
}
