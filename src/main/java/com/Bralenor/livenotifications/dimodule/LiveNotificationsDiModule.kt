/*
 * Hands out the live-notification feature's dependencies from one place, so callers don't build or
 * look them up themselves. Four getters return Kotlin object singletons, so every call gives the
 * same shared instance. The event manager and UI builder getters construct a new instance on each
 * call, so two callers don't share their state.
 */
package com.Bralenor.livenotifications.dimodule

import com.Bralenor.livenotifications.domain.service.api.LiveNotificationsApi
import com.Bralenor.livenotifications.domain.usecase.NotificationUseCase
import com.Bralenor.livenotifications.presentation.events.LiveNotificationsEventManager
import com.Bralenor.livenotifications.presentation.uiBuilder.LiveNotificationUiBuilder
import com.Bralenor.livenotifications.presentation.util.FcmTokenApiUtil
import com.Bralenor.livenotifications.presentation.util.LiveNotificationHelper
import com.Bralenor.repository.commonapirepo.CommonApiRepo
import com.Bralenor.rest.API

object LiveNotificationsDiModule {

    fun getLiveNotificationsService() : LiveNotificationsApi {
        // Passes false for both of API's flags when building the Retrofit service.
        return API.liveNotificationService(false, false)
    }

    fun getNotificationUtil() : FcmTokenApiUtil {
        return FcmTokenApiUtil
    }

    fun getCommonApiRepository() : CommonApiRepo{
        return CommonApiRepo
    }

    /**
     * Builds a fresh instance each time, unlike the shared one that
     * LiveNotificationsEventManager.getInstance() returns elsewhere.
     */
    fun getLiveNotificationsEventManager() : LiveNotificationsEventManager {
        return LiveNotificationsEventManager()
    }

    fun getLiveNotificationUiBuilder() : LiveNotificationUiBuilder {
        return LiveNotificationUiBuilder()
    }

    fun getNotificationPreferences() : LiveNotificationHelper {
        return LiveNotificationHelper
    }

    fun getNotificationUseCase() : NotificationUseCase {
        return NotificationUseCase
    }
}
