/*
 * Maps nine string fields from JSON through Gson, each keyed by its own property name, onto a
 * BaseResponseModel subclass.
 */
package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the response leaves its property null.
 */
data class AmazonStatusResponse(
    @SerializedName("paymentTransactionId") val paymentTransactionId : String?,
    @SerializedName("orderTransactionId") val orderTransactionId : String?,
    @SerializedName("txnAmount") val txnAmount : String?,
    @SerializedName("transactionStatus") val transactionStatus : String?,
    @SerializedName("paymentGateway") val paymentGateway : String?,
    @SerializedName("checksum") val checksum : String?,
    @SerializedName("paymentTranxId") val paymentTranxId : String?,
    @SerializedName("pgTranxId") val pgTranxId : String?,
    @SerializedName("transactionId") val transactionId : String?
): BaseResponseModel()
