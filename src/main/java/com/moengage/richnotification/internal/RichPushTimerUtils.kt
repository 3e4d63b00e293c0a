/*
 * Schedules and cancels the exact alarms behind timer and progress-bar rich notifications.
 * createProgressProperties and calculateTriggerInMillis turn a template's duration and end time
 * into milliseconds left. updateProgressPropertiesIfRequired then either computes fresh progress
 * steps or restores them from the campaign payload. setUpTimerAndProgressComponents styles the
 * notification and schedules an expiry alarm, a progress alarm and an expiry job. Each progress
 * PendingIntent writes the next step's values into the payload, which the re-notify branch of
 * updateProgressPropertiesIfRequired reads back, and cancelAlarms rebuilds intents keyed by the
 * timer and progress alarm ids to cancel them.
 */
package com.moengage.richnotification.internal

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.currentTimeInMillis
import com.moengage.core.internal.utils.getPendingIntentBroadcast
import com.moengage.core.internal.utils.getUniqueNumber
import com.moengage.pushbase.internal.PushHelper
import com.moengage.pushbase.internal.cancelNotification
import com.moengage.pushbase.internal.model.MetaData
import com.moengage.pushbase.internal.model.TemplateMeta
import com.moengage.pushbase.internal.templateMetaToJson
import com.moengage.richnotification.internal.models.ProgressProperties
import com.moengage.richnotification.internal.models.Template
import com.moengage.richnotification.internal.models.TimerProperties
import com.moengage.richnotification.internal.models.TimerTemplate

/**
 * Below Android 12 (S), exact alarms need no runtime grant, so this returns true. From S on, the
 * answer comes from AlarmManager, and a missing service counts as false. Both alarm setters return
 * early when this is false, so no alarm is set.
 */
internal fun hasScheduleExactPermission(context: Context): Boolean {
    // check exact alarm permission granted or not.
    val canScheduleExactAlarms: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ContextCompat.getSystemService(context, AlarmManager::class.java)
            ?.canScheduleExactAlarms() ?: false
    } else {
        true
    }
    Logger.v {
        "RichPush_6.2.0_RichPushTimerUtils hasScheduleExactPermission() : $canScheduleExactAlarms"
    }
    return canScheduleExactAlarms
}

/**
 * Sets one exact wake-up alarm progressUpdateInterval milliseconds from now, which after
 * setProgressUpdateProperties is the step length times 1000. The cast throws ClassCastException
 * for any template other than TimerTemplate, and it runs before the permission check.
 */
@SuppressLint("MissingPermission")
internal fun scheduleProgressUpdateAlarm(
    context: Context,
    template: Template,
    metaData: MetaData,
    progressProperties: ProgressProperties
) {
    (template as TimerTemplate)
    if (!hasScheduleExactPermission(context)) {
        return
    }

    val pendingIntent =
        createProgressUpdatePendingIntent(
            context,
            metaData,
            template,
            progressProperties
        )

    val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.setExactAndAllowWhileIdle(
        AlarmManager.RTC_WAKEUP,
        currentTimeInMillis() + progressProperties.progressUpdateInterval,
        pendingIntent
    )
}

/**
 * Splits the timer into equal progress steps that add up to 100: 10 steps of 10 for 900 to 1800
 * seconds, and 25 steps of 4 for 1801 to 43200 seconds. Other durations leave the properties
 * untouched. The object is changed in place and also returned.
 */
