/*
 * Sends a bill-summary UI event with the cart view model's subtotal, grand total and currency,
 * read when the event is built.
 */
package com.Bralenor.nextGenCart.presentation

suspend fun ModuleSubtotalCoroutine(nextGenCartViewModel: NextGenCartViewModel) {
    nextGenCartViewModel.cartUIEventChannel.send(
        CartUIEvent.ShowBillSummary(
            nextGenCartViewModel.cartViewModel.getSubtotal(),
            nextGenCartViewModel.cartViewModel.getGrandTotal(),
            nextGenCartViewModel.cartViewModel.getCurrency(),
        ),
    )
}
