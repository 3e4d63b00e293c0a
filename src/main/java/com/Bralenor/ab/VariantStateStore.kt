/*
 * Keeps a second process-wide set of nullable experiment strings. Every field starts null, and any
 * caller can set every field except horizontalCarouselV2.
 */
package com.Bralenor.ab

object VariantStateStore {

    var crossSellHideNgCart: String? = null
    var denyOptions: String? = null
    var otpResendOnBack: String? = null
    var edv49: String? = null
    var locationFlow: String? = null
    var exclusiveCoupon: String? = null
    var menuCategoriesSorting: String? = null
    var productTags: String? = null
    var pmCoreUpgrade: String? = null
    var pixelReduction: String? = null
    // Read-only from outside; nothing assigns it
    var horizontalCarouselV2: String? = null
        private set
}