internal fun setProgressUpdateProperties(
    progressProperties: ProgressProperties,
    sdkInstance: SdkInstance
): ProgressProperties {
    val totalDuration = progressProperties.timerProperties.durationInSeconds
    // triggerInMillis holds the milliseconds still to run, so this is the number of seconds
    // already elapsed; e.g. 1200 total with 900000 ms left gives 300.
    val timeLeft = totalDuration - (progressProperties.triggerInMillis / 1000)
    var maxProgressUpdatesCount: Int
    var progressIncrementValue: Int

    when (totalDuration) {
        in 900..1800 -> {
            maxProgressUpdatesCount = 10
            progressIncrementValue = 10
        }

        in 1801..43200 -> {
            maxProgressUpdatesCount = 25
            progressIncrementValue = 4
        }

        else -> {
            sdkInstance.logger.log { "setProgressUpdateProperties() : total Duration  left is in notin the range of 15 minutes to 12 hours." }
            maxProgressUpdatesCount = -1
            progressIncrementValue = -1
        }
    }

    if (maxProgressUpdatesCount != -1 && progressIncrementValue != -1) {
        // Uses integer division on whole seconds. For 1200 s and 10 steps, each step is 120 s, and
        // 300 elapsed seconds give 300 / 120 = 2 full steps, so progress is 20 and the step count
        // is 2. The interval is stored in milliseconds (120000).
        val progressUpdateInterval = totalDuration / maxProgressUpdatesCount
        val currentProgressValue = (
            timeLeft /
                progressUpdateInterval * progressIncrementValue
            ).toInt()
        val currentProgressUpdatesCount =
            currentProgressValue /
                progressIncrementValue

        progressProperties.updateProgressProperties(
            progressUpdateInterval = progressUpdateInterval * 1000,
            progressIncrementValue = progressIncrementValue,
            currentProgressValue = currentProgressValue,
            maxProgressUpdatesCount = maxProgressUpdatesCount,
            currentProgressUpdatesCount = currentProgressUpdatesCount
        )
    }
    sdkInstance.logger.log { "setProgressUpdateProperties() : $progressProperties" }
    return progressProperties
}

/**
 * Sets an exact wake-up alarm at the absolute time expiryTriggerInMillis, using the PendingIntent
 * keyed by timerAlarmId. Like the progress alarm, it needs a TimerTemplate and returns silently
 * without exact-alarm permission.
 */
@SuppressLint("MissingPermission")
internal fun setTimerExpiryAlarm(
    context: Context,
    template: Template,
    metaData: MetaData,
    progressProperties: ProgressProperties,
    expiryTriggerInMillis: Long
) {
    (template as TimerTemplate)
    if (!hasScheduleExactPermission(context)) {
        return
    }

    val pendingIntent =
        createTimerExpiryPendingIntent(
            context,
            metaData,
            template,
            progressProperties
        )

    val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.setExactAndAllowWhileIdle(
        AlarmManager.RTC_WAKEUP,
        expiryTriggerInMillis,
        pendingIntent
    )

    Logger.v {
        "setTimerExpiryAlarm() : progressProperties: $progressProperties"
    }
}

/**
 * Below Android 7 (N), nothing is done. The style is applied before the -1 check, so even a timer
 * with no time left gets the decorated style and timeout. The two alarms and the expiry job then
 * share one absolute expiry time.
 */
internal fun setUpTimerAndProgressComponents(
    context: Context,
    template: Template,
    metaData: MetaData,
    sdkInstance: SdkInstance,
    progressProperties: ProgressProperties
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        return
    }

    applyProgressStyle(metaData.notificationBuilder, progressProperties)

    if (progressProperties.triggerInMillis == -1L) {
        sdkInstance.logger.log { "RichPush_6.2.0_RichPushTimerUtils setUpTimerAndProgressComponents(): endTime is -1" }
        return
    }

    // Converts the remaining span to an absolute time, e.g. now T plus 900000 gives T plus 15
    // minutes.
    val expiryTriggerInMillis =
        currentTimeInMillis() +
            progressProperties.triggerInMillis

    setUpTimerComponentsIfRequired(
        context,
        template,
        metaData,
        progressProperties,
        expiryTriggerInMillis
    )

    setupProgressbarComponentsIfRequired(
        context,
        template,
        metaData,
        progressProperties,
        sdkInstance
    )

    PushHelper.defaultInstance.startExpiryJobIfRequired(
        context,
        sdkInstance,
        metaData.campaignPayload,
        expiryTriggerInMillis
    )
}

/**
 * Skips the expiry alarm when the payload's moe_re_notify flag is true; Bundle.getBoolean gives
 * false when the key is absent.
 */
private fun setUpTimerComponentsIfRequired(
    context: Context,
    template: Template,
    metaData: MetaData,
    progressProperties: ProgressProperties,
    expiryTriggerInMillis: Long
) {
    Logger.v {
        "RichPush_6.2.0_RichPushTimerUtils: setUpTimerComponentsIfRequired(): " +
            "alarmId: ${progressProperties.timerAlarmId}, triggerInMillis: " +
            "${progressProperties.triggerInMillis}"
    }

    if (metaData.campaignPayload.payload.getBoolean("moe_re_notify")) {
        return
    }

    setTimerExpiryAlarm(
        context,
        template,
        metaData,
        progressProperties,
        expiryTriggerInMillis
    )
}

