// Stand-in for the Truecaller OAuth SDK (not served by the registry): the callback the app
// implements.
package com.truecaller.android.sdk.oAuth;

public interface TcOAuthCallback {
    void onSuccess(TcOAuthData data);

    void onFailure(TcOAuthError error);

    void onVerificationRequired(TcOAuthError error);
}
