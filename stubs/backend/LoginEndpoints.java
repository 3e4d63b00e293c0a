/*
 * Backend stand-in: login by OTP, computed from BackendState and the request. The paths are those
 * Constants builds on BASE_URL; the reply shapes are the app's models.
 *   request an OTP   LoginViewModel.callRequestOtp, OtpViewModel.requestOtp
 *                    (LoginRepository.sendOtpRequest, no fingerprint)       BaseResponseModel
 *   verify the OTP   OtpViewModel.loginWithOtp (UserRepository.postLoginRequest) BaseLoginResponse
 *   Truecaller login LoginViewModel.getLoginDetailsFromTrueCaller
 *                    (LoginRepository.loginUser, REQUEST_TRUECALLER_REGISTER_URL) BaseLoginResponse
 * The stand-in sends each OTP as a text message: printed, and kept as the number's last message
 * (lastMessage), where a test reads it as the user reads the phone. A code logs in once, only the
 * number it was sent to; a number that has no customer yet is registered by its first login.
 * A Truecaller login trades the app's authorization code and PKCE verifier with Truecaller's OAuth
 * server stand-in for the profile, and logs in (or registers, with the profile's name) its number.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendState.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.truecaller.oauth.TruecallerOAuthServer;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class LoginEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Mobile number (as the seed writes it) to the code sent and not yet used, and to the last message. */
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, String> MESSAGES = new HashMap<>();

    private LoginEndpoints() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("POST", "/loginhandler/forgotpassword", r -> requestOtp(state, r))
                .route("POST", "/loginhandler/validatecode", r -> validateCode(state, r))
                .route("POST", "/sso-aggregation/ve1/socialregister", r -> truecallerLogin(state, r));
    }

    /** The last text message sent to the number (with or without its leading zero), or null. */
    public static synchronized String lastMessage(String mobile) {
        return MESSAGES.get(local(mobile));
    }

    /** The number as the seed writes it: the app sends nine digits, without the leading zero. */
    private static String local(String mobile) {
        return mobile != null && mobile.matches("\\d{9}") ? "0" + mobile : String.valueOf(mobile);
    }

    /** Texts a new six-digit code, replacing any earlier one, to the number (as the seed writes it) for the purpose. */
    static synchronized void sendCode(String mobile, String purpose) {
        mobile = local(mobile);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String message = code + " is your OTP to " + purpose + ". Do not share it with anyone.";
        CODES.put(mobile, code);
        MESSAGES.put(mobile, message);
        System.out.println("backend stand-in: SMS to " + mobile + ": " + message);
    }

    /** True, once, when the code is the last one sent to the number (with or without its leading zero). */
    static synchronized boolean useCode(String mobile, String code) {
        if (code == null || !code.equals(CODES.get(local(mobile)))) return false;
        CODES.remove(local(mobile));
        return true;
    }

    /** A new six-digit code for a Sri Lankan mobile number, replacing any earlier one, and the resend timer. */
    private static Reply requestOtp(BackendState state, Request r) {
        String mobile = local(BackendState.str(r.json(), "mobile"));
        if (!mobile.matches("0\\d{9}")) return Reply.error(400, "Invalid number", "Please enter a valid mobile number.");
        sendCode(mobile, "log in");
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("message", "OTP sent to " + mobile);
        body.addProperty("timer", state.config.has("otpTimer") ? state.config.get("otpTimer").getAsInt() : 45);
        return Reply.ok(body);
    }

    /** The customer's session and details when the code is the one sent to the number; else refused. */
    private static Reply validateCode(BackendState state, Request r) {
        JsonObject request = r.json();
        String mobile = local(BackendState.str(request, "mobile"));
        if (!useCode(mobile, BackendState.str(request, "code"))) {
            return Reply.error(400, "Invalid OTP", "The OTP you entered is incorrect. Please try again.");
        }
        return logIn(state, mobile, new JsonObject());
    }

    /** The session of the Truecaller profile's number, when Truecaller's server accepts the code and verifier. */
    private static Reply truecallerLogin(BackendState state, Request r) {
        JsonObject request = r.json();
        Map<String, String> profile = "truecaller".equals(BackendState.str(request, "source"))
                ? TruecallerOAuthServer.exchange(BackendState.str(request, "code"), BackendState.str(request, "token")) : null;
        if (profile == null || profile.get("phone_number") == null) {
            return Reply.error(401, "Truecaller login failed", "We could not verify your Truecaller account. Please log in with OTP.");
        }
        JsonObject names = new JsonObject();
        names.addProperty("firstName", profile.get("given_name"));
        names.addProperty("lastName", profile.get("family_name"));
        names.addProperty("email", profile.get("email"));
        return logIn(state, local(profile.get("phone_number").replaceFirst("^\\+94", "")), names);
    }

    /** A session for the number's customer, registered first (with the given names) when there is none. */
    private static Reply logIn(BackendState state, String mobile, JsonObject names) {
        Session session = state.signIn(mobile);
        boolean registered = session != null;
        if (!registered) {
            synchronized (state) {
                JsonObject customer = new JsonObject();
                customer.addProperty("userId", "u-" + (1001 + state.customers.size()));
                customer.addProperty("mobile", mobile);
                customer.addProperty("frequency", "NEW");
                for (String key : names.keySet()) customer.add(key, names.get(key));
                customer.add("addresses", new JsonArray());
                state.customers.put(BackendState.str(customer, "userId"), customer);
            }
            session = state.signIn(mobile);
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("userId", session.userId);
        attributes.addProperty("cartId", session.cartId);
        for (String key : new String[]{"mobile", "firstName", "lastName", "email", "frequency"}) {
            attributes.addProperty(key, BackendState.str(session.customer, key));
        }
        attributes.addProperty("isVip", session.customer.has("isVip") && session.customer.get("isVip").getAsBoolean());
        attributes.addProperty("phoneNumberVerified", "true");
        attributes.addProperty("cognitoLoggedin", String.valueOf(registered));
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("credentials", StartEndpoints.credentials(session));
        body.add("attributes", attributes);
        return Reply.ok(body);
    }
}
