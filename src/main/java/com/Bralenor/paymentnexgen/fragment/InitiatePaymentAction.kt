/*
 * Decides what happens when the user starts paying with the selected provider. A begin-checkout
 * analytics event is sent first, then the branches are tried in order: train delivery, cash or
 * wallet, saved card needing a CVV, and the remaining cases. Each branch hands the provider and
 * the view model's payment parameters to a fragment flow, or places the order directly.
 */
package com.Bralenor.paymentnexgen.fragment

import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.isCashPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isCreditCardPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isDebitCardPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isEVoucherPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isSodexoMealCardPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isTotalDominoWalletAmountSelected
import com.Bralenor.paymentnexgen.util.isCCDCSavedCard
import com.Bralenor.paymentnexgen.util.isCvvRequired
import com.Bralenor.paymentnexgen.util.isPaymentProviderIsCCDC
import com.Bralenor.paymentnexgen.util.isSavedCardSelected

class InitiatePaymentAction(
    private val selectedPaymentOption: PaymentProviderModel,
    private val fragment: NexGenPaymentFragment
) : () -> Unit {

    override fun invoke() {
        NexGenPaymentEventManager.getInstance()
            .sendBeginCheckOutStep1Event(
                selectedPaymentOption,
                fragment.paymentViewModel.nexGenPaymentParam
            )
        // Checked before the payment type, so train delivery always opens the IRCTC
        // cash-on-delivery confirmation whatever provider is selected.
        if (LocalStorageAccessor.isDeliverOnTrain()) {
            fragment.openCodConfirmationFlowForIrctc(
                selectedPaymentOption,
                fragment.paymentViewModel.nexGenPaymentParam
            )
        } else {
            // Cash and full wallet payments take a confirmation step instead of going straight to
            // order placement.
            if (selectedPaymentOption.isCashPaymentModeSelected() || selectedPaymentOption.isTotalDominoWalletAmountSelected()
            ) {
                fragment.openCodConfirmationFlow(
                    selectedPaymentOption,
                    fragment.paymentViewModel.nexGenPaymentParam
                )
            } else if (selectedPaymentOption.isCCDCSavedCard() && selectedPaymentOption.isCvvRequired()
            ) {
                // A saved card that asks for its CVV collects it in a sheet before anything else.
                fragment.openSavedCardCvvSheet(
                    selectedPaymentOption,
                    fragment.paymentViewModel.nexGenPaymentParam
                )
            } else {
                // New (unsaved) card payments go straight to order placement
                if (!selectedPaymentOption.isCreditCardPaymentModeSelected() && !selectedPaymentOption.isDebitCardPaymentModeSelected() && !selectedPaymentOption.isPaymentProviderIsCCDC() && !selectedPaymentOption.isSodexoMealCardPaymentModeSelected() || selectedPaymentOption.isSavedCardSelected()
                ) {
                    // Kotlin's && binds tighter than ||, so this branch runs for any provider that
                    // is not a credit, debit, CCDC or Sodexo card, and also for any saved card
                    // selection.
                    if (selectedPaymentOption.isEVoucherPaymentModeSelected()) {
                        fragment.openEnterEVoucherFlow(
                            selectedPaymentOption,
                            fragment.paymentViewModel.nexGenPaymentParam
                        )
                    } else if (selectedPaymentOption.isSavedCardSelected()) {
                        // Saved cards not caught by the CVV branch open the card confirmation
                        // flow.
                        fragment.openCardConfirmationFlow(
                            selectedPaymentOption,
                            fragment.paymentViewModel.nexGenPaymentParam
                        )
                    } else {
                        fragment.paymentViewModel.placeOrder(selectedPaymentOption)
                    }
                } else {
                    fragment.paymentViewModel.placeOrder(selectedPaymentOption)
                }
            }
        }
    }
}
