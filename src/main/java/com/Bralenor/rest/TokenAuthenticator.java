/*
 * OkHttp authenticator, shared as one instance by every client that API builds, that renews
 * credentials after a 401 and rewrites the rejected request to retry it. Refresh requests carry
 * the tag "autherized", so a 401 on a refresh logs the user out instead of refreshing again, and
 * requests tagged "login_with_password" are never retried. Under the instance lock, a request
 * still holding the stored token triggers a synchronous refresh, either for a logged-in user or
 * for a guest. The retry then gets fresh auth headers and the stored cart id in its URL and JSON
 * body. A failed refresh calls logoutUser and returns null, so OkHttp delivers the 401 to the
 * caller.
 */
package com.Bralenor.rest;

import android.content.Context;
import android.content.Intent;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.login.BaseAnonymsAuthResponse;
import com.Bralenor.models.login.BaseLoginResponse;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

import okio.Buffer;

import retrofit2.Call;

public class TokenAuthenticator implements Authenticator {

    /**
     * Serialises a request body to UTF-8 text by writing it into an okio Buffer. A null body or an
     * IOException gives an empty string.
     */
    public static String bodyToString(final RequestBody request){
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if(copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            return "";
        }
    }

    private static TokenAuthenticator instance = null;
    private TokenAuthenticator() {
    }

