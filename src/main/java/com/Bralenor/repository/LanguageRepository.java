/*
 * Loads the list of offered languages and one language's text file. Each uses an asynchronous
 * Retrofit call whose outcome is posted to the LiveData that is returned at once. A failure posts
 * an empty model holding the error copied by OrderRepository.copyError, so observers get one value
 * either way.
 */
package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseLanguageFileModel;
import com.Bralenor.models.BaseLanguageModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.Util;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The languages the app offers, and the text file of one language.
 */
public class LanguageRepository {

    public LiveData<BaseLanguageModel> fetchLanguages() {
        MutableLiveData<BaseLanguageModel> data = new MutableLiveData<>();
        // The language list comes from the fixed LANGUAGES_URL with both service flags false,
        // whereas the file call below passes true for both.
        Call<BaseLanguageModel> call = API.languageService(false, false)
                .fetchLanguages(Util.buildRequestHeaders(null, false), Constants.LANGUAGES_URL);
        call.enqueue(new ResponseCallback<BaseLanguageModel>(call) {
            @Override
            public void onSuccess(Response<BaseLanguageModel> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                BaseLanguageModel failed = new BaseLanguageModel();
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    /**
     * The text file of language languageCode. isUpdate asks for a fresh copy; otherwise a cached
     * one may answer.
     */
    public LiveData<BaseLanguageFileModel> fetchLanguageFile(String languageCode, boolean isUpdate) {
        MutableLiveData<BaseLanguageFileModel> data = new MutableLiveData<>();
        // xxx in the URL template becomes the language code, or en when languageCode is null. For
        // example, the code hi asks for the hi file.
        String url = Constants.LANGUAGE_URL.replace("xxx", languageCode == null ? "en" : languageCode);
        // The header flag is the negation of isUpdate. The last argument is force_cache_response
        // only when isUpdate is false. With isUpdate true it is null, so no forced cache is
        // requested.
        Call<BaseLanguageFileModel> call = API.languageService(true, true)
                .fetchLanguageFile(Util.buildRequestHeaders(null, !isUpdate), url, isUpdate ? null : "force_cache_response");
        call.enqueue(new ResponseCallback<BaseLanguageFileModel>(call) {
            @Override
            public void onSuccess(Response<BaseLanguageFileModel> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                BaseLanguageFileModel failed = new BaseLanguageFileModel();
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }
}
