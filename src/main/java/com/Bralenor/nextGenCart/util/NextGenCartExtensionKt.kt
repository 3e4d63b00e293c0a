/*
 * Converts cart, menu, coupon and order response models into the objects the cart screen uses, and
 * turns prices, counts and timers into display strings. Most mappers scan a list of keyed
 * calculations, such as "price_after_deductions" or "price", and copy the matching values into
 * fields of a new object. toCouponCarouselItem builds on toOffersResponseData and
 * toExplodingCouponBar, and getLineItemId joins the output of the three topping-id helpers. Timer
 * checks compare the current time against the timer's showTimerBefore and endTime, either shifted
 * by a caller's offset or against a passed timestamp. Several functions catch exceptions and
 * return 0, null, the input or a partial result instead of throwing.
 */
package com.Bralenor.nextGenCart.util

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.models.Link
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.WidgetModel
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nexgencoupons.data.models.ExpiryTimer
import com.Bralenor.nexgencoupons.data.models.ExplodingCouponBar
import com.Bralenor.nextGenCart.data.models.CrossSellProductProperties
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartMessage
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartMessageChildren
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartOffersDataResponseItem
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ChildCalculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ChildLineItem
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.MediaMetadata
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ProductMetadata
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Property
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.TaxationDetail
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemsCrossSellModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartListItemsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartLoyaltyModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartOutOfStockModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartThemificationModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartTipsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartWalletModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.data.models.cmsModels.RedeemYourPizzaModule
import com.Bralenor.nextGenCart.domain.CartCouponCarouselItem
import com.Bralenor.nextGenCart.domain.CartServerItemForSingleItem
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.viewUtil.TimerViewUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.toDoubleOrZero
import com.bralenor.srilanka.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

