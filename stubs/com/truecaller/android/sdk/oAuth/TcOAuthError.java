// Stand-in for the Truecaller OAuth SDK (not served by the registry): a failed authorization's
// reason.
package com.truecaller.android.sdk.oAuth;

public final class TcOAuthError {
    private final String errorMessage;

    public TcOAuthError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
