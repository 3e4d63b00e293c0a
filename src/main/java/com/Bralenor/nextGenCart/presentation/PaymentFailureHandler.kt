/*
 * Clears the last payment method by passing null to updateLastPaymentMethod.
 */
package com.Bralenor.nextGenCart.presentation

suspend fun NextGenCartViewModel.paymentFailureHandler() {
    updateLastPaymentMethod(null)
}
