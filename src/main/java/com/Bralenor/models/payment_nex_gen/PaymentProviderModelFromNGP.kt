/*
 * Describes a payment method or provider as one Serializable data class; paymentMethodProviders
 * nests entries of this same type, so a method carries its providers as a tree.
 */
package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.payment.Cards
import com.Bralenor.models.payment.PaymentOptions

import java.io.Serializable
import java.util.ArrayList

/**
 * Every string defaults to empty and lists to null; only paymentMethodProviderCode is
 * non-nullable, and sortOrder defaults to -1.
 */
data class PaymentProviderModelFromNGP(
    var paymentMethodCode: String? = "",
    var paymentMethodName: String? = "",
    var paymentMethodStatus: String? = "",
    var paymentMethodImgUrl: String? = "",
    var paymentMethodProviders: ArrayList<PaymentProviderModelFromNGP>? = null,
    var paymentMethodProviderCode: String = "",
    var paymentMethodProviderName: String? = "",
    var paymentMethodProviderStatus: String? = "",
    var paymentMethodProviderImgUrl: String? = "",
    var appPackages: ArrayList<ProvidePackage>? = null,
    var clickMsg: String? = "",
    val offers: PaymentOptions.Offer? = null,
    var card: Cards? = null,
var sortOrder: Int = -1,
var cardDetails: ArrayList<Cards>? = null
) : Serializable
