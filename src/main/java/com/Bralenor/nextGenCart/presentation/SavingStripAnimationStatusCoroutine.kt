/*
 * Asks the cart items repository to update the saving strip animation status. It takes no
 * arguments and does not use the scope.
 */
package com.Bralenor.nextGenCart.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Invoke body for [NextGenCartViewModel.setSavingStripAnimationStatus].
 */
internal class SavingStripAnimationStatusCoroutine(private val model: NextGenCartViewModel) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        model.cartItemsRepository.updateSavingStripAnimationStatus()
    }
}
