package com.Bralenor.network;

import com.Bralenor.MyApplication;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the app. The older screens hand their ApiRequests to it under four
 * names (add, addRequest, addToQueue, addToRequestQueue), which all do the same.
 */
public final class RequestManager {
    private static RequestQueue requestQueue;

    private RequestManager() {
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MyApplication.getInstance());
        }
        return requestQueue;
    }

    public static <T> Request<T> addToRequestQueue(Request<T> request) {
        if (request instanceof ApiRequest) {
            ((ApiRequest<T>) request).showLoaderIfAsked();
        }
        return getRequestQueue().add(request);
    }

    public static <T> Request<T> add(Request<T> request) {
        return addToRequestQueue(request);
    }

    public static <T> Request<T> addRequest(Request<T> request) {
        return addToRequestQueue(request);
    }

    public static <T> Request<T> addToQueue(Request<T> request) {
        return addToRequestQueue(request);
    }
}
