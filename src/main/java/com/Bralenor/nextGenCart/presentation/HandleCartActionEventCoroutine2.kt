/*
 * Forwards a quantity event's item id to handleCartItemAction. Any other event type fails the
 * cast.
 */
package com.Bralenor.nextGenCart.presentation

import actions.CartEvent

suspend fun NextGenCartViewModel.HandleCartActionEventCoroutine2(event: CartEvent) {
    handleCartItemAction(id = (event as CartEvent.Quantity).id)
}
