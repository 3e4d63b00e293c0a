/*
 * Serializable bag of fields for a PayU payment. It holds the merchant key, amount, hash and
 * transaction id, card details, billing and shipping contact data, udf1 to udf5, bank and offer
 * codes, and the furl and surl URLs. Every field is a String except enableOneClickPayment and
 * storeCard. Even amount is text, so whoever fills this object decides how numbers are formatted.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class PayuParams implements Serializable {

    public String key;
    public String notifyURL;
    public String customNote;
    public String dropCategory;
    public String noteCategory;
    public String productInfo;
    public String amount;
    public String hash;
    public String pg;
    public String txnId;
    public String cardNumber;
    public String expiryMonth;
    public String expiryYear;
    public String nameOnCard;
    public String email;
    public String phone;
    public String firstName;
    public String lastName;
    public String address1;
    public String address2;
    public String zipCode;
    public String shippingFirstName;
    public String shippingLastName;
    public String shippingAddress1;
    public String shippingAddress2;
    public String shippingZipCode;
    public String shippingPhone;
    public String shippingCounty;
    public String shippingState;
    public String shippingCity;
    public String state;
    public String city;
    public String country;
    public String codUrl;
    /**
     * udf1 through udf5 are five parallel free-form string slots, and the code sets no rules that
     * tell them apart.
     */
    public String udf1;
    public String udf2;
    public String udf3;
    public String udf4;
    public String udf5;
    public String cardName;
    public String bankCode;
    public String subventionAmount;
    public String offerKey;
    public String vpa;
    public String cvv;
    public String enforcePayMethod;
    public String cardBin;
    public String furl;
    public String surl;
    /**
     * Declared as int rather than boolean, so this flag travels as a number, as storeCard does.
     */
    public int enableOneClickPayment;
    public String cardToken;
    public String cardCvvMerchant;
    public int storeCard;
    public String userCredentials;
}
