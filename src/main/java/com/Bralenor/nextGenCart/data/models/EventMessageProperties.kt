/*
 * Carries optional event message display settings; every URL and colour string defaults to null,
 * and both flags default to false but also accept null.
 */
package com.Bralenor.nextGenCart.data.models

data class EventMessageProperties(
    val backgroundImageUrl: String? = null,
    val gradientTopColor: String? = null,
    val gradientBottomColor: String? = null,
    val backgroundLottieUrl: String? = null,
    val iconLottieUrl: String? = null,
    val strokeAsTopColor: Boolean? = false,
    val showShimmerAnimation : Boolean? = false
)
