/*
 * Holds one payment option as a single serializable data class that can describe either a payment
 * method or one of its providers, because the providers list nests the same type. Every property
 * has a default, so callers set only the fields they need by name.
 */
package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.payment.Cards
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.paymentnexgen.data.NexGenRequestEVoucher

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization writes every field, so each referenced value must be serializable at runtime,
 * including whatever priority holds. Equality and hashing compare all of these properties, nested
 * providers included.
 */
data class PaymentProviderModel(var methodCode: String? = "", var methodName: String? = "", var methodStatus: String? = "", var methodImgUrl: String? = "",  var providers: ArrayList<PaymentProviderModel>? = null, var providerCode : String = "", var providerName: String? = "", var providerStatus : String? = "", var providerImgUrl: String? = "",
                                  var appPackages : ArrayList<ProvidePackage>? = null, var clickMsg : String? = "", val offers: PaymentOptions.Offer? = null, var card : Cards? = null, val sortOrder : Int = -1, var subHeading : String = "", var hasMultipleProvider: Boolean = false, var popularBankProvideCode: String = "",
                                  var orderTransactionId: String? = "", var requestEVoucher: NexGenRequestEVoucher? = null,var requestCodOtp:String? ="" ,var priority:Any? = null,
                                  var message: Message? = null, var nextAction: NextAction? = null, var cardDetails: ArrayList<Cards>? = null,var isPayUsingOtherPaymentMode:Boolean = false ,var isRetry:Boolean= false
) : Serializable