/**
 * Schedules the next progress step only for progress-bar templates, as judged by TemplateEvaluator
 * from the collapsed and expanded types.
 */
private fun setupProgressbarComponentsIfRequired(
    context: Context,
    template: Template,
    metaData: MetaData,
    progressProperties: ProgressProperties,
    sdkInstance: SdkInstance
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        return
    }

    val isProgressBarOrProgressBarTimerTemplate = TemplateEvaluator(sdkInstance.logger).isProgressbarTemplate(
        template.collapsedTemplate?.type,
        template.expandedTemplate?.type
    )

    if (!isProgressBarOrProgressBarTimerTemplate) {
        return
    }

    // On the last step (e.g. count 9 of 10), triggerInMillis is passed to
    // setProgressUpdateIntervalForLastAlarm before the alarm is scheduled.
    if (progressProperties.currentProgressUpdatesCount ==
        progressProperties.maxProgressUpdatesCount -
        1
    ) {
        progressProperties.setProgressUpdateIntervalForLastAlarm(
            progressProperties.triggerInMillis
        )
    }

    Logger.v {
        "RichPush_6.2.0_RichPushTimerUtils setupProgressbarComponentsIfRequired(): " +
            "progressProperties: $progressProperties"
    }

    scheduleProgressUpdateAlarm(
        context,
        template,
        metaData,
        progressProperties
    )
}

/**
 * Uses the decorated custom-view style, clears both custom views, and makes the notification time
 * out after triggerInMillis milliseconds, the span also used to compute the expiry alarm time.
 */
internal fun applyProgressStyle(
    notificationBuilder: NotificationCompat.Builder,
    progressProperties: ProgressProperties
) {
    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        .setCustomBigContentView(null)
        .setCustomContentView(null)
        .setTimeoutAfter(progressProperties.triggerInMillis)
}

/**
 * Chooses where progress state comes from. Non-timer templates, non-progress templates and a
 * trigger of -1 or less return the properties unchanged.
 */
internal fun updateProgressPropertiesIfRequired(
    progressProperties: ProgressProperties,
    template: Template,
    metaData: MetaData,
    sdkInstance: SdkInstance
): ProgressProperties {
    return if (template is TimerTemplate) {
        val isProgressOrProgressBarTimerTemplate = TemplateEvaluator(sdkInstance.logger).isProgressbarTemplate(
            template.collapsedTemplate?.type,
            template.expandedTemplate?.type
        )

        if (!isProgressOrProgressBarTimerTemplate || progressProperties.triggerInMillis <= -1) {
            progressProperties
        } else {
            // A first display (moe_re_notify false or absent), or a payload whose moe_n_r_s equals
            // moe_source_r_l_s, gets freshly computed steps. Removing moe_n_r_s afterwards means a
            // later pass over this payload with moe_re_notify true takes the restore branch.
            if (!metaData.campaignPayload.payload.getBoolean("moe_re_notify") ||
                metaData.campaignPayload.payload.getString(
                    "moe_n_r_s",
                    ""
                ) ==
                "moe_source_r_l_s"
            ) {
                setProgressUpdateProperties(progressProperties, sdkInstance)
                metaData.campaignPayload.payload.remove("moe_n_r_s")
                progressProperties
            } else {
                // Restores the state saved by createProgressUpdatePendingIntent, which already
                // advanced the value and count by one step; missing keys read as 0.
                progressProperties.updateProgressProperties(
                    progressUpdateInterval = metaData.campaignPayload.payload.getLong(
                        "progress_update_interval"
                    ),
                    progressIncrementValue = metaData.campaignPayload.payload.getInt(
                        "progress_increment_value"
                    ),
                    currentProgressValue = metaData.campaignPayload.payload.getInt(
                        "current_progress_value"
                    ),
                    maxProgressUpdatesCount = metaData.campaignPayload.payload.getInt(
                        "max_progress_updates_count"
                    ),
                    currentProgressUpdatesCount = metaData.campaignPayload.payload.getInt(
                        "current_progress_updates_count"
                    )
                )
                progressProperties
            }
        }
    } else {
        progressProperties
    }
}

/**
 * Cancels both alarms only on Android N and above, matching setUpTimerAndProgressComponents, which
 * schedules none below N.
 */
