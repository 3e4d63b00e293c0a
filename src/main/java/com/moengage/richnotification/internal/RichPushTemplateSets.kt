/*
 * Holds three fixed, read-only sets of names; every entry of timerTemplates also appears in
 * carouselTemplates.
 */
package com.moengage.richnotification.internal

internal val timerTemplates = setOf(
    "stylizedBasic",
    "imageBanner",
    "timer",
    "timerWithProgressbar"
)

internal val carouselTemplates = setOf(
    "stylizedBasic",
    "imageCarousel",
    "imageBanner",
    "imageBannerText",
    "timer",
    "timerWithProgressbar"
)

internal val excludedBrands = setOf("VIVO")
