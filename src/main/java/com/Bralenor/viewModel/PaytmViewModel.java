package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.AppConstants;
import com.Bralenor.models.payment.PaytmResponseModel;
import com.Bralenor.models.payment.PaytmVerifyResponse;
import com.google.gson.JsonObject;

/**
 * Linking a Paytm wallet from the saved-payment screen: an OTP is sent to the wallet's mobile
 * number, and the OTP the user types is verified with the state the first step returned.
 */
public class PaytmViewModel extends ViewModel {

    public LiveData<PaytmResponseModel> requestPaytmOtp(String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        return RequestLiveData.request(RequestLiveData.POST, AppConstants.requestPaytmOtpUrl, null, body, PaytmResponseModel.class);
    }

    public LiveData<PaytmVerifyResponse> verifyPaytmOtp(String mobile, String otp, String state) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("otp", otp);
        body.addProperty("state", state);
        return RequestLiveData.request(RequestLiveData.POST, AppConstants.verifyPaytmOtpUrl, null, body, PaytmVerifyResponse.class);
    }
}
