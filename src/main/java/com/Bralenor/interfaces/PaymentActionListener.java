package com.Bralenor.interfaces;

import com.google.gson.JsonObject;

/**
 * Told by a payment sheet (cash, e-voucher, Amazon Pay) when the user submits a payment or
 * closes the sheet.
 */
public interface PaymentActionListener {

    void onSubmit(String paymentMode, JsonObject data);

    void cancel();
}