// Module types get a fresh data-class copy; title and props are carried over from the source module.
fun List<Module>.copyModulesInto(listToBeCopiedInto: ArrayList<Module>) {
    // Items are appended to the given list in source order, and the list is not cleared first. Any
    // module that matches none of the listed types is added as the same instance rather than a
    // copy.
    for (module in this) {
        when (module) {
            is CartListItemsModule -> {
                // A data class copy() carries only primary-constructor properties, so title and
                // props are assigned afterwards; the copy shares the same props object with the
                // source.
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is CartAddressModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is CartPromoBannerModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is RedeemYourPizzaModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is CartWalletModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is CartItemsCrossSellModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is CartOutOfStockModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is CartCouponsAndSavingsModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is CartCalculationModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is CartTipsModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is CartLoyaltyModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            is CartThemificationModule -> {
                val copiedModule: Module = module.copy()
                copiedModule.moduleTitle = module.moduleTitle
                copiedModule.moduleProps = module.moduleProps
                listToBeCopiedInto.add(copiedModule)
            }

            else -> listToBeCopiedInto.add(module)
        }
    }
}

//region region orderResponseExtension
/**
 * This method is used for getting the Net Price for an Order Response
 */
fun OrderResponse?.getEffectiveNetPrice(): Float {
    // Falls back to netPrice only when effectiveNetPrice is exactly 0.0f, so effective 0 with net
    // 249.5 returns 249.5. A null receiver with no net price gives 0f.
    return try {
        if (this != null && this.effectiveNetPrice != 0.0f) this.effectiveNetPrice
        else this?.netPrice ?: 0f
    } catch (e: Exception) {
        0f
    }
}

/**
 * Goes through Float.toString first, so 100.0f becomes "100.0" and then "100", and 249.5f becomes
 * "249.50".
 */
fun OrderResponse?.formatEffectivePrice() = getEffectiveNetPrice().toString().formatPriceString()

fun String?.formatPriceString(): String {
    // Null, empty or unparseable text all give "0". Whole values drop the fraction ("120.0" gives
    // "120"), and other values are rounded to two places ("99.456" gives "99.46", "12.5" gives
    // "12.50").
    return if (this.isNullOrEmpty()) {
        "0"
    } else {
        try {
            this.toDoubleOrNull()?.let {
                if (it % 1 == 0.0) {
                    it.toInt().toString()
                } else {
                    val formatted = "%.2f".format(it)
                    // This catches values that round up to a whole number, such as 12.999 giving
                    // "13.00", which then becomes "13".
                    if (formatted.endsWith(".00")) {
                        formatted.substringBeforeLast(".")
                    } else {
                        formatted
                    }
                }
            } ?: "0"
        } catch (e: Exception) {
            // On any exception the original text is returned unchanged.
            this
        }
    }
}

fun String.formatNumberString(): String {
    val number = this.toDoubleOrZero()
    // The "0.#" pattern keeps at most one fraction digit and drops a trailing zero, so 12.34 gives
    // "12.3" and 7.0 gives "7".
    return DecimalFormat("0.#").format(number)
}

/**
 * Keeps only the characters Char.isDigit accepts, so "Rs. 1,250.00" becomes "125000".
 */
fun String.digitsOnly(): String = filter { it.isDigit() }

fun Double.formatNumber(): String {
    return DecimalFormat("0.#").format(this)
}
//endregion

fun Double.truncateToTwoDecimals(): Double {
    // RoundingMode.DOWN truncates toward zero, so 12.349 gives 12.34 and -1.239 gives -1.23.
    // BigDecimal.valueOf starts from the Double's shortest decimal string, so 0.29 stays 0.29.
    return BigDecimal.valueOf(this).setScale(2, RoundingMode.DOWN).toDouble()
}

/**
 * timeDiff is added to the device clock before comparing. The visible window is [showTimerBefore,
 * endTime): with start 1000, end 5000 and an adjusted time of 5000, the timer is hidden. A null
 * receiver is never visible.
 */
fun ExpiryTimer?.isTimerVisible(timeDiff: Long): Boolean {
    return (this != null &&
            (System.currentTimeMillis() + timeDiff) >= (this.showTimerBefore) &&
            (System.currentTimeMillis() + timeDiff) < (this.endTime))
}

fun ExpiryTimer.isTimerExpired(timeDiff: Long): Boolean {
    // The comparison is strict, so at exactly endTime this returns false and isTimerVisible also
    // returns false.
    return this.endTime != null && (System.currentTimeMillis() + timeDiff) > this.endTime
}

fun Double.formatWithFractionDigits(fractionDigit: Int = 0): String {
    // NumberFormat.getInstance() follows the default locale and adds grouping. With no fraction
    // digits, 1234.5 gives "1,234" under the default half-even rounding; with two digits, 1234.567
    // gives "1,234.57" in an English locale.
    return NumberFormat.getInstance().apply {
        maximumFractionDigits = fractionDigit
    }.format(this)
}

fun String.formatStringWithFractionDigits(fractionDigit: Int = 0): String {
    val number = this.toDoubleOrZero()
    return NumberFormat.getInstance().apply {
        maximumFractionDigits = fractionDigit
    }.format(number)
}

fun Product.toValidItem(): ValidItem {
    // Only the named fields are carried over; other ValidItem constructor parameters keep whatever
    // defaults the constructor declares.
    return ValidItem(
        calculations = calculations,
        productMetadata = productMetadata,
        skuId = skuId,
        quantity = quantity,
        itemIdentifier = itemIdentifier,
        discountAllocations = discountAllocations,
        isNonVeg = isNonVeg
    )
}

fun Product.toCrossSellProperties(): CrossSellProductProperties {
    return CrossSellProductProperties().also {
        // If a key appears more than once, the last matching calculation wins.
        calculations?.forEach { calculation ->
            calculation.let { calc ->
                if (calc.key == "price_after_deductions") {
                    it.currentPrice = calc.value
                }
                if (calc.key == "regular_price") {
                    it.regularPrice = calc.value
                }
                if (calc.key == "savings") {
                    it.savings = calc.value
                }
                if (calc.key == "discount") {
                    it.discount = calc.value
                }
            }
        }
        // Any property keyed "ribbon_tag" marks the product as popular, whatever its values.
        var expected = false
        productMetadata?.properties?.forEach {
            if (it?.key == "ribbon_tag") {
                expected = true
            }
        }

        try {
            // The percentage is savings × 100 / regularPrice, rounded HALF_UP to two places:
            // savings 50 on a regular price of 299 gives 16.72. A regular price of zero gives
            // BigDecimal.ZERO, and unparseable savings leaves a null result.
            if (it.savings.isNotBlankString() && it.regularPrice.isNotBlankString()) {
                it.discountPercentage = if (it.regularPrice?.toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO) != 0) {
                    it.savings?.toBigDecimalOrNull().let { bigDecimal ->
                        bigDecimal?.multiply(BigDecimal(100))
                            ?.divide(it.regularPrice?.toBigDecimalOrNull(), 2, RoundingMode.HALF_UP)
                    }
                } else {
                    BigDecimal.ZERO
                }
            }
        }catch (e: Exception) {
            // Any exception from parsing or dividing is logged, and discountPercentage keeps its
            // earlier value.
            DominosLog.logError("NextGenCartExtension", e.message)
        }

        // Set after the try block, so the popular flag is applied even when the percentage step
        // fails.
        it.isPopular = expected
    }
}

