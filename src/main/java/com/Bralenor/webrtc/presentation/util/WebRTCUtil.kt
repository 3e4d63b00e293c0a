/*
 * Handles push data messages for calls: it parses the data map into a WebRTCData, then routes on
 * its action. For "incoming_call" it sends an acknowledgement in the background and, if the server
 * accepts it and an answer link exists, shows a full-screen call notification with accept and
 * reject buttons and starts the ringtone. For "stop_ringing" it stops the ringtone and cancels the
 * last call notification. activeCallNotificationId and CallRingingManager.callId carry state from
 * one message to the next, and on Android O and above the channel is created before the
 * notification is posted.
 */
package com.Bralenor.webrtc.presentation.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.Bralenor.MyApplication
import com.Bralenor.rest.API
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.webrtc.presentation.activity.CallActivity
import com.Bralenor.webrtc.presentation.activity.CallFillerActivity
import com.bralenor.srilanka.R
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.internal.toLongOrDefault

/**
 * Util class for web rtc notification
 */
class WebRTCUtil {

    companion object WebRTCUtilCompanion {
        /**
         * Tag used for the info logs in onRemoteMessage.
         */
        private val logTag = WebRTCUtil::class.java.simpleName

        // Id of the last incoming call notification shown, so a later stop_ringing can clear it.
        @Volatile
        private var activeCallNotificationId: Int? = null

        /**
         * Volatile makes an instance published by one thread visible to the others.
         */
        @Volatile
        private var instance: WebRTCUtil? = null

        /**
         * Double-checked locking: the unsynchronized read serves the common case, and the second
         * read inside the lock stops two threads from each creating an instance.
         */
        fun getInstance(): WebRTCUtil =
            instance ?: synchronized(this) {
                (instance ?: WebRTCUtil()).also { instance = it }
            }

        /**
         * Each value is a key looked up in the push message's data map by parseWebRTCData.
         */
        enum class NotificationDataKey(var value: String) {
            TITLE("title"),
            MESSAGE("message"),
            ACTION("action"),
            REJECT_LINK("rejectLink"),
            ANSWER_LINK("answerLink"),
            RINGING_URL("ringingLink"),
            ACKNOWLEDGEMENT_LINK("acknowledgementLink"),
            NOTIFICATION_TIME("notificationTime")
        }

    }


    /**
     * A null message, or one without data, does nothing.
     */
    fun onRemoteMessage(remoteMessage: RemoteMessage?) {
        val data = remoteMessage?.data
        if (data != null) {
            createNotification(parseWebRTCData(data))
            AppLogger.logInfo(logTag, "WebRTC Notification Data: $data")
            AppLogger.logInfo(logTag, parseWebRTCData(data).toString())
        }
    }

