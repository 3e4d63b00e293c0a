/*
 * When CommonMethods.copyOf returns false for the banner's animation URL, the promo animation is
 * tracked, its play event is queued and the animation is marked as shown.
 */
package com.Bralenor.nextGenCart.presentation

import androidx.lifecycle.viewModelScope
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import gc.CommonMethods
import kotlinx.coroutines.launch

suspend fun ValidateAnimationCoroutine(
    module: CartPromoBannerModule,
    nextGenCartViewModel: NextGenCartViewModel,
) {
    if (
        !CommonMethods.copyOf(module.animationUrl)
    ) {
        nextGenCartViewModel.eventsManager.trackPromoAnimation()
        // The play event is sent in a separate coroutine, so markAnimationShown runs without
        // waiting for the send to finish.
        nextGenCartViewModel.viewModelScope.launch {
            promoAnimationUiEvent(
                nextGenCartViewModel = nextGenCartViewModel,
                cartPromoBannerModule = module,
            )
        }
        nextGenCartViewModel.cartAnimationHelper.markAnimationShown()
    }
}
