/*
 * Fetches the other payment options for the current cart and stores the result in a reference cell
 * that the caller reads once this suspend call returns.
 */
package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponse
import com.Bralenor.paymentnexgen.util.getCartId
import com.Bralenor.utils.extension.hasRecipientDetails
import kotlin.jvm.internal.Ref

suspend fun paymentOptionAsync(paymentOptionsResponse: Ref.ObjectRef<NexGenOtherPaymentOptionResponse?>, viewModel: NexGenPaymentViewModel) {
      // The recipient-details flag comes from the selected address.
      paymentOptionsResponse.element = viewModel.getOtherPaymentOptionsCall(viewModel.nexGenPaymentParam.getCartId(),viewModel.nexGenPaymentParam.selectedAddress.hasRecipientDetails())
}
