package com.Bralenor.nextGenCart.presentation

/**
 * Cart CMS response fetch.
 * Fetches the cart CMS modules as part of handling the cart CMS response.
 */
suspend fun NextGenCartViewModel.handleCartCmsResponseFetch() {
    fetchCartCmsModules()
}
