// Stand-in for the Truecaller OAuth SDK (not served by the registry): no Truecaller app is present
// here, so the OAuth flow is never usable and every authorization attempt reports failure to the
// app's callback (not signed in).
package com.truecaller.android.sdk.oAuth;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

public final class TcSdk {
    private static TcSdk instance;

    private final TcSdkOptions options;
    private String oAuthState;
    private String[] oAuthScopes;
    private String codeChallenge;

    private TcSdk(TcSdkOptions options) {
        this.options = options;
    }

    public static synchronized void init(TcSdkOptions options) {
        instance = new TcSdk(options);
    }

    public static synchronized TcSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TcSdk.init was not called");
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    /** The flow needs the Truecaller app, which is not installed. */
    public boolean isOAuthFlowUsable() {
        return false;
    }

    public void setOAuthState(String state) {
        this.oAuthState = state;
    }

    public void setOAuthScopes(String[] scopes) {
        this.oAuthScopes = scopes;
    }

    public void setCodeChallenge(String codeChallenge) {
        this.codeChallenge = codeChallenge;
    }

    public void getAuthorizationCode(FragmentActivity activity, ActivityResultLauncher<Intent> launcher) {
        options.callback.onFailure(new TcOAuthError("Truecaller app is not available"));
    }

    public void onActivityResultObtained(FragmentActivity activity, int resultCode, Intent data) {
        options.callback.onFailure(new TcOAuthError("User did not authorize"));
    }
}
