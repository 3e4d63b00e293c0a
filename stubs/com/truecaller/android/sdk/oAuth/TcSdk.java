// Stand-in for the Truecaller OAuth SDK (not served by the registry). The OAuth flow is usable only
// when an installed app (the Truecaller app) handles ACTION_AUTHORIZE; none is, unless a test
// installs one. Authorizing starts that app through the caller's launcher with the state, scopes and
// code challenge; its result (RESULT_OK with EXTRA_CODE and the same EXTRA_STATE) reaches the app's
// callback as onSuccess, anything else as onFailure (not signed in).
package com.truecaller.android.sdk.oAuth;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

public final class TcSdk {
    public static final String ACTION_AUTHORIZE = "com.truecaller.oauth.AUTHORIZE";
    public static final String EXTRA_STATE = "state";
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_CODE_CHALLENGE = "code_challenge";
    public static final String EXTRA_CODE = "code";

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

    /** The flow needs the Truecaller app: an installed activity for ACTION_AUTHORIZE. */
    public boolean isOAuthFlowUsable() {
        return options.context.getPackageManager().resolveActivity(new Intent(ACTION_AUTHORIZE), 0) != null;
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
        launcher.launch(new Intent(ACTION_AUTHORIZE).putExtra(EXTRA_STATE, oAuthState)
                .putExtra(EXTRA_SCOPES, oAuthScopes).putExtra(EXTRA_CODE_CHALLENGE, codeChallenge));
    }

    public void onActivityResultObtained(FragmentActivity activity, int resultCode, Intent data) {
        String code = data == null ? null : data.getStringExtra(EXTRA_CODE);
        if (resultCode == Activity.RESULT_OK && code != null && oAuthState != null
                && oAuthState.equals(data.getStringExtra(EXTRA_STATE))) {
            options.callback.onSuccess(new TcOAuthData(code));
        } else {
            options.callback.onFailure(new TcOAuthError("User did not authorize"));
        }
    }
}
