/*
 * Routes incoming Firebase Cloud Messaging data messages and new tokens to either the MoEngage SDK
 * or the app's own live-notification and call handling. handleNotification reads the cached config
 * once and tests for a MoEngage payload first. It falls through to the in-house check only when
 * that test fails, so a message takes at most one path. The cached config gates each path: the
 * MoEngage flag sits inside its analytics block and the in-house flag at the top level, and a null
 * config counts as enabled. initMoengage builds the default MoEngage instance from the
 * Application, with in-apps excluded on the splash, language and OTP login screens.
 */
package com.Bralenor.fcm;

import android.app.Application;
import android.content.Context;

import com.Bralenor.activity.SplashActivity;
import com.Bralenor.activity.language.ChooseLanguageActivity;
import com.Bralenor.activity.login.LoginOtpActivity;
import com.Bralenor.livenotifications.presentation.util.FcmTokenApiUtil;
import com.Bralenor.livenotifications.presentation.util.LiveNotificationHelper;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;
import com.Bralenor.webrtc.presentation.util.WebRTCUtil;
import com.bralenor.srilanka.R;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.core.DataCenter;
import com.moengage.core.MoEngage;
import com.moengage.core.config.FcmConfig;
import com.moengage.core.config.InAppConfig;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.pushbase.MoEPushHelper;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * FCM handler
 * Supports MoEngage + In-house
 */
public class FcmNotificationHelper {

    private static final String TAG = "a";

    /* =========================================================
       DETECTION HELPERS
       ========================================================= */

    private static boolean isInHouseNotification(RemoteMessage remoteMessage) {
        // Objects.equals is null-safe, so a missing "unique_id" key and a different value both
        // give false; only the exact in-house marker string matches.
        return remoteMessage.getData().containsKey("unique_id")
                && Objects.equals(
                remoteMessage.getData().get("unique_id"),
                "dominos_in_house_notifications"
        );
    }

    private static boolean isMoengageMessage(RemoteMessage remoteMessage) {
        // MoEngage inspects the data map itself; handleNotification runs this test first, so its
        // answer decides the route.
        return MoEPushHelper.getInstance().isFromMoEngagePlatform(remoteMessage.getData());
    }

    private static boolean isIncomingCall(RemoteMessage remoteMessage) {
        // A missing "action" key yields null, which Objects.equals treats as unequal, so only the
        // exact value "incoming_call" counts as a call.
        return Objects.equals(
                remoteMessage.getData().get("action"),
                "incoming_call"
        );
    }

    /* =========================================================
       MOENGAGE SDK INIT
       ========================================================= */

    public static void initMoengage(Application application) {
            BaseConfigResponse base_config_response = Util.getCachedConfigResponse(application);
            // Init is skipped only when the config exists, has an analytics block and that block
            // explicitly disables MoEngage; a null config or null analytics still initialises.
            if (base_config_response != null && base_config_response.analytics != null && !base_config_response.analytics.isMoengageEnables) {
                return;
            }
            // The same drawable is passed as both notification icons, and FcmConfig(false) leaves
            // token registration to sendTokenToMoengage rather than the SDK.
            MoEngage moEngage = new MoEngage.Builder(application, "YOUR_MOENGAGE_APP_ID",DataCenter.DATA_CENTER_3)
                    .configureNotificationMetaData(new NotificationConfig(
                            R.drawable.notification_icon,
                            R.drawable.notification_icon,
                            R.color.dom_tooltip_title_grey_text,
                            true,
                            true,
                            true
                    )).configureFcm(new FcmConfig(false))
                    .configureInApps(new InAppConfig(getMoengageExcludedActivities()))
                    .configureLogs(new LogConfig(5, true))
                    .build();
            // Registers the built instance as the SDK default; nothing else in this class does so.
            MoEngage.initialiseDefaultInstance(moEngage);
    }

    /* =========================================================
       MOENGAGE IN-APPS
       ========================================================= */

