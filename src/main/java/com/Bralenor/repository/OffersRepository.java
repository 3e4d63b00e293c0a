/*
 * Fetches offers and related responses from the server for the cart, the current store and the
 * payment step, each as LiveData that the caller observes. Every public method builds its request,
 * mostly by filling a URL template's "xxx" (and for cart offers "yyy") with ids read from shared
 * preferences, then enqueues a Retrofit call and returns the still-empty LiveData at once. The
 * value arrives later from the success or error callback. Failures are mostly folded into the
 * model type the success path returns, while the EDV offer posts null on failure.
 */
package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.Controllers.AddressController;
import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseOffersModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.models.PaymentEdvOfferModel;
import com.Bralenor.rest.API;
import com.Bralenor.rest.OffersCallback;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class OffersRepository {

    /**
     * Returns before the request finishes. Observers get either the response body or, on failure,
     * a BaseOffersModel whose errorResponseModel is set, so they check that field to tell the two
     * apart. couponCode replaces "yyy" as given, so a null couponCode makes String.replace throw
     * before any call is made.
     */
    public LiveData<BaseOffersModel> getCartOffers(String couponCode) {
        final MutableLiveData<BaseOffersModel> liveData = new MutableLiveData<>();

        // The "xxx" and "yyy" placeholders in the URL become the stored cart id and the coupon
        // code. A missing cart id becomes an empty string rather than failing.
        String url = Constants.CART_PROMO_PARTNER_OFFER_URL.replace("xxx", PrefUtil.getString(MyApplication.getAppContext(), "pref_cart_id", ""))
                .replace("yyy", couponCode);

        Call<BaseOffersModel> call = API.getApiService(false, false).getCartOffers(Util.getHeaders(null, false), url);

        call.enqueue(new OffersCallback<BaseOffersModel>(call) {

            @Override
            public void onSuccess(Response<BaseOffersModel> response) {
                // A null response leaves the LiveData without a value, so observers are never
                // called. A non-null response may still carry a null body, which is posted as is.
                if (response != null) {
                    liveData.setValue(response.body());
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {

                try {
                    // Wraps the error in an otherwise empty offers model so the LiveData carries
                    // one type for both outcomes.
                    BaseOffersModel mOffersModel = new BaseOffersModel();
                    mOffersModel.errorResponseModel = errorResponseModel;

                    liveData.setValue(mOffersModel);
                } catch (Exception e) {
                    try {
                        DominosLog.print(AddressController.class.getSimpleName(), e.getMessage());
                    } catch (Exception e1) {
                        DominosLog.print(OffersRepository.class.getSimpleName(), e1.getMessage());
                    }
                }
            }
        });

        return liveData;
    }

    /**
     * Loads the offers of the store whose id is saved under pref_store_id. An unset id leaves an
     * empty segment in the URL.
     */
    public LiveData<BaseOffersModel> getStoreOffers() {
        final MutableLiveData<BaseOffersModel> liveData = new MutableLiveData<>();

        String url = Constants.STORE_OFFERS_URL.replace("xxx", PrefUtil.getString(MyApplication.getAppContext(), "pref_store_id", ""));

        Call<BaseOffersModel> call = API.getApiService(false, false).getStoreOffers(Util.getHeaders(null, false), url);

        call.enqueue(new ResponseCallback<BaseOffersModel>(call) {
            @Override
            public void onSuccess(Response<BaseOffersModel> response) {
                if (response != null) {

                    liveData.setValue(response.body());
                }
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {

                try{

                    // Starts as null, so a null errorResponse posts null, which observers must
                    // handle alongside a null body from the success path.
                    BaseOffersModel baseOffersModel = null;

                    if (errorResponse != null) {
                        baseOffersModel = new BaseOffersModel();
                        // Copies the four shared response fields so observers read errors from the
                        // same fields they would read on success.
                        baseOffersModel.displayMsg = errorResponse.displayMsg;
                        baseOffersModel.header = errorResponse.header;
                        baseOffersModel.status = errorResponse.status;
                        baseOffersModel.errors = errorResponse.errors;
                    }

                    liveData.setValue(baseOffersModel);

                } catch (Exception e) {
                    DominosLog.print(OffersRepository.class.getSimpleName(), e.getMessage());
                }
            }
        });

        return liveData;
    }

    /**
     * POST variant of the store offers request. The cart id fills the URL, while the store id goes
     * into the map handed to Util.getHeaders instead of into the path. Both ids are read from
     * preferences at call time, and an unset value becomes an empty string.
     */
    public LiveData<BaseOffersModel> getStoreOffersByPost() {
        final MutableLiveData<BaseOffersModel> liveData = new MutableLiveData<>();

        Map<String, String> storeMap = new HashMap<>();
        storeMap.put("storeId", PrefUtil.getString(MyApplication.getAppContext(), "pref_store_id", ""));

        String url = Constants.STORE_OFFERS_POST_URL.replace("xxx", PrefUtil.getString(MyApplication.getAppContext(), "pref_cart_id", ""));

        Call<BaseOffersModel> call = API.getApiService(false, false).postStoreOffers(url, Util.getHeaders(storeMap, false));

        call.enqueue(new ResponseCallback<BaseOffersModel>(call) {
            @Override
            public void onSuccess(Response<BaseOffersModel> response) {
                if (response != null) {

                    liveData.setValue(response.body());
                }
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {

                try{

                    // Same null-or-copied error model as getStoreOffers, so both store-offer calls
                    // deliver errors the same way.
                    BaseOffersModel baseOffersModel = null;

                    if (errorResponse != null) {
                        baseOffersModel = new BaseOffersModel();
                        baseOffersModel.displayMsg = errorResponse.displayMsg;
                        baseOffersModel.header = errorResponse.header;
                        baseOffersModel.status = errorResponse.status;
                        baseOffersModel.errors = errorResponse.errors;
                    }

                    liveData.setValue(baseOffersModel);

                } catch (Exception e) {
                    DominosLog.print(OffersRepository.class.getSimpleName(), e.getMessage());
                }
            }
        });

        return liveData;
    }

    /**
     * Fetches an arbitrary URL and posts the generic BaseResponseModel, passing the error model
     * through unchanged on failure.
     */
    public LiveData<BaseResponseModel> getResponseFromUrl(String url) {
        final MutableLiveData<BaseResponseModel> liveData = new MutableLiveData<>();

        // Relative paths are resolved against the base URL
        if(!url.contains("http")){
            url = Constants.BASE_URL + url;
        }

        Call<BaseResponseModel> call = API.getApiService(false, false).getUrl(Util.getHeaders(null, false), url);

        call.enqueue(new ResponseCallback<BaseResponseModel>(call) {
            @Override
            public void onSuccess(Response<BaseResponseModel> response) {
                if (response != null) {
                    liveData.setValue(response.body());
                }
            }

            @Override
            public void onError(BaseResponseModel mBaseResponseModel) {

                try {
                    liveData.setValue(mBaseResponseModel);
                } catch (Exception e) {
                    DominosLog.print(OffersRepository.class.getSimpleName(), e.getMessage());
                }
            }
        });

        return liveData;
    }

    /**
     * Loads the EDV payment offer for the store id saved under pref_store_id.
     */
    public LiveData<PaymentEdvOfferModel> getPaymentEdvOffer() {
        final MutableLiveData<PaymentEdvOfferModel> liveData = new MutableLiveData<>();

        String url = Constants.PAYMENT_EDV_OFFER_URL.replace("xxx", PrefUtil.getString(MyApplication.getAppContext(), "pref_store_id", ""));

        Call<PaymentEdvOfferModel> call = API.getApiService(false, false).getPaymentEdvOffers(Util.getHeaders(null, false), url);

        call.enqueue(new ResponseCallback<PaymentEdvOfferModel>(call) {
            @Override
            public void onSuccess(Response<PaymentEdvOfferModel> response) {
                if (response != null) {

                    liveData.setValue(response.body());
                }
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                // Posts null and drops the error details, so observers see the same null as for an
                // empty success body.
                liveData.setValue(null);
            }
        });

        return liveData;
    }
}