fun CartOffersDataResponseItem.toCouponCarouselItem(
    cartCouponModuleProps: ModuleProps? = null
): CartCouponCarouselItem {
    // Only the first icon link is used; an empty icon list or missing metadata gives null.
    val iconUrl =
        (this.metaData?.iconURL)?.let {
            if (it.isNotEmpty()) {
                this.metaData?.iconURL!![0].link
            } else {
                null
            }
        }

    // The first message of type "ERROR" supplies both the pre-eligibility text and the primary
    // CTA.
    val appliedMessage = this.messages?.find { it.messageType == "ERROR" }
    val cta = appliedMessage?.actionCTAs?.screen?.cart?.ctaMap?.primaryCta
    return CartCouponCarouselItem().also {
        it.couponCode = this.couponCode
        it.isCouponApplicable = this.applicable ?: false
        // Applicable coupons show 100. Otherwise the ratio is scaled and truncated, so 0.456 gives
        // 45. A null ratio on a coupon that is not applicable leaves progress null and the bar
        // hidden.
        it.progress =
            if (this.applicable == true) 100 else this.progressRatio?.let { progress ->
                (progress * 100).toInt()
            }
        it.isProgressBarVisible = this.progressRatio != null || this.applicable == true
        it.isExclusiveCoupon = this.isReserveExclusive()
        it.isExplodingCoupon = this.hasExpiryTimer()
        it.iconURL = iconUrl
        it.savingsText = this.staticMessages?.SAVINGS_SHORT
        it.preEligibleMessage = appliedMessage?.message
        // The post-eligibility text is always the same string resource, whatever the coupon.
        it.postEligibleMessage = MyApplication.getAppContext().applicationContext
            .getString(R.string.coupon_unlocked_message)
        it.cta = cta
        it.couponNudgeMessage = null
        it.offersResponseData = this.toOffersResponseData()
        // The module's timer prefix text is passed on and used only when it is not blank.
        it.explodingCouponBar = this.toExplodingCouponBar(cartCouponModuleProps?.couponTimerPrefixText)
    }
}

fun CartOffersDataResponseItem.toOffersResponseData(
): OffersResponseData {
    // promoCode and couponCode get the same value, and title and description both take
    // details.description. isEnabled defaults to true when active is missing.
    return OffersResponseData().also { offersResponseData ->
        offersResponseData.promoCode = this.couponCode
        offersResponseData.couponCode = this.couponCode
        offersResponseData.title = this.details?.description ?: ""
        offersResponseData.description = this.details?.description ?: ""
        offersResponseData.displayMsgOnSelection = this.displayMessageOnSelection ?: ""
        offersResponseData.isEnabled = this.active ?: true
        offersResponseData.expiryTimer = this.expiryTimer
        // The terms widget is built only when a link exists; its label and the link title both use
        // the terms details text.
        this.termsAndCondition?.link?.let { tncLink ->
            val links = arrayListOf<Link>()
            links.add(
                Link().also { link ->
                    link.href = tncLink
                    link.title = this.termsAndCondition?.details ?: ""
                }
            )
            offersResponseData.tnc = WidgetModel().also { widgetModel ->
                widgetModel.label = this.termsAndCondition?.details ?: ""
                widgetModel.links = links
            }
        }
    }
}

fun ChildCalculation.toCalculation(): Calculation {
    // amount is passed by position and the second constructor argument is always null; the rest
    // are passed by name.
    return Calculation(
        amount,
        null,
        label = label,
        key = key,
        roundedValue = roundedValue,
        value = value,
        deductedAmount = deductedAmount,
        isEffectivelyFree = isEffectivelyFree,
        deductible = deductible,
        properties = properties,
        isExpanded = isExpanded,
        calculations = calculations
    )
}

