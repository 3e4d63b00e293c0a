/*
 * Vibrates the device once for the given number of milliseconds. The vibrator is found through
 * VibratorManager on Android 12 and later, and through the older system service before that. On
 * Android 8 and later it uses a one-shot VibrationEffect, and on older versions the legacy call. A
 * device without a vibrator, and any thrown exception, is logged rather than passed to the caller.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import com.Bralenor.utils.AppLogger

object HapticUtil {
    fun vibrateDevice(context: Context, duration: Long) {
        try {
            val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppLogger.instance.logInfo("Vibration", "Vibrating with VibrationEffect")
                    // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE. createOneShot
                    // rejects a duration of zero or less, and that exception is caught and logged
                    // below.
                    vibrator.vibrate(VibrationEffect.createOneShot(duration, -1))
                } else {
                    AppLogger.instance.logInfo("Vibration", "Vibrating with legacy vibrate method")
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(duration)
                }
            } else {
                AppLogger.instance.logError(
                    "VibrationError", "Device does not support vibration.",
                )
            }
        } catch (exception: Exception) {
            AppLogger.instance.logError(
                "VibrationError", "Vibration failed",
                exception,
            )
        }
    }
}
