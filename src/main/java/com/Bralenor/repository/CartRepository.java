package com.Bralenor.repository;

import com.Bralenor.models.payment.PaymentOptionsResponse;

/**
 * What the older payment sheets share about the cart being paid: the payment options last loaded
 * for it (set by PaymentOptionsViewModel), so a sheet opened later shows them without loading.
 */
public class CartRepository {
    public static final CartRepository instance = new CartRepository();
    public static PaymentOptionsResponse cachedPaymentOptions;
}