    /**
     * Returns the shared instance.
     * */
    public static TokenAuthenticator getInstance() {
        // Created lazily on the first call and kept for the life of the process.
        if (instance == null) {
            instance = new TokenAuthenticator();
        }
        return instance;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        // The refresh calls below pass "autherized" as their tag, so a 401 carrying it means the
        // refresh itself was rejected.
        if ("autherized".equalsIgnoreCase(response.request().tag(String.class))){
            logoutUser();
            return null;
        }
        else if("login_with_password".equalsIgnoreCase(response.request().tag(String.class)))
            return null;
        // Refresh your access_token using a synchronous api request
        synchronized (this) {
            // Threads that receive a 401 together queue on this lock. The first one refreshes; the
            // later ones find the stored token changed, so hasStaleAuthToken is false and they go
            // straight to resending with the new headers.
            if (hasStaleAuthToken(response)) {

                // Logged-in users renew with their stored refresh token against REFRESH_TOKEN_URL;
                // guests take the else branch.
                if(PrefUtil.getBoolean(MyApplication.getInstance(), "is_login", false)){
                    String url = Constants.REFRESH_TOKEN_URL;
                    JsonObject object = new JsonObject();
                    try {

                        object.addProperty("refreshToken",
                                PrefUtil.getString(MyApplication.getInstance(), "refresh_token", ""));
                    } catch (Exception e) {
                        e.toString();
                        logoutUser();
                        return null;
                    }
                    // Sends the refresh through a new auth client with both flags false; the last
                    // argument is the tag checked at the start of authenticate.
                    Call<BaseLoginResponse> loginResponseCall = API.authService(false,
                            false).postLogin(object,
                            Util.buildRequestHeaders(new HashMap<String, String>(), false), url,
                            "autherized");

                    // execute() blocks the OkHttp thread handling this 401 until the refresh
                    // answers. An IOException from it propagates out of authenticate and fails the
                    // original call.
                    retrofit2.Response<BaseLoginResponse> loginResponse = loginResponseCall.execute();

                    BaseLoginResponse loginModel = loginResponse.body();

                    // A body without attributes, including an error response that has no body,
                    // counts as a failed refresh.
                    if (loginModel != null &&
                            loginModel.attributes != null) {
                        Util.saveLoginSession(loginModel);
                    } else {
                        logoutUser();
                        return null;
                    }
                }else {
                    String url = Constants.REFRESH_TOKEN_ANONYMOUS_URL;
                    JsonObject object = new JsonObject();
                    try {
                        // The guest refresh needs a stored user_id; without one, the user is
                        // logged out.
                        if(!StringUtils.isEmpty(PrefUtil.getString(MyApplication.getInstance(), "user_id", ""))){
                        object.addProperty("userId", PrefUtil.getString(MyApplication.getInstance(), "user_id", ""));
                       }
                        else {
                            logoutUser();
                            return null;
                        }
                    } catch (Exception e) {
                        e.toString();
                        logoutUser();
                        return null;
                    }

                    Call<BaseAnonymsAuthResponse> loginResponseCall = API.authService(false,
                            false).postAnonymousAuth(object,
                            Util.buildRequestHeaders(new HashMap<String, String>(), false), url,
                            "autherized");
                    retrofit2.Response<BaseAnonymsAuthResponse> loginResponse = loginResponseCall.execute();

                    BaseAnonymsAuthResponse loginModel = loginResponse.body();

                    if (loginModel != null &&
                            loginModel.userId != null) {

                        MyApplication application = MyApplication.getInstance();
                        // Stores the new guest credentials under the keys that addAuthHeaders and
                        // the cart rewriting below read: accessKeyId as auth_token, sessionToken
                        // as refresh_token, and cartId as pref_cart_id.
                        PrefUtil.setBoolean(application, "is_login", false);
                        PrefUtil.setString(application, "user_id", loginModel.userId);
                        PrefUtil.setString(application, "auth_token", loginModel.credentials.accessKeyId);
                        PrefUtil.setString(application, "refresh_token", loginModel.credentials.sessionToken);
                        PrefUtil.setString(application, "secret_key", loginModel.credentials.secretKey);
                        PrefUtil.setString(application, "pref_cart_id", loginModel.cartId);

                        JFlEvents.getInstance().getUserPropertyBuilder().setUserType("guest").send();
                        JFlEvents.getInstance().getUserPropertyBuilder().getScreenViewEvents().send();

                     }
                    else {
                        logoutUser();
                        return null;
                    }

                }

            }
            // Add new header to rejected request and retry it
            Request.Builder builder = response.request().newBuilder();
            // header() replaces any earlier value, so the retry carries only the current stored
            // tokens.
            addAuthHeaders(builder);

            String requestURL;
            FirebaseCrashlytics.getInstance().log("url from request ::" + response.request().url().toString());
             // insertCartId runs first, and then replaceCartId swaps the cart id segment for the
             // stored one.
             requestURL = Util.insertCartId(response.request().url()
                    .toString());
            requestURL=replaceCartId(requestURL);
            FirebaseCrashlytics.getInstance().log("updated url ::" + requestURL);

            // HttpUrl.parse returns null for a string it cannot parse, and that case is logged
            // here.
            HttpUrl modifiedUrl = HttpUrl.parse(requestURL);
            if(modifiedUrl!=null){
                FirebaseCrashlytics.getInstance().log("modified url ::" + modifiedUrl);
            }else{
                FirebaseCrashlytics.getInstance().log("modified url ::null");
            }

            RequestBody body=response.request().body();
            String requestBody=bodyToString(body);
            // Only a JSON object body that already has a cartId field is rewritten. It is resent
            // with the original method and content type.
            if(!StringUtils.isEmpty(requestBody)) {
                JsonObject requestObject = null;

                try {
                    requestObject = JsonParser.parseString(requestBody).getAsJsonObject();
                    if (requestObject.has("cartId")) {
                        requestObject.addProperty("cartId", PrefUtil.getString(MyApplication.getInstance(), "pref_cart_id", ""));
                        // The content type comes from the original body, and the edited JSON is
                        // re-serialised with Util's Gson.
                        return builder.method(response.request().method(), RequestBody.create(response.request().body().contentType(), Util.createGson().toJson(requestObject))).url(modifiedUrl).build();
                    }
                } catch (RuntimeException e) {
                    DominosLog.logError("ResponseAuthenticator", e.getMessage());
                }

            }
            // newBuilder keeps the original method and body, so only the headers and URL change.
            return builder.url(modifiedUrl).build();
        }

    }

