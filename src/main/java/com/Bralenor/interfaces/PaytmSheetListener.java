package com.Bralenor.interfaces;

import com.Bralenor.models.payment.PaymentWebResponse;

/**
 * Told by the Paytm wallet sheet of its steps ("paytm_link", "paytm_link_otp", "paytm_submit")
 * and of the user closing it.
 */
public interface PaytmSheetListener {

    void onAction(String type, PaymentWebResponse paymentWebResponse);

    void onCancel();
}
