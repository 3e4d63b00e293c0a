/*
 * Turns CMS banner widget data and the current cart into display state for cart promo modules.
 * isBannerVisible decides visibility from the banner props and the cart. applyOfferToCoupon and
 * bindPromoBanner pick a pre- or post-threshold message by comparing the cart subtotal with
 * cartMOV. They build gradient backgrounds and write the results into the module objects they are
 * given, changing them in place. bindPromoBanner also mirrors the banner's visibility onto the
 * first cart-list module.
 */
package com.Bralenor.nextGenCart.domain

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.BannerWidgetProps
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartListItemsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.replaceLoyaltyPlaceholders
import com.Bralenor.utils.UtilKt.replacePlaceholders
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.getGrandTotal as getPayableTotal
import com.Bralenor.utils.extension.getSubTotal

class PromoBannerMapper(private val context: Context) {

    /**
     * Returns false for null props and otherwise applies the rules below in order. A null
     * cartItemsResponse counts as no coupon and skips the category check, so apart from null props
     * it yields true.
     */
    fun isBannerVisible(
        props: BannerWidgetProps?,
        cartItemsResponse: CartItemsResponse?
    ): Boolean {
        if (props == null) return false

        // ---------------------------------------------------------
        // RULE 1: Force Visibility (Highest Priority)
        // If 'alwaysOn' is true, show immediately. No other checks matter.
        // ---------------------------------------------------------
        if (props.alwaysOn == true) {
            return true
        }

        // ---------------------------------------------------------
        // RULE 2: "Gatekeeper" -> Hide if Coupon Applied
        // If 'hideIfCouponApplied' is true AND there is an active discount,
        // we trigger the gatekeeper and immediately return FALSE.
        // ---------------------------------------------------------
        if (props.hideIfCouponApplied == true) {
            // A null response or a null or empty discountAllocations list counts as no coupon
            // applied.
            val hasCouponApplied = !cartItemsResponse?.discountAllocations.isNullOrEmpty()
            if (hasCouponApplied) {
                return false // Gatekeeper says No. Stop here.
            }
        }

        // ---------------------------------------------------------
        // RULE 3: Product Restriction
        // If the Gatekeeper passed (or wasn't active), check if cart contains
        // restricted products. If yes, return FALSE.
        // ---------------------------------------------------------
        if (props.hideIfProductCategory.isNotBlankString() && cartItemsResponse != null) {
            val isRestricted = cartItemsResponse.validItems?.any {
                // The item type goes through toString, so an item with no metadata or type is
                // checked as the text "null".
                props.hideIfProductCategory?.contains(it.productMetadata?.type.toString()) == true
            } == true

            if (isRestricted) {
                return false
            }
        }

        // ---------------------------------------------------------
        // FALLBACK: Default Behavior
        // None of the hiding rules matched, so the banner is shown.
        // ---------------------------------------------------------
        return true
    }

