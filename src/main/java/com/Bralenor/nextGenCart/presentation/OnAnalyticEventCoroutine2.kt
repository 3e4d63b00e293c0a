/*
 * Sends a default cart analytic event that carries the current item count.
 */
package com.Bralenor.nextGenCart.presentation

import analytics.AnalyticsParams
import analytics.CartEventParams
import analytics.PizzaTypeParams

suspend fun NextGenCartViewModel.OnAnalyticEventCoroutine2() {
    // The settings are read in this order before the event is sent
    val qty = cartSettings.getItemCount()
    // isVisuallyImpairedLogin is true whenever the cart is not empty. positiveAction is true for
    // any non-zero count, so qty 3 gives true and qty 0 gives false.
    val isVisuallyImpairedLogin = !cartSettings.isCartEmpty()
    val positiveAction = cartSettings.getItemCount() != 0
    eventsManager.sendAnalyticEvent(
        cartEventParams = CartEventParams.Default,
        analyticsParams = AnalyticsParams.Default,
        pizzaTypeParams = PizzaTypeParams.Default,
        isVisuallyImpairedLogin = isVisuallyImpairedLogin,
        positiveAction = positiveAction,
        qty = qty
    )
}
