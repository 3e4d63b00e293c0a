/*
 * Builds the ordered module list for the coupon screen from either of two coupon response shapes,
 * and offers helpers that count, summarise and decorate the modules it produces. Both builders can
 * put a combo-savings module first, then add one generic module per coupon section, wrapping each
 * offer with a bottom bar chosen by createBottomBar, and finish by writing confetti titles into
 * the offers. The combo totals live in fields of this singleton. calculateComboSavings writes them
 * and the builders and hasOnlyComboSavings read them later, so results depend on which call ran
 * last. The counting helpers only inspect a list the builders have already returned, and
 * buildCrossSellData separately turns a cross-sell response into carousel items ending in a
 * placeholder.
 */
package com.Bralenor.nexgencoupons.presentation.util

import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getOfferLabel
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getCartProducts
import com.Bralenor.MyApplication
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.nexgencoupons.data.models.BaseNextGenOfferModel
import com.Bralenor.nexgencoupons.data.models.ComboOfferModuleData
import com.Bralenor.nexgencoupons.data.models.ExpiryTimer
import com.Bralenor.nexgencoupons.data.models.ExplodingCouponBar
import com.Bralenor.nexgencoupons.data.models.GenericCouponBar
import com.Bralenor.nexgencoupons.data.models.GenericOfferModuleData
import com.Bralenor.nexgencoupons.data.models.MilestoneCouponBar
import com.Bralenor.nexgencoupons.data.models.NextGenCouponCrossSellData
import com.Bralenor.nexgencoupons.data.models.NextGenCouponsParams
import com.Bralenor.nexgencoupons.data.models.NextGenOfferModuleData
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.data.models.NoOfferModuleData
import com.Bralenor.nexgencoupons.data.models.OfferData
import com.Bralenor.nexgencoupons.data.models.isExclusiveCoupon
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.utils.CartStatusHelper
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R
import kotlin.math.abs
import kotlin.math.floor

/**
 * Singleton, so the three combo fields below are shared by every caller and keep their values
 * between calls until calculateComboSavings runs again.
 */
object CouponModuleBuilder {

    /**
     * Sum of floored price times quantity over qualifying combo lines. It is written only by
     * calculateComboSavings and shown, truncated to Int, in the combo module.
     */
    private var comboPrice: Double = 0.0
    /**
     * Sum of floored original price times quantity over the same combo lines as comboPrice.
     */
    private var comboOriginalPrice: Double = 0.0
    /**
     * comboOriginalPrice minus comboPrice. hasOnlyComboSavings reads it without recomputing, so it
     * reflects the most recent calculateComboSavings call.
     */
    private var comboSavings: Double = 0.0

    //======================================================
    // PUBLIC METHODS
    //======================================================

    /**
     * Calculates if there are combo savings available for the current cart
     */
    fun calculateComboSavings(nextGenCouponsParams: NextGenCouponsParams?): Boolean {
        // Resetting first means null params, a null product list or no qualifying lines all end
        // with savings 0.0 and a false result.
        comboPrice = 0.0
        comboSavings = 0.0
        comboOriginalPrice = 0.0
        nextGenCouponsParams?.let { params ->
            try {
                val mCartProducts: ArrayList<ServerCartItem.Product>? =
                    params.getCartProducts()

                mCartProducts?.let { products ->
                    for (i in products.indices) {
                        // A line counts only if its type is the COMBOS category and both its price
                        // and original price are non-blank. Lines failing any check are skipped
                        // silently.
                        if (StringExtensions.isNotBlankString(products[i].productType) &&
                            products[i].productType == CartStatusHelper.ProductCategory2.COMBOS.value &&
                            products[i].product != null &&
                            StringExtensions.isNotBlankString(products[i].product.originalPrice) &&
                            StringExtensions.isNotBlankString(products[i].product.price)
                        ) {
                            // Each line is floored before being summed. For example, price "199.5"
                            // with quantity 2 gives floor(399.0) = 399, and original "249.9" with
                            // quantity 2 gives floor(499.8) = 499, so savings are 100.
                            comboPrice += floor(
                                (products[i].product.price.toDouble()
                                        * products[i].quantity.toDouble())
                            )
                            comboOriginalPrice += floor(
                                (products[i].product.originalPrice.toDouble()
                                        * products[i].quantity.toDouble())
                            )
                        }
                    }

                    // Computed only when the product list is non-null. Otherwise comboSavings
                    // stays at the 0.0 set above.
                    comboSavings = comboOriginalPrice - comboPrice
                }
            } catch (e: Exception) {
                DominosLog.logError("NextGenCoupons", e.message)
                return false
            }
        }

        // Any non-zero difference counts as savings.
        return comboSavings != 0.0
    }

