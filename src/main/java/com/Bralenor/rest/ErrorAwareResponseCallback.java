/*
 * Retrofit callback base class that routes call outcomes to onSuccess or onError. Transport
 * failures are retried through a clone of the original call, with this same instance as the
 * callback, so the retry counter spans the whole exchange. Responses with codes 400 to 598 are
 * parsed from the error body. Other responses have their body cast to BaseResponseModel and
 * classified by Util.getResponseErrorType, and error statuses found there also become an
 * ErrorResponseModel. Subclasses supply both abstract methods, and every error path fills
 * displayMsg and header before calling onError.
 */
package com.Bralenor.rest;

import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * Retries a failed call once and reports HTTP errors as well as error statuses
 * inside successful response bodies as an ErrorResponseModel.
 * </p>
 */

public abstract class ErrorAwareResponseCallback<T> implements Callback<T> {

    /**
     * This is the original call. Retries always clone it, never the clone that just failed.
     */
    private final Call<T> call;
    /**
     * Counts retries for the lifetime of this callback, so reusing one instance for a second call
     * carries the count over.
     */
    private int retryCount = 0;

    public ErrorAwareResponseCallback(Call<T> call) {
        this.call = call;
    }

    private void retry() {
        call.clone().enqueue(ErrorAwareResponseCallback.this);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        DominosLog.logError("ResponseCallBackNew", t.getMessage());
        // The post-increment compares the old value. The first failure sees 0 < 1, retries and
        // leaves the count at 1; the second sees 1 < 1, which is false, and reports the error. A
        // cancelled call is never retried.
        if (!call.isCanceled() && retryCount++ < 1) {
            retry();
        }else {
            ErrorResponseModel errorResponseMOdel = new ErrorResponseModel();
            errorResponseMOdel.displayMsg = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
            errorResponseMOdel.header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
            onError(errorResponseMOdel);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response == null) {
            ErrorResponseModel errorResponseMOdel = new ErrorResponseModel();
            errorResponseMOdel.displayMsg = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
            errorResponseMOdel.header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
            onError(errorResponseMOdel);

        } else {
            // Codes 400 through 598 take this branch; 599 and every code below 400 fall through to
            // the body check further down.
            if (response.code() >= 400 && response.code() < 599) {
                try {
                    // A null error body or JSON that does not fit ErrorResponseModel throws, and
                    // the catch reports the generic texts instead. An empty body makes fromJson
                    // return null, which fails on the next line. In that fallback,
                    // responseStatusCode is left unset.
                    String err = response.errorBody().string();
                    ErrorResponseModel errorResponseMOdel = Util.createGson().fromJson(err, ErrorResponseModel.class);
                    errorResponseMOdel.displayMsg = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
                    errorResponseMOdel.header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
                    errorResponseMOdel.responseStatusCode = response.code();

                    // The first server error replaces the generic texts. Its header is joined to
                    // the request URL with the #@# separator, so a header Oops becomes Oops#@#
                    // followed by the URL.
                    if (errorResponseMOdel.errors != null && errorResponseMOdel.errors.size() > 0) {
                        errorResponseMOdel.displayMsg = errorResponseMOdel.errors.get(0).getMessage();
                        errorResponseMOdel.header = errorResponseMOdel.errors.get(0).header + "#@#" + call.request().url();
                    }
                    onError(errorResponseMOdel);

                } catch (Exception e) {
                    ErrorResponseModel errorResponseMOdel = new ErrorResponseModel();
                    errorResponseMOdel.displayMsg = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
                    errorResponseMOdel.header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
                    onError(errorResponseMOdel);
                }

            } else {
                BaseResponseModel baseResponseModel;
                ResponseStatus responseErrorType;
                try {
                    // Throws ClassCastException when T is not a BaseResponseModel type, and that
                    // exception lands in the catch below.
                    baseResponseModel = (BaseResponseModel) response.body();

                    responseErrorType = Util.getResponseErrorType(baseResponseModel);
                }catch (Exception e){
                    // An exception while reading the status falls back to onSuccess.
                    DominosLog.logError("ResponseCallBackNew", e.getMessage());
                    Util.trackAnalyticsResponse(response);
                    onSuccess(response);
                    return;
                }
                if (responseErrorType == ResponseStatus.no_error) {
                    Util.trackAnalyticsResponse(response);
                    onSuccess(response);

                } else if (responseErrorType == ResponseStatus.partial_error) {
                    ErrorResponseModel errorResponseMOdel = new ErrorResponseModel();
                    // A partial error shows the body's first error, with the same header-and-URL
                    // format as the HTTP branch, and falls back to the generic texts when the list
                    // is empty.
                    if (baseResponseModel.errors != null && baseResponseModel.errors.size() > 0) {
                        errorResponseMOdel.displayMsg = baseResponseModel.errors.get(0).getMessage();
                        errorResponseMOdel.header = baseResponseModel.errors.get(0).header + "#@#" + call.request().url();
                    } else {
                        errorResponseMOdel.displayMsg = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
                        errorResponseMOdel.header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
                    }
                    onError(errorResponseMOdel);

                } else if (responseErrorType == ResponseStatus.undefined_error) {
                    ErrorResponseModel errorResponseModel = new ErrorResponseModel();
                    errorResponseModel.displayMsg = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
                    errorResponseModel.header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
                    onError(errorResponseModel);

                }


            }
        }
    }

    public abstract void onError(ErrorResponseModel errorResponse);

    /**
     * Receives the raw response, after Util.trackAnalyticsResponse has been called on it.
     */
    public abstract void onSuccess(Response<T> response);
}