fun MenuItemModel.toProduct(): Product? {
    // Builds a Product from a menu item with two calculations, a food label and an optional
    // savings message. Any exception is reported through Util.logCrash, and the function then
    // returns null.
    try {
        // The ordered crust and size overwrite the receiver's selection before resolveSkuId
        // receives the item, and they stay changed on the caller's object.
        this.selectedCrustId = this.orderedCrustId
        this.selectedSizeId = this.orderedSizeId

        // Falls back to the item's own skuId. If both are null, the !! further down throws, and
        // the catch returns null.
        val cartItemSkuId = CartUtil.resolveSkuId(this)?:this.skuId

        val gst = TaxationDetail(0.0, CartChargeType.GST.value, null, "PERCENTAGE", "5")

        // Takes the first image whose mediaSize equals "HomeProductV1", ignoring case, and
        // rewrites that image's path in place through resolveCdnUrl. With no match, the list holds
        // one IMAGE entry with an empty path. A null or empty image list gives null.
        val mediaMetaData = this.images?.takeIf { it.isNotEmpty() }
            ?.let { images ->
                val mediaData = images.firstOrNull { it.mediaSize.equals("HomeProductV1", true) }
                if (mediaData?.mediaPath != null) {
                    mediaData.mediaPath = Util.resolveCdnUrl(
                        mediaData.mediaPath,
                        MyApplication.getAppContext().applicationContext
                    )
                }
                arrayListOf(MediaMetadata("IMAGE", mediaData?.mediaPath ?: ""))
            }

        // Only a price that parses to exactly 0.0 counts; unparseable text gives false.
        val isEffectivelyFree = this.originalPrice.toDoubleOrNull() == 0.0

        val foodLabel = Property(
            "food_label",
            "Food Label",
            arrayListOf(if (this.isItemNonVeg()) "NONVEG" else "VEG")
        )

        val savingsData = UtilKt.getPriceSaving(this)

        // When the pair's first flag is true, its second value fills the placeholder in the
        // saving-message string resource.
        val savingsValue = if (savingsData.first) {
            val savings = ContextCompat.getString(
                MyApplication.getAppContext().applicationContext,
                R.string.cross_sell_saving_message
            )
            val formatted = String.format(savings, savingsData.second)
            Property("discount_message", "discount_message", arrayListOf(formatted))
        } else {
            null
        }

        val priceAfterDeduction = Calculation(
            amount = this.getTotalPrice(this).toDoubleOrNull(),
            key = "price_after_deductions",
            label = "price_after_deductions",
            value = this.getTotalPrice(this),
            deductible = false,
            deductedAmount = 0.0,
            isEffectivelyFree = isEffectivelyFree
        )

        UtilKt.getPriceSaving(this)

        // Pizzas use the string form of mOldPriceOfPizza. A null originalPrice on other items
        // makes the !! below throw, so the function returns null.
        val regularPriceValue = if (this.isItemPizza()) this.mOldPriceOfPizza.toString() else this.originalPrice

        val regularPrice = Calculation(
            amount = regularPriceValue!!.toDoubleOrNull(),
            key = "regular_price",
            label = "regular_price",
            value = regularPriceValue,
            deductible = false,
            deductedAmount = 0.0,
            isEffectivelyFree = false
        )

        // Both calculation values are parsed back to Double. listOfNotNull drops the discount
        // message when there is no saving.
        val productMetaData = ProductMetadata(
            null,
            priceAfterDeduction.value?.toDoubleOrNull(),
            null,
            null,
            this.name,
            null,
            mediaMetaData,
            this.name,
            null,
            listOfNotNull(foodLabel, savingsValue),
            regularPrice.value?.toDoubleOrNull(),
            null,
            cartItemSkuId!!,
            arrayListOf(gst),
            null,
            null,
            this.skuId,
            null
        )

        val isNonVeg = this.isItemNonVeg()

        // The calculations list holds exactly the two entries built above, under the keys that
        // toCrossSellProperties reads back.
        val product = Product(
            null,
            1,
            cartItemSkuId,
            null,
            productMetaData,
            null,
            null,
            null,
            arrayListOf(priceAfterDeduction, regularPrice),
            isEffectivelyFree,
            false,
            false,
            "",
            null,
            isNonVeg,
            this.selectedSizeId,
            this.selectedCrustId
        )

        return product
    } catch (e: Exception) {
        Util.logCrash(e)
        return null
    }
}

