/*
 * Removes the last EDV combo, and other event types throw on the cast.
 */
package com.Bralenor.nextGenCart.presentation

internal fun NextGenCartViewModel.handleCartActionEventBlock3(event: CartActionEvent) {
    removeLastEdvCombo((event as CartActionEvent.RemoveLastEDVCombo).validItem)
}
