/*
 * Syncs the cart through the cart repository and does nothing else.
 */
package com.Bralenor.nextGenCart.presentation

suspend fun NextGenCartViewModel.setSavingStripAnimationStatus() {
    cartRepository.syncCart()
}
