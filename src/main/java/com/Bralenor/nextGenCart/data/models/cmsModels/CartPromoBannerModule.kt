/*
 * Describes a cart banner as a mutable Module, holding display flags, a title, gradient
 * backgrounds and strings for the icon, animation and navigation.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import android.graphics.drawable.GradientDrawable

/**
 * isSticky defaults to true while every other flag starts false, and title is the only non-null
 * string.
 */
data class CartPromoBannerModule(
    var showBanner: Boolean = false,
    var title: String = "",
    var background: GradientDrawable? = null,
    var stickyWidgetBackground: GradientDrawable? = null,
    var iconUrl: String? = null,
    var navAction: String? = "",
    var animationUrl: String? = null,
    var isPromotionalBanner: Boolean = false,
    var isSticky: Boolean = true,
    var navCTAIcon: String? = null,
    var toggleToRefresh: Boolean = false,
    var isValidItemPresent: Boolean = false
) : Module()