    public static void resetInAppMessages(Context context,Boolean keepInApp) {
        try {
            BaseConfigResponse base_config_response= Util.getCachedConfigResponse(context);
            // Same gate as initMoengage: only an explicit disable in a present analytics block
            // stops the call.
            if (base_config_response!=null&&base_config_response.analytics != null&&!base_config_response.analytics.isMoengageEnables) {
                return;
            }
            // keepInApp is a boxed Boolean, so a null argument throws NullPointerException on
            // unboxing, which the catch below logs; false asks the SDK to show pending in-apps and
            // nudges.
            if(!keepInApp){
                com.moengage.inapp.MoEInAppHelper.getInstance().showInApp(context);
                com.moengage.inapp.MoEInAppHelper.getInstance().showNudge(context);
            }
        } catch (Exception e) {
            // Errors are logged by message only and never rethrown, so callers cannot tell a
            // failure happened.
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Builds a new set on each call; InAppConfig receives these three activity classes so MoEngage
     * in-apps are kept off them.
     */
    private static Set<Class<?>> getMoengageExcludedActivities() {
        Set<Class<?>> excludedActivities = new HashSet<>();
        excludedActivities.add(SplashActivity.class);
        excludedActivities.add(ChooseLanguageActivity.class);
        excludedActivities.add(LoginOtpActivity.class);
        return excludedActivities;
    }

    /* =========================================================
       IN-HOUSE HANDLER
       ========================================================= */

    private static void handleInHouseMessage(RemoteMessage remoteMessage, Context context) {
        try {
            // Call payloads go to WebRTC handling and return early, so they never also raise an
            // ordinary live notification.
            if (isIncomingCall(remoteMessage)) {
                WebRTCUtil.WebRTCUtilCompanion.getInstance().onRemoteMessage(remoteMessage);
                return;
            }

            LiveNotificationHelper.INSTANCE.showNotification(context, remoteMessage);

        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /* =========================================================
       IN-HOUSE TOKEN
       ========================================================= */

    public static void refreshInHouseToken(String token, Context context) {
        BaseConfigResponse base_config_response= Util.getCachedConfigResponse(context);
        // Checks the top-level in-house flag, not the analytics block; a null config proceeds, and
        // this read sits outside the try, so its exceptions reach the caller.
        if (base_config_response!=null && !base_config_response.isInHouseNotificationEnabled) {
            return;
        }
        try {
            // The token is stored in preferences before saveFcmToken, which takes no argument, is
            // called.
            PrefUtil.setString(context, "fcm_token", token);
            FcmTokenApiUtil.INSTANCE.saveFcmToken();
        } catch (Exception e) {
            DominosLog.logError(TAG, "Inside inhouse refresh exception:" + e.getMessage());
        }
    }

    /* =========================================================
       NOTIFICATION ROUTER
       ========================================================= */

    public static void handleNotification(RemoteMessage remoteMessage, Context context) {
        try {
            // Logs the whole data map at info level before any routing decision.
            DominosLog.logInfo(TAG, remoteMessage.getData().toString());

            // Read once and shared by both branches below.
            BaseConfigResponse base_config_response = Util.getCachedConfigResponse(context);

            // A MoEngage payload returns here whether or not MoEngage is enabled. For example, a
            // MoEngage push with MoEngage disabled is dropped and never reaches the in-house
            // check.
            if (isMoengageMessage(remoteMessage)) {
                if (base_config_response!=null && base_config_response.analytics != null && !base_config_response.analytics.isMoengageEnables) {
                    return;
                }
                forwardToMoengage(remoteMessage, context);
                return;
            }

            if (isInHouseNotification(remoteMessage)) {
                // A null config counts as enabled and a false flag drops the message silently;
                // payloads that match neither detector are ignored too.
                if (base_config_response == null || base_config_response.isInHouseNotificationEnabled) {
                    handleInHouseMessage(remoteMessage, context);
                }
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    private static void forwardToMoengage(RemoteMessage remoteMessage, Context context) {
        try {
            // Only the data map is passed to MoEngage; any notification block on the RemoteMessage
            // is not forwarded.
            com.moengage.firebase.MoEFireBaseHelper.getInstance().passPushPayload(context, remoteMessage.getData());
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /* =========================================================
       TOKEN HANDLERS
       ========================================================= */

    public static void onNewToken(String token, Context context) {
        // Runs first; its own try covers the preference write and upload, so a failure there does
        // not stop the MoEngage hand-off below.
        refreshInHouseToken(token,context);
        try {
            sendTokenToMoengage(token,context, Util.getCachedConfigResponse(context));
        } catch (Exception e) {
            DominosLog.logError(TAG, "Inside Moengage exception:" + e.getMessage());
        }
    }

    private static void sendTokenToMoengage(String token, Context context, BaseConfigResponse base_config_response) {
        // Same MoEngage gate as elsewhere; when MoEngage is disabled the token is not passed on.
        if (base_config_response != null && base_config_response.analytics != null && !base_config_response.analytics.isMoengageEnables) {
            return;
        }
        com.moengage.firebase.MoEFireBaseHelper.getInstance().passPushToken(context, token);

    }

}
