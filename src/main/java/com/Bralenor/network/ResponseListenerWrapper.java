/*
 * Turns a Volley failure into the message and header a screen shows. The generic texts are read
 * first and then replaced by whatever the error body supplies. When a listener is set, each Volley
 * callback reaches it exactly once.
 */
package com.Bralenor.network;

import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.nio.charset.StandardCharsets;

/**
 * Adapts a ResponseListener to Volley's listeners. A failed request is reported with the first
 * error of the response body (message and header) when the server sent one, else with the
 * generic "something went wrong" alert.
 */
public class ResponseListenerWrapper<T> implements Response.Listener<T>, Response.ErrorListener {
    private static final String TAG = "ResponseListenerWrapper";
    private final ResponseListener<T> listener;

    public ResponseListenerWrapper(ResponseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(T response) {
        if (listener != null) {
            listener.onRecieve(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no listener both callbacks do nothing, so the error body is not even parsed.
        if (listener == null) return;
        String message = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
        String header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
        try {
            // A failure that carries no response keeps both generic texts.
            NetworkResponse response = error != null ? error.networkResponse : null;
            if (response != null && response.data != null) {
                // The body is decoded as UTF-8, whatever charset the response declares.
                BaseResponseModel body = Util.createGson().fromJson(
                        new String(response.data, StandardCharsets.UTF_8), BaseResponseModel.class);
                if (body != null && body.errors != null && !body.errors.isEmpty()) {
                    // Message and header are replaced separately, so an error with a message but a
                    // blank header shows that message under the generic alert header.
                    if (!StringUtils.isEmpty(body.errors.get(0).getMessage())) {
                        message = body.errors.get(0).getMessage();
                    }
                    if (!StringUtils.isEmpty(body.errors.get(0).header)) {
                        header = body.errors.get(0).header;
                    }
                } else if (body != null && !StringUtils.isEmpty(body.displayMsg)) {
                    message = body.displayMsg;
                }
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        listener.onErrorRecive(error, message, header);
    }
}
