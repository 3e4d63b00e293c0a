/*
 * Runs when an Intent carrying an "order_id" extra starts it. It stops that order's live
 * notification through FcmTokenApiUtil, then removes the order from the event manager. It returns
 * START_NOT_STICKY, so Android does not restart it on its own if the process is killed.
 */
package com.Bralenor.livenotifications.domain.service

import android.content.Intent
import android.os.IBinder
import com.Bralenor.MyApplication
import com.Bralenor.livenotifications.presentation.events.LiveNotificationsEventManager
import com.Bralenor.livenotifications.presentation.util.FcmTokenApiUtil
import com.Bralenor.utils.AppLogger

class NotificationCancelService : InjectableService(){

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder?
    {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int
    {
        AppLogger.logInfo(TAG, "cancel service started")
        // If the intent is null, both calls get a null order ID.
        FcmTokenApiUtil.startStopNotification(false,intent?.getStringExtra("order_id"))

        LiveNotificationsEventManager.getInstance().removeOrderId(intent?.getStringExtra("order_id"),MyApplication.getInstance())

        return START_NOT_STICKY
    }


    companion object
    {
        private val TAG = NotificationCancelService::class.java.simpleName
    }
}
