/*
 * Bundles a price, the order's transaction details, payment provider and wallet flags into one
 * mutable value that implements Java Serializable.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import java.io.Serializable

/**
 * Only price must be supplied; the rest default to an empty transaction id, false flags or null.
 */
data class LinkPaytmParams(
  var price: String,
  var orderTransactionId: String = "",
  var paymentProvider: PaymentProviderModel? = null,
  var orderPaymentResponse: PaymentWebResponse? = null,
  var orderBatchResponse: SubmitOrderModel.ConfirmOrder? = null,
  var isWalletLinked: Boolean = false,
  var isRedeemDominoWallet: Boolean = false,
  var secondaryPaymentId: String? = null,
  var paytmLinkStateValue: String? = null
) : Serializable
