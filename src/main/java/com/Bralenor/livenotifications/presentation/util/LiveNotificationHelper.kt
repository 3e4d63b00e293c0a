/*
 * Turns FCM data payloads into LiveNotificationData, decides whether a live-order notification
 * should be shown, and hands display to LiveNotificationUiBuilder. parseRemoteMessage reads every
 * field by a NotificationKey string. shouldShowLiveNotification then consults OrderStageStore so
 * that LIVE updates for an order are shown only when its stage does not go backward. Errors in
 * deciding or showing are logged, and the decision falls back to showing.
 */
package com.Bralenor.livenotifications.presentation.util

import android.content.Context
import com.Bralenor.livenotifications.data.LiveNotificationData
import com.Bralenor.livenotifications.presentation.uiBuilder.LiveNotificationUiBuilder
import com.Bralenor.models.Link
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.extension.StringExtensions
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

object LiveNotificationHelper {
    private val TAG = LiveNotificationHelper::class.java.simpleName

    /**
     * Any type other than LIVE (case-insensitive) is shown. A LIVE message with no orderId is not
     * shown. An orderState that is missing or not an integer counts as stage 0, so it passes only
     * when no stage, or stage 0, is stored for that order.
     */
    fun shouldShowLiveNotification(
        context: Context, notificationData: LiveNotificationData
    ): Boolean {
        return try {
            if (!notificationData.notificationType.equals("LIVE", ignoreCase = true)) return true

            val currentStage = notificationData.orderState?.toIntOrNull() ?: 0
            val orderId = notificationData.orderId ?: return false

            // Decides and records at once: an accepted stage is written to preferences before this
            // returns.
            OrderStageStore.updateOrderStage(context, orderId, currentStage)
        } catch (e: Exception) {
            AppLogger.e(TAG, exception = e)
            true
        }
    }

    fun showNotification(context: Context, remoteMessage: RemoteMessage) {
        try {
            LiveNotificationUiBuilder.getInstance().handleMessage(context, remoteMessage)
        } catch (e: Exception) {
            AppLogger.e(TAG, exception = e)
        }
    }

    /**
     * Unknown or null states give an empty string, e.g. "3" maps to "".
     */
    fun mapOrderState(state: String?) : String {
        return  state.orderStateToName()
    }

    /**
     * Keys absent from the data map give null for strings and false for flags, since
     * String?.toBoolean() is true only for "true" in any case. A non-numeric progressState or
     * malformed secondary_action JSON throws out of this method.
     */
    fun parseRemoteMessage(remoteMessage: RemoteMessage): LiveNotificationData {
        val data = remoteMessage.data

        val title = data[LiveNotificationHelper.NotificationKey.TITLE.value]
        val subTitle = data[LiveNotificationHelper.NotificationKey.SUBTITLE.value]
        val showProgress =
            data[LiveNotificationHelper.NotificationKey.SHOW_PROGRESS.value].toBoolean()
        val showCta =
            data[LiveNotificationHelper.NotificationKey.SHOW_SECONDARY_CTA.value].toBoolean()
        // Parsed as a double, truncated, then clamped: "42.7" gives 42, "150" gives 100, "-3"
        // gives 0.
        val progressState = data[LiveNotificationHelper.NotificationKey.PROGRESS.value]?.let {
            (it.toDouble().toInt()).coerceIn(0, 100)
        }
        val orderState = data[LiveNotificationHelper.NotificationKey.ORDER_STATE.value]
        val showIcon = data[LiveNotificationHelper.NotificationKey.SHOW_ICON.value].toBoolean()
        val channelId = data[LiveNotificationHelper.NotificationKey.CHANNEL_ID.value]
        val event = data[LiveNotificationHelper.NotificationKey.EVENT.value]
        val notificationType =
            data[LiveNotificationHelper.NotificationKey.NOTIFICATION_TYPE.value]
        val orderId = data[LiveNotificationHelper.NotificationKey.ORDER_ID.value]
        val navigationId = data[LiveNotificationHelper.NotificationKey.PRIMARY_ACTION.value]
        val secondaryAction = data[LiveNotificationHelper.NotificationKey.SECONDARY_ACTION.value]
        // Gson returns null when secondary_action is absent, so linkObject is then null.
        val linkObject = Gson().fromJson<Link?>(secondaryAction, Link::class.java)
        // A numeric orderId that fits an int gives the same id for every push about that order.
        // Without one, a random id from 0 to 10000 is used.
        val notificationId: Int =
            if (StringExtensions.isNotBlankString(orderId)) (orderId!!.toIntOrNull() ?: (0..10000).random()) else (0..10000).random()
        val sound = data[LiveNotificationHelper.NotificationKey.SOUND.value]
        val isHeadsUpEnable =
            data[LiveNotificationHelper.NotificationKey.USE_HEADS_UP.value].toBoolean()
        // A missing, blank or literal "null" channel name falls back to the fixed default name.
        val channelName = data[LiveNotificationHelper.NotificationKey.CHANNEL_NAME.value]?.let {
            if (!StringExtensions.isNotBlankString(it) || it.equals("null", ignoreCase = true)
            ) "Dominos"
            else it
        } ?: "Dominos"
        // An absent userId becomes the string "null" here, not a null value.
        val userId = data[LiveNotificationHelper.NotificationKey.USER_ID.value].toString()


        // Arguments are positional, so this order must match the LiveNotificationData constructor
        // exactly.
        return LiveNotificationData(
            title,
            subTitle,
            showProgress,
            showCta,
            progressState,
            orderState,
            showIcon,
            channelId,
            navigationId,
            linkObject,
            event,
            notificationType,
            orderId,
            notificationId,
            sound,
            isHeadsUpEnable,
            channelName,
            userId

        )
    }

    /**
     * Each value is the exact payload key the server sends. Casing differs between keys, so a
     * renamed value silently yields null or false.
     */
    enum class NotificationKey(var value: String) {
        TITLE("title"),
        SUBTITLE("subTitle"),
        PROGRESS("progressState"),
        ORDER_STATE("order_state"),
        SHOW_ICON("show_icon"),
        SHOW_PROGRESS("showProgress"),
        SHOW_SECONDARY_CTA("showSecondaryCTA"),
        CHANNEL_ID("channel_id"),
        EVENT("event"),
        NOTIFICATION_TYPE("notification_type"),
        ORDER_ID("orderId"),
        PRIMARY_ACTION("primary_action"),
        SOUND("sound"),
        USE_HEADS_UP("use_heads_up_notifications"),
        CHANNEL_NAME("channel_name"),
        USER_ID("userId"),
        SECONDARY_ACTION("secondary_action")
    }
}
