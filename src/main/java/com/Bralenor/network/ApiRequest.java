/*
 * Wraps a Volley request that sends an optional JSON body with the app's common headers plus any
 * caller headers, and parses the answer with Gson into the given class. Successes reach the
 * listener through deliverResponse. Failures, including unparseable bodies, go through Volley's
 * error path to the same listener object, which is also registered as the error listener. A
 * loading dialog can wrap the call: showLoaderIfAsked opens it, and both the success and the error
 * path close it.
 */
package com.Bralenor.network;

import android.content.Context;

import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.Util;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A JSON request of the older screens: method (Volley's Method values: 0 GET, 1 POST, 2 PUT,
 * 3 DELETE), the caller's request code, url, extra headers, an optional JSON body, and the class
 * the response body is parsed into. The app's common headers (Util.buildRequestHeaders) go with
 * every request. Sent through RequestManager.
 */
public class ApiRequest<T> extends Request<T> {
    /**
     * Timeout per attempt; with one retry and the default backoff multiplier of 1, the second
     * attempt waits 30000 + 30000 × 1 = 60000 ms.
     */
    private static final int TIMEOUT_MS = 30000;

    private final Context context;
    private final int requestCode;
    private final Map<String, String> headers;
    private final String body;
    private final Class<T> responseClass;
    private final ResponseListenerWrapper<T> listener;
    private boolean showLoader = false;

    public ApiRequest(Context context, int method, int requestCode, String url, Map<String, String> headers,
                      String body, Class<T> responseClass, ResponseListenerWrapper<T> listener) {
        super(method, url, listener);
        this.context = context;
        this.requestCode = requestCode;
        this.headers = headers;
        this.body = body;
        this.responseClass = responseClass;
        this.listener = listener;
        // Retry is on by default, so a POST that times out can reach the server twice unless the
        // caller turns retry off.
        setRetryEnabled(true);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Context getContext() {
        return context;
    }

    /** When set, a loading dialog shows on the request's screen until the answer arrives. */
    public void setShowLoader(boolean showLoader) {
        this.showLoader = showLoader;
    }

    public boolean isShowLoader() {
        return showLoader;
    }

    /** One retry after a timeout or connection failure, or none. */
    public void setRetryEnabled(boolean retryEnabled) {
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, retryEnabled ? 1 : 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public void setCacheable(boolean cacheable) {
        setShouldCache(cacheable);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Caller headers are added after the common ones, so a caller key replaces a common header
        // of the same name.
        Map<String, String> all = Util.buildRequestHeaders(new HashMap<>(), false);
        if (headers != null) {
            all.putAll(headers);
        }
        return all;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null body sends no bytes, as a GET needs.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to UTF-8 when it names
            // none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T parsed = Util.createGson().fromJson(json, responseClass);
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any exception becomes a ParseError, which reaches the listener through deliverError.
            // An empty body makes Gson return null, which is delivered as a success.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        hideLoader();
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        hideLoader();
        super.deliverError(error);
    }

    /**
     * The flag is read again by hideLoader, so changing it after the dialog is shown would leave
     * the dialog open.
     */
    void showLoaderIfAsked() {
        if (showLoader && context != null) {
            DialogUtil.showLoading(context, false);
        }
    }

    private void hideLoader() {
        if (showLoader) {
            DialogUtil.dismissLoading();
        }
    }
}
