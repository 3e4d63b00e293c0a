/*
 * Retrofit callback base class in which only the HTTP code decides between success and error; the
 * body of a successful response is never inspected. Failures are retried once through a clone of
 * the original call. Every error path hands onError a BaseResponseModel with displayMsg, header
 * and status "error" set.
 */
package com.Bralenor.rest;

import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * Retries a failed call once and turns HTTP error responses into a BaseResponseModel.
 * </p>
 */

public abstract class ResponseCallback<T> implements Callback<T> {

    private final Call<T> call;
    /**
     * Allows one retry: a failure with count 0 retries, and the next failure, at count 1, is
     * reported.
     */
    private static final int TOTAL_RETRIES = 1;
    private int retryCount = 0;
    Response response;

    public ResponseCallback(Call<T> call) {
        this.call = call;
    }

    private void retry() {
        call.clone().enqueue(ResponseCallback.this);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        DominosLog.logError("ResponseCallBack", t.getMessage());
        // A cancelled call skips the retry and goes straight to onError.
        if (!call.isCanceled() && retryCount++ < TOTAL_RETRIES) {
            retry();
        }else {
            BaseResponseModel baseResponseModel = new BaseResponseModel();
            baseResponseModel.displayMsg = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
            baseResponseModel.header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
            baseResponseModel.status = "error";
            onError(baseResponseModel);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response == null) {
            BaseResponseModel baseResponseModel = new BaseResponseModel();
            baseResponseModel.displayMsg = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
            baseResponseModel.header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
            baseResponseModel.status = "error";
            onError(baseResponseModel);

        } else {
            BaseResponseModel baseResponse;
            // Codes 400 to 598 are errors; anything else, including 3xx and 599, reaches
            // onSuccess.
            if (response.code() >= 400 && response.code() < 599) {

                try {
                    // A missing or unparsable error body throws, and the catch sends the generic
                    // texts without responseStatusCode.
                    String err = response.errorBody().string();
                    baseResponse = Util.createGson().fromJson(err, BaseResponseModel.class);
                    baseResponse.displayMsg = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
                    baseResponse.header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
                    baseResponse.responseStatusCode = response.code();

                    // The first server error replaces the generic texts, with its header joined to
                    // the request URL by #@#.
                    if (baseResponse.errors != null && baseResponse.errors.size() > 0) {
                        baseResponse.displayMsg = baseResponse.errors.get(0).getMessage();
                        baseResponse.header = baseResponse.errors.get(0).header + "#@#" + call.request().url();
                    }
                    baseResponse.status = "error";
                    onError(baseResponse);

                } catch (Exception e) {
                    baseResponse = new BaseResponseModel();
                    baseResponse.displayMsg = MyApplication.getInstance().getResources().getString(R.string.text_something_went_wrong);
                    baseResponse.header = MyApplication.getInstance().getResources().getString(R.string.text_alert);
                    baseResponse.status = "error";
                    onError(baseResponse);
                }

            } else {
                Util.trackAnalyticsResponse(response);
                onSuccess(response);

            }
        }
    }

    public abstract void onError(BaseResponseModel errorResponse);

    public abstract void onSuccess(Response<T> response);
}
