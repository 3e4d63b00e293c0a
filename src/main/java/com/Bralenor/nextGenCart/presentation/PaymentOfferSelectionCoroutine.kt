/*
 * Marks the payment response as received in the cart UI state, then re-applies the selected
 * payment option if an offer is selected.
 */
package com.Bralenor.nextGenCart.presentation

suspend fun PaymentOfferSelectionCoroutine(
    nextGenCartViewModel: NextGenCartViewModel,
) {
    nextGenCartViewModel.updateCartUiState(
        isPaymentResponseReceived = true,
    )
    if (!nextGenCartViewModel.paymentOfferRepository.isPaymentOfferSelected()) return
    val paymentOption =
        nextGenCartViewModel.paymentOfferRepository.getSelectedPaymentOption()
    if (paymentOption != null) {
        // paymentId and imgUrl are copied into paymentMode and img_url before the option is passed
        // to onPaymentOptionSelected.
        paymentOption.paymentMode = paymentOption.paymentId
        paymentOption.img_url = paymentOption.imgUrl
        nextGenCartViewModel.onPaymentOptionSelected(paymentOption, isPaymentOfferAvailable = false)
    }
}
