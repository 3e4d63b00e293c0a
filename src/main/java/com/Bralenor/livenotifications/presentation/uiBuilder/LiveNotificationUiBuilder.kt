/*
 * Turns a Firebase RemoteMessage into a custom-layout notification. handleMessage parses the
 * payload with LiveNotificationHelper and passes the result to showLiveNotification. Under a lock,
 * showLiveNotification checks whether to show, creates the channel, builds the NotificationCompat
 * builder with its dismiss and tap intents, cancels any notification with the same id, binds the
 * views, records analytics, sets silence and posts. The layout, manager, builder and
 * notificationId are shared fields set in that order. The builder holds the same RemoteViews that
 * bindViews changes afterwards, so those changes appear when showNotification builds.
 */
package com.Bralenor.livenotifications.presentation.uiBuilder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.Bralenor.livenotifications.data.LiveNotificationData
import com.Bralenor.livenotifications.presentation.broadcastreceiver.NotificationDismissReceiver
import com.Bralenor.livenotifications.presentation.events.LiveNotificationsEventManager
import com.Bralenor.livenotifications.presentation.util.LiveNotificationHelper
import com.Bralenor.livenotifications.presentation.util.toHtmlSpanned
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import timber.log.Timber

class LiveNotificationUiBuilder {
    companion object{
        private val tag = LiveNotificationUiBuilder::class.java.simpleName
        private  var instance: LiveNotificationUiBuilder? = null
        /**
         * Shared by every instance and overwritten for each notification before the intents are
         * built, so the dismiss intent's request code, its extra and notify all use the same id.
         */
        private var notificationId = 1

        private fun setInstance(builder: LiveNotificationUiBuilder?) {
            instance = builder
        }

        fun getInstance(): LiveNotificationUiBuilder {
            if (null == instance) {
                setInstance(LiveNotificationUiBuilder())
            }
            return instance!!
        }

        /**
         * Has the same value as View.GONE, and is passed to setViewVisibility to hide views.
         */
        const val GONE = 8
    }
    /**
     * Replaced for each notification in showLiveNotification before any method here touches it.
     */
    private lateinit var notificationLayout: RemoteViews
    private lateinit var notificationManager: NotificationManager
    private val lock = Any()
    /**
     * Stays null until buildNotification succeeds, and showNotification posts nothing while it is
     * null.
     */
    private var builder : NotificationCompat.Builder? = null

