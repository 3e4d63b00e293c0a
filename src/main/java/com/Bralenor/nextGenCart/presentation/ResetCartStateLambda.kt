/*
 * Returns a lambda that calls resetCartState with its default arguments when invoked, so the reset
 * can be handed to a caller and run later.
 */
package com.Bralenor.nextGenCart.presentation

internal fun NextGenCartViewModel.resetCartStateLambda(): () -> Unit = {
    resetCartState()
}
