package com.Bralenor.interfaces;

import com.google.gson.JsonObject;

/**
 * Told by a card sheet when the user submits card details (and whether to save the card) or
 * closes the sheet.
 */
public interface PaymentCallback {

    void onSubmit(String paymentMode, JsonObject paymentDetails, boolean isCardSaved, String partialPaymentData);

    void cancel();
}