    /**
     * The one layout serves as both the collapsed and the expanded view. The content intent is
     * null when there is no primaryAction, and with auto-cancel off a tap leaves the notification
     * in place.
     */
    private fun buildNotification(
        notificationData: LiveNotificationData,
        appContext: Context,
        channelId: String,
        priority: Int
    ) {
        try {
            builder = NotificationCompat.Builder(appContext, channelId)
                .setSmallIcon(R.drawable.notification_icon) // tray icon
                .setCustomContentView(notificationLayout)
                .setCustomBigContentView(notificationLayout)
                .setSilent(true) // silent notification
                .setColorized(true)
                .setAutoCancel(false)
                .setDeleteIntent(createDismissIntent(appContext, notificationData))
                .setContentIntent(createPrimaryActionIntent(appContext, notificationData))
                .setOngoing(false)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(priority)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

    /**
     * On API 26 and above, a channel whose id already exists is left unchanged, so a different
     * importance needs a different channel id, which is why showLiveNotification adds a heads-up
     * suffix.
     */
    private  fun createChannel(context: Context, channelD:String, channelName:String, channelImportance:Int) {
        try {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelD) == null) {
                val notificationChannel =
                    NotificationChannel(channelD, channelName, channelImportance)
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.description = "Notifications for $channelName"
                notificationManager.createNotificationChannel(notificationChannel)
                AppLogger.instance.logInfo(tag, "Created notification channel: $channelD")
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

    /**
     * The notification id is the request code, so each notification id keeps its own
     * PendingIntent, and FLAG_UPDATE_CURRENT updates only that one. The id and data are those
     * current when it is built.
     */
    private fun createDismissIntent(context: Context, notificationData: LiveNotificationData): PendingIntent {
        val intent = Intent(context, NotificationDismissReceiver::class.java).apply {
            action = "notification_dismissed"
            setPackage(context.packageName) // Restrict the broadcast to this app only
        }.putExtra("notification_id", notificationId).putExtra("launch_src","live_notifications")
            .putExtra("notification_data", Gson().toJson(notificationData))
        return PendingIntent.getBroadcast(context,
            notificationId,intent,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Returns null when primaryAction is absent. Request codes 1 and 2 keep the primary and link
     * intents apart, and the dismiss intent uses the notification id.
     */
    private fun createPrimaryActionIntent(context: Context, notificationData: LiveNotificationData): PendingIntent? {
        notificationData.primaryAction?.let { action ->
            return PendingIntent.getActivity(context, 1, Intent(Intent.ACTION_VIEW, Uri.parse(action)).putExtra("launch_src","live_notifications")
                .putExtra("notification_data", Gson().toJson(notificationData)),  PendingIntent.FLAG_IMMUTABLE or
                    PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return null
    }

    private fun createLinkIntent(context: Context, uri: String): PendingIntent {

        return PendingIntent.getActivity(
            context,
            2,
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).putExtra("launch_src","live_notifications"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Posts under the companion notificationId, which showLiveNotification sets from the payload.
     */
    private fun showNotification() {
        try {
            builder?.let { notificationManager.notify(notificationId, it.build()) }
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

    /**
     * If showSecondaryCTA is true but secondaryAction is null, the early return leaves the button
     * as bindViews set it, hidden. A missing title or href keeps the layout's text or leaves no
     * click action.
     */
    private fun bindSecondaryAction(
        context: Context,
        notificationData: LiveNotificationData
    ) {
        try {
            if (notificationData.showSecondaryCTA) {
                notificationData.secondaryAction?.let {
                    notificationLayout.setViewVisibility(R.id.help_btn, View.VISIBLE)
                    it.title?.let { title -> notificationLayout.setTextViewText(R.id.help_btn, title) }
                    it.href?.let { link ->
                        notificationLayout.setOnClickPendingIntent(R.id.help_btn, createLinkIntent(context, link))
                    }
                }
                return
            }
            notificationLayout.setViewVisibility(R.id.help_btn, GONE)
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

    /**
     * Applies only to type "live": an empty sound makes the notification silent and a non-empty
     * one makes it audible. A null sound exits the let and keeps the setSilent(true) from
     * buildNotification. Other types become audible, and a null type keeps the notification
     * silent.
     */
    private fun updateSilentState(notificationData: LiveNotificationData) {
        try {
            notificationData.notificationType?.let { notificationType ->

                if (notificationType.isNotBlankString() && notificationType.equals("live", ignoreCase = true)) {
                    val isSilent = notificationData.sound?.isEmpty() ?: return@let

                    builder?.setSilent(isSilent)
                    return
                }
                builder?.setSilent(false)
            }

        } catch (e: Exception) {
            AppLogger.instance.logError(tag, e.message)
        }
    }

    /**
     * The help button is hidden first so that only bindSecondaryAction can show it, and the
     * progress area is bound only for "live" notifications.
     */
    private fun bindViews(context: Context, notificationData: LiveNotificationData) {
        try {
            notificationLayout.setTextViewText(
                R.id.notification_title,
                notificationData.title?.toHtmlSpanned()
            )

            notificationLayout.setTextViewText(
                R.id.notification_message,
                notificationData.subtitle?.toHtmlSpanned()
            )
            notificationLayout.setViewVisibility(R.id.help_btn, GONE)
            // Kotlin's equals on a nullable String returns false for null, so a missing type hides
            // the loader.
            if (notificationData.notificationType.equals("live", ignoreCase = true)) {
                bindProgress(notificationData)
            } else {
                notificationLayout.setViewVisibility(R.id.loader_layout, GONE)
            }

            if (notificationData.secondaryAction != null) {
                bindSecondaryAction(context, notificationData)
            }

        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

    private fun showLiveNotification(
        context: Context,
        notificationData: LiveNotificationData,
    ) {

        // LiveNotificationHelper decides whether this payload is shown at all, and nothing is
        // built or tracked when it says no.
        if (!LiveNotificationHelper.shouldShowLiveNotification(context, notificationData)) {
            return
        }
        try {
            synchronized(lock) {
                // A fresh RemoteViews for every notification keeps visibility and text from an
                // earlier one from carrying over.
                notificationLayout = RemoteViews(context.packageName, R.layout.live_notification_layout)
                notificationId = notificationData.notificationId
                // For example, channelId "orders", channelName "Updates" and useHeadsUp true give
                // "orders_Updates_headsUp". A null channelId uses the fixed default id with the
                // same suffix.
                val channelD = (notificationData.channelId?.let { "${it}_${notificationData.channelName}" } ?: "brightslice@notificationSriLanka")
                    .let { if (notificationData.useHeadsUp) "${it}_headsUp" else "${it}_noHeadsUp" }
                 val channelName = notificationData.channelName ?: "Brightslice Notifications"
                 // Priority takes effect below API 26, while channel importance takes effect from
                 // API 26 on.
                 val priority = if (notificationData.useHeadsUp == true) Notification.PRIORITY_HIGH else Notification.PRIORITY_LOW
                 val channelImportance = if (notificationData.useHeadsUp == true) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_LOW
                 createChannel(context,channelD,channelName, channelImportance)
                 buildNotification(notificationData,context,channelD,priority)
                 // Assigned here too, so cancel and notify have an initialized manager even if
                 // createChannel threw before setting it.
                 notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                 // Removes any notification already posted with this id before the rebuilt one is
                 // posted under it.
                 notificationManager.cancel(notificationData.notificationId)
                 bindViews(context, notificationData)
                // "live" types record the order id through saveOrderId, which sends its event only
                // once per order. Other non-null types send a receive event with no order id, and
                // a null type sends nothing.
                notificationData.notificationType?.let {
                    (
                            if (it.isNotBlankString() && it.equals(
                                    "live",
                                    ignoreCase = true
                                )
                            ) {
                                LiveNotificationsEventManager.getInstance()
                                    .saveOrderId(notificationData, context)
                            } else {
                                LiveNotificationsEventManager.getInstance()
                                    .trackSimpleEvent()
                            }
                            )
                }
                // Runs after buildNotification, so it overrides the setSilent(true) set there.
                updateSilentState(notificationData)
                showNotification()
            }
        } catch (e: Throwable) {
            Timber.tag(tag).e(e.toString())
            AppLogger.instance.logError(tag, e.message)
        } finally {
            AppLogger.instance.logInfo(tag, "$notificationData")
        }
    }

    /**
     * The bar maximum is 100 and the progress is truncated to Int. With showIcon true, 99 shows
     * the grey thumb and 100 or more shows the blue one. With showIcon false, only the generic
     * thumb is made invisible. A null progress leaves the bar untouched, and showProgress false
     * hides the whole loader.
     */
    private fun bindProgress(notificationData: LiveNotificationData) {
        try {
            if (notificationData.showProgress) {
                notificationData.progress?.toInt()?.let {
                    notificationData.showIcon.let { showIcon ->
                        if (showIcon) {
                            if (it < 100) {
                                notificationLayout.setViewVisibility(
                                    R.id.ic_thumb_icon_grey,
                                    View.VISIBLE
                                )
                                notificationLayout.setViewVisibility(R.id.ic_thumb_icon_blue, GONE)
                            } else {
                                notificationLayout.setViewVisibility(
                                    R.id.ic_thumb_icon_grey,
                                    GONE
                                )
                                notificationLayout.setViewVisibility(
                                    R.id.ic_thumb_icon_blue,
                                    View.VISIBLE
                                )
                            }
                        } else notificationLayout.setViewVisibility(
                            R.id.ic_thumb_icon,
                            View.INVISIBLE
                        )
                    }
                    notificationLayout.setProgressBar(R.id.notification_progressBar, 100, it, false)
                }
            } else notificationLayout.setViewVisibility(R.id.loader_layout, GONE)
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

    /**
     * A null payload is only logged, and exceptions thrown while parsing are caught and logged
     * here.
     */
    fun handleMessage(context: Context, messagePayload: RemoteMessage?) {
        try {
            if (messagePayload != null) {
                val notificationData =
                    LiveNotificationHelper.parseRemoteMessage(messagePayload)
                showLiveNotification(context, notificationData)
            }
            AppLogger.instance.logInfo(tag, "messageData${messagePayload?.data}")
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

}
