package com.Bralenor.network;

import com.android.volley.VolleyError;

/**
 * Result of an ApiRequest: the parsed body, or the failure with the message and header to show.
 */
public interface ResponseListener<T> {
    void onRecieve(T data);

    void onErrorRecive(VolleyError error, String errorMessage, String header);
}
