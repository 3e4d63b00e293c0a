/*
 * Plays the device ringtone for an incoming call and stops it either on demand or after a
 * configured timeout, keeping the ringtone, its countdown and the current call id in shared
 * singleton state. playRingtone replaces any ringtone already playing and arms a countdown whose
 * finish calls stopRingtone as a missed call. That path reports the call status for callId in the
 * background. stopRingtone always cancels the given notification and clears the ringtone and
 * timer, so a second call is harmless.
 */
package com.Bralenor.webrtc.presentation.util

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.CountDownTimer
import androidx.core.app.NotificationManagerCompat
import com.Bralenor.MyApplication
import com.Bralenor.rest.API
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Device Incoming Call Manager, helps in managing call ringtone and also sending state of call,
 * based on various action on incoming call
 */
object CallRingingManager {
    /**
     * Set by WebRTCUtil before the notification is shown; it is reported only when stopRingtone is
     * told the call was rejected or missed and the value is non-empty.
     */
    var callId: String? = null
    private var ringtone: Ringtone? = null
    private var ringtoneCounter = 0
    private var countDownTimer: CountDownTimer? = null

    fun playRingtone(context: Context, uri: Uri, notificationId: Int) {
        ringtone?.stop()
        ringtone = RingtoneManager.getRingtone(context, uri)
        ringtoneCounter = 0
        ringtone?.play()
        val ringtoneTimer =
            Util.getCachedConfigResponse(MyApplication.getInstance())?.ringtoneTimer ?: 60000L
        // CountDownTimer posts through a Handler on the creating thread's Looper, so it is created
        // on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            // Cancelling the previous countdown keeps an older timer from stopping this newer
            // ringtone early.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(ringtoneTimer, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // With the 60000 ms default this fires a minute after playback starts and reports
                // the call as missed.
                override fun onFinish() {
                    stopRingtone(notificationId, true)
                }
            }.start()
        }
    }

    fun stopRingtone(notificationId : Int,callRejectedOrMissed: Boolean = false) {
        ringtone?.stop()
        if (callRejectedOrMissed && !callId.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    API.webRtcSignalService(false, false).updateWebrtcCallStatus(callId!!)
                } catch (e: Exception) {
                    AppLogger.logError(throwable = e)
                }

            }

        }
        (NotificationManagerCompat.from(MyApplication.getInstance())).cancel(notificationId)
        ringtone = null
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
