package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.models.BaseFeedbackModel;
import com.Bralenor.models.feedback.IssuesCategoriesFeedbackResponse;
import com.Bralenor.models.orders.OrderHistoryResponse;
import com.Bralenor.repository.FeedbackRepository;
import com.Bralenor.repository.OrderRepository;
import com.google.gson.JsonObject;

import java.util.Map;

public class FeedbackViewModel extends BaseAPIViewModel {

    private MutableLiveData<IssuesCategoriesFeedbackResponse> issuesCategories = new MutableLiveData<>();

    /**
     * Builds a new OrderRepository on every call, so no state carries over between history
     * fetches.
     */
    public LiveData<OrderHistoryResponse> fetchOrderHistory(String countryCode) {
        return new OrderRepository().fetchOrderHistory(countryCode);
    }

    /**
     * Unlike order history, feedback goes through the shared FeedbackRepository instance; header
     * and body are passed on as given.
     */
    public LiveData<BaseFeedbackModel> submitFeedback(Map<String, String> header, JsonObject body) {
        return FeedbackRepository.getInstance().submitFeedback(header, body);
    }
}
