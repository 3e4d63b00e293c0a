/*
 * Payment breakdown by method. Each method field holds a PaymentType with amount, type, status and
 * label; cash uses a Cash object, which has no label. Keys containing spaces are mapped with
 * @SerializedName, so the JSON key Credit Card fills CreditCard while Credit fills Credit.
 */
package com.Bralenor.models.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentResponse implements Serializable {
    public PaymentType Credit;
    @SerializedName("Credit Card")
    public PaymentType CreditCard;
    @SerializedName("Debit Card")
    public PaymentType DebitCard;
    public PaymentType NetBanking;
    public PaymentType Vouchers;
    public PaymentType Wallet;
    /**
     * Lower-case name, so its JSON key is cash, unlike the capitalised keys above.
     */
    public Cash cash;

    public class PaymentType implements Serializable {
        public float amount;
        public String paymentType;
        public boolean paymentStatus;
        public String paymentLabel;
    }

    public class Cash implements Serializable {
        public float amount;
        public String paymentType;
        public boolean paymentStatus;
    }
}
