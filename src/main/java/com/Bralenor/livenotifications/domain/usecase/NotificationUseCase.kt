/*
 * Builds request bodies for the live-notification endpoints from saved preferences and device
 * data. Each builder first checks that its needed values are non-blank and returns null otherwise,
 * so callers must handle null before sending anything. The device ID is ANDROID_ID, read from the
 * system settings.
 */
package com.Bralenor.livenotifications.domain.usecase

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.Bralenor.MyApplication
import com.Bralenor.livenotifications.data.CustomerAPISubmitBody
import com.Bralenor.livenotifications.data.DeviceDetailEntities
import com.Bralenor.livenotifications.data.NotificationEnableDisableSubmitBody
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.extension.StringExtensions

/**
 * HardwareIds is suppressed because both builders read Settings.Secure.ANDROID_ID.
 */
@SuppressLint("HardwareIds")
object NotificationUseCase {

    /**
     * Returns null unless both the FCM token and the mobile number stored in preferences are
     * non-blank. A blank email does not stop the body from being built.
     */
    fun buildCustomerApiSubmitBody() : CustomerAPISubmitBody? {
        val deviceId: String?
        val fcmToken =
            PrefUtil.getString(MyApplication.getInstance(), "fcm_token", "")
        val mobileNumber =
            PrefUtil.getString(MyApplication.getInstance(), "pref_user_mobile", "")
        if (StringExtensions.isNotBlankString(fcmToken) && StringExtensions.isNotBlankString(
                mobileNumber
            )
        ) {
            val emailAddress =
                PrefUtil.getString(MyApplication.getInstance(), "pref_email", "")
            deviceId = Settings.Secure.getString(
                MyApplication.getInstance().contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // Reads the same "fcm_token" preference again, so it matches fcmToken unless the
            // preference changes in between.
            val token =
                PrefUtil.getString(MyApplication.getInstance(), "fcm_token", "")
            // Joins the OS release and the SDK level with a colon; for example, release "14" with
            // SDK 34 gives "14:34".
            val deviceOSLanguage = Build.VERSION.RELEASE + ":" + Build.VERSION.SDK_INT
            val deviceDetailsObject =
                DeviceDetailEntities(deviceId, token, deviceOSLanguage, "ANDROID")
            // The list always holds just this one device.
            val devices = ArrayList<DeviceDetailEntities>()
            devices.add(deviceDetailsObject)
            return CustomerAPISubmitBody(mobileNumber, emailAddress, devices)
        }
        return null

    }

    /**
     * Returns null when the stored token or orderId is blank. Otherwise liveNotificationSupported
     * is always true, and hideDelayTags takes the current variant from NextGenOrderTrackingUtil.
     */
    fun buildNotificationEnableDisableSubmitBody(enabled: Boolean, orderId: String?) : NotificationEnableDisableSubmitBody? {
        val deviceId: String?
        val notificationEnableDisableSubmitBody : NotificationEnableDisableSubmitBody?
        val notificationToken =
            PrefUtil.getString(MyApplication.getInstance(), "fcm_token", "")
        if(StringExtensions.isNotBlankString(notificationToken) && StringExtensions.isNotBlankString(orderId)) {
            deviceId =
                Settings.Secure.getString(
                    MyApplication.getInstance().contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            notificationEnableDisableSubmitBody = NotificationEnableDisableSubmitBody(
                deviceId,
                notificationToken,
                orderId,
                true,
                enabled,
                NextGenOrderTrackingUtil.nGPostOrderHideDelayTagVariant
            )
        } else {
            return null
        }
        return notificationEnableDisableSubmitBody
    }

}