    /**
     * Only the two exact action strings are handled; any other action is ignored.
     */
    private fun createNotification(data: WebRTCData) {

        val notificationManager =
            MyApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // toInt keeps only the low 32 bits of the millisecond clock, so the id can be negative. It
        // is shared by the notification and the ringtone timer.
        val notificationId = System.currentTimeMillis().toInt()
        if (data.action == "incoming_call") {
            // The reject link becomes the call id that CallRingingManager later reports on a
            // timeout.
            CallRingingManager.callId = data.rejectLink
            // Without an acknowledgement link no request is sent and no notification appears.
            if (data.acknowledgementLink.isNotBlankString()) {
                CoroutineScope(
                    Dispatchers.IO
                ).launch {
                    try {
                        val sendAcknowledgement =
                            API.webRtcSignalService(false, false).updateWebrtcCallStatus(
                                data.acknowledgementLink,
                                data.webrtcCallStartTime
                            )
                        // The notification is shown only when the acknowledgement call returns
                        // true.
                        if (sendAcknowledgement) {
                            // Channel creation, posting the notification and starting the ringtone
                            // run on the main thread.
                            withContext(Dispatchers.Main) {
                                // An empty answer link means the call is acknowledged but nothing
                                // is shown and no ringtone plays.
                                if (data.answerLink.isNotEmpty()) {
                                    // Notification channels exist only from API 26, which
                                    // createNotificationChannel relies on.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        createNotificationChannel(notificationManager)
                                    }
                                    // The id is recorded before showing, so a later stop_ringing
                                    // targets this notification even if the earlier one had a
                                    // different id.
                                    activeCallNotificationId = notificationId
                                    showCallNotification(
                                        notificationId,
                                        data.title,
                                        data.body,
                                        data.answerLink,
                                        data.ringingUrl
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A failed acknowledgement is only logged, so the user gets no call
                        // notification.
                        AppLogger.logError("WebRTCUtil", throwable = e)
                    }
                }
            }
        } else if (data.action == "stop_ringing") {
            // Stops the ringtone, cancels its countdown and clears the last call notification shown.
            // callRejectedOrMissed stays false, so no status update is sent.
            CallRingingManager.stopRingtone(activeCallNotificationId ?: notificationId)
        }
    }


    /**
     * Missing keys become empty strings. A notification time that is missing or not numeric
     * becomes 0, so "abc" gives 0L and "1500" gives 1500L.
     */
    private fun parseWebRTCData(data: Map<String, String>?): WebRTCData {
        val title = data?.get(NotificationDataKey.TITLE.value) ?: ""
        val message = data?.get(NotificationDataKey.MESSAGE.value) ?: ""
        val action = data?.get(NotificationDataKey.ACTION.value) ?: ""
        val rejectLink = data?.get(NotificationDataKey.REJECT_LINK.value) ?: ""
        val answerLink = data?.get(NotificationDataKey.ANSWER_LINK.value) ?: ""
        val ringingUrl = data?.get(NotificationDataKey.RINGING_URL.value) ?: ""
        val acknowledgementLink = data?.get(NotificationDataKey.ACKNOWLEDGEMENT_LINK.value) ?: ""
        val notificationTime = data?.get(NotificationDataKey.NOTIFICATION_TIME.value)?.toLongOrDefault(0L) ?: 0L
        return WebRTCData(
            title,
            message,
            action,
            rejectLink,
            answerLink,
            ringingUrl,
            acknowledgementLink,
            notificationTime
        )
    }

    /**
     * Builds three PendingIntents and two custom views, starts the ringtone, then posts the
     * notification under uniqueId; any exception is logged and stops the remaining steps.
     */
    private fun showCallNotification(
        uniqueId: Int,
        title: String,
        body: String,
        link: String,
        ringingUrl: String
    ) {
        try {
            // The accept path carries the answer link and the notification id so the call screen
            // can clear this notification.
            val callIntentBuilder = Intent(MyApplication.getInstance(), CallActivity::class.java)
                .putExtra("LINK", link)
                .putExtra("NOTIFICATION_ID", uniqueId)
                .putExtra("LAUNCH_TYPE", CallLaunchType.OPEN_FROM_ACTIVE_CALL.value)

            // The request codes 1, 2 and 4 keep the three PendingIntents to CallActivity distinct.
            // FLAG_UPDATE_CURRENT makes a later call with the same code overwrite the extras, and
            // FLAG_IMMUTABLE satisfies the mutability flag Android 12 requires.
            val callIntent = PendingIntent.getActivity(
                MyApplication.getInstance(),
                1,
                callIntentBuilder,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Also used as the delete intent, so dismissing the notification follows the same
            // reject path as the button.
            val rejectIntent = PendingIntent.getActivity(
                MyApplication.getInstance(),
                2,
                Intent(MyApplication.getInstance(), CallActivity::class.java).apply {
                    putExtra("NOTIFICATION_ID", uniqueId)
                    putExtra("CALL_REJECTED", true)
                    putExtra("LAUNCH_TYPE", CallLaunchType.REJECT_CALL.value)
                    // NEW_TASK allows launching from the notification outside an existing task,
                    // and CLEAR_TOP reuses a CallActivity already on the stack.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_NO_USER_ACTION
                },
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )


            // The full-screen intent opens the ringing link in CallActivity; if the link is blank
            // it opens CallFillerActivity with no extras.
            val ringingIntentBuilder = PendingIntent.getActivity(
                MyApplication.getInstance(),
                4,
                if (ringingUrl.isNotBlankString()) {
                    Intent(MyApplication.getInstance(), CallActivity::class.java).apply {
                        putExtra("LINK", ringingUrl)
                        putExtra("NOTIFICATION_ID", uniqueId)
                        putExtra(
                            "LAUNCH_TYPE",
                            CallLaunchType.OPEN_FROM_RINGING.value
                        )
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_NO_USER_ACTION
                    }
                } else {
                    Intent(MyApplication.getInstance(), CallFillerActivity::class.java)
                }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Create Remote Views for the Notification
            val collapsedRemoteView = RemoteViews(
                MyApplication.getInstance().packageName,
                R.layout.notification_call_layout
            ).apply {
                // Title and message text and the accept and reject buttons are bound the same way
                // in both layouts.
                setTextViewText(R.id.notification_title, title)
                setTextViewText(R.id.notification_message, body)
                setOnClickPendingIntent(R.id.accept_btn, callIntent)
                setOnClickPendingIntent(R.id.reject_btn, rejectIntent)
            }

            // This view becomes the regular content view and the first becomes the expanded one;
            // both fire the same intents.
            val expandedRemoteView = RemoteViews(
                MyApplication.getInstance().packageName,
                R.layout.notification_call_layout_collapsed
            ).apply {
                setTextViewText(R.id.notification_title, title)
                setTextViewText(R.id.notification_message, body)
                setOnClickPendingIntent(R.id.accept_btn, callIntent)
                setOnClickPendingIntent(R.id.reject_btn, rejectIntent)
            }

            // Build the Notification
            val notificationBuilder = NotificationCompat.Builder(
                MyApplication.getInstance(),
                "delivery_partner_call_notification_channel"
            ).setCustomContentView(expandedRemoteView)
                .setCustomBigContentView(collapsedRemoteView)
                .setSmallIcon(R.drawable.ic_next_gen_cart_dominos_icon)
                .setColorized(true)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .setAutoCancel(false)
                .setDeleteIntent(rejectIntent)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setFullScreenIntent(ringingIntentBuilder, true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setTimeoutAfter(Util.getCachedConfigResponse(MyApplication.getInstance())?.ringtoneTimer ?: 60000L)

            // The channel has no sound, so the audible ring comes only from CallRingingManager.
            // Its countdown and the notification timeout both use ringtoneTimer, defaulting to
            // 60000 ms.
            val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            // Passing uniqueId lets the ringtone timeout cancel this same notification.
            CallRingingManager.playRingtone(
                context = MyApplication.getInstance(),
                uri = ringtoneUri,
                notificationId = uniqueId,
            )

            // Notify
            val notificationManager = MyApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Posted under the id stored in activeCallNotificationId, which is what lets
            // stop_ringing find it.
            notificationManager.notify(uniqueId, notificationBuilder.build())
        } catch (e: Exception) {
            // A failure here can leave the ringtone playing without a notification until its
            // countdown ends.
            AppLogger.logError("WebRTCUtil", throwable = e)
        }
    }


    /**
     * Creates the channel only when absent; Android keeps a channel's importance and sound fixed
     * once created, so later changes here do not apply to existing installs.
     */
    fun createNotificationChannel(notificationManager: NotificationManager) {
        if (notificationManager.getNotificationChannel("delivery_partner_call_notification_channel") == null) {
            val channel = NotificationChannel(
                "delivery_partner_call_notification_channel",
                "Dominos Web RTC",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                // No channel sound, so the default ringtone is not played twice.
                setSound(null, null)
                enableLights(true)
                lightColor = Color.GREEN
                enableVibration(true)
                // Android reads this as alternating off and on durations: no delay, vibrate 1000
                // ms, pause 1000 ms, vibrate 1000 ms.
                vibrationPattern = longArrayOf(0, 1000, 1000, 1000)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }
}
