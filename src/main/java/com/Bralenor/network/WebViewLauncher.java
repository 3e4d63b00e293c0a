package com.Bralenor.network;

import android.content.Context;

import com.Bralenor.cache.CacheReader;
import com.Bralenor.models.payment.PaymentOptionsResponse;
import com.Bralenor.utils.Util;
import com.android.volley.VolleyError;

/**
 * Loads the payment options of an order from its payment URL (saved as pref_payment_url) and
 * keeps the last answer, so the payment screens open with them at once. launch and open load
 * them again when a changed order (a promo removed or applied) gives a new payment URL; preload
 * loads them ahead, when the order is confirmed. The last answer for each URL is also kept on
 * disk (CacheReader) for when there is no network.
 */
public final class WebViewLauncher {
    /** The last payment options loaded; the payment screens read it under both names. */
    public static PaymentOptionsResponse cachedResponse;
    public static PaymentOptionsResponse cachedPaymentOptions;

    private WebViewLauncher() {
    }

    public static void fetchPaymentOptions(Context context, String paymentUrl,
                                           ResponseListener<PaymentOptionsResponse> listener, boolean showLoader) {
        cachedResponse = null;
        cachedPaymentOptions = null;
        ApiRequest<PaymentOptionsResponse> request = new ApiRequest<>(context, 0, 0, paymentUrl, null, null,
                PaymentOptionsResponse.class, new ResponseListenerWrapper<>(new ResponseListener<PaymentOptionsResponse>() {
            @Override
            public void onRecieve(PaymentOptionsResponse data) {
                cachedResponse = data;
                cachedPaymentOptions = data;
                CacheReader.save(context, paymentUrl, Util.createGson().toJson(data));
                if (listener != null) {
                    listener.onRecieve(data);
                }
            }

            @Override
            public void onErrorRecive(VolleyError error, String errorMessage, String header) {
                if (listener != null) {
                    listener.onErrorRecive(error, errorMessage, header);
                }
            }
        }));
        request.setShowLoader(showLoader);
        RequestManager.addToRequestQueue(request);
    }

    public static void launch(Context context, String paymentUrl,
                              ResponseListener<PaymentOptionsResponse> listener, boolean showLoader) {
        fetchPaymentOptions(context, paymentUrl, listener, showLoader);
    }

    public static void preload(Context context, String paymentUrl,
                               ResponseListener<PaymentOptionsResponse> listener, boolean showLoader) {
        fetchPaymentOptions(context, paymentUrl, listener, showLoader);
    }

    public static void open(Context context, String paymentUrl,
                            ResponseListener<PaymentOptionsResponse> listener, boolean showLoader) {
        fetchPaymentOptions(context, paymentUrl, listener, showLoader);
    }
}