    /**
     * Apply offer to coupon module
     */
    fun applyOfferToCoupon(
        couponModule: CartCouponsAndSavingsModule,
        applyOffer: BannerWidgetItem,
        cartItemsResponse: CartItemsResponse?,
        paymentProviderModel: PaymentProviderModel?
    ): CartCouponsAndSavingsModule {
        // The subtotal text is parsed and truncated, so "250.9" becomes 250; a missing or
        // unparsable subtotal becomes 0. With a cartMOV of 250, "250.9" selects postNudgeMsg.
        val paramSubTotal = cartItemsResponse?.getSubTotal(paymentProviderModel)?.toDoubleOrNull()?.toInt() ?: 0
        val message = if (paramSubTotal >= applyOffer.cartMOV) applyOffer.props?.postNudgeMsg
        else applyOffer.props?.preNudgeMsg

        // Builds a horizontal two-stop gradient from the offer's start and end colours.
        val shape = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                Color.parseColor(applyOffer.startColor),
                Color.parseColor(applyOffer.endColor)
            )
        )
        shape.cornerRadius = Util.dpToPx(8, context).toFloat()

        // Writes into the passed module and returns that same instance, not a copy.
        couponModule.promoHeading = applyOffer.heading
        couponModule.promoInfo = message
        couponModule.promoBackground = shape
        couponModule.promoIcon = applyOffer.iconUrl

        return couponModule
    }


    /**
     * Binds only the first top banner into promoBannerModule and returns that same instance.
     * showBanner is always set when a banner exists. The remaining fields, and the cart-list flag,
     * are written only when the computed title is not blank.
     */
    fun bindPromoBanner(
        promoBannerModule: CartPromoBannerModule,
        widgetDataResponse: BannerWidgetDataResponse,
        cartItemsResponse: CartItemsResponse?,
        moduleList: List<Module>,
        paymentProviderModel: PaymentProviderModel?,
    ): CartPromoBannerModule {

        // A non-integer subtotal such as "199.50" is truncated to 199 for every cartMOV
        // comparison below.
        val priceInt = cartItemsResponse?.getSubTotal(paymentProviderModel)?.toDoubleOrNull()?.toInt() ?: 0

        widgetDataResponse?.topbanner?.let { banners ->

            if (banners.isNotEmpty()) {
                val banner = banners[0]
                // Set before the title is built, so it keeps its value even when a blank title
                // skips the binding below.
                promoBannerModule.showBanner = isBannerVisible(banner.props, cartItemsResponse)

                // Any subType other than loyalty or promotional yields an empty title, which skips
                // the binding below.
                val title = when (banner.subType) {
                    "loyalty" -> {
                        // Loyalty titles need both stored flags, logged in and enrolled; otherwise
                        // the title is empty.
                        val isLoggedIn = PrefUtil.getBoolean2(context,"is_login", false)
                        val isEnrolled = PrefUtil.getBoolean2(context,"pref_user_enrollment", false)
                        if (isLoggedIn && isEnrolled) {
                            // Example: with cartMOV 300, priceInt 300 uses postTitle and priceInt
                            // 299 uses title.
                            if (priceInt >= banner.cartMOV) banner.postTitle?.replaceLoyaltyPlaceholders()
                                ?: ""
                            else {
                                banner.title?.replaceLoyaltyPlaceholders() ?: ""
                            }
                        } else ""
                    }

                    "promotional" -> {
                        if (priceInt >= banner.cartMOV) banner.postTitle?.replacePlaceholders(banner.cartMOV) ?: ""
                        else {
                            try {
                                // Holds the dynamic pre-title template, used only when
                                // isDynamicMOVMessage is 1 and the template is non-empty.
                                val isDynamicMessage = banner.props?.dynamicMOVPreTitle
                                if (banner.props?.isDynamicMOVMessage == 1 && !isDynamicMessage.isNullOrEmpty()) {
                                    // Uses the grand total when isCalculationWithGrandTotal is 1
                                    // and the subtotal otherwise. Either one falls back to 0.0 if
                                    // it cannot be parsed.
                                    val amountRequired = when {
                                        banner.props?.isCalculationWithGrandTotal == 1 -> cartItemsResponse.getPayableTotal().toDoubleOrNull()?:0.0
                                        else -> cartItemsResponse?.getSubTotal(paymentProviderModel)?.toDoubleOrNull()?:0.0
                                    }
                                    // Uses the untruncated amount rounded up. Example: cartMOV 299
                                    // and amount 249.50 give ceil(49.5) = 50. With the grand
                                    // total, diff can be zero or negative when that total already
                                    // reaches cartMOV while priceInt does not.
                                    val diff = Math.ceil((banner.cartMOV - amountRequired)).toInt()
                                    isDynamicMessage.replacePlaceholders(diff)
                                } else {
                                    banner.title?.replacePlaceholders(banner.cartMOV) ?: ""
                                }
                            } catch (e: Exception) {
                                // Any exception while building the dynamic message is logged, and
                                // the plain title with cartMOV is used instead.
                                Util.logCrash(e)
                                banner.title?.replacePlaceholders(banner.cartMOV) ?: ""
                            }
                        }
                    }
                    else -> ""
                }


                // The main banner and the sticky widget each need their own drawable, because
                // their corner radii are set differently below.
                val background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor(banner.startColor),
                        Color.parseColor(banner.endColor)
                    )
                )

                val layer1Drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor(banner.startColor),
                        Color.parseColor(banner.endColor)
                    )
                )

                // Corner radius of 8dp converted to pixels
                val radiusInPx = Util.dpToPx(8,context).toFloat()
                // In this variant, only the top corners are rounded when valid items exist and all
                // four are rounded when there are none. isValidItemPresent records which case
                // applied.
                if (NextGenCartVwoUtils.isPixelReductionVariant()) {
                    val validItem = cartItemsResponse?.validItems
                    promoBannerModule.isValidItemPresent = validItem.isNullOrEmpty().not()
                    if (validItem.isNullOrEmpty().not()) {
                        background.cornerRadii = floatArrayOf(
                            radiusInPx, radiusInPx, // Top Left
                            radiusInPx, radiusInPx, // Top Right
                            0f, 0f,                         // Bottom Right
                            0f, 0f                          // Bottom Left
                        )
                    } else {
                        background.cornerRadii = floatArrayOf(
                            radiusInPx, radiusInPx, // Top Left
                            radiusInPx, radiusInPx, // Top Right
                            radiusInPx, radiusInPx, // Bottom Right
                            radiusInPx, radiusInPx  // Bottom Left
                        )
                    }

                } else {
                    background.cornerRadius = radiusInPx
                }

                // The sticky drawable always has only its bottom corners rounded, whatever the
                // variant.
                layer1Drawable.cornerRadii = floatArrayOf(
                    0f, 0f, // Top Left
                    0f, 0f, // Top Right
                    radiusInPx, radiusInPx, // Bottom Right
                    radiusInPx, radiusInPx  // Bottom Left
                )

                if (title.isNotBlankString()) {
                    promoBannerModule.background = background
                    promoBannerModule.stickyWidgetBackground = layer1Drawable
                    promoBannerModule.isSticky = (banner.props?.isSticky)?:false
                    promoBannerModule.iconUrl = banner.iconUrl
                    promoBannerModule.navAction = banner.action
                    promoBannerModule.navCTAIcon = banner.props?.navCTAIcon
                    promoBannerModule.title = title
                    // The animation is set only when the stored key is absent and priceInt has
                    // reached cartMOV; otherwise it is cleared to null.
                    promoBannerModule.animationUrl =
                        if (PrefUtil.contains2(context,"is_diwali_offer_confety_visible").not() && priceInt >= banner.cartMOV) banner.cartAnimation
                        else null

                    // Only the first CartListItemsModule in the list is updated.
                    val cartListItemsModule = moduleList.firstOrNull { it is CartListItemsModule }
                    if (cartListItemsModule is CartListItemsModule) {
                        cartListItemsModule.isPromoBannerVisible = promoBannerModule.showBanner
                    }

                    return promoBannerModule

                }
            }
        }
        return promoBannerModule
    }
}
