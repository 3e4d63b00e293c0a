// Stand-in for Truecaller's OAuth server (outside the app; not served by any registry). The Truecaller
// app, signed in as a profile, asks it for a one-time authorization code bound to the PKCE code
// challenge the SDK handed over (authorize); a partner backend trades that code and the matching
// code verifier for the profile (exchange). Plain Java, so the backend stand-in can call it.
package com.truecaller.oauth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class TruecallerOAuthServer {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Code not yet used to its challenge and profile. */
    private static final Map<String, Object[]> CODES = new HashMap<>();

    private TruecallerOAuthServer() {
    }

    /** A new code for the profile (phone_number, given_name, family_name, email), bound to the S256 challenge. */
    public static synchronized String authorize(String codeChallenge, Map<String, String> profile) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String code = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        CODES.put(code, new Object[]{codeChallenge, new HashMap<>(profile)});
        return code;
    }

    /** The code's profile, once, when the verifier's S256 digest is the code's challenge; else null. */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, String> exchange(String code, String codeVerifier) {
        Object[] grant = code == null ? null : CODES.remove(code);
        if (grant == null || codeVerifier == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
            return challenge.equals(grant[0]) ? (Map<String, String>) grant[1] : null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
