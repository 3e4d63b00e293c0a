/*
 * Builds the JSON bodies and URLs of the UPI payment calls and hands each one to RequestLiveData,
 * which returns a fresh LiveData per call. Payload objects and maps are turned into JSON trees
 * with the app's Gson. The Paytm status request and the verification share one body helper, so
 * both carry the same four fields. Each method sends a single request, so polling means calling
 * the poll methods again.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.Constants;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.models.payment.PaytmUPIResponse;
import com.Bralenor.models.payment.PaytmUPIStatusResponse;
import com.Bralenor.models.payment.UnifiedWebResponse;
import com.Bralenor.utils.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * The UPI payment screen's calls: starting the Paytm UPI transaction, polling its status (Paytm
 * or unified), and asking the server to verify the finished transaction.
 */
public class PaymentViewModel extends ViewModel {

    public LiveData<PaytmUPIResponse> initiatePaytmUpi(PaymentWebResponse.PaytmUpiPayload payload, String processTransactionUrl) {
        // getAsJsonObject throws if the payload serializes to anything other than an object, for
        // example JSON null when the payload is null.
        JsonObject body = Util.createGson().toJsonTree(payload).getAsJsonObject();
        return RequestLiveData.request(RequestLiveData.POST, processTransactionUrl, null, body, PaytmUPIResponse.class);
    }

    public LiveData<UnifiedWebResponse> getUnifiedPaymentStatus(String pollUrl) {
        return RequestLiveData.request(RequestLiveData.GET, pollUrl, null, null, UnifiedWebResponse.class);
    }

    public LiveData<PaytmUPIStatusResponse> pollPaytmStatus(String pollUrl, HashMap<String, String> request) {
        // The request map is sent as a flat JSON object, one string property per entry.
        JsonObject body = Util.createGson().toJsonTree(request).getAsJsonObject();
        return RequestLiveData.request(RequestLiveData.POST, pollUrl, null, body, PaytmUPIStatusResponse.class);
    }

    /** The URL and body with which the status of Paytm order orderId is polled. */
    public LiveData<PaymentWebResponse> getPaytmStatusRequest(String mid, String orderId, String amount, String merchantUniqueRef) {
        // Only the placeholder xxx in the URL is filled, with CHARGE_STATUS; the order data
        // travels in the body.
        String url = Constants.REQUEST_UPI_PAYTM_STATUS_PAYLOAD_URL.replace("xxx", "CHARGE_STATUS");
        return RequestLiveData.request(RequestLiveData.POST, url, null,
                paytmBody(mid, orderId, amount, merchantUniqueRef), PaymentWebResponse.class);
    }

    /** Has the server check the finished Paytm transaction of order transaction orderTransactionId. */
    public LiveData<PaymentWebResponse> verifyPaytmTransaction(String mid, String orderId, String amount,
                                                               String merchantUniqueRef, String orderTransactionId) {
        JsonObject body = paytmBody(mid, orderId, amount, merchantUniqueRef);
        // This is added after the shared fields, so this body holds five properties while the
        // status request body holds four.
        body.addProperty("orderTransactionId", orderTransactionId);
        return RequestLiveData.request(RequestLiveData.POST, Constants.PAYTM_PG_SUBMIT_URL, null, body, PaymentWebResponse.class);
    }

    /**
     * Keys use the upper-case names the Paytm body expects. Gson's addProperty stores a null
     * argument as JSON null rather than dropping the key.
     */
    private static JsonObject paytmBody(String mid, String orderId, String amount, String merchantUniqueRef) {
        JsonObject body = new JsonObject();
        body.addProperty("ORDERID", orderId);
        body.addProperty("MID", mid);
        body.addProperty("TXNAMOUNT", amount);
        body.addProperty("MERC_UNQ_REF", merchantUniqueRef);
        return body;
    }
}
