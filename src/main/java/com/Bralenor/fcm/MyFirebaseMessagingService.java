/*
 * Firebase messaging entry point that passes non-empty data messages and refreshed tokens on to
 * FcmNotificationHelper, always with the application context.
 */
package com.Bralenor.fcm;

import com.Bralenor.utils.AppLogger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map, such as notification-only ones, are dropped here.
        if (!remoteMessage.getData().isEmpty()){
            FcmNotificationHelper.handleNotification(remoteMessage, getApplicationContext());
        }
    }
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Each new token goes to Singular first, then to the MoEngage and in-house paths, and is
        // then logged.
        com.singular.sdk.Singular.setFCMDeviceToken(token);
        FcmNotificationHelper.onNewToken (token, getApplicationContext ());
        AppLogger.INSTANCE.logInfo("FirebaseMsgingService", "Refreshed token: " + token);
    }
}
