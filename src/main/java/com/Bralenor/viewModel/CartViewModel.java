package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.AppConstants;
import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.models.SubmitOrderModel;
import com.Bralenor.models.payment.EvoucherGiftCardResponse;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.models.payment.PaytmResponseModel;
import com.Bralenor.models.payment.PaytmVerifyResponse;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The checkout calls of the older cart and payment sheets: submitting the order, removing a
 * promo from the order transaction, paying by e-voucher, Paytm wallet or another instrument, and
 * marking the cart for reloading.
 */
public class CartViewModel extends ViewModel {
    /** Whether a promo is applied to the order being paid. */
    private boolean promoApplied;

    /** Marks the cart changed, so the cart screens load it again from the server. */
    public void updateCart(boolean keepCartLoaded) {
        PrefUtil.setBoolean(MyApplication.getInstance(), "pref_cart_change", !keepCartLoaded);
    }

    public void setPromoApplied(boolean promoApplied) {
        this.promoApplied = promoApplied;
    }

    public LiveData<SubmitOrderModel> submitOrder(Map<String, String> headers, JsonObject body, String url) {
        return RequestLiveData.request(RequestLiveData.POST, url, headers, body, SubmitOrderModel.class);
    }

    /** Removes promo promoCode from order transaction orderTransactionId. */
    public LiveData<PaymentWebResponse> removePromo(String orderTransactionId, String promoCode) {
        String url = Constants.REMOVE_PROMO_URL.replace("xxx", orderTransactionId == null ? "" : orderTransactionId)
                .replace("yyy", promoCode == null ? "" : promoCode);
        return RequestLiveData.request(RequestLiveData.DELETE, url, null, null, PaymentWebResponse.class);
    }

    public LiveData<EvoucherGiftCardResponse> fetchEvoucherDetails(HashMap<String, String> headers, JsonObject body, String url) {
        return RequestLiveData.request(body == null ? RequestLiveData.GET : RequestLiveData.POST, url, headers, body,
                EvoucherGiftCardResponse.class);
    }

    public LiveData<PaymentWebResponse> makeEvoucherPayment(HashMap<String, String> headers, JsonObject body, String url) {
        return RequestLiveData.request(RequestLiveData.POST, url, headers, body, PaymentWebResponse.class);
    }

    public LiveData<PaymentWebResponse> processPayment(HashMap<String, String> headers, JsonObject body, String url) {
        return RequestLiveData.request(RequestLiveData.POST, url, headers, body, PaymentWebResponse.class);
    }

    /** Pays with the linked Paytm wallet; payload is the wallet payload the payment step returned. */
    public LiveData<PaymentWebResponse> processWalletPayment(String url, HashMap<String, String> payload) {
        JsonObject body = Util.createGson().toJsonTree(payload).getAsJsonObject();
        return RequestLiveData.request(RequestLiveData.POST, url, null, body, PaymentWebResponse.class);
    }

    public LiveData<PaytmResponseModel> requestPaytmOtp(HashMap<String, String> headers, JsonObject body) {
        return RequestLiveData.request(RequestLiveData.POST, AppConstants.requestPaytmOtpUrl, headers, body, PaytmResponseModel.class);
    }

    public LiveData<PaytmVerifyResponse> verifyPaytmOtp(HashMap<String, String> headers, JsonObject body) {
        return RequestLiveData.request(RequestLiveData.POST, AppConstants.verifyPaytmOtpUrl, headers, body, PaytmVerifyResponse.class);
    }
}
