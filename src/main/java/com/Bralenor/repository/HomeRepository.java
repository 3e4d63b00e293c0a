/*
 * Fetches one home-screen widget block with an asynchronous Retrofit call and returns a LiveData
 * that receives the response body once the call ends.
 */
package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseWidgetResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.Util;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Widget content of the home screens (for example "/widgetcontent/cashback_widget"), by its path
 * under the API base. A failed load gives null.
 */
public class HomeRepository {

    public LiveData<BaseWidgetResponse> fetchHomeWidgets(String path) {
        MutableLiveData<BaseWidgetResponse> data = new MutableLiveData<>();
        // A path starting with http is used unchanged. Otherwise it is appended to BASE_API_URL,
        // as with the cashback widget path.
        String url = path != null && path.startsWith("http") ? path : Constants.BASE_API_URL + path;
        Call<BaseWidgetResponse> call = API.widgetService(false, false)
                .fetchWidgets(Util.buildRequestHeaders(null, false), url);
        call.enqueue(new ResponseCallback<BaseWidgetResponse>(call) {
            @Override
            public void onSuccess(Response<BaseWidgetResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                // Unlike the other repositories, a failure posts null instead of a model carrying
                // the error, so observers must handle null.
                data.setValue(null);
            }
        });
        return data;
    }
}
