/*
 * Passes a cart action event to the view model. Only a change of the list's first visible item
 * position is handled, and its index goes to the scroll calculations.
 */
package com.Bralenor.nextGenCart.presentation

internal class CartActionEventCoroutine(
    private val viewModel: NextGenCartViewModel,
    private val cartListener: CartActionEvent,
) {
    suspend fun run() {
        when(cartListener){
            is CartActionEvent.ListScrollFirstVisibleItemPositionChanged ->{
                val scrollIndex = cartListener.itemPosition
                viewModel.scrollIndexCalculations(scrollIndex)
            }

            else -> {}
        }
    }
}
