/*
 * Sends order feedback and reads feedback categories and feedback status from the server. Each
 * call returns a LiveData that is filled when the response arrives. getInstance creates a single
 * shared instance on first use. The first submitFeedback builds its own callback and turns error
 * models into BaseFeedbackModel; the other three methods hand a Retrofit call and a response
 * constructor to OrderRepository.enqueue.
 */
package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseFeedbackModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.feedback.FeedbackSubmitResponse;
import com.Bralenor.models.feedback.IssuesCategoriesFeedbackResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackRepository {
    /**
     * Created on the first getInstance call and then reused; the class holds no other state.
     */
    private static FeedbackRepository instance;

    private FeedbackRepository() {
    }

    public static FeedbackRepository getInstance() {
        if (null == instance) {
            instance = new FeedbackRepository();
        }
        return instance;
    }

    /**
     * Merges the caller's headers through Util.buildRequestHeaders and posts to the fixed
     * ORDER_FEEDBACK_URL. Unlike the overload below, it uses the order service and yields a
     * BaseFeedbackModel.
     */
    public LiveData<BaseFeedbackModel> submitFeedback(Map<String, String> headers, JsonObject jsonObject) {
        MutableLiveData<BaseFeedbackModel> data = new MutableLiveData<>();

        Map<String, String> headerMap = Util.buildRequestHeaders(headers, false);
        Call<BaseFeedbackModel> call = API.orderService(false, false).submitFeedback(jsonObject, headerMap, Constants.ORDER_FEEDBACK_URL);
        call.enqueue(new ResponseCallback<BaseFeedbackModel>(call) {
            @Override
            public void onSuccess(Response<BaseFeedbackModel> response) {
                if (null != response) {
                    BaseFeedbackModel mModel = response.body();
                    data.setValue(mModel);
                }
            }

            @Override
            public void onError(BaseResponseModel model) {
                try {
                    // A null error model publishes null. Otherwise displayMsg, header, status and
                    // errors are copied, so observers read one type for both outcomes.
                    BaseFeedbackModel baseFeedbackModel = null;
                    if (null != model) {
                        baseFeedbackModel = new BaseFeedbackModel();
                        baseFeedbackModel.displayMsg = model.displayMsg;
                        baseFeedbackModel.header = model.header;
                        baseFeedbackModel.status = model.status;
                        baseFeedbackModel.errors = model.errors;
                    }
                    data.setValue(baseFeedbackModel);
                } catch (Exception e) {
                    DominosLog.logError(FeedbackRepository.class.getSimpleName(), e.getMessage());
                }
            }
        });

        return data;
    }

    /** The feedback issue categories at url. */
    public LiveData<IssuesCategoriesFeedbackResponse> fetchIssuesCategories(String url) {
        // The constructor reference is handed to OrderRepository.enqueue together with the call.
        // The url comes from the caller, not from Constants.
        return OrderRepository.enqueue(API.getApiService(false, false)
                .getIssuesCategories(Util.buildRequestHeaders(null, false), url), IssuesCategoriesFeedbackResponse::new);
    }

    /** Posts the feedback body to url; the response names where to poll its state. */
    public LiveData<FeedbackSubmitResponse> submitFeedback(JsonObject body, String url) {
        return OrderRepository.enqueue(API.getApiService(false, false)
                .submitFeedback(body, Util.buildRequestHeaders(null, false), url), FeedbackSubmitResponse::new);
    }

    /** The processing state of a submitted feedback (statusUrl names the feedback event). */
    public LiveData<FeedbackSubmitResponse> fetchFeedbackStatus(String statusUrl) {
        return OrderRepository.enqueue(API.getApiService(false, false)
                .getFeedbackStatus(Util.buildRequestHeaders(null, false), statusUrl), FeedbackSubmitResponse::new);
    }
}