    /**
     * Takes the text between the first "cart/" and the next slash as the old cart id and replaces
     * every occurrence of it in the URL with pref_cart_id; for …/cart/abc/items the old id is abc.
     * URLs containing cart/offers or nxg-middleware stay as they are. A URL without cart/, or one
     * ending in it, throws ArrayIndexOutOfBoundsException at the split, which is logged, and the
     * URL comes back unchanged.
     */
    private static String replaceCartId(final String url) {
        String tempUrl = url;
        try {
            if (!tempUrl.contains("cart/offers") && !tempUrl.contains("nxg-middleware")) {
                final String cartUrl = url.split("cart/")[1];
                final String cartId;
                if (cartUrl.contains("/"))
                    cartId = cartUrl.split("/")[0];
                else
                    cartId = cartUrl;
                tempUrl = tempUrl.replace(cartId, PrefUtil.getString(MyApplication.getInstance(),
                        "pref_cart_id", ""));
            }
            return tempUrl;
        } catch (final Exception e) {
            DominosLog.logError("ResponseAuthenticator", e.getMessage());
            return tempUrl;
        }
    }

    /**
     * Logged-in users send authToken, userId and mobile. Guests send authToken, userId and the
     * refresh token as sessiontoken.
     */
    private void addAuthHeaders(Request.Builder request){
        if( PrefUtil.getBoolean(MyApplication.getInstance(), "is_login", false)) {
            request.header("authToken",PrefUtil.getString(MyApplication.getInstance(), "auth_token", ""));
            request.header("userId", PrefUtil.getString(MyApplication.getInstance(), "user_id", ""));
            request.header("mobile", PrefUtil.getString(MyApplication.getInstance(), "pref_user_mobile", ""));
        }
        else {
            request.header("authToken",PrefUtil.getString(MyApplication.getInstance(), "auth_token", ""));
            request.header("userId", PrefUtil.getString(MyApplication.getInstance(), "user_id", ""));
            request.header("sessiontoken", PrefUtil.getString(MyApplication.getInstance(), "refresh_token", ""));
        }
    }

    /**
     * Checks if the response has an outdated access_token header.
     *
     */
    public boolean hasStaleAuthToken(Response response) {
        final String authToken;
        authToken = PrefUtil.getString(MyApplication.getInstance(), "auth_token", "");
        // True only when the rejected request's authToken header is non-empty and equals the
        // stored token, ignoring case. If the request sent T1 and prefs still hold T1, a refresh
        // is needed; if prefs now hold T2, another thread already refreshed. A request with no
        // authToken header skips the refresh and is resent with the current headers.
        return (!StringUtils.isEmpty(
           response.request().header(
                   "authToken"))
                && response.request().header("authToken")
                .equalsIgnoreCase(authToken));
    }

    public void logoutUser() {
        Context context= MyApplication.getInstance();

        try {
            // Acts only while an auth_token is stored. It sets the forced-logout and cart-change
            // flags, clears user data, starts a guest session and opens NextGenHomeActivity.
            if (!StringUtils.isEmpty(PrefUtil.getString(context, "auth_token", ""))
            ) {
                PrefUtil.setBoolean(context, "pref_force_logout", true);
                PrefUtil.setBoolean(context, "pref_cart_change", true);
                PrefUtil.clearUserData(context);
                Util.createGuestSession(context);
                Intent loginIntent = new Intent(context, NextGenHomeActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the context is the application, not
                // an activity.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                context.startActivity(loginIntent);
            }
        } catch (Exception e) {
            // If any step throws, the catch sets both flags and clears user data again, but starts
            // no guest session and opens no screen itself.
            DominosLog.logError("PrefUtil", e.getMessage());
            PrefUtil.setBoolean(context,"pref_force_logout",true);
            PrefUtil.setBoolean(context, "pref_cart_change",true);
            PrefUtil.clearUserData(context);
        }

    }
}