fun ValidItem?.getNewAddOnToppingIds(): ArrayList<String> {
    // Collects add-ons with no replaceAddOn and skips blank topping ids. A null receiver or
    // missing list gives an empty list.
    val toppingIds = arrayListOf<String>()
    this?.productMetadata?.customisedAddOns
        ?.filter { customisedAddOn -> customisedAddOn.replaceAddOn == null }
        ?.forEach { customisedAddOn -> if (customisedAddOn.toppingId.isNotBlankString()) toppingIds.add(customisedAddOn.toppingId) }
    return toppingIds
}

fun ValidItem?.getReplacementToppingIds(): ArrayList<String> {
    // Collects the ids of add-ons that have a replaceAddOn, that is, the incoming side of each
    // replacement.
    val toppingIds = arrayListOf<String>()
    this?.productMetadata?.customisedAddOns
        ?.filter { customisedAddOn -> customisedAddOn.replaceAddOn != null }
        ?.forEach { customisedAddOn -> if (customisedAddOn.toppingId.isNotBlankString()) toppingIds.add(customisedAddOn.toppingId) }
    return toppingIds
}

fun ValidItem?.getReplacedToppingIds(): ArrayList<String> {
    // Collects the replaceAddOn's own topping id for each replacing add-on, the outgoing side of
    // the replacement.
    val toppingIds = arrayListOf<String>()
    this?.productMetadata?.customisedAddOns
        ?.filter { customisedAddOn -> customisedAddOn.replaceAddOn != null }
        ?.forEach { customisedAddOn -> if (customisedAddOn.replaceAddOn!!.toppingId.isNotBlankString()) toppingIds.add(customisedAddOn.replaceAddOn!!.toppingId) }
    return toppingIds
}

fun ValidItem?.getUpgradesDisplayName(): String {
    // Joins display names with a bare comma, so two upgrades named "Cheese" and "Olives" give
    // "Cheese,Olives".
    val sb = StringBuilder()
    this?.upgrades?.forEachIndexed { index, upgrade ->
        if (index == 0) sb.append(upgrade.properties?.displayName)
        else sb.append(",${upgrade.properties?.displayName}")
    }
    return sb.toString()
}

// Builds the line item id from the sku id, the sorted topping ids of each kind and a menu type marker.
fun ValidItem?.getLineItemId(crustReplacedSkuId: String? = null): String {
    // Sorting each list makes the same toppings in any order give the same id. The markers are
    // joined with commas too: sku "S1" with add-ons [T2, T1] gives "S1,a:,T1,T2,:".
    return ArrayList<String?>().also { toReturn ->
        try {
            // A given crustReplacedSkuId takes priority over the item's sku; with neither, the
            // first part is "".
            val skuId = crustReplacedSkuId ?: this?.skuId ?: ""
            toReturn.add(skuId)
            val newAddOnToppingIds = this.getNewAddOnToppingIds()
            val replacementToppingIds = this.getReplacementToppingIds()
            val replacedToppingIds = this.getReplacedToppingIds()

            if (newAddOnToppingIds.isNotEmpty()) {
                newAddOnToppingIds.sort()
                toReturn.add("a:")
                toReturn.add(TextUtils.join(",", newAddOnToppingIds))
                toReturn.add(":")
            }

            if (replacementToppingIds.isNotEmpty()) {
                replacementToppingIds.sort()
                toReturn.add("r:")
                toReturn.add(TextUtils.join(",", replacementToppingIds))
                toReturn.add(":")
            }

            if (replacedToppingIds.isNotEmpty()) {
                replacedToppingIds.sort()
                toReturn.add("d:")
                toReturn.add(TextUtils.join(",", replacedToppingIds))
                toReturn.add(":")
            }

            if (this?.productMetadata?.productMenuMetadata?.menuType == "LOYALTY") {
                // Loyalty items are marked as free items
                toReturn.add("freeItem")
            } else if (this?.productMetadata?.productMenuMetadata?.menuType == "EDV") {
                // EDV items are told apart by their item identifier
                toReturn.add(this?.itemIdentifier)
            }
        } catch (e: Exception) {
            // The catch sits inside also, so the parts gathered before a failure are still joined
            // and returned.
            DominosLog.logError("NextGenCartExtension", e.message)
        }
    }.let { TextUtils.join(",", it) }
}

