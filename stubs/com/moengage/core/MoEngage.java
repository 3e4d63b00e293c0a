// Stand-in for the MoEngage SDK (not served by the registry): the SDK's set-up object. It only
// keeps the app id, data centre and configs the app gives it; no MoEngage server is contacted.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.FcmConfig;
import com.moengage.core.config.InAppConfig;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;

public final class MoEngage {
    private static MoEngage defaultInstance;

    private final Builder builder;

    private MoEngage(Builder builder) {
        this.builder = builder;
    }

    /** Makes this the SDK's default instance; a later call replaces it. */
    public static synchronized void initialiseDefaultInstance(MoEngage moEngage) {
        defaultInstance = moEngage;
    }

    public static final class Builder {
        private final Application application;
        private final String appId;
        private final DataCenter dataCenter;
        private NotificationConfig notificationConfig;
        private FcmConfig fcmConfig;
        private InAppConfig inAppConfig = InAppConfig.getDefaultConfig();
        private LogConfig logConfig = LogConfig.getDefaultConfig();

        public Builder(Application application, String appId, DataCenter dataCenter) {
            this.application = application;
            this.appId = appId;
            this.dataCenter = dataCenter;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        public Builder configureFcm(FcmConfig config) {
            this.fcmConfig = config;
            return this;
        }

        public Builder configureInApps(InAppConfig config) {
            this.inAppConfig = config;
            return this;
        }

        public Builder configureLogs(LogConfig config) {
            this.logConfig = config;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
