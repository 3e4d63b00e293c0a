package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.payment.PaymentOptionsResponse;
import com.Bralenor.repository.CartRepository;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;

/**
 * The payment sheet's options for the order being paid (loaded from its payment URL, and kept in
 * CartRepository for the sheets that open later) and the terms of an offer.
 */
public class PaymentOptionsViewModel extends ViewModel {

    public LiveData<PaymentOptionsResponse> getPaymentOptions(boolean fromCache) {
        String url = PrefUtil.getString2(MyApplication.getInstance(), "pref_payment_url", "");
        LiveData<PaymentOptionsResponse> source = RequestLiveData.request(RequestLiveData.GET, url,
                Util.buildRequestHeaders(null, fromCache), null, PaymentOptionsResponse.class);
        MediatorLiveData<PaymentOptionsResponse> data = new MediatorLiveData<>();
        data.addSource(source, response -> {
            if (response != null && response.errors == null && !"error".equalsIgnoreCase(response.status)) {
                CartRepository.cachedPaymentOptions = response;
            }
            data.setValue(response);
        });
        return data;
    }

    /** The terms of an offer, from its terms link. */
    public LiveData<BaseResponseModel> loadTncData(String url) {
        return RequestLiveData.request(RequestLiveData.GET, Util.getFullUrl(url), null, null, BaseResponseModel.class);
    }
}
