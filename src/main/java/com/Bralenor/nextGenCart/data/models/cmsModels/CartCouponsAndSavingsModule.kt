/*
 * Holds the data for a cart section on coupons and savings as one data class that extends Module:
 * the applied promo and its outcome, disabled-coupon messages, a best-offer card, a coupon
 * carousel, offer counts and timer data. Most fields are var with defaults, so an instance can be
 * built with few arguments and changed in place.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import com.Bralenor.models.OffersResponseData
import com.Bralenor.nexgencoupons.data.models.ExpiryTimer
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartMessage
import com.Bralenor.nextGenCart.domain.CartCouponCarouselItem

/**
 * As a data class, copy() is shallow, so a copy shares the same countdownTimersList and other list
 * instances. isDisabledForEDV defaults to true and configurableCouponCount to 3, while
 * showCouponSavingsView and itemCountWhereCouponApplied are nullable but default to false and 0.
 */
data class CartCouponsAndSavingsModule(
    val topOffer: String? = null,
    var appliedPromo: String? = null,
    var appliedPromoType: String? = null,
    var isCouponAppliedSuccessfully: Boolean = false,
    val cartSavingsMessageChildren: List<String>? = null,
    var couponErrorMessage: String? = null,
    val couponDisabledForMenuTypes: ArrayList<String>? = null,
    var isDisabledForEDV: Boolean = true,
    var isCouponDisabled: Boolean = false,
    var disabledCouponMessageTitle: String? = null,
    var disabledCouponMessageSubtitle: String? = null,
    var cartSavingsMessageItem: CartMessage? = null,
    var showCouponSavingsView: Boolean? = false,
    var itemCountWhereCouponApplied: Int? = 0,
    var showBestOfferView: Boolean = false,
    var bestOfferTitle: String? = null,
    var bestOfferSubtitle: String? = null,
    var bestOfferPromo: String? = null,
    var bestOfferDescription: String? = null,
    var bestOfferData: OffersResponseData? = null,
    var showCouponCarouselView: Boolean = false,
    var configurableCouponCount: Int = 3,
    var promoHeading: String? = null,
    var promoInfo: String? = null,
    var promoIcon: String? = null,
    var promoBackground: GradientDrawable? = null,
    var couponsListForCarousel: List<CartCouponCarouselItem>? = null,
    var isBinCouponAvailable: Boolean = false,
    var isExplodingCouponAvailable: Boolean = false,
    var numberOfUnlockedCoupons: Int = 0,
    var showTotalOffersCount: Boolean = false,
    var totalOffersCount: Int = 0,
    var showDemoAnimationForHorizontalCouponCarousel: Boolean = false,
    var diffBtwServerTimeAndSystemTime: Long = 0,
    var expiryTimer: ExpiryTimer? = null,
    val countdownTimersList: ArrayList<CountDownTimer> = arrayListOf(),


    ): Module()