fun ValidItem?.isCustomizable(): Boolean {
    // True only when an "is_customizable" property's first value is exactly "TRUE", matched
    // case-sensitively. A later property with the same key cannot reset it to false.
    var isCustomizable = false
    this?.productMetadata?.properties?.forEach { property ->
        if (property?.key == "is_customizable") {
            if (!property?.values.isNullOrEmpty() && property?.values?.get(0) == "TRUE") {
                isCustomizable = true
            }
        }
    }
    return isCustomizable
}

fun String?.mapOfferStatusLabel(): String {
    // Matching ignores case, so "applied" maps to "Applicable", and null or any other text maps to
    // "NA".
    return when {
        this.equals("APPLIED", true) -> "Applicable"
        this.equals("REJECTED", true) -> "InApplicable"
        else -> "NA"
    }
}

fun ChildLineItem.toValidItem(): ValidItem {
    // The second and third constructor arguments are always null; the rest are copied by position.
    return ValidItem(
        this.calculations,
        null,
        null,
        this.errorMessages,
        this.isEffectivelyFree,
        this.itemIdentifier,
        this.itemType,
        this.productMetadata,
        this.quantity,
        this.isCustomised,
        this.skuId,
        this.isNonVeg
    )
}

fun ChildLineItem.toSingleItemCartItem(): CartServerItemForSingleItem {
    // Prices are turned into strings with toString, and the fifth argument is null, unlike the
    // ValidItem overload, which fills it.
    return CartServerItemForSingleItem(
        this.productMetadata?.name,
        this.productMetadata?.description,
        this.productMetadata?.currentPrice?.toString(),
        this.productMetadata?.regularPrice?.toString(),
        null,
        this.productMetadata?.productAttributes,
        this.productMetadata?.properties,
        this.calculations,
        this.isNonVeg,
        this.productMetadata?.customisedAddOns,
        this.productMetadata?.type
    )
}

fun ValidItem.toSingleItemCartItem(): CartServerItemForSingleItem {
    var currentPrice: String? = null
    var effectiveRegularPrice: String? = null
    var regularPrice: String? = null

    // Each key keeps its last non-null value; a key that is missing leaves its price null.
    this.calculations?.forEach { calculation ->
        if (calculation.key == "effective_unit_current_price") {
            calculation.value?.let { price -> currentPrice = price }
        }
        if (calculation.key == "effective_unit_regular_price") {
            calculation.value?.let { price -> effectiveRegularPrice = price }
        }
        if (calculation.key == "unit_regular_price") {
            calculation.value?.let { price -> regularPrice = price }
        }
    }

    return CartServerItemForSingleItem(
        this.productMetadata?.name,
        this.productMetadata?.description,
        currentPrice,
        effectiveRegularPrice,
        regularPrice,
        this.productMetadata?.productAttributes,
        this.productMetadata?.properties,
        this.calculations,
        this.isNonVeg,
        this.productMetadata?.customisedAddOns,
        this.productMetadata?.type
    )
}

fun String?.stringToDouble(): String? {
    // Whole numbers lose their fraction ("12.0" gives "12"), and others use Double.toString
    // ("12.50" gives "12.5"). Null or unparseable input is returned as is.
    this?.toDoubleOrNull()?.let {
        if (it % 1.0 == 0.0) {
            return it.toInt().toString()
        }
        return it.toString()
    }
    return this
}

/**
 * The cut keeps charLimit characters and adds "...", so "Margherita" with a limit of 5 gives
 * "Margh...". Text at or under the limit is unchanged.
 */
fun String?.truncateWith(charLimit: Int): String? {
    var finalValue = this
    if (this != null) {
        if (this.length > charLimit) {
            finalValue = this.substring(0, charLimit) + "..."
        } else {
            finalValue = this
        }
    }
    return finalValue
}

