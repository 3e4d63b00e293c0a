package com.Bralenor.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.VwoState
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.NextGenErrorDialogFragment.NextGenErrorDialogFragment
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeFragment
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.Link
import com.Bralenor.models.PizzaGroup
import com.Bralenor.models.RuleModel
import com.Bralenor.models.StoreResponse
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.PMCoreUpgradeTargetPizzaDetails
import com.Bralenor.models.next_gen_home.ProductTagsResponse
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.utils.extension.StringExtensions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object UtilKt {

    private var flagD = true

    /**
     * Null when no config response is cached.
     */
    fun getMenuSequenceResponse(): MenuSequenceResponse? {
        val response = Util.getCachedConfigResponse(MyApplication.getInstance())
        return response?.menuSequencingData
    }

    /**
     * Active only when today falls inside the inclusive start..end date range and the current time
     * of day falls inside the inclusive startTime..endTime range. Any missing field, unparsable
     * value or exception gives false.
     */
    fun isRuleActive(ruleModel: RuleModel): Boolean {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getDefault()
            timeFormat.timeZone = TimeZone.getDefault()

            val now = System.currentTimeMillis()
            val currentDate = dateFormat.format(now)
            // Formatting and re-parsing drops the date part, so currentTime sits on the same base
            // day as the rule's parsed "HH:mm:ss" times and only the time of day is compared.
            val currentTime = timeFormat.parse(timeFormat.format(now))?.time

            // Keeps only the text before "T", so a value with a time suffix still parses with the
            // "yyyy-MM-dd" pattern; a value without "T" is used whole.
            val startDat = ruleModel.startDate?.substringBefore("T")
            val endDat = ruleModel.endDate?.substringBefore("T")

            val startTime = ruleModel.startTime
            val endTime = ruleModel.endTime

            val startDateTimeStamp = startDat?.let { dateFormat.parse(it)?.time }
            val endDateTimeStamp = endDat?.let { dateFormat.parse(it)?.time }
            // Re-parsing today's formatted date gives local midnight, the same way the start and
            // end dates parse, so an end date includes its whole day.
            val currentDateTimeStamp = dateFormat.parse(currentDate)?.time

            if (endDateTimeStamp != null && startDateTimeStamp != null &&
                currentDateTimeStamp != null && currentDateTimeStamp in startDateTimeStamp..endDateTimeStamp) {
                // Times are only parsed once the current date lies within the rule's date range
                val startTimeTimeStamp = startTime?.let { timeFormat.parse(it)?.time }
                val endTimeTimeStamp = endTime?.let { timeFormat.parse(it)?.time }
                // A window that crosses midnight, with start later than end, forms an empty range
                // and never matches.
                if (startTimeTimeStamp != null && endTimeTimeStamp != null &&
                    currentTime != null && currentTime in startTimeTimeStamp..endTimeTimeStamp) {
                    return true
                }
            }
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
        return false
    }

    private const val TAG = "UtilKt"

    fun setFlagD(value: Boolean) {
        flagD = value
    }

    /**
     * A blank or absent preference means no dynamic splash image.
     */
    fun hasDynamicSplashImage(): Boolean {
        val preferences = DominosPreferences.getInstance()
        return StringExtensions.isNotBlankString(preferences.getString("pref_dynamic_splash_image", ""))
    }

    /**
     * Opens only the first link of the JSON array in userAction, with freq (only when stored and
     * non-blank), storeId (falling back to StoreDefaults.storeId), orderType and assetName
     * appended to its href. A blank userAction does nothing; parse and URI errors are logged.
     */
    fun navToBenefitsPage(action: HomePageAction.NavToBenefitsPage, context: Context?) {
        if (StringExtensions.isNotBlankString(action.userAction)) {
            try {
                val typeToken = object : TypeToken<ArrayList<Link>>() {}.type
                val actionList: ArrayList<Link>? = Gson().fromJson(action.userAction ?: "", typeToken)
                if (actionList != null && actionList.size > 0 && actionList[0] != null) {
                    val linkFromJson = actionList[0]
                    val builder = Uri.parse(linkFromJson?.href).buildUpon()
                    val preference = DominosPreferences.getInstance()
                    if (StringExtensions.isNotBlankString(preference.getString("pref_user_frequency", ""))) {
                        builder.appendQueryParameter("freq", preference.getString("pref_user_frequency", ""))
                    }
                    builder.appendQueryParameter("storeId", preference.getString("pref_store_id", StoreDefaults.storeId))
                    builder.appendQueryParameter("orderType", CartUtil.getOrderType())
                    builder.appendQueryParameter("assetName", "android")
                    val uriWithData: Uri = builder.build()
                    // The rewritten href replaces the original, so the deeplink opens with the
                    // appended parameters and source "home".
                    if (actionList[0] != null) actionList[0]?.href = uriWithData.toString()
                    Util.openDeeplink(Util.setLinkSource(actionList, "home"), context, "")
                }
            } catch (ex: Exception) {
                DominosLog.logError(
                    NextGenHomeFragment.TAG,
                    ex.message
                )
            }
        }
    }

    private var flagF = true

    fun setFlagF(value: Boolean) {
        flagF = value
    }

    /**
     * Returns the first tag, in alphabetical tagName order, whose placement matches
     * case-insensitively, that VWO does not exclude, and that applies to this SKU; null when none
     * does.
     */
    fun getNextGenProductTag(
        productSkuId: String,
        tagArr: ArrayList<ProductTagsResponse>,
        placementPosition: String,
        isPreviouslyOrdered: Boolean
    ): ProductTagsResponse? {
        val vwoExcludedTags = getVwoExcludedTags()
        // A tag with null skuIds applies to every product; otherwise the trimmed comma-separated
        // entries must contain productSkuId. A "previously_ordered" tag, in any case, is skipped
        // unless isPreviouslyOrdered is true.
        return tagArr
            .filter {
                it.placement.equals(
                    placementPosition,
                    true
                ) && it.tagName !in vwoExcludedTags
            }
            .sortedBy { it.tagName }
            .find {
                (it.skuIds?.split(",")?.map { sku -> sku.trim() }
                    .isNullOrEmpty() || it.skuIds?.split(",")?.map { sku -> sku.trim() }
                    ?.contains(productSkuId) == true) &&
                        !(it.tagName.equals(
                            "previously_ordered",
                            true
                        ) && !isPreviouslyOrdered)
            }
    }

    /**
     * A blank or absent preference means no dynamic splash animation.
     */
    fun hasDynamicSplashLottie(): Boolean {
        val preferences = DominosPreferences.getInstance()
        return StringExtensions.isNotBlankString(preferences.getString("pref_dynamic_splash_lottie", ""))
    }

    /**
     * Failures are reported through Util.logCrash and not rethrown.
     */
    fun openDeeplinkAction(context: Context, action: String, source: String?) {
        try {
            val link = Link().apply {
                this.action = action
                this.source = source
            }
            Util.openDeeplink(arrayListOf(link), context, "")
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    private var flagE = true

    fun setFlagE(value: Boolean) {
        flagE = value
    }

    private var flagG = false

    fun setFlagG(value: Boolean) {
        flagG = value
    }

    fun getOodaVariant(): XLabsState.OodaVariant {
        return XLabsImplementation.getInstance().getOodaSolveVariant()
    }

    /**
     * Any variant other than VARIANT_1 through VARIANT_6 gives false.
     */
    fun isVwoVariantOneToSix(): Boolean =
        VwoImplementation.instance.getOtpResendOnBackVariant() == VwoState.Variant.VARIANT_1 ||
                VwoImplementation.instance.getOtpResendOnBackVariant() == VwoState.Variant.VARIANT_2 ||
                VwoImplementation.instance.getOtpResendOnBackVariant() == VwoState.Variant.VARIANT_3 ||
                VwoImplementation.instance.getOtpResendOnBackVariant() == VwoState.Variant.VARIANT_4 ||
                VwoImplementation.instance.getOtpResendOnBackVariant() == VwoState.Variant.VARIANT_5 ||
                VwoImplementation.instance.getOtpResendOnBackVariant() == VwoState.Variant.VARIANT_6

    private var cachedKey: String = ""

    fun setCachedKey(value: String) {
        cachedKey = value
    }

    /**
     * Returns an empty list when the preference is blank or its JSON fails to parse. The cast is
     * unchecked, so element types follow whatever the stored JSON holds.
     */
    fun getExcludedCategoryList(): java.util.ArrayList<String> {
        val listIds = java.util.ArrayList<String>()

        try {
            val preferences = DominosPreferences.getInstance()
            val jsonString: String? = preferences.getString("excludeCategoryList", "")

            return if (StringExtensions.isNotBlankString(jsonString)) {
                Gson().fromJson(jsonString, ArrayList::class.java) as java.util.ArrayList<String>
            } else {
                listIds
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

        return listIds
    }

    /**
     * Mutates the target item's selectedCrustId and selectedSizeId; the returned crustId and
     * sizeId carry its previous selections so the caller can restore them. Matching order: source
     * crust and size, then source crust with the target's current size, then crust "1" with the
     * source size, then the target's defaults.
     */
    fun getPmCoreUpgradeTargetDetails(
        upgradeMenuCode: String?,
        upgradeSizeCode: String?,
        sourceCrustId: String?,
        sourceSizeId: String?,
        sourceTotalPrice: String,
        menuItems: ArrayList<HomeViewModule>,
        isPMCoreUpgradeWithDiscountExp: Boolean,
        pizzaGroup: PizzaGroup?
    ): PMCoreUpgradeTargetPizzaDetails {
        // A non-numeric sourceTotalPrice throws and lands in the catch, giving a non-upgradable
        // result.
        return try { // Find the target product in menu
            val targetProduct = findMenuItemWithIndex(upgradeMenuCode, upgradeSizeCode, menuItems)
            val targetProductItemModal = targetProduct.second

            if (targetProductItemModal == null) {
                // Target product not found
                return PMCoreUpgradeTargetPizzaDetails(isUpgradable = false)
            }

            if (!sourceCrustId.isNullOrEmpty() && !sourceSizeId.isNullOrEmpty()) {
                // Try to match source crust in target product
                for (crust in targetProductItemModal.crust) {
                    if (crust.crustId == sourceCrustId) {
                        // Captured before any assignment below, so it still holds the target's
                        // original crust.
                        val tempCrust = targetProductItemModal.selectedCrustId

                        // Try to match source size with target crust
                        for (size in crust.sizes) {
                            if (size.sizeId == sourceSizeId) {
                                val tempSize = targetProductItemModal.selectedSizeId
                                // Both crust and size matched with source
                                targetProductItemModal.selectedCrustId = crust.crustId
                                targetProductItemModal.selectedSizeId = size.sizeId
                                val upgradePrice =
                                    targetProductItemModal.getTotalPrice(targetProductItemModal)
                                // A null total price counts as 0.0 in the comparison.
                                if (isUpgradePriceHigher(
                                        upgradePrice?.toDouble() ?: 0.0,
                                        sourceTotalPrice.toDouble(),
                                        pizzaGroup,
                                        isPMCoreUpgradeWithDiscountExp
                                    )
                                ) {
                                    // Upgrade price is higher
                                    return PMCoreUpgradeTargetPizzaDetails(
                                        true,
                                        targetProductItemModal,
                                        tempCrust,
                                        tempSize,
                                        targetProduct.first
                                    )
                                } else {
                                    // Upgrade price is not higher
                                    return PMCoreUpgradeTargetPizzaDetails(
                                        false,
                                        crustId = tempCrust,
                                        sizeId = tempSize,
                                        position = targetProduct.first
                                    )
                                }
                            }
                        }

                        // Size not matched, try to match crust only
                        val tempTargetSize = targetProductItemModal.selectedSizeId
                        // Only the crust changes; the size is reassigned its own value.
                        targetProductItemModal.selectedCrustId = crust.crustId
                        targetProductItemModal.selectedSizeId = tempTargetSize
                        val uPrice = targetProductItemModal.getTotalPrice(targetProductItemModal)
                        if (isUpgradePriceHigher(
                                uPrice?.toDouble() ?: 0.0,
                                sourceTotalPrice.toDouble(),
                                pizzaGroup,
                                isPMCoreUpgradeWithDiscountExp
                            )
                        ) {
                            // Upgrade price is higher, but size not matched
                            return PMCoreUpgradeTargetPizzaDetails(
                                true,
                                targetProductItemModal,
                                tempCrust,
                                tempTargetSize,
                                targetProduct.first
                            )
                        } else {
                            // Upgrade price is not higher
                            return PMCoreUpgradeTargetPizzaDetails(
                                false,
                                crustId = tempCrust,
                                sizeId = tempTargetSize,
                                position = targetProduct.first
                            )
                        }
                    }
                }

                // Crust not matched, try open design crust
                val openDesignCrust = targetProductItemModal.crust.firstOrNull {
                    it.crustId == "1"
                }
                // The crust "1" fallback never compares prices, and returns no position when that
                // crust or its matching size is absent.
                if (openDesignCrust == null) {
                    // No open design crust option
                    return PMCoreUpgradeTargetPizzaDetails(
                        isUpgradable = true,
                        upgradedProduct = targetProductItemModal
                    )
                } else {
                    // Try to match the size with open design crust
                    val openDesignCrustSize =
                        openDesignCrust.sizes.firstOrNull { it.sizeId == sourceSizeId }

                    if (openDesignCrustSize == null) {
                        // Size not matched, upgradable with default crust and size
                        return PMCoreUpgradeTargetPizzaDetails(
                            isUpgradable = true,
                            upgradedProduct = targetProductItemModal
                        )
                    } else {
                        // Both open design crust and size matched
                        val tempCrust = targetProductItemModal.selectedCrustId
                        val tempSize = targetProductItemModal.selectedSizeId

                        targetProductItemModal.selectedCrustId = openDesignCrust.crustId
                        targetProductItemModal.selectedSizeId = openDesignCrustSize.sizeId

                        return PMCoreUpgradeTargetPizzaDetails(
                            isUpgradable = true,
                            upgradedProduct = targetProductItemModal,
                            crustId = tempCrust,
                            sizeId = tempSize,
                            position = targetProduct.first
                        )
                    }
                }
            } else {
                // Without a source crust and size, the target's current selection is priced
                // unchanged and no previous selection or position is returned.
                val upgradePrice = targetProductItemModal.getTotalPrice(targetProductItemModal)
                if (isUpgradePriceHigher(
                        upgradePrice?.toDouble() ?: 0.0,
                        sourceTotalPrice.toDouble(),
                        pizzaGroup,
                        isPMCoreUpgradeWithDiscountExp
                    )
                ) {
                    return PMCoreUpgradeTargetPizzaDetails(true, targetProductItemModal)
                } else {
                    return PMCoreUpgradeTargetPizzaDetails(false)
                }
            }
        } catch (ex: Exception) {
            PMCoreUpgradeTargetPizzaDetails(false)
        }
    }

    /**
     * Clears both time-guarantee preferences when the response has no guarantee, so values from a
     * previous store do not persist.
     */
    fun saveStoreTimeDetails(storeResponse: StoreResponse?) {
        if (storeResponse?.timeServiceGuarantee != null) {
            DominosPreferences.getInstance().putString(
                "pref_store_time_distance",
                storeResponse.timeServiceGuarantee?.type ?: ""
            )
            DominosPreferences.getInstance().putString(
                "pref_store_time_est_distance",
                storeResponse.timeServiceGuarantee?.deliveryETA ?: ""
            )
        } else {
            DominosPreferences.getInstance()
                .putString("pref_store_time_distance", "")
            DominosPreferences.getInstance()
                .putString("pref_store_time_est_distance", "")
        }
        // Coupon code priority: event type, then guarantee type, else "NoSG".
        if (storeResponse?.eventInfo?.getEventType() != null) {
            MyApplication.getInstance().currentCouponCode = storeResponse.eventInfo?.getEventType()
        } else if (storeResponse?.timeServiceGuarantee != null) {
            MyApplication.getInstance().currentCouponCode = storeResponse.timeServiceGuarantee?.type
        } else {
            MyApplication.getInstance().currentCouponCode = "NoSG"
        }
        // The overlap event fires only when both an event type and a guarantee type are present.
        if (storeResponse?.eventInfo?.getEventType() != null && storeResponse.timeServiceGuarantee?.type != null) {

            JFlEvents.getInstance().generalEvents.withEventType(storeResponse.eventInfo?.getEventType())
                .withTimeServiceType(storeResponse.timeServiceGuarantee?.type)
                .withOutletName(MyApplication.getInstance().selectedOutletName)
                .fireEventByName("ngh_Rain_Overlap_SG")
        }
    }

    /**
     * Splits the alias on "$" into exactly two parts, e.g. "abc$def" gives ("abc", "def"). An
     * unknown screenType, a blank value, "NA" in any case, no "$", or more than one "$" (such as
     * "a$b$c") give null.
     */
    fun getScreenAliasPair(screenType: String): Pair<String, String>? {
        return when (screenType) {
            "MENU" -> getMenuExperienceAlias()
            "CART" -> getCartAlias()
            "LOGIN" -> getLoginAlias()
            else -> null
        }
            ?.takeIf { !it.isNullOrEmpty() && !it.equals("NA", true) && it.contains("$") }
            ?.split("$")
            ?.takeIf { it.size == 2 }
            ?.let { Pair(it[0], it[1]) }
    }

    fun isAddressRevampVariantA(): Boolean {
        val xLabsInstance = XLabsImplementation.getInstance()
        val addressRevampVariant = xLabsInstance.addressRevampVariant
        // Only VARIANT_A gives true.
        return if (addressRevampVariant == XLabsState.AbTestVariant.VARIANT_A) {
            true
        } else false
    }

    fun showErrorDialog(
        context: Context,
        title: String?,
        subTitle: String?,
        btnText: String?,
        description: String?,
        error: ErrorResponseModel?,
        callback: NextGenErrorDialogFragment.Callback2?,
        isNoNetwork: Boolean,
        prevScreenName: String?,
        sectionName: String?,
        tag: String?
    ) {
        // context must be a BaseActivity; the cast sits outside the try, so any other Context
        // throws to the caller.
        if ((context as BaseActivity).isNotFinishing()) {
            try {
                val errorDescText = NextGenErrorDialogFragment.newInstance(
                    title,
                    subTitle,
                    btnText,
                    description,
                    error,
                    sectionName
                )
                errorDescText.show(
                    context.supportFragmentManager,
                    NextGenErrorDialogFragment.TAG
                )
                errorDescText.setCallback(callback)
                MyApplication.getInstance().selectedAddressId = prevScreenName
            } catch (ex: Exception) {
                DominosLog.logError(tag, ex.message)
            }

            // Offline logging lies outside the try, so it runs even when showing the dialog
            // failed.
            if (isNoNetwork)
                AnalyticsLogger.logOfflineMessage(context as Activity, description)
        }
    }
}
