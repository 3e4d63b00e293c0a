/*
 * Serves feedback screens: order history, IRCTC orders, feedback submission and status, and the
 * user's issue categories. Most methods hand back the repository's observable result directly.
 * fetchIssuesCategories works differently: it observes its request once, copies the response into
 * the issuesCategories holder and toggles the inherited loading flag, so screens watch
 * getIssuesCategories() and getLoading() instead of a return value. That method uses setValue and
 * observeForever, so it must be called on the main thread.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseFeedbackModel;
import com.Bralenor.models.feedback.FeedbackSubmitResponse;
import com.Bralenor.models.feedback.IssuesCategoriesFeedbackResponse;
import com.Bralenor.models.orders.IrctcOrderResponse;
import com.Bralenor.models.orders.OrderHistoryResponse;
import com.Bralenor.repository.FeedbackRepository;
import com.Bralenor.repository.OrderRepository;
import com.Bralenor.utils.PrefUtil;
import com.google.gson.JsonObject;

import java.util.Map;

public class FeedbackViewModel extends BaseAPIViewModel {

    /**
     * Outlives each request; every fetchIssuesCategories call pushes its response here, so
     * observers always see the latest one.
     */
    private MutableLiveData<IssuesCategoriesFeedbackResponse> issuesCategories = new MutableLiveData<>();

    public LiveData<OrderHistoryResponse> fetchOrderHistory(String countryCode) {
        return new OrderRepository().fetchOrderHistory(countryCode);
    }

    public LiveData<BaseFeedbackModel> submitFeedback(Map<String, String> header, JsonObject body) {
        return FeedbackRepository.getInstance().submitFeedback(header, body);
    }

    /**
     * Overload that posts the body to the given url instead of taking headers, and yields the
     * submit response type.
     */
    public LiveData<FeedbackSubmitResponse> submitFeedback(JsonObject body, String url) {
        return FeedbackRepository.getInstance().submitFeedback(body, url);
    }

    public LiveData<IssuesCategoriesFeedbackResponse> getIssuesCategories() {
        return issuesCategories;
    }

    public LiveData<Boolean> getLoading() {
        return loadingState;
    }

    public void setLoading(boolean loading) {
        loadingState.setValue(loading);
    }

    /** Loads the feedback issue categories of the user into getIssuesCategories(). */
    public void fetchIssuesCategories() {
        setLoading(true);
        // Falls back to an empty string when no user id is stored; for example, id 42 gives
        // ISSUE_CATEGORIES_V2_URL + "?userId=42".
        String userId = PrefUtil.getString2(MyApplication.getInstance(), "user_id", "");
        String url = Constants.ISSUE_CATEGORIES_V2_URL + "?userId=" + userId;
        LiveData<IssuesCategoriesFeedbackResponse> result = FeedbackRepository.getInstance().fetchIssuesCategories(url);
        result.observeForever(new androidx.lifecycle.Observer<IssuesCategoriesFeedbackResponse>() {
            @Override
            public void onChanged(IssuesCategoriesFeedbackResponse response) {
                // Removing itself first makes this a one-shot listener, so later emissions don't
                // reset loading or the categories and the observer is not retained after the first
                // response.
                result.removeObserver(this);
                setLoading(false);
                issuesCategories.setValue(response);
            }
        });
    }

    /** The order history at url. */
    public LiveData<OrderHistoryResponse> getOrderHistory(String url) {
        // Passes url on as the single argument of fetchOrderHistory, so both methods reach the
        // same repository request.
        return fetchOrderHistory(url);
    }

    public LiveData<IrctcOrderResponse> getIrctcOrders() {
        return new OrderRepository().fetchIrctcOrders();
    }

    /** Polls the state of a submitted feedback at statusUrl. */
    public LiveData<FeedbackSubmitResponse> getFeedbackStatus(String statusUrl) {
        return FeedbackRepository.getInstance().fetchFeedbackStatus(statusUrl);
    }
}