internal fun cancelAlarms(context: Context, bundle: Bundle, sdkInstance: SdkInstance) {
    sdkInstance.logger.log { "RichPush_6.2.0_RichPushTimerUtils cancelAlarmIfAny(): " }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        cancelTimerAlarmIfAny(context, bundle, sdkInstance)
        cancelProgressAlarmIfAny(context, bundle, sdkInstance)
    }
}

/**
 * Rebuilds an intent with the same receiver, action and request code as
 * createProgressUpdatePendingIntent so that AlarmManager.cancel can match it; Android compares
 * intents by action and component, not by extras. A missing progressAlarmId reads as 0.
 */
internal fun cancelProgressAlarmIfAny(
    context: Context,
    bundle: Bundle,
    sdkInstance: SdkInstance
) {
    val progressAlarmId = bundle.getInt("progressAlarmId")
    sdkInstance.logger.log {
        "RichPush_6.2.0_RichPushTimerUtils cancelProgressAlarmIfAny(): progressAlarmId: $progressAlarmId"
    }
    val intent = Intent(context, MoERichPushReceiver::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra("gcm_campaign_id", bundle.getString("gcm_campaign_id"))
    intent.putExtra("displayName", bundle.getString("displayName"))
    intent.putExtra("progressAlarmId", progressAlarmId)
    intent.putExtra("moe_app_id", bundle.getString("moe_app_id"))
    intent.action = "action_progress_update"
    val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(
        getPendingIntentBroadcast(
            context,
            progressAlarmId,
            intent
        )
    )
}

/**
 * Mirrors cancelProgressAlarmIfAny for the expiry alarm built by createTimerExpiryPendingIntent,
 * keyed by timerAlarmId.
 */
internal fun cancelTimerAlarmIfAny(context: Context, bundle: Bundle, sdkInstance: SdkInstance) {
    val timerAlarmId = bundle.getInt("timerAlarmId")
    sdkInstance.logger.log {
        "RichPush_6.2.0_RichPushTimerUtils cancelTimerAlarmIfAny(): timerAlarmId: $timerAlarmId"
    }
    val intent = Intent(context, MoERichPushReceiver::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra("timerAlarmId", bundle.getInt("timerAlarmId"))
    intent.putExtra("displayName", bundle.getString("displayName"))
    intent.putExtra("gcm_campaign_id", bundle.getString("gcm_campaign_id"))
    intent.putExtra("moe_app_id", bundle.getString("moe_app_id"))
    intent.action = "action_timer_on_expiry"
    val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(
        getPendingIntentBroadcast(
            context,
            timerAlarmId,
            intent
        )
    )
}

/**
 * On Android N exactly, the notification is also cancelled directly by id and tag. The payload is
 * then marked with a TemplateMeta of the template name and -1, -1 before PushHelper dismisses it.
 */
internal fun dismissNotificationOnTimerExpiry(
    context: Context,
    payload: Bundle,
    templateName: String,
    notificationTag: String,
    sdkInstance: SdkInstance
) {
    sdkInstance.logger.log { "RichPush_6.2.0_RichPushTimerUtils dismissNotificationOnTimerExpiry(): Dismiss Notification on Timer Expiry" }
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
        cancelNotification(
            context,
            17987,
            notificationTag
        )
    }

    // This is the same Bundle, not a copy, so the caller's payload gains moe_template_meta.
    val dismissTimerExpiredPayloadTemplate = payload
    dismissTimerExpiredPayloadTemplate.putString(
        "moe_template_meta",
        templateMetaToJson(
            TemplateMeta(
                templateName,
                -1,
                -1
            )
        )
    )
    PushHelper.defaultInstance.dismissNotification(
        context,
        dismissTimerExpiredPayloadTemplate,
        sdkInstance
    )
}

/**
 * A re-notify reads the id from the payload (0 if absent); otherwise a new id comes from
 * getUniqueNumber.
 */
internal fun getProgressAlarmId(metaData: MetaData): Int {
    return if (metaData.campaignPayload.payload.getBoolean("moe_re_notify")) {
        metaData.campaignPayload.payload.getInt("progressAlarmId")
    } else {
        getUniqueNumber()
    }
}

/**
 * Before building the intent, writes the next step into the campaign payload: value plus increment
 * and count plus one, e.g. 20 and 2 become 30 and 3 with an increment of 10. The intent itself
 * carries only ids, display name and app id, and progressAlarmId is the PendingIntent's request
 * code.
 */
internal fun createProgressUpdatePendingIntent(
    context: Context,
    metaData: MetaData,
    template: TimerTemplate,
    progressProperties: ProgressProperties
): PendingIntent {
    val progressUpdateIntent = Intent(context, MoERichPushReceiver::class.java)
    metaData.campaignPayload.payload.apply {
        putString("displayName", template.templateName)
        putInt(
            "current_progress_value",
            progressProperties.currentProgressValue + progressProperties.progressIncrementValue
        )
        putInt("progress_increment_value", progressProperties.progressIncrementValue)
        putLong("progress_update_interval", progressProperties.progressUpdateInterval)
        putInt("max_progress_updates_count", progressProperties.maxProgressUpdatesCount)
        putInt(
            "current_progress_updates_count",
            progressProperties.currentProgressUpdatesCount + 1
        )
    }

    progressUpdateIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    progressUpdateIntent.putExtra("gcm_campaign_id", metaData.campaignPayload.campaignId)
    progressUpdateIntent.putExtra("displayName", template.templateName)
    progressUpdateIntent.putExtra("progressAlarmId", progressProperties.progressAlarmId)
    progressUpdateIntent.putExtra(
        "moe_app_id",
        metaData.campaignPayload.payload.getString("moe_app_id")
    )
    progressUpdateIntent.action = "action_progress_update"

    return getPendingIntentBroadcast(
        context,
        progressProperties.progressAlarmId,
        progressUpdateIntent
    )
}

/**
 * Returns the milliseconds the timer should run, or -1. Only durations of 900 to 43200 seconds are
 * accepted, and the end time is in seconds. E.g. duration 1800 with the end 600 s away gives
 * 600000; with the end 3600 s away it is capped at 1800000; 5 s or less left gives -1.
 */
internal fun calculateTriggerInMillis(
    durationInSeconds: Long,
    endTimeTimestamp: Long
): Long {
    return if (durationInSeconds in 900..43200) {
        val totalDuration = durationInSeconds * 1000
        val millisLeft = (endTimeTimestamp * 1000) - currentTimeInMillis()

        when {
            millisLeft <= 5000 -> -1L
            millisLeft < totalDuration -> millisLeft
            else -> totalDuration
        }
    } else {
        -1L
    }
}

/**
 * Non-timer templates get -1 for every time, so the later -1 checks skip all timer and progress
 * work.
 */
internal fun createProgressProperties(template: Template): ProgressProperties {
    return if (template is TimerTemplate) {
        ProgressProperties(
            calculateTriggerInMillis(
                template.timerProperties.durationInSeconds,
                template.timerProperties.endTimeInSeconds
            ),
            template.timerProperties
        )
    } else {
        ProgressProperties(
            -1L,
            TimerProperties(
                -1L,
                -1L
            )
        )
    }
}

/**
 * Uses the same rule as getProgressAlarmId, but for the timer expiry alarm id.
 */
internal fun getTimerAlarmId(metaData: MetaData): Int {
    return if (metaData.campaignPayload.payload.getBoolean("moe_re_notify")) {
        metaData.campaignPayload.payload.getInt("timerAlarmId")
    } else {
        getUniqueNumber()
    }
}

/**
 * Also records the template name as displayName in the campaign payload. The PendingIntent uses
 * timerAlarmId as request code and action_timer_on_expiry as action, both of which
 * cancelTimerAlarmIfAny rebuilds.
 */
internal fun createTimerExpiryPendingIntent(
    context: Context,
    metaData: MetaData,
    template: TimerTemplate,
    progressProperties: ProgressProperties
): PendingIntent {
    val timerExpiryIntent = Intent(context, MoERichPushReceiver::class.java)
    metaData.campaignPayload.payload.putString("displayName", template.templateName)
    timerExpiryIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    timerExpiryIntent.putExtra(
        "timerAlarmId",
        progressProperties.timerAlarmId
    )
    timerExpiryIntent.putExtra("displayName", template.templateName)
    timerExpiryIntent.putExtra("gcm_campaign_id", metaData.campaignPayload.campaignId)
    timerExpiryIntent.putExtra(
        "moe_app_id",
        metaData.campaignPayload.payload.getString("moe_app_id")
    )
    timerExpiryIntent.action = "action_timer_on_expiry"

    return getPendingIntentBroadcast(
        context,
        progressProperties.timerAlarmId,
        timerExpiryIntent
    )
}
