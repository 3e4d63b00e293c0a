// Stand-in for the TikTok Business SDK (published on JitPack only, not served here): nothing is
// sent; initialisation and tracked events are accepted and dropped, as the app reads none back.
package com.tiktok;

import android.content.Context;

import com.tiktok.appevents.base.TTBaseEvent;

public final class TikTokBusinessSdk {
    private TikTokBusinessSdk() {
    }

    public enum LogLevel { NONE }

    public static class TTConfig {
        private final Context context;
        private String appId;
        private String ttAppId;
        private LogLevel logLevel = LogLevel.NONE;

        public TTConfig(Context context) {
            this.context = context;
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public TTConfig setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    public static void initializeSdk(TTConfig config) {
    }

    public static void trackTTEvent(TTBaseEvent event) {
    }
}
