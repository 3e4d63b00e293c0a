/*
 * Lets the UI fetch and save customer feedback by handing this view model's own LiveData holders
 * to the repository singleton, which fills them with results. Observers read those holders through
 * the read-only getters.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.customerFeedback.CustomerFeedbackResponse;
import com.Bralenor.models.customerFeedback.SaveCustomerFeedbackResponse;
import com.google.gson.JsonObject;

import feedback.CustomerFeedbackRepository;

public class CustomerFeedbackViewModel extends ViewModel {

    public final MutableLiveData<CustomerFeedbackResponse> feedbackResponse = new MutableLiveData<>();
    public final MutableLiveData<SaveCustomerFeedbackResponse> saveFeedbackResponse = new MutableLiveData<>();


    /**
     * Does not return the feedback; the repository writes the result for this order header into
     * feedbackResponse.
     */
    public void fetchFeedback(String orderHdrID) {
        CustomerFeedbackRepository.getInstance().fetchCustomerFeedback(feedbackResponse, orderHdrID);
    }

    /**
     * The loading flag is taken from the repository singleton and is not kept in this view model.
     */
    public LiveData<Boolean> getLoadingState() {
        return CustomerFeedbackRepository.getInstance().getLoadingState();
    }

    public LiveData<CustomerFeedbackResponse> getFeedbackResponse() {
        return feedbackResponse;
    }
    public LiveData<SaveCustomerFeedbackResponse> getSaveFeedbackResponse() {
        return saveFeedbackResponse;
    }
    /**
     * The save result goes into saveFeedbackResponse, which callers observe through
     * getSaveFeedbackResponse.
     */
    public void saveFeedback(JsonObject mFeedBackModelJsonObject) {
        CustomerFeedbackRepository.getInstance().saveCustomerFeedback(mFeedBackModelJsonObject, saveFeedbackResponse);
    }

}
