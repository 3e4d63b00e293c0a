package com.Bralenor.livenotifications.presentation.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.Bralenor.livenotifications.data.LiveNotificationData
import com.Bralenor.livenotifications.domain.service.NotificationCancelService
import com.Bralenor.livenotifications.presentation.events.LiveNotificationsEventManager
import com.Bralenor.utils.AppLogger
import com.google.gson.Gson

/**
 * Handles cleanup when a notification is dismissed.
 *
 * It does not take a notification action like opening a screen. It tracks the dismiss event and starts
 * [NotificationCancelService] for that notification.
 *
 * Reading details:
 * `notification_id` – identifies which notification was dismissed
 * `notification_data` – optional JSON payload with extra data
 */
class NotificationDismissReceiver : BroadcastReceiver() {
    companion object {
        private val tag = NotificationDismissReceiver::class.java.simpleName
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        // Only the "notification_dismissed" action, which the dismiss intent built in
        // LiveNotificationUiBuilder sets, is handled. Any other broadcast is ignored.
        if (intent?.action == "notification_dismissed") {
            try {
                val appLogger = AppLogger.instance
                appLogger.logInfo("notificationBroadcast", "notificationDismissed${intent.getIntExtra("notification_id", 0)}")
                val data = intent.getStringExtra("notification_data")
                // Gson returns null for a missing payload. Event tracking below is then skipped,
                // but the cancel service still starts.
                val liveNotificationData = Gson().fromJson(data, LiveNotificationData::class.java)
                appLogger.logInfo(tag, Gson().toJson(liveNotificationData))

                if (liveNotificationData != null) {
                    LiveNotificationsEventManager.getInstance().trackUserEvent(
                        orderStatus = liveNotificationData.orderState,
                        orderId = liveNotificationData.orderId,
                    )
                }
                // The notification id is passed as the "order_id" extra, as a string. A missing id
                // becomes "0".
                val serviceIntent = Intent(context, NotificationCancelService::class.java)
                    .putExtra("order_id", intent.getIntExtra("notification_id", 0).toString())
                context?.startService(serviceIntent)
            } catch (e: Exception) {
                // Any failure, including one from startService, is logged and the broadcast ends
                // normally.
                AppLogger.instance.logError(tag, throwable = e)
            }
        }
    }
}
