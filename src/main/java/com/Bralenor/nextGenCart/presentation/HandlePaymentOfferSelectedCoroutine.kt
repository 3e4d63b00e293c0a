package com.Bralenor.nextGenCart.presentation

/**
 * Handle payment offer selected.
 * Updates the screen state, then, if a payment offer is selected, copies
 * paymentId to paymentMode and imgUrl to img_url on the selected
 * PaymentOptions and applies it without removing the gift voucher.
 */
suspend fun NextGenCartViewModel.handlePaymentOfferSelected() {

    resetScreenState()

    // Unless a payment offer is selected, only the screen reset happens.
    if (!offerRepository.isPaymentOfferSelected()) return

    offerRepository.getSelectedPaymentOption()
        ?.apply {
            paymentMode = paymentId
            img_url = imgUrl
        }
        ?.also { paymentOption ->
            applyPaymentOption(
                paymentOption = paymentOption,
                shouldRemoveGiftVoucher = false
            )
        }
}
