/*
 * Uses the first visible list index to emit show or hide events for the sticky address widget and
 * the sticky promo banner.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule

internal class StickyWidgetScrollingCoroutine(
    private val viewModel: NextGenCartViewModel,
    private val scrollIndex: Int
) {
    suspend fun run() {
        val cartUiState = viewModel.cartUiState.value as CartUIState
        // The threshold is one past the address module's index. With no address module, the method
        // returns before emitting any event, including the banner events.
        val scrollIndexToShow = cartUiState.indexOfAddressModule?.let { it+1 } ?: return
        // Example: with the address module at 2, index 3 or more shows the widget if the view
        // model allows it, and index 2 hides it.
        if(scrollIndex >= scrollIndexToShow){
            if (viewModel.shouldShowStickyAddressWidget()) {
                viewModel.cartUiEvent.emit(CartUIEvent.ShowStickyAddressWidget(viewModel.stickyAddressWidgetData))
            }else{
                viewModel.cartUiEvent.emit(CartUIEvent.HideStickyAddressWidget(viewModel.stickyAddressWidgetData))
            }
        }else{
            viewModel.cartUiEvent.emit(CartUIEvent.HideStickyAddressWidget(viewModel.stickyAddressWidgetData))
        }

        // -1 when the cart has no promo banner module
        val promoWidgetScrollIndex = viewModel.cartModules.indexOfFirst { it is CartPromoBannerModule }
        // With the banner module at 4, index 5 shows the banner and index 4 hides it. At -1, every
        // index shows it.
        if(scrollIndex > promoWidgetScrollIndex){
            viewModel.cartUiEvent.emit(CartUIEvent.ShowStickyPromoBanner())
        }else{
            viewModel.cartUiEvent.emit(CartUIEvent.HideStickyPromoBanner)
        }
    }
}
