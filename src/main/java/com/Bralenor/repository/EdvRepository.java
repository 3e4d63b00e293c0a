/*
 * Loads the store's deal categories, one category's deal list and a mix-and-match menu. Each uses
 * one asynchronous Retrofit call whose result is posted to a fresh LiveData that is returned at
 * once, so the LiveData stays unset until the call ends. The first two read the store id from
 * preferences through storeId(), while the mix-and-match call takes it as an argument. On success
 * the observer gets the response body. On error it gets a new empty model into which
 * OrderRepository.copyError has put the error's status, message, header and errors.
 */
package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.edv.BaseEdvCategoryResponse;
import com.Bralenor.models.edv.BaseEdvListResponse;
import com.Bralenor.models.edv.EdvMixMatchList;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The everyday-value deals of the selected store: their categories, and the deals of one category.
 */
public class EdvRepository {

    public LiveData<BaseEdvCategoryResponse> fetchEdvCategories() {
        MutableLiveData<BaseEdvCategoryResponse> data = new MutableLiveData<>();
        // $storeId in the URL template is replaced by the saved store id, or by an empty string
        // when no store is saved.
        String url = Constants.DEALS_ALL_URL.replace("$storeId", storeId());
        Call<BaseEdvCategoryResponse> call = API.menuItemService(false, false)
                .fetchEdvCategories(Util.buildRequestHeaders(null, false), url);
        call.enqueue(new ResponseCallback<BaseEdvCategoryResponse>(call) {
            @Override
            public void onSuccess(Response<BaseEdvCategoryResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                BaseEdvCategoryResponse failed = new BaseEdvCategoryResponse();
                // When errorResponse is null, copyError returns without copying anything, so the
                // observer gets an empty model with no status set.
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    public LiveData<BaseEdvListResponse> fetchEdvList(String edvCategoryId) {
        MutableLiveData<BaseEdvListResponse> data = new MutableLiveData<>();
        // Built by concatenation instead of a template. For example, store 12 and category 5 give
        // BASE_URL followed by /catalog-service/ve1/stores/12/deals/5.
        String url = Constants.BASE_URL + "/catalog-service/ve1/stores/" + storeId() + "/deals/" + edvCategoryId;
        Call<BaseEdvListResponse> call = API.menuItemService(false, false)
                .fetchEdvList(Util.buildRequestHeaders(null, false), url);
        call.enqueue(new ResponseCallback<BaseEdvListResponse>(call) {
            @Override
            public void onSuccess(Response<BaseEdvListResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                BaseEdvListResponse failed = new BaseEdvListResponse();
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    /** The store's mix-and-match menu; a failure is delivered as an EdvMixMatchList carrying the error. */
    public LiveData<EdvMixMatchList> fetchEdvMixMatchMenu(String storeId) {
        MutableLiveData<EdvMixMatchList> data = new MutableLiveData<>();
        // Uses the storeId argument instead of the saved one, so a caller can ask for any store's
        // menu.
        String url = Constants.EDV_MIX_MATCH_MENU_URL.replace("$storeId", storeId);
        Call<EdvMixMatchList> call = API.menuItemService(false, false)
                .fetchEdvMixMatchMenu(Util.buildRequestHeaders(null, false), url);
        call.enqueue(new ResponseCallback<EdvMixMatchList>(call) {
            @Override
            public void onSuccess(Response<EdvMixMatchList> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                EdvMixMatchList failed = new EdvMixMatchList();
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    /**
     * Read on each call, so the next fetch sees a change of store.
     */
    private static String storeId() {
        return PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", "");
    }
}