fun ExpiryTimer?.toCouponExpiryValue(currentTimeStamp: Long): String? {
    // Remaining time is truncated to whole seconds, so 90,500 ms gives 90. Unlike isTimerVisible,
    // the window includes endTime, and both bounds must be non-zero.
    val remainingSeconds = this?.let { (it.endTime - currentTimeStamp) / 1000L }
    if (remainingSeconds != null && this?.endTime != null && this.endTime != 0L &&
        this.showTimerBefore != null && this.showTimerBefore != 0L &&
        this.showTimerBefore <= currentTimeStamp && this.endTime >= currentTimeStamp
    ) {
        val (days, hours, minutes, seconds) = CartUtil.toExpiryTime(remainingSeconds)
        // Each of the four parts goes through TimerViewUtil.formatTwoDigits and gets a D, H, M or
        // S suffix, with ": " between the parts.
        var showTimer = ContextCompat.getString(
            MyApplication.getAppContext().applicationContext,
            R.string.coupon_expires_in_wo_quotes
        ) + " "
        showTimer += "${TimerViewUtil.formatTwoDigits(days)}D: "
        showTimer += "${TimerViewUtil.formatTwoDigits(hours)}H: "
        showTimer += "${TimerViewUtil.formatTwoDigits(minutes)}M: "
        showTimer += "${TimerViewUtil.formatTwoDigits(seconds)}S"
        return showTimer
    }
    return null
}

fun CartOffersDataResponseItem?.toExplodingCouponBar(bottomText: String?): ExplodingCouponBar? {
    // A bar is built only for a positive endTime. hasExpiryTimer only checks for non-null, so an
    // endTime of 0 marks a coupon as exploding but gives it no bar.
    if (this?.expiryTimer?.endTime != null && this.expiryTimer?.endTime!! > 0L) {
        return ExplodingCouponBar(
            if (!bottomText.isNotBlankString()) MyApplication.getAppContext().getString(R.string.coupon_expires_in)
            else bottomText,
            this.expiryTimer
        )
    }
    return null
}

fun DuplicateOrderResponse?.getTotalQuantity(): String {
    // Adds up each item's quantity after toInt(), skipping null quantities; a null receiver or
    // missing items gives "0".
    var totalQuantity = 0
    this?.lastOrderDetails?.items?.forEach {
        it.quantity?.let { quantity -> totalQuantity += quantity.toInt() }
    }
    return totalQuantity.toString()
}

fun DuplicateOrderResponse?.getNetPriceString(): String {
    // The fallback is "0.0", not the "0" that formatPriceString returns for empty input.
    return this?.lastOrderDetails?.netPrice?.toString() ?: "0.0"
}

fun DuplicateOrderResponse?.getLastOrderDeliveryType(): String {
    return this?.lastOrderDetails?.deliveryType ?: ""
}

fun DuplicateOrderResponse?.getDuplicateOrderMessage(): String {
    return this?.duplicateOrderMessage ?: ""
}

fun DuplicateOrderResponse?.getLastOrderId(): String {
    return this?.lastOrderDetails?.id ?: ""
}

fun CartOffersDataResponseItem.isReserveExclusive(): Boolean {
    // Both flags must be exactly true; missing metadata gives false.
    return this.metaData?.reserveCoupon == true && this.metaData?.exclusiveTagged == true
}

fun CartOffersDataResponseItem.hasExpiryTimer(): Boolean {
    return this.expiryTimer?.endTime != null
}

fun Calculation?.getPriceEffectiveValue(): String? {
    // Returns the effectiveValue of the first child keyed "price", or null if there is none.
    this?.calculations?.let {
        it.forEach { eachCalculation ->
            if (eachCalculation.key == "price") {
                return eachCalculation.effectiveValue
            }
        }
    }
    return null
}

fun Calculation?.getPriceRawValue(): String? {
    // Returns the raw "price" value only when deductedAmount is above zero, so items without a
    // deduction get null here.
    if (this != null && this.deductedAmount != null && this.deductedAmount > 0.0){
        this.calculations?.let {
            it.forEach { eachCalculation ->
                if (eachCalculation.key == "price") {
                    return eachCalculation.value
                }
            }
        }
    }
    return null
}

fun CartMessageChildren.toCartMessage(): CartMessage =
    CartMessage(
        null,
        this.type,
        this.code,
        this.message,
        this.displayMessage,
        this.properties
    )
