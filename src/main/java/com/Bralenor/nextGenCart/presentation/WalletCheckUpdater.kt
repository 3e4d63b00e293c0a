/*
 * Updates the wallet selection in the repository and copies the repository's checked value into
 * the first wallet module. It then refreshes the cart UI state.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartWalletModule

internal class WalletCheckUpdater(
    private val model: NextGenCartViewModel,
) {
    internal suspend operator fun invoke() {
        NextGenCartViewModel.getCartRepository(model).updateWalletSelection()
        with(NextGenCartViewModel.getCartModules(model)) {
            // With no wallet module nothing is written, and only the first wallet module is
            // updated.
            firstOrNull { it is CartWalletModule }.apply {
                if (this is CartWalletModule) {
                    this.walletChecked = NextGenCartViewModel.getCartRepository(model).isWalletChecked()
                }
            }
        }
        // This runs after the module write, so the refresh comes once walletChecked is set.
        model.updateCartUIState()
    }
}
