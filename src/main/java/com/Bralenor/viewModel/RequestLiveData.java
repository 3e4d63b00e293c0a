/*
 * Every call from the older view models passes through request. It wraps the URL, headers and
 * optional JSON body in an ApiRequest, queues it on RequestManager and returns the LiveData at
 * once. The answer arrives later through the listener, either as the parsed object or as an error
 * object that failure builds by reflection.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Runs one request of the older view models and delivers the parsed answer as LiveData. A failed
 * request delivers an empty answer of the asked class whose status is "error" and whose
 * displayMsg and header carry the message to show (or null when the class has no such fields).
 */
final class RequestLiveData {
    /**
     * These values equal Volley's Request.Method codes for GET, POST, PUT and DELETE.
     */
    static final int GET = 0;
    static final int POST = 1;
    static final int PUT = 2;
    static final int DELETE = 3;

    private RequestLiveData() {
    }

    static <T> MutableLiveData<T> request(int method, String url, Map<String, String> headers,
                                          JsonObject body, Class<T> responseClass) {
        MutableLiveData<T> data = new MutableLiveData<>();
        // The body is sent as its JSON text, and a null body is passed on as null.
        ApiRequest<T> request = new ApiRequest<>(MyApplication.getInstance(), method, 0, url, headers,
                body == null ? null : body.toString(), responseClass,
                new ResponseListenerWrapper<>(new ResponseListener<T>() {
                    @Override
                    public void onRecieve(T response) {
                        data.setValue(response);
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String errorMessage, String header) {
                        data.setValue(failure(responseClass, errorMessage, header));
                    }
                }));
        // Volley's response cache is switched off here, so each call goes to the network rather
        // than being answered from a cached copy.
        request.setShouldCache(false);
        RequestManager.addToRequestQueue(request);
        return data;
    }

    private static <T> T failure(Class<T> responseClass, String message, String header) {
        try {
            // This needs an accessible no-argument constructor; any reflection failure falls into
            // the catch, and the observer then receives null.
            T failed = responseClass.getDeclaredConstructor().newInstance();
            if (failed instanceof BaseResponseModel) {
                BaseResponseModel model = (BaseResponseModel) failed;
                model.status = "error";
                model.displayMsg = message;
                model.header = header;
                ErrorResponseModel error = new ErrorResponseModel();
                error.displayMsg = message;
                // The nested error keeps its own default header when none is given, while the
                // model's header is set even when it is null.
                if (header != null) {
                    error.header = header;
                }
                model.error = error;
            }
            return failed;
        } catch (Exception e) {
            return null;
        }
    }
}