    /**
     * Builds the offer modules from the V2 coupons response
     */
    fun buildOfferModulesV2(
        data: BaseNextGenCouponsModelV2?,
        nextGenCouponsParams: NextGenCouponsParams?,
        showOldTimerLayout: Boolean
    ): ArrayList<NextGenOfferModuleData> {
        // Modules are appended in display order: an optional combo module, then section modules or
        // a no-data module.
        val offerModuleList: ArrayList<NextGenOfferModuleData> = ArrayList()
        // Counts every coupon section visited, including skipped ones, and feeds each section
        // module's type and position as index + 1.
        var index = 0
        // If nextGenCouponsParams is null, the !! below throws inside this try, so the error is
        // logged and an empty list is returned.
        try {
            // Add combo module
            if (nextGenCouponsParams!!.isFromCart) {
                // calculateComboSavings only runs when hasComboProducts is true. Otherwise the
                // combo fields keep their values from an earlier call. The combo module takes type
                // 0 and position 0.
                if (hasComboProducts(nextGenCouponsParams) && calculateComboSavings(nextGenCouponsParams)) {
                    offerModuleList.add(
                        NextGenOfferModuleData(
                            OfferModuleType.COMBO_OFFER.value,
                            ComboOfferModuleData(
                                comboPrice.toInt().toString(),
                                comboOriginalPrice.toInt().toString(),
                                comboSavings.toInt().toString()
                            ),
                            OfferSection.COMBO_OFFER.value,
                            "COMBO_OFFER",
                            index
                        )
                    )
                }
            }

            // With no sections at all, a single no-data module at position 1 follows any combo
            // module.
            if (data?.coupons.isNullOrEmpty()) {
                offerModuleList.add(
                    NextGenOfferModuleData(
                        OfferModuleType.NO_DATA_LAYOUT.value,
                        buildNoOfferModule(),
                        OfferSection.NO_OFFER.value,
                        "NO_OFFER",
                        1
                    )
                )
            } else {
                // This counts sections that add no module, whether their data list is empty or
                // all of their offers expired.
                var expiredCouponsCount = 0
                // Running offer number across all sections, incremented only for offers that are
                // added. For example, two live offers in section A and one in section B get 1, 2
                // and 3.
                var sSection = 1
                // The lambda parameter shadows nothing here. data still refers to the V2 response,
                // whose timestamp is passed to every offer.
                data?.coupons?.forEach { couponData ->
                    if (couponData.data.isNotEmpty()) {
                        val offersList: ArrayList<NextGenOffersData> = ArrayList()
                        var isOfferExpired = false
                        // offerIndex counts expired offers too, so positions within a section can
                        // skip. With [expired, live], the live offer gets position 2.
                        for ((offerIndex, offerData) in couponData.data.withIndex()) {
                            // Mapping gives each offer a status of APPLIED or REJECTED, a label
                            // type and a non-null expiry timer, which createBottomBar and
                            // isExpired rely on.
                            val offerResponse = mapToOffersResponse(offerData, data.timestamp)
                            // Expired offers are dropped entirely, so they get no bottom bar, do
                            // not advance sSection and are never counted later.
                            isOfferExpired = isExpired(offerResponse, data)
                            if (isOfferExpired){
                                continue
                            }
                            // Exclusive coupons always get an ExplodingCouponBar and are passed
                            // false to createBottomBar, even when the old timer layout is
                            // requested. The final flag is true when the offer's code matches the
                            // stored NEXT_GEN_COUPON_CODE preference, ignoring case.
                            offersList.add(
                                NextGenOffersData(
                                    offerResponse,
                                    createBottomBar(
                                        offerResponse,
                                        showOldTimerLayout && !offerData.isExclusiveCoupon()
                                    ),
                                    if (showOldTimerLayout && !offerData.isExclusiveCoupon()) null else ExplodingCouponBar(
                                        MyApplication.getInstance().getString(R.string.coupon_expires_in),
                                        offerResponse.expiryTimer
                                    ),
                                    sSection++,
                                    couponData.displayTitle,
                                    offerIndex + 1,
                                    couponData.displayTitle,
                                    offerData.couponCode.equals(
                                        DominosPreferences.getInstance()
                                            .getString("NEXT_GEN_COUPON_CODE", ""),
                                        ignoreCase = true
                                    )
                                )
                            )
                        }

                        // Skip the section when all of its offers have expired
                        if (offersList.isNotEmpty()) {
                            // index + 1 keeps section types above COMBO_OFFER's 0. A section whose
                            // offers all expired is not added.
                            offerModuleList.add(
                                NextGenOfferModuleData(
                                    index + 1,
                                    GenericOfferModuleData(
                                        offersList,
                                        couponData.displayTitle ?: "",
                                        couponData.displayTitleVisible,
                                        couponData.properties?.iconUrl,
                                        nextGenCouponsParams
                                    ),
                                    couponData.displayTitle,
                                    couponData.category,
                                    index + 1
                                )
                            )
                        } else {
                            expiredCouponsCount++
                        }
                    }else{
                        expiredCouponsCount++
                    }

                    // The count only grows, so this matches at most once: on the last section, and
                    // only if no section added a module.
                    if (expiredCouponsCount == data?.coupons?.size){
                        // If no section added a module, the no-data module is appended after any
                        // combo module. For example, three sections whose offers all expired give
                        // [combo, no-data] or just [no-data].
                        offerModuleList.add(
                            NextGenOfferModuleData(
                                OfferModuleType.NO_DATA_LAYOUT.value,
                                buildNoOfferModule(),
                                OfferSection.NO_OFFER.value,
                                "NO_OFFER",
                                1
                            )
                        )
                    }
                    // Incremented for skipped sections too, so module types can have gaps.
                    // Sections [A, empty, B] give A type 1 and B type 3.
                    index++
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
        // Runs even after an exception, on whatever modules were added before the failure.
        return applyConfettiTitles(offerModuleList)
    }

    /**
     * Builds the offer modules from the coupons response
     */
    fun buildOfferModules(
        data: BaseNextGenOfferModel?,
        nextGenCouponsParams: NextGenCouponsParams?,
         showOldTimerLayout: Boolean
    ): ArrayList<NextGenOfferModuleData> {
        // Same assembly as buildOfferModulesV2, but for the older response shape. Offers arrive
        // already as OffersResponseData and are not filtered for expiry.
        val offerModuleList: ArrayList<NextGenOfferModuleData> = ArrayList()
        var index = 0
        try {
            // Add combo module
            if (nextGenCouponsParams!!.isFromCart) {
                // Same combo logic as the V2 builder. When hasComboProducts is false, the combo
                // fields are left unchanged.
                if (hasComboProducts(nextGenCouponsParams) && calculateComboSavings(nextGenCouponsParams)) {
                    offerModuleList.add(
                        NextGenOfferModuleData(
                            OfferModuleType.COMBO_OFFER.value,
                            ComboOfferModuleData(
                                comboPrice.toInt().toString(),
                                comboOriginalPrice.toInt().toString(),
                                comboSavings.toInt().toString()
                            ),
                            OfferSection.COMBO_OFFER.value,
                            "COMBO_OFFER",
                            index
                        )
                    )
                }
            }

            // Null or empty sections produce a single no-data module at position 1.
            if (data?.coupons.isNullOrEmpty()) {
                offerModuleList.add(
                    NextGenOfferModuleData(
                        OfferModuleType.NO_DATA_LAYOUT.value,
                        buildNoOfferModule(),
                        OfferSection.NO_OFFER.value,
                        "NO_OFFER",
                        1
                    )
                )
            } else {
                // Here the count only grows for sections with an empty list, since no offer is
                // ever dropped.
                var expiredCouponsCount = 0
                var sSection = 1
                data?.coupons?.forEach { couponData ->
                    if (couponData.list.isNotEmpty()) {
                        val offersList: ArrayList<NextGenOffersData> = ArrayList()
                        // The lambda parameter data shadows the response parameter. Inside this
                        // block it is one offer.
                        couponData.list.forEachIndexed { offerIndex, data ->
                            offersList.add(
                                NextGenOffersData(
                                    data,
                                    createBottomBar(data, showOldTimerLayout),
                                    if (showOldTimerLayout) null else ExplodingCouponBar(
                                        MyApplication.getInstance().getString(R.string.coupon_expires_in),
                                        data.expiryTimer
                                    ),
                                    sSection++,
                                    couponData.displayLabel,
                                    offerIndex + 1,
                                    couponData.displayLabel,
                                    data.couponCode.equals(
                                        DominosPreferences.getInstance()
                                            .getString("NEXT_GEN_COUPON_CODE", ""),
                                        ignoreCase = true
                                    )
                                )
                            )
                        }

                        // Added for every non-empty section, so with at least one such section the
                        // no-data module below is never added.
                        offerModuleList.add(
                            NextGenOfferModuleData(
                                index + 1,
                                GenericOfferModuleData(
                                    offersList,
                                    couponData.displayLabel ?: "",
                                    couponData.displayLabelVisible,
                                    couponData.displayImageUrl,
                                    nextGenCouponsParams
                                ),
                                couponData.displayLabel,
                                couponData.key,
                                index + 1
                            )
                        )
                    }else{
                        expiredCouponsCount++
                    }
                    // Matches only when every section had an empty list, on the last iteration.
                    if (expiredCouponsCount == data?.coupons?.size){
                        offerModuleList.add(
                            NextGenOfferModuleData(
                                OfferModuleType.NO_DATA_LAYOUT.value,
                                buildNoOfferModule(),
                                OfferSection.NO_OFFER.value,
                                "NO_OFFER",
                                1
                            )
                        )
                    }
                    // Advances for every section, keeping module types aligned with section order,
                    // gaps included.
                    index++
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
        return applyConfettiTitles(offerModuleList)
    }

    /**
     * Creates the appropriate bottom bar for an offer
     */
    fun createBottomBar(
        offersData: OffersResponseData,
        showOldTimerLayout: Boolean
    ): Any? {
        // The result is one of MilestoneCouponBar, ExplodingCouponBar, GenericCouponBar, the value
        // from CouponUtils.buildCouponBar, or null. Callers check which type it is.
        try {
            // For applied offers
            if (StringExtensions.isNotBlankString(offersData.status) &&
                offersData.status.equals(
                    "APPLIED",
                    ignoreCase = true
                )
            ) {
                // Check if it's an exploding coupon with old timer layout
                if (offersData.expiryTimer != null &&
                    offersData.expiryTimer.endTime != 0L &&
                    showOldTimerLayout
                ) {
                    // When the timer applies, a milestone offer still gets the milestone bar in
                    // place of the timer bar. Milestone means label type General_Milestone with
                    // non-null offerOptions.
                    if (StringExtensions.isNotBlankString(offersData.labelType) &&
                        offersData.labelType == "General_Milestone" &&
                        offersData.offerOptions != null
                    ) {
                        // A blank or null node becomes an empty string, so the bar never receives
                        // null for it.
                        return MilestoneCouponBar(
                            if (StringExtensions.isNotBlankString(offersData.node)) offersData.node else "",
                            offersData.offerOptions
                        )
                    }

                    // Return exploding coupon bar for timed offers
                    return ExplodingCouponBar(
                        MyApplication.getInstance().getString(R.string.coupon_expires_in),
                        offersData.expiryTimer
                    )
                } else {
                    // Applied offers without a running timer, or when the old timer layout is off,
                    // can still get a milestone bar or a payment nudge bar.
                    if (StringExtensions.isNotBlankString(offersData.labelType) &&
                        offersData.labelType == "General_Milestone" &&
                        offersData.offerOptions != null) {
                        return MilestoneCouponBar(
                            if (StringExtensions.isNotBlankString(offersData.node)) offersData.node else "",
                            offersData.offerOptions
                        )
                    }else if (StringExtensions.isNotBlankString(offersData.paymentId) &&
                        offersData.messages != null &&
                        offersData.messages.isNotEmpty() &&
                        StringExtensions.isNotBlankString(offersData.messages[0].messageType) &&
                        offersData.messages[0].messageType.equals(
                            "NUDGE",
                            ignoreCase = true
                        ) &&
                        StringExtensions.isNotBlankString(offersData.messages[0].message)
                    ) {
                        // Return a nudge bar for payment offers with nudge
                        offersData.messages[0].message?.let {
                            // The nudge text goes into a GenericCouponBar with false as its second
                            // argument.
                            return GenericCouponBar(
                                it,
                                false
                            )
                        }
                        }
                }
                // Other applied offers get no bottom bar
                return null
            }
            // For rejected/error offers
            else if (StringExtensions.isNotBlankString(offersData.status) &&
                offersData.status.equals(
                    "REJECTED",
                    ignoreCase = true
                )
            ) {
                // Only a first message of type ERROR gives a rejected offer a bar. Any other first
                // message, or none, falls through to null.
                if (offersData.messages != null &&
                    offersData.messages.isNotEmpty() &&
                    StringExtensions.isNotBlankString(offersData.messages[0].messageType) &&
                    offersData.messages[0].messageType.equals(
                        "ERROR",
                        ignoreCase = true
                    )
                ) {
                    // A rejected milestone offer keeps its milestone bar and carries the error as
                    // a nested bar, which is null if the message text is null.
                    if (StringExtensions.isNotBlankString(offersData.labelType) &&
                        offersData.labelType == "General_Milestone" &&
                        offersData.offerOptions != null
                    ) {
                        // Milestone coupon with its error bar
                        return MilestoneCouponBar(
                            if (StringExtensions.isNotBlankString(offersData.node)) offersData.node else "",
                            offersData.offerOptions,
                            offersData.messages[0].message?.let {
                                // CouponUtils.buildCouponBar receives both the text and the whole
                                // message object.
                                CouponUtils.buildCouponBar(
                                    it,
                                    offersData.messages[0]
                                )
                            }
                        )
                    } else if (StringExtensions.isNotBlankString(offersData.messages[0].message)) {
                        // Regular coupon with error message
                        offersData.messages[0].message?.let {
                            // Non-milestone rejected offers get the error bar directly.
                            return CouponUtils.buildCouponBar(
                                it,
                                offersData.messages[0]
                            )
                        }
                    }
                }
            }

        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
        // Reached for any other status, a blank status, a rejected offer without a usable error
        // message, or after a logged exception.
        return null
    }

    /**
     * Checks whether the cart holds combo products with discount details
     */
    fun hasComboProducts(nextGenCouponsParams: NextGenCouponsParams?): Boolean {
        // The outer let and the inner let bind the same params, so the inner one only renames it.
        nextGenCouponsParams?.let { params ->
            params.let { params ->
                val cartProducts = params.getCartProducts()

                cartProducts?.let {
                    for (i in cartProducts.indices) {
                        // These checks differ from calculateComboSavings: they require total price
                        // after discount, total discount and original price, but not
                        // product.price. So this can return true while calculateComboSavings
                        // counts no line.
                        if (StringUtils.isNotNullOrEmpty(cartProducts[i].productType)
                            && cartProducts[i].productType == CartStatusHelper.ProductCategory2.COMBOS.value
                            && StringExtensions.isNotBlankString(cartProducts[i].totalPriceAfterDiscount)
                            && StringExtensions.isNotBlankString(cartProducts[i].totalDiscount)
                            && cartProducts[i].product != null
                            && StringExtensions.isNotBlankString(cartProducts[i].product.originalPrice)
                        ) {
                            // Stops at the first qualifying combo line.
                            return true
                        }
                    }
                }
            }
        }
        // Returned for null params, a null product list or no qualifying line.
        return false
    }

    /**
     * Counts the offers across all generic offer modules
     */
    fun countOffers(moduleData: ArrayList<NextGenOfferModuleData>?): Int {
        // Only generic modules contribute, so combo and no-data modules add nothing. For example,
        // a generic module with 3 offers and one with 2 give 5.
        var count = 0
        try {
            if (moduleData.isNullOrEmpty()) {
                return count
            }

            // The loop variable shadows the parameter. Inside the loop moduleData is one module.
            for (moduleData in moduleData) {
                if (moduleData.data is GenericOfferModuleData) {
                    val genericCouponModuleData = moduleData.data
                    count += genericCouponModuleData.list.size
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
        return count
    }

    // Check if only combo savings exist
    fun hasOnlyComboSavings(
        moduleData: ArrayList<NextGenOfferModuleData>?,
        nextGenCouponsParams: NextGenCouponsParams?
    ): Boolean {
        // comboSavings is read as left by the last calculateComboSavings call and is not
        // recomputed here, so this must follow a builder call for the same cart. The checks
        // short-circuit from left to right.
        return countOffers(moduleData) == 0 &&
                hasComboProducts(nextGenCouponsParams) &&
                comboSavings != 0.0
    }

    /**
     * Joins offer Names
     */
    fun joinOfferNames(moduleData: ArrayList<NextGenOfferModuleData>?): String {
        // Labels are joined with ", ". Three offers labelled A, B and C give "A, B, C", and no
        // modules give an empty string.
        val offerNames = StringBuilder()

        moduleData?.forEach { moduleData ->
            if (moduleData.data is GenericOfferModuleData) {
                val genericOfferModuleData = moduleData.data
                genericOfferModuleData.let {
                    it.list.forEach { offer ->
                        offerNames.append(
                            if (offerNames.isEmpty()) {
                                offer.getOfferLabel()
                            } else {
                                ", ${offer.getOfferLabel()}"
                            }
                        )
                    }
                }
            }
        }
        return offerNames.toString()
    }

    /**
     * Handles no-offer UI configuration
     */
    fun buildNoOfferModule(): NoOfferModuleData {
        // Defaults come from string resources, and config values override them only when
        // non-blank. A null config or a null nexGenCoupon section leaves the defaults in place.
        val config = Util.getCachedConfigResponse(MyApplication.getInstance())

        val noDataModule = NoOfferModuleData(
            title = MyApplication.getInstance().getString(R.string.dear_user_it_seems_we_don_t_have_any_offers_coupons_running),
            subtitle = MyApplication.getInstance().getString(R.string.however_feel_free_to_add_from_our_most_popular_pre_discounted_items),
            bannerUrls = arrayListOf()
        )

        try {
            config?.nexGenCoupon?.let { nexGenCoupon ->
                nexGenCoupon.nextGenCouponsNoDataLayoutTitle?.let {
                    if (StringExtensions.isNotBlankString(it)) {
                        noDataModule.title = it
                    }
                }

                nexGenCoupon.nextGenCouponsNoDataLayoutSubTitle?.let {
                    if (StringExtensions.isNotBlankString(it)) {
                        noDataModule.subtitle = it
                    }
                }

                nexGenCoupon.nextGenCouponsNoDataLayoutLinks?.let { links ->
                    if (links.isNotEmpty()) {
                        // Config banner links are appended to the initially empty list. An empty
                        // or null list leaves no banners.
                        noDataModule.bannerUrls.addAll(links)
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
        return noDataModule
    }

    //======================================================
    // PRIVATE HELPER METHODS
    //======================================================

    /**
     * Detect and apply confetti titles directly to OffersResponseData objects
     */
    private fun applyConfettiTitles(moduleData: ArrayList<NextGenOfferModuleData>): ArrayList<NextGenOfferModuleData> {

        // Mutates the offer objects in place and returns the same list instance.
        try {
            if (moduleData.isNotEmpty()) {
                moduleData.forEach { module ->
                    if (module.data is GenericOfferModuleData) {
                        val genericModuleData = module.data
                        // This overwrites any confettiTitle set earlier. Offers with neither a
                        // coupon code nor a payment id keep their previous title, which in V2 is
                        // the static confetti message from mapToOffersResponse.
                        genericModuleData.list.forEach { nextGenOfferData ->

                            val offerData = nextGenOfferData.offerData
                            // If a coupon code exists, set the coupon message
                            if (StringExtensions.isNotBlankString(offerData.couponCode)) {
                                // A coupon code takes precedence over a payment id when both are
                                // present.
                                offerData.confettiTitle =
                                    MyApplication.getInstance().getString(
                                        R.string.coupon_applied,
                                        offerData.couponCode
                                    )
                            }
                            // Else check if a payment id exists, set payment message
                            else if (StringExtensions.isNotBlankString(offerData.paymentId)) {
                                // The payment mode name, which may be null, is formatted into the
                                // message.
                                offerData.confettiTitle =
                                    MyApplication.getInstance().getString(
                                        R.string.offer_applied,
                                        offerData.paymentLabel
                                    )
                            }

                        }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }

        return moduleData
    }

    /**
     * Counts applied offers when isApplicableFlag is set, rejected offers otherwise
     */
    fun countOffersByStatus(moduleData: ArrayList<NextGenOfferModuleData>?, isApplicableFlag: Boolean): Int {
        // Statuses are compared ignoring case. Offers with any other status, or a null status, are
        // never counted. For example, offers [APPLIED, REJECTED, APPLIED] give 2 with the flag set
        // and 1 without.
        var count = 0

        try {
            // Iterate through each module in offerModuleData
            if (moduleData.isNullOrEmpty()) {
                return count
            }

            for (moduleData in moduleData) {
                if (moduleData.data is GenericOfferModuleData) {
                    val genericOfferData = moduleData.data
                    genericOfferData.list.forEach { nextGenOfferData ->
                        if ((nextGenOfferData.offerData.status.equals("APPLIED", true) && isApplicableFlag) ||
                            (nextGenOfferData.offerData.status.equals("REJECTED", true) && !isApplicableFlag)) {
                            count++
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
        return count
    }

    /**
     * Counts generic bars whose hideAddItems is true plus milestone bars whose nested bar has
     * hideAddItems false. Milestone bars without a nested bar, exploding bars and null bars are
     * not counted.
     */
    fun countBottomBarAddItems(moduleData: ArrayList<NextGenOfferModuleData>?): Int {
        var count = 0

        // Iterate through each module in offerModuleData
        if (moduleData.isNullOrEmpty()) {
            return count
        }

        for (moduleData in moduleData) {
            if (moduleData.data is GenericOfferModuleData) {
                val genericOfferData = moduleData.data
                genericOfferData.list.forEach { nextGenOfferData ->

                    if (nextGenOfferData.bottomBarData is GenericCouponBar &&
                        (nextGenOfferData.bottomBarData as GenericCouponBar).hideAddItems){
                        count++
                    }else if(nextGenOfferData.bottomBarData is MilestoneCouponBar &&
                              (nextGenOfferData.bottomBarData as MilestoneCouponBar).genericCouponBar != null &&
                        !(nextGenOfferData.bottomBarData as MilestoneCouponBar).genericCouponBar!!.hideAddItems){
                        count++
                    }
                }
            }
        }
        return count
    }

    /**
     * Counts specific offers for module
     */
    fun countOffersForModule(moduleData: ArrayList<NextGenOfferModuleData>?, moduleName: String): Int {
        // Sums offers in generic modules whose key equals moduleName, ignoring case. Several
        // modules with the same key all contribute.
        var count = 0

        try {
            // Iterate through each module in offerModuleData
            if (moduleData.isNullOrEmpty()) {
                return count
            }

            for (moduleData in moduleData) {
              // A module with a null key never matches.
              if (moduleData.key.equals(moduleName, true)) {
                    if (moduleData.data is GenericOfferModuleData) {
                        val genericOfferData = moduleData.data
                        genericOfferData.let {
                            count += it.list.size
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
        return count
    }

    /**
     * Counts the number of exclusive coupons available for this order
     */
    fun countExclusiveCoupons(moduleData: ArrayList<NextGenOfferModuleData>?): Int {
        // Counts offers flagged exclusive. mapToOffersResponse sets that flag only when both
        // exclusiveTagged and reserveCoupon are true in the offer metadata.
        var count = 0
        if (moduleData.isNullOrEmpty()) {
            return count
        }
        for (moduleData in moduleData) {
            if (moduleData.data is GenericOfferModuleData) {
                val genericCouponModuleData = moduleData.data
                genericCouponModuleData.list.forEach {
                    if (it.offerData.isExclusiveCoupon){
                        count++
                    }
                }
            }
        }
        return count
    }

    /**
     * Checks if an offer has expired: the response timestamp is past its end time
     * or within a second of it
     */
    private fun isExpired(tempOffer: OffersResponseData, data: BaseNextGenCouponsModelV2): Boolean {
        // Either value at 0 or below means the offer never expires. This covers the ExpiryTimer(0,
        // 0) default that mapToOffersResponse gives offers without a timer. Example: timestamp
        // 10000 with endTime 10500 gives a gap of 500, below 1000, so it is expired. With endTime
        // 12000 it is not.
        return tempOffer.expiryTimer != null &&
                data.timestamp > 0 &&
                tempOffer.expiryTimer.endTime > 0 &&
                (
                        data.timestamp > tempOffer.expiryTimer.endTime ||
                        abs(data.timestamp - tempOffer.expiryTimer.endTime) < 1000
                )
    }

    /**
     * Maps data type of offer attributes to
        local DTO
     */
    fun mapToOffersResponse(offer: OfferData, timeStamp: Long): OffersResponseData {
        // Builds a fresh OffersResponseData from one V2 offer, so V2 offers can share the
        // bottom-bar, confetti and counting logic used for the older response shape.
        val response = OffersResponseData()

        response.apply {
            // The same coupon code fills both couponCode and promoCode.
            couponCode = offer.couponCode
            promoCode = offer.couponCode
            title = offer.metaData?.name ?: ""
            timestamp = timeStamp
            // The confetti message fills both fields. applyConfettiTitles later overwrites
            // confettiTitle when a coupon code or payment id is present.
            confettiTitle = offer.staticMessages?.confettiMessage ?: ""
            confettiMessage = offer.staticMessages?.confettiMessage ?: ""
            defaultSavingMessage = offer.metaData?.savingsMessage ?: ""
            exactSavingMessage = offer.staticMessages?.savingsMessage ?: ""
            htmlSavingMessage = offer.staticMessages?.htmlMessage ?: ""
            defaultHtmlMessage = offer.metaData?.savingsHtmlMessage ?: ""
            description = offer.description
            // When metaData exists, its iconURL is used even if null. Otherwise a single-entry
            // list holds the payment logo, or the value is null when there is no payment metadata
            // either.
            iconURL = if (offer.metaData != null) offer.metaData?.iconURL else offer.paymentOffersMetadata?.let {
                arrayListOf(OffersResponseData().IconURL().apply { link = it.logo })
            }
            tnc = offer.tnc
            // A missing timer becomes ExpiryTimer(0L, 0L), so createBottomBar's endTime check
            // fails and isExpired returns false for that offer.
            expiryTimer = offer.expiryTimer ?: ExpiryTimer(0L, 0L)
            messages = offer.messages
            offerOptions = offer.offerOptions
            node = offer.node
            paymentIcon = offer.paymentOffersMetadata?.logo
            paymentId = offer.paymentOffersMetadata?.paymentId
            paymentOptions = null
            paymentMode = offer.paymentOffersMetadata?.paymentMode
            paymentLabel = offer.paymentOffersMetadata?.paymentModeName
            cta = null
            displayMsgOnSelection = offer.displayText?.messageOnSelection
            isEnabled = offer.applicable
            isMediumToRegularCoupon = false
            // The applicable flag drives isEnabled, visible and the status below, so a
            // non-applicable offer is disabled, hidden and REJECTED.
            visible = offer.applicable
            errorMessage = null
            isShowError = false
            // Any non-empty offerOptions marks the offer as General_Milestone, the label
            // createBottomBar checks before building a milestone bar.
            labelType = if (!offer.offerOptions.isNullOrEmpty()) {
                "General_Milestone"
            } else "Others"
            milestonesCouponDTOList = null
            nudgeMessage = null
            nudgeMessageType = null
            offerStripMessage = offer.displayText?.popupHeader
            priority = offer.metaData?.priority ?: 0
            personalized = StringExtensions.isNotBlankString(offer.personalCouponCode)
            subTitle = null
            // V2 offers therefore only ever have one of the two statuses that createBottomBar and
            // countOffersByStatus handle.
            status = if (offer.applicable) "APPLIED" else "REJECTED"
            campaignId = offer.campaignId
            // A null metaData, or either flag missing or false, gives false.
            isExclusiveCoupon =  offer.metaData?.exclusiveTagged == true && offer.metaData?.reserveCoupon == true

        }
        return response
    }

    //======================================================
    // ENUMS
    //======================================================

    enum class OfferModuleType(var value: Int) {
        /**
         * Section modules take types from 1 upward, as index + 1, so 0 is left to the combo module
         * and 100 marks the no-data layout.
         */
        COMBO_OFFER(0),
        NO_DATA_LAYOUT(100)
    }

    /**
     * The string values are passed as section names when building the combo and no-data modules.
     */
    enum class OfferSection(var value: String) {
        BEST_OFFERS("Best Offers"),
        OTHER_OFFERS("Other Offers"),
        PAYMENT_OFFERS("Payment Offers"),
        COMBO_OFFER("Combo Offer"),
        NO_OFFER("No Offers")
    }

    //======================================================
    // CROSS-SELL HELPER METHODS
    //======================================================

    /**
     * Builds cross-sell product carousel data for display in the coupon list.
     * 
     * This method takes raw cross-sell API response and transforms it into 
     * a list of NextGenCouponCrossSellData objects.
     * The last item in the list is always a placeholder item of view type 2.
     * 
     * @param crossSellData Raw cross-sell API response containing product carousels
     * @param cartResponse Current cart state
     * @return ArrayList of cross-sell data with products + placeholder item
     */
    fun buildCrossSellData(crossSellData: CrossSellResponse, cartResponse: CartItemsResponse?): ArrayList<NextGenCouponCrossSellData> {
        // Placeholder item is added after the products. An exception before that point leaves it
        // out, and the list is returned as built so far.
        val crossSellList = ArrayList<NextGenCouponCrossSellData>()
        
        try {
            // Add actual product data from API response
            if (crossSellData.data.isNotEmpty()) {
                // Transform API response products to UI display models
                val crossSellProducts = crossSellData.data.flatMap { it.products }
                // Ranks run across all carousels after flattening. Carousels of 2 and 3 products
                // give ranks 1 to 5 in carousel order, each item carrying the same cart and the
                // full response.
                crossSellProducts.forEachIndexed { index, product ->
                    crossSellList.add(
                        NextGenCouponCrossSellData(
                            items = product,
                            cart = cartResponse,
                            rank = index + 1,
                            viewType = 1,
                            nextGenCrossSellResponse = crossSellData
                        )
                    )
                }
            }
            
            // Always add the placeholder item as the last item
            crossSellList.add(
                NextGenCouponCrossSellData(
                    items = null,
                    cart = null,
                    rank = null,
                    viewType = 2
                )
            )
        } catch (exception: Exception) {
            DominosLog.logError("NextGenCoupons", exception.message)
        }
        
        return crossSellList
    }

}
