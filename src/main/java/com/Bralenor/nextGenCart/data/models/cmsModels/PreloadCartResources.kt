/*
 * Holds an optional offer Lottie animation URL, null by default.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

data class PreloadCartResources(
    var offerLottieAnimationUrl: String? = null
)
