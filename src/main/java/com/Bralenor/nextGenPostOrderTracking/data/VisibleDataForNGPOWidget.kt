/*
 * Holds the display state for one post-order tracking widget in a single mutable data class, with
 * groups of fields for the bottom bar, yes and no buttons, and the delivered, tracking, cancelled
 * and failed states.
 */
package com.Bralenor.nextGenPostOrderTracking.data

/**
 * Every property has a default, so a no-argument call gives a hidden bottom bar and Lottie, shown
 * buttons, progress and refund row, progress 0.0 and null text. Since all properties are var and
 * part of the primary constructor, changing any of them also changes equals and hashCode results.
 */
data class VisibleDataForNGPOWidget(
    var showBottomBar: Boolean = false,
    var bottomBarIconUrl: String? = null,
    var bottomBarTitle: String? = null,
    var orderData: String? = null,
    var title: String? = null,
    var reachedTitle: String? = null,
    var eta: String? = null,
    var subTitle: String? = null,
    var subTitle2: String? = null,

    var showButtons: Boolean = true,
    var yesButtonText: String? = null,
    var noButtonText: String? = null,

    //Order Delivered Widget
    var deliveredTitle: String? = null,
    var deliveredSubTxt: String? = null,
    var receivedTxt: String? = null,
    var imgUrl: String? = null,

    //Order Tracking Widget
    var lottieUrl: String? = null,
    var showLottie: Boolean = false,
    var timeStatusLottieUrl: String? = null,
    var timeStatusText: String? = null,
    var showProgress: Boolean = true,
    var progress: Float = 0.0F,

    //Order Cancelled Widget
    var cancelledTitle: String? = null,
    var cancelledSubtitle: String? = null,

    //Order Failed Widget
    var failedTitle: String? = null,
    var failedSubtitle: String? = null,
    var showRefundRow: Boolean = true,
    var refundTitle: String? = null,
    var refundSubtitle: String? = null,
)
