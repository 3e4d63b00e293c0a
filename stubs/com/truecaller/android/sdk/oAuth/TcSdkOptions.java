// Stand-in for the Truecaller OAuth SDK (not served by the registry): the options the app builds.
// Only the callback and the context (to find the Truecaller app) matter here; no Truecaller button
// or consent screen is drawn, so the look settings are accepted and not used.
package com.truecaller.android.sdk.oAuth;

import android.content.Context;

public final class TcSdkOptions {
    final Context context;
    final TcOAuthCallback callback;

    private TcSdkOptions(Context context, TcOAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static final class Builder {
        private final Context context;
        private final TcOAuthCallback callback;

        public Builder(Context context, TcOAuthCallback callback) {
            this.context = context.getApplicationContext();
            this.callback = callback;
        }

        public Builder buttonColor(int color) {
            return this;
        }

        public Builder buttonTextColor(int color) {
            return this;
        }

        public Builder loginTextPrefix(int prefix) {
            return this;
        }

        public Builder ctaText(int text) {
            return this;
        }

        public Builder buttonShapeOptions(int shape) {
            return this;
        }

        public Builder footerType(int type) {
            return this;
        }

        public Builder consentTitleOption(int option) {
            return this;
        }

        public Builder sdkOptions(int options) {
            return this;
        }

        public TcSdkOptions build() {
            return new TcSdkOptions(context, callback);
        }
    }
}
