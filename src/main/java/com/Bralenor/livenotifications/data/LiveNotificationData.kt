/*
 * A plain value carrying what one live notification needs: its text, progress, actions, channel
 * and identifiers. Unlike the other data classes, it is not Parcelable.
 */
package com.Bralenor.livenotifications.data

import com.Bralenor.models.Link

/**
 * Title, subtitle, orderState, channelId, both actions, event, notificationType and orderId have
 * no defaults, so callers must pass them, even as null.
 */
data class LiveNotificationData(
    val title: String?,
    val subtitle: String?,
    val showProgress: Boolean = false,
    val showSecondaryCTA: Boolean = false,
    val progress: Int? = null,
    val orderState: String?,
    val showIcon: Boolean = false,
    val channelId: String?,
    val primaryAction: String?,
    val secondaryAction: Link?,
    val event: String?,
    val notificationType: String?,
    val orderId: String?,
    val notificationId: Int = 0,
    val sound: String? = null,
    val useHeadsUp: Boolean = false,
    val channelName: String? = "Acme",
    val userID : String? = null
)
