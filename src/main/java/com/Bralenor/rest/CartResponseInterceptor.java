/*
 * Wraps each OkHttp call to fill in the cart and store ids in the URL, choose a cache policy, and
 * repair failed order submissions. intercept first rewrites the URL, then proceeds according to
 * the cache flags, then checks the URL that was actually sent. A cart-create response body is
 * stored in the application's lastTokenValue. A later order-submit reply that reports
 * CART_DATA_NOT_AVAILABLE is sent again, with that stored body injected by injectCartResponse,
 * which reads the old body through readBody. A submit can only be repaired if a cart-create
 * response was captured earlier in the same process.
 */
package com.Bralenor.rest;

import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.ServerClock;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class CartResponseInterceptor implements Interceptor {
    /**
     * Only read when cacheEnabled is true and the network is available: then any 4xx or 5xx reply
     * is retried once, with stale cache allowed.
     */
    boolean retryOnError;
    /**
     * When false, every request goes out unchanged, with no forced-cache, offline or retry
     * handling.
     */
    boolean cacheEnabled;

    public CartResponseInterceptor(boolean cacheEnabled, boolean retryOnError) {
        this.retryOnError = retryOnError;
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Serialises the body into an Okio buffer and decodes it as UTF-8. A null body gives an empty
     * string and an IOException gives a fixed marker text; neither parses as JSON, so
     * injectCartResponse then returns null.
     */
    private String readBody(RequestBody requestBody) {
        String body;
        try {
            final Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                body = buffer.readUtf8();
            } else {
                body = "";
            }
        } catch (final IOException e) {
            body = "did not work";
        }
        return body;
    }

    // make a new request body and inject it

    private RequestBody injectCartResponse(RequestBody requestBody, String isNxgCart) {
        // Returns null when the body is not a JSON object or has no orderDetails object, because
        // the JSONException is caught and only logged.
        String string = readBody(requestBody);
        try {
            JSONObject object = new JSONObject(string);
            JSONObject mainBody = object.getJSONObject("orderDetails");

            // Any header value equal to "true", ignoring case, picks nxgCartResponse; a missing
            // header or any other value picks legacyCartResponse. The stored response is put in as
            // a JSON string, not as a nested object.
            if (isNxgCart != null && isNxgCart.equalsIgnoreCase("true")) {
                mainBody.put("nxgCartResponse", MyApplication.getInstance().lastTokenValue);
            } else {
                mainBody.put("legacyCartResponse", MyApplication.getInstance().lastTokenValue);
            }

            object.put("orderDetails", mainBody);
            // Keeps the original content type so the server parses the rebuilt body the same way.
            return RequestBody.create(requestBody.contentType(), object.toString());
        } catch (JSONException e) {
            DominosLog.logError("ResponseInterCepter", e.getMessage());
        }
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The request is rebuilt only inside the $storeId branch below. Otherwise it keeps its
        // original URL.
        String cartUrl = Util.insertCartId(originalRequest.url().toString());

        if (!StringUtils.isEmpty(cartUrl)) {
            // The placeholder is replaced only when a non-empty pref_store_id is saved; with none,
            // the URL keeps the literal $storeId.
            if (cartUrl.contains("$storeId") && !StringUtils.isEmpty(PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", ""))) {
                cartUrl = cartUrl.replace("$storeId", PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", ""));
                HttpUrl httpUrl = HttpUrl.parse(cartUrl);
                originalRequest = originalRequest.newBuilder().url(httpUrl).build();
            }
        }


        okhttp3.Response origin;

        if (cacheEnabled) {
            // A request tagged "force_cache_response" may be served from cache entries up to 365
            // days stale. It returns at once, skipping the token capture, the submit repair and
            // the clock update below.
            if (originalRequest.tag(String.class) != null && "force_cache_response".equalsIgnoreCase(originalRequest.tag(String.class))) {
                Request forcedRequest = originalRequest.newBuilder()
                        .cacheControl(new CacheControl.Builder().maxStale(365, TimeUnit.DAYS).build())
                        .build();

                Response originalResponse = chain.proceed(forcedRequest);
                return originalResponse;
            } else if (Util.isNetworkAvailable(MyApplication.getInstance())) {
                origin = chain.proceed(originalRequest);
                // Codes 400 to 598 trigger one retry. For example, a 503 reply is closed and the
                // same request is sent again with max-stale, so a cached copy can replace the
                // error.
                if (retryOnError && origin.code() >= 400 && origin.code() < 599) {
                    originalRequest = originalRequest.newBuilder()
                            .cacheControl(new CacheControl.Builder().maxStale(365, TimeUnit.DAYS).build())
                            .build();

                    // The first response must be closed before proceed is called again on the same
                    // chain.
                    origin.close();
                    origin = chain.proceed(originalRequest);
                }
            } else {
                // Offline, the request is allowed to use a cached response up to 365 days stale.
                originalRequest = originalRequest.newBuilder()
                        .cacheControl(new CacheControl.Builder().maxStale(365, TimeUnit.DAYS).build())
                        .build();

                origin = chain.proceed(originalRequest);
            }
        } else {
            origin = chain.proceed(originalRequest);
        }

        // Uses the request that was actually sent, so the id rewrites above are taken into
        // account.
        String url = origin.request().url().toString();
        // The first lookahead requires one of the two cart-service paths somewhere in the URL.
        String patternTokenGen = "^(?=.*(?:nxg-middleware/ext/cart/v1/create|agg/cart-service/ve1/cart/))(?=.*[^p].*[^r].*[^o].*[^m].*[^o]).*$";

        // Keep the raw cart-create response so it can be injected into a later order submit
        if (url.matches(patternTokenGen)) {
            // peekBody copies the body without consuming it, so the caller can still read the
            // response.
            String rawJson = origin.peekBody(Long.MAX_VALUE).string();
            BaseConfigResponse baseConfigResponse = Util.loadConfigResponse();

            // When the config has a non-empty htmlTagStripper pattern, every match is removed from
            // the JSON before it is stored.
            if (baseConfigResponse != null && StringUtils.isNotEmpty(baseConfigResponse.htmlTagStripper)) {
                MyApplication.getInstance().lastTokenValue = rawJson.replaceAll(baseConfigResponse.htmlTagStripper, ""); //html tags stripper
            } else {
                MyApplication.getInstance().lastTokenValue = rawJson;
            }
        }

        String url2 = origin.request().url().toString();

        if (url2.contains("/order-service/ve4/orders/submit")) {
            String rawJson = origin.peekBody(Long.MAX_VALUE).string();

            // Only a submit reply containing this marker is repaired; every other submit reply is
            // returned as it is.
            if (rawJson.contains("CART_DATA_NOT_AVAILABLE")) {
                RequestBody requestBody = injectCartResponse(originalRequest.body(), originalRequest.header("isNxgCart"));
                // Closed before the second proceed, whichever branch follows.
                origin.close();

                // When injection fails, the original request is sent again unchanged.
                if (requestBody != null) {
                    Request newRequest = originalRequest.newBuilder().post(requestBody).build();
                    origin = chain.proceed(newRequest);
                } else {
                    origin = chain.proceed(originalRequest);
                }
            }

        }

        // The Date header of the final response, including a retried one, updates the shared
        // server clock.
        String dateHeader = origin.header("Date");
        if (dateHeader != null) {
            ServerClock.INSTANCE.updateFromHeader(dateHeader);
        }
        return origin;
    }
}
