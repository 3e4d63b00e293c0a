/*
 * Each call starts its own request and returns a new LiveData, so observers of an earlier call
 * never see the result of a later one. Widgets come from a Retrofit call whose callback fills that
 * LiveData. The language file comes from the LanguageRepository this view model holds for its
 * whole life.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.BaseLanguageFileModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseWidgetDataResponse;
import com.Bralenor.repository.LanguageRepository;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.Util;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The navigation drawer's data: the left-menu widgets and the language file of the chosen
 * language.
 */
public class BaseDrawerViewModel extends ViewModel {

    private final LanguageRepository languageRepository = new LanguageRepository();

    /**
     * The widgets at url; a failed call answers null, which the drawer ignores.
     */
    public LiveData<BaseWidgetDataResponse> getWidgetData(Map<String, String> headers, String tag, String url) {
        MutableLiveData<BaseWidgetDataResponse> data = new MutableLiveData<>();
        Call<BaseWidgetDataResponse> call = API.widgetService(true, true)
                .fetchWidgetData(Util.buildRequestHeaders(headers, false), url, tag);
        // The callback uses setValue, which LiveData accepts only on the main thread.
        call.enqueue(new ResponseCallback<BaseWidgetDataResponse>(call) {
            @Override
            public void onSuccess(Response<BaseWidgetDataResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                data.setValue(null);
            }
        });
        // This is returned before the call completes, and its value stays unset until onSuccess or
        // onError runs.
        return data;
    }

    public LiveData<BaseLanguageFileModel> getLanguageFile(String languageCode, boolean isUpdate) {
        return languageRepository.fetchLanguageFile(languageCode, isUpdate);
    }
}
