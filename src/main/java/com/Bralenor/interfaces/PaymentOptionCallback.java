package com.Bralenor.interfaces;

import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.Promo;

/**
 * Told by the payment option screens of the option or offer the user picked and of the user
 * leaving a sub-screen.
 */
public interface PaymentOptionCallback {

    void onPaymentOptionSelected(PaymentOptions paymentOption, Promo promo);

    void onPaymentOptionChosen(PaymentOptions paymentOptions);

    void onPaymentOptionClicked(PaymentOptions paymentOptions, int actionPerformed, boolean isSubOptions);

    void onPromoTncClicked(PaymentOptions paymentOptions, Promo promo, int actionPerformed, boolean isApplyPromo);

    void onSubFragmentClosed(boolean isExpanded);

    void onBackPressed();
}
