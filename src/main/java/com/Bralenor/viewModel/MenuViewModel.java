package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseMenuModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseToppingMapResponse;
import com.Bralenor.models.crossSell.RecommendationSidesModel;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The older menu screen's data: the store's menu and toppings (from the HTTP cache when asked),
 * the sides recommended with a pizza, and the report that a recommended side was added.
 */
public class MenuViewModel extends ViewModel {
    /** The request tag with which the HTTP layer answers from its cache when it can. */
    static final String FORCE_CACHE = "force_cache_response";

    /** The menu at url; fromCache lets a cached copy answer. A failed load gives null. */
    public LiveData<BaseMenuModel> getMenu(Map<String, String> headers, JsonObject body, String url, boolean fromCache) {
        return loadMenu(headers, url, fromCache);
    }

    static LiveData<BaseMenuModel> loadMenu(Map<String, String> headers, String url, boolean fromCache) {
        MutableLiveData<BaseMenuModel> data = new MutableLiveData<>();
        Map<String, String> all = Util.buildRequestHeaders(headers == null ? new HashMap<>() : new HashMap<>(headers), fromCache);
        Call<BaseMenuModel> call = API.menuItemService(false, false).fetchMenu(all, url, fromCache ? FORCE_CACHE : null);
        call.enqueue(new ResponseCallback<BaseMenuModel>(call) {
            @Override
            public void onSuccess(Response<BaseMenuModel> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                data.setValue(null);
            }
        });
        return data;
    }

    /** The topping map of the current store. */
    public LiveData<BaseToppingMapResponse> getToppings(boolean fromCache) {
        MutableLiveData<BaseToppingMapResponse> data = new MutableLiveData<>();
        String storeId = PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", "");
        String url = Constants.REQUEST_TOPPINGS_MAP_URL.replace("xxx", storeId);
        Call<BaseToppingMapResponse> call = API.menuItemService(false, false)
                .fetchToppingMap(Util.buildRequestHeaders(null, fromCache), url, fromCache ? FORCE_CACHE : null);
        call.enqueue(new ResponseCallback<BaseToppingMapResponse>(call) {
            @Override
            public void onSuccess(Response<BaseToppingMapResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                BaseToppingMapResponse failed = new BaseToppingMapResponse();
                failed.status = errorResponse.status;
                failed.displayMsg = errorResponse.displayMsg;
                failed.header = errorResponse.header;
                data.setValue(failed);
            }
        });
        return data;
    }

    /** The sides recommended with the item in queryParams ("itemid"); empty when there are none. */
    public LiveData<List<RecommendationSidesModel>> getRecommendations(Map<String, String> queryParams) {
        StringBuilder url = new StringBuilder(Constants.SIDES_URL);
        String separator = "?";
        if (queryParams != null) {
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                url.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                separator = "&";
            }
        }
        LiveData<RecommendationSidesModel[]> sides = RequestLiveData.request(RequestLiveData.GET, url.toString(),
                null, null, RecommendationSidesModel[].class);
        return Transformations.map(sides, array -> array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array)));
    }

    /** Reports an event (such as ADD_TO_CART) on a recommended side. */
    public LiveData<BaseResponseModel> postRecommendationEvent(HashMap<String, String> headers, JsonObject payload) {
        return RequestLiveData.request(RequestLiveData.POST, Constants.SIDES_URL + "/events", headers, payload,
                BaseResponseModel.class);
    }
}
