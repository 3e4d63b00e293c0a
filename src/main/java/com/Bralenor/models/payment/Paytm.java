package com.Bralenor.models.payment;

import com.Bralenor.models.SavedCardServerResponse;

import java.io.Serializable;

/**
 * The gateway block held in PaymentWebResponse.paytm: a checksum model, a transaction URL, status,
 * saved pay options, message, method and payment token.
 */
public class Paytm  implements Serializable{

    public CheckSumModel checkSum;
    public String processTransactionUrl;
    public String status;
    public SavedCardServerResponse payOption;
    public String message;
    public String paymentMethod;
    public String paymentToken;

}
