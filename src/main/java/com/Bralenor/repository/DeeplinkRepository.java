/*
 * Resolves a category name to a deeplink. The name is URL-encoded into a fixed endpoint template
 * and fetched once over the network. The parsed DeeplinkModel, or null, reaches the caller through
 * a LiveData that fills in later.
 */
package com.Bralenor.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.DeeplinkModel;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Response;

public class DeeplinkRepository {
    private Context context;

    public DeeplinkRepository(Context context) {
        this.context = context;
    }

    public LiveData<DeeplinkModel> getDeeplink (String categoryName) {

        MutableLiveData<DeeplinkModel> data = new MutableLiveData<>();
        try {
            // URLEncoder uses form encoding, so "Veg Pizza" becomes "Veg+Pizza". A null name
            // throws here; the catch below logs it, and the returned LiveData then receives no
            // value.
            String categoryNameTemp = URLEncoder.encode(categoryName, "utf-8");
            // String.replace swaps every "xxx" in the template, not only the first one.
            String url = Constants.DEEP_LINK_CATEGORY_URL.replace("xxx", categoryNameTemp);

            // When offline, null is published at once instead of sending a request.
            if (Util.isNetworkAvailable(context)) {
                Call<DeeplinkModel> call = API.configService(false, false).fetchDeeplink(Util.buildRequestHeaders(null, false), url);
                call.enqueue(new ResponseCallback<DeeplinkModel>(call) {
                    @Override
                    public void onSuccess(Response<DeeplinkModel> response) {
                        if(response != null) {
                            data.setValue(response.body());
                        }
                    }

                    @Override
                    public void onError(BaseResponseModel errorModel) {
                        try {
                            data.setValue(null);
                        } catch (Exception e) {
                            DominosLog.logError(DeeplinkRepository.class.getSimpleName(), e.getMessage());
                        }
                    }
                });
            } else {
                data.setValue(null);
            }
        } catch (Exception e) {
            DominosLog.logError(DeeplinkRepository.class.getSimpleName(), e.getMessage());
        }
        return data;
    }
}
