// Stand-in for the Amazon Pay hardened SDK (not published to any registry served here): an
// authorization result read from a result intent's extras; without a "GRANTED" status extra the
// customer counts as having denied (not linked).
package com.amazon.apay.hardened.external.model;

import android.content.Intent;

public final class APayAuthResponse {
    public enum Status { GRANTED, DENIED }

    private final Status status;
    private final String clientId;
    private final String authCode;
    private final String redirectUri;

    private APayAuthResponse(Status status, String clientId, String authCode, String redirectUri) {
        this.status = status;
        this.clientId = clientId;
        this.authCode = authCode;
        this.redirectUri = redirectUri;
    }

    public static APayAuthResponse fromIntent(Intent intent) {
        if (intent == null) {
            return new APayAuthResponse(Status.DENIED, null, null, null);
        }
        Status status = "GRANTED".equals(intent.getStringExtra("APAY_AUTH_STATUS")) ? Status.GRANTED : Status.DENIED;
        return new APayAuthResponse(status, intent.getStringExtra("APAY_CLIENT_ID"),
                intent.getStringExtra("APAY_AUTH_CODE"), intent.getStringExtra("APAY_REDIRECT_URI"));
    }

    public Status getStatus() {
        return status;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
