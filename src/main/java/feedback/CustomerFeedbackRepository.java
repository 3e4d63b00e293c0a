/*
 * Runs the questionnaire load and save calls through one enqueue helper, which counts the calls in
 * flight and fills the caller's LiveData. Both public methods build headers the same way and pass
 * the Retrofit call with a factory for a blank reply. enqueue raises the counter before the call
 * goes out and lowers it in whichever callback fires. setValue requires the main thread, so both
 * starting a call and its callbacks must run there.
 */
package feedback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.customerFeedback.CustomerFeedbackResponse;
import com.Bralenor.models.customerFeedback.SaveCustomerFeedbackResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a customer feedback questionnaire and saves its answers. One shared instance; each call
 * delivers its reply (or, on failure, an empty reply carrying the error) into the LiveData the
 * caller hands in, and getLoadingState is true while a call is running.
 */
public class CustomerFeedbackRepository {
    private static CustomerFeedbackRepository instance;

    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    /**
     * Number of calls started but not yet answered. With two overlapping calls, loading stays true
     * until both have replied and the count is back at 0.
     */
    private int running;

    private CustomerFeedbackRepository() {
    }

    public static CustomerFeedbackRepository getInstance() {
        if (instance == null) {
            instance = new CustomerFeedbackRepository();
        }
        return instance;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /** The questionnaire questionnaireId, from Constants.QUESTIONS_URL. */
    public void fetchCustomerFeedback(MutableLiveData<CustomerFeedbackResponse> result, String questionnaireId) {
        // questionnaireId is appended straight to QUESTIONS_URL with no separator added.
        Call<CustomerFeedbackResponse> call = API.getApiService(false, false)
                .getCustomerFeedback(headers(), Constants.QUESTIONS_URL + questionnaireId);
        enqueue(call, result, CustomerFeedbackResponse::new);
    }

    /** Posts the answered questionnaire to Constants.CUSTOMER_FEEDBACK_SAVE_URL. */
    public void saveCustomerFeedback(JsonObject body, MutableLiveData<SaveCustomerFeedbackResponse> result) {
        Call<SaveCustomerFeedbackResponse> call = API.getApiService(false, false)
                .saveCustomerFeedback(body, headers(), Constants.CUSTOMER_FEEDBACK_SAVE_URL);
        enqueue(call, result, SaveCustomerFeedbackResponse::new);
    }

    /**
     * Puts the stored GA client id into a fresh map and passes it through
     * Util.buildRequestHeaders. The map is built for each call, so every request reads the current
     * value.
     */
    private Map<String, String> headers() {
        Map<String, String> header = new HashMap<>();
        header.put("ga_client_id", Util.readGaClientId(MyApplication.getInstance()));
        return Util.buildRequestHeaders(header, false);
    }

    /**
     * empty supplies a blank reply of the caller's type, so a failure can be delivered into the
     * same LiveData as a success.
     */
    private <T extends BaseResponseModel> void enqueue(Call<T> call, MutableLiveData<T> result, Supplier<T> empty) {
        running++;
        loadingState.setValue(true);
        call.enqueue(new ResponseCallback<T>(call) {
            @Override
            public void onSuccess(Response<T> response) {
                // The counter drops before result is set, so loading observers hear of the end
                // first. result gets response.body() as it is.
                loadingState.setValue(--running > 0);
                result.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel error) {
                loadingState.setValue(--running > 0);
                T failed = empty.get();
                // With a null error the caller still gets the blank reply, whose fields keep their
                // defaults. Otherwise the error's status, message, header and error details are
                // copied onto it.
                if (error != null) {
                    failed.status = error.status;
                    failed.displayMsg = error.displayMsg;
                    failed.header = error.header;
                    failed.errors = error.errors;
                    failed.errorResponseModel = error.errorResponseModel;
                }
                result.setValue(failed);
            }
        });
    }
}
