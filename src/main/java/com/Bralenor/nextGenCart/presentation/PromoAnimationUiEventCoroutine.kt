/*
 * Sends a PlayPromoAnimation UI event on the view model's channel, carrying the banner module's
 * animation URL.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule

suspend fun promoAnimationUiEvent(
    nextGenCartViewModel: NextGenCartViewModel,
    cartPromoBannerModule: CartPromoBannerModule,
) {
    nextGenCartViewModel.cartUIEventChannel.send(
        CartUIEvent.PlayPromoAnimation(animationUrl = cartPromoBannerModule.animationUrl),
    )
}
