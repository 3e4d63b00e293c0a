/*
 * Wraps the XLabs SDK facade behind one shared instance. initialize starts the SDK for this device
 * and the stored user id, and every later lookup asks the SDK within the single fixed workspace
 * key, experimentKey. Each typed variant getter first checks its own field in AbStringStore. Only
 * when that field is null or empty does it call getVariationName, map the returned name to an
 * XLabsState enum constant and write that constant's name back, so a device keeps one answer per
 * experiment for as long as the store holds it. In most getters an exception is logged, tracked as
 * an analytics event, sent as a crash report and turned into a stored NA. The plain string lookups
 * (variation id, variation name, variable value, amplitude value) are never cached and give null
 * on failure.
 */
package com.Bralenor.ab

import com.Bralenor.GtmConstants
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DeviceIdUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.brisaro.xlabs.XLabsFacade
import com.brisaro.xlabs.configrations.XLabsConfig
import com.brisaro.xlabs.listener.ResponseCallback

/**
 * Obtain it through getInstance in the companion. The class holds no per-experiment state of its
 * own: cached answers live in AbStringStore, and deviceId is read again on every access, so
 * allowedExperiments is its only stored value.
 */
class XLabsImplementation {

    /**
     * Builds the SDK config and starts the SDK. The flag goes straight to XLabsFacade.initialize
     * and also chooses the Async or Sync prefix of the success label. The outcome arrives through
     * the callback, not a return value. Variant getters called before success still query the SDK,
     * and whatever they map to, NA included, is cached in the store.
     */
    fun initialize(isRunsOnRandInitAsync: Boolean) {
        try {
            // Tenant and main account ids are fixed strings. The workspace map pairs the fixed
            // experimentKey with this device's id as its identifier.
            val builder =
                XLabsConfig.Builder().setTenantId("YOUR_XLABS_TENANT_ID").setMainAccountId("YOUR_XLABS_ACCOUNT_ID")
            // After the config come the device id, the user_id preference (an empty string when it
            // is unset), the async flag and the callback. deviceId is resolved through
            // DeviceIdUtil each time it is read, so the map entry and the second argument each
            // cause a separate lookup.
            XLabsFacade.initialize(
                builder.setWorkspaceIdAndIdentifierMap(
                    mapOf(experimentKey to deviceId)
                ).build(), deviceId, PrefUtil.getString(MyApplication.getInstance(), "user_id", ""),
                isRunsOnRandInitAsync, object : ResponseCallback {
                    override fun onSuccess() {
                        // Passes the original flag through so the success event can say whether
                        // initialization ran async or sync.
                        onInitSuccess(isRunsOnRandInitAsync)
                    }

                    override fun onError(errorMsg: String) {
                        // This is an error the SDK reports through the callback. It is tracked
                        // with failed status, whereas the catch below goes through logError with
                        // exception status, so the two kinds of failure can be told apart in
                        // analytics.
                        onInitFailed(errorMsg)
                    }
                })
        } catch (e: Exception) {
            // Covers exceptions thrown synchronously while building the config or calling
            // initialize. Nothing is rethrown, so the app continues without a started SDK, and the
            // message (possibly null) is reported as a crash and as an event.
            Util.logCrash(e)
            logError(e.message)
        }
    }

    // Workspace id used for every XLabs lookup
    private val experimentKey: String
        get() = "YOUR_XLABS_WORKSPACE_ID"

    /**
     * Only initialize's catch calls this. The message, which may be null when the exception
     * carried none, becomes the label of an exception-status event alongside the outlet name and
     * device id.
     */
    private fun logError(message: String?) {
        JFlEvents.getInstance().generalEvents()
            .setCategory("AB Experiments amp")
            .setOutletName(MyApplication.getInstance().selectedOutletName)
            .setDeviceId(deviceId)
            .setLabel(message)
            .setStatus(GtmConstants.exception)
            .trackEvent("abexpr_xlabs_amp")
        // The same text is also written to the error log under TAG, so a synchronous init failure
        // shows in both analytics and the local log.
        AppLogger.logError(TAG, message)
    }

    /**
     * Asks the SDK for the campaign's variation id on every call, with no caching. onInitSuccess
     * reads it for global_experiment when building its success label.
     */
    fun getVariationId(campaignKey: String): String? {
        var variationId: String? = null
        try {
            variationId = XLabsFacade.getVariationId(campaignKey, experimentKey)
            AppLogger.logInfo("XLABS", "Variation Id, response: $variationId")
        } catch (e: Exception) {
            AppLogger.logError(TAG, e.message)
            Util.logCrash(e)
        }
        // The result is null both when the SDK threw and when it answered null, so callers cannot
        // tell the two apart.
        return variationId
    }

    /**
     * The campaign's variation name in the fixed workspace, as reported with the order's
     * experiments; null when the SDK throws.
     */
    fun getVariant(campaignKey: String): String? {
        // Unlike the typed getters further down, this result is never stored, so each call goes
        // back to the SDK.
        var variant: String? = null
        try {
            variant = XLabsFacade.getVariationName(campaignKey, experimentKey)
            AppLogger.logInfo("XLABS", "Variation Name, response: $variant")
        } catch (e: Exception) {
            AppLogger.logError(TAG, e.message)
            Util.logCrash(e)
        }
        return variant
    }

    /**
     * Reads one variable of the named campaign from the SDK within the fixed workspace. Every call
     * is uncached, and a thrown exception leaves the null default in place.
     */
    fun getVariableValue(campaignName: String, variableKeyName: String): String? {
        var variableValue: String? = null
        try {
            variableValue = XLabsFacade.getVariableValue(campaignName, variableKeyName, experimentKey)
            AppLogger.logInfo("XLABS", "Variable Value: , response: $variableValue")
        } catch (e: Exception) {
            AppLogger.logError(TAG, e.message)
            Util.logCrash(e)
        }
        return variableValue
    }

    /**
     * Resolves extra_cheese_customisation_revamp. A non-empty stored name is turned back into the
     * enum with valueOf. Otherwise the SDK answer is matched ignoring case, so "Control" gives
     * CONTROL, "VARIANT" gives NGH_CUSTOMISATION_REVAMP, and any other text, null included, gives
     * NA. The chosen constant's name is written to the store before it is returned.
     */
    val customisationVariant: XLabsState.CustomisationRevampVariant
        get() {
            try {
                // AbStringStore is used as a single object, so what one read writes here is what
                // every later read of this getter sees.
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.customisationVariant)) {
                    // valueOf throws IllegalArgumentException when the stored text is not a
                    // constant name of this enum. The catch then overwrites the field with NA, so
                    // the next read returns NA straight from the store.
                    return XLabsState.CustomisationRevampVariant.valueOf(store.customisationVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("extra_cheese_customisation_revamp", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name Customisation Revamp, response: $customisationVariant")
                val result: XLabsState.CustomisationRevampVariant
                // The standard library's String?.equals with ignoreCase returns false for a null
                // receiver, so a null SDK answer falls through to NA instead of throwing.
                if (customisationVariant.equals("control", ignoreCase = true)) {
                    result = XLabsState.CustomisationRevampVariant.CONTROL
                } else if (customisationVariant.equals("variant", ignoreCase = true)) {
                    result = XLabsState.CustomisationRevampVariant.NGH_CUSTOMISATION_REVAMP
                } else {
                    result = XLabsState.CustomisationRevampVariant.NA
                }
                // NA is stored like any other result, so an unrecognised answer is not asked about
                // again while the stored value lasts.
                store.customisationVariant = result.name
                return result
            } catch (e: Exception) {
                // A bad stored name and an SDK exception end up here alike. The failure is tracked
                // with the campaign key and message in the label, logged, reported as a crash and
                // pinned to NA in the store.
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("extra_cheese_customisation_revamp - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.customisationVariant = XLabsState.CustomisationRevampVariant.NA.name
                return XLabsState.CustomisationRevampVariant.NA
            }
        }

    /**
     * Resolves ngc_loyalty_layer with the same cache-then-SDK pattern, but the when compares
     * exactly: "variant" gives VARIANT_LOYALTY_CHECKOUT while "Variant" gives NA. The SDK's raw
     * answer is not logged here.
     */
    val loyaltyVariant: XLabsState.LoyaltyCheckoutVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.loyaltyVariant)) {
                    return XLabsState.LoyaltyCheckoutVariant.valueOf(store.loyaltyVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("ngc_loyalty_layer", experimentKey)
                val result = when (customisationVariant) {
                    "variant" -> XLabsState.LoyaltyCheckoutVariant.VARIANT_LOYALTY_CHECKOUT
                    "control" -> XLabsState.LoyaltyCheckoutVariant.CONTROL
                    else -> XLabsState.LoyaltyCheckoutVariant.NA
                }
                store.loyaltyVariant = result.name
                return result
            } catch (e: Exception) {
                // This failure event uses failed status and the abexpr_amp event name, as do the
                // eta, exclusive coupon, COD loader and recently ordered getters. Most other
                // getters here use exception status and abexpr_xlabs_amp.
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.failed)
                    .setLabel("ngc_loyalty_layer - " + e.message)
                    .trackEvent("abexpr_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.loyaltyVariant = XLabsState.LoyaltyCheckoutVariant.NA.name
                return XLabsState.LoyaltyCheckoutVariant.NA
            }
        }
    /**
     * Maps Address_Revamp_Android into AbTestVariant with exact, case-sensitive matching:
     * "Variant-A" gives VARIANT_A, "Variant-B" gives VARIANT_B and "control" gives CONTROL, while
     * "variant-a" or null give NA. The stored text is the enum name, for example "VARIANT_A",
     * which is what later reads pass to valueOf.
     */
    val addressRevampVariant: XLabsState.AbTestVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.addressRevampVariant)) {
                    return XLabsState.AbTestVariant.valueOf(store.addressRevampVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("Address_Revamp_Android", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name Address Revamp, response: $customisationVariant")
                val result = when (customisationVariant) {
                    "Variant-A" -> XLabsState.AbTestVariant.VARIANT_A
                    "Variant-B" -> XLabsState.AbTestVariant.VARIANT_B
                    "control" -> XLabsState.AbTestVariant.CONTROL
                    else -> XLabsState.AbTestVariant.NA
                }
                store.addressRevampVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("Address_Revamp_Android - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.addressRevampVariant = XLabsState.AbTestVariant.NA.name
                return XLabsState.AbTestVariant.NA
            }
        }
    /**
     * Resolves Formatted_Address_Android ignoring case. "control" in any casing gives CONTROL,
     * "variant" in any casing gives VARIANT_FORMATTED_ADDRESS, and everything else gives NA, which
     * is cached in formattedAddressVariant.
     */
    val formattedAddressVariant: XLabsState.FormattedAddressVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.formattedAddressVariant)) {
                    return XLabsState.FormattedAddressVariant.valueOf(store.formattedAddressVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("Formatted_Address_Android", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name Formatted Address, response: $customisationVariant")
                // The ?.let form compared with == true turns a null answer into false, so null
                // reaches the NA branch.
                val result = if (customisationVariant?.let { it.equals("control", ignoreCase = true) } == true) {
                    XLabsState.FormattedAddressVariant.CONTROL
                } else if (customisationVariant?.let { it.equals("variant", ignoreCase = true) } == true) {
                    XLabsState.FormattedAddressVariant.VARIANT_FORMATTED_ADDRESS
                } else {
                    XLabsState.FormattedAddressVariant.NA
                }
                store.formattedAddressVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("Formatted_Address_Android - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.formattedAddressVariant = XLabsState.FormattedAddressVariant.NA.name
                return XLabsState.FormattedAddressVariant.NA
            }
        }
    /**
     * ot_delay_tag has five recognised answers matched by exact string. Each of the four delay
     * answers maps to its own NG_POST_ORDER constant, for example "delay_with_extreme_delay" gives
     * NG_POST_ORDER_DELAY_WITH_EXTREME_DELAY_TAG, and "control" gives CONTROL.
     */
    val postOrderDelayVariant: XLabsState.PostOrderDelayVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.postOrderDelayVariant)) {
                    return XLabsState.PostOrderDelayVariant.valueOf(store.postOrderDelayVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("ot_delay_tag", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name NG Post Order Delay Tag, response: $customisationVariant")
                val result = when (customisationVariant) {
                    "no_delay_without_extreme_delay" -> XLabsState.PostOrderDelayVariant.NG_POST_ORDER_NO_DELAY_WITHOUT_EXTREME_DELAY_TAG
                    "no_delay_with_extreme_delay" -> XLabsState.PostOrderDelayVariant.NG_POST_ORDER_NO_DELAY_WITH_EXTREME_DELAY_TAG
                    "delay_without_extreme_delay" -> XLabsState.PostOrderDelayVariant.NG_POST_ORDER_DELAY_WITHOUT_EXTREME_DELAY_TAG
                    "delay_with_extreme_delay" -> XLabsState.PostOrderDelayVariant.NG_POST_ORDER_DELAY_WITH_EXTREME_DELAY_TAG
                    "control" -> XLabsState.PostOrderDelayVariant.CONTROL
                    else -> XLabsState.PostOrderDelayVariant.NA
                }
                store.postOrderDelayVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("ot_delay_tag - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.postOrderDelayVariant = XLabsState.PostOrderDelayVariant.NA.name
                return XLabsState.PostOrderDelayVariant.NA
            }
        }
    /**
     * The campaign key comes from nxgOrderTrackingKey. "nxg_trackorder" maps to NG_POST_ORDER and
     * "control" to CONTROL, both by exact equality; == with a null answer is simply false, so null
     * gives NA.
     */
    val postOrderVariant: XLabsState.PostOrderTrackVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.postOrderVariant)) {
                    return XLabsState.PostOrderTrackVariant.valueOf(store.postOrderVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName(nxgOrderTrackingKey, experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name NG Post Order, response: $customisationVariant")
                val result = if (customisationVariant == "control") {
                    XLabsState.PostOrderTrackVariant.CONTROL
                } else if (customisationVariant == "nxg_trackorder") {
                    XLabsState.PostOrderTrackVariant.NG_POST_ORDER
                } else {
                    XLabsState.PostOrderTrackVariant.NA
                }
                store.postOrderVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("$nxgOrderTrackingKey - ${e.message}")
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.postOrderVariant = XLabsState.PostOrderTrackVariant.NA.name
                return XLabsState.PostOrderTrackVariant.NA
            }
        }

    /**
     * Uncached read of the SDK's amplitude value for a campaign. onInitSuccess joins the
     * global_experiment value into its success label, so a null here, from an exception or from
     * the SDK, appears in that label as the text null.
     */
    fun getAmplitudeValue(campaignName: String): String? {
        var amplitudeValue: String? = null
        try {
            amplitudeValue = XLabsFacade.getAmplitudeValue(campaignName, experimentKey)
            AppLogger.logInfo("XLABS", "Amplitude Value, response: $amplitudeValue")
        } catch (e: Exception) {
            AppLogger.logError(TAG, e.message)
            Util.logCrash(e)
        }
        return amplitudeValue
    }

    /**
     * Resolves Conversion_home ignoring case into CONTROL or NGH_HOME_VARIANT. Every other answer
     * gives NA, which is cached in homeVariant so it is not looked up again.
     */
    val homeVariant: XLabsState.HomeVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.homeVariant)) {
                    return XLabsState.HomeVariant.valueOf(store.homeVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("Conversion_home", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name NGH Home, response: $customisationVariant")
                val result = if (customisationVariant?.let { it.equals("control", ignoreCase = true) } == true) {
                    XLabsState.HomeVariant.CONTROL
                } else if (customisationVariant?.let { it.equals("variant", ignoreCase = true) } == true) {
                    XLabsState.HomeVariant.NGH_HOME_VARIANT
                } else {
                    XLabsState.HomeVariant.NA
                }
                store.homeVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("Conversion_home - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.homeVariant = XLabsState.HomeVariant.NA.name
                return XLabsState.HomeVariant.NA
            }
        }

    /**
     * Resolves MenuPopup_Home with the same case-insensitive control-or-variant rule. "Variant"
     * gives NGH_MENU_BOTTOM_SHEET, and the result is cached in menuBottomSheetVariant.
     */
    val menuBottomSheetVariant: XLabsState.MenuBottomSheetVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.menuBottomSheetVariant)) {
                    return XLabsState.MenuBottomSheetVariant.valueOf(store.menuBottomSheetVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("MenuPopup_Home", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name NGH Menu Bottom Sheet, response: $customisationVariant")
                val result = if (customisationVariant?.let { it.equals("control", ignoreCase = true) } == true) {
                    XLabsState.MenuBottomSheetVariant.CONTROL
                } else if (customisationVariant?.let { it.equals("variant", ignoreCase = true) } == true) {
                    XLabsState.MenuBottomSheetVariant.NGH_MENU_BOTTOM_SHEET
                } else {
                    XLabsState.MenuBottomSheetVariant.NA
                }
                store.menuBottomSheetVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("MenuPopup_Home - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.menuBottomSheetVariant = XLabsState.MenuBottomSheetVariant.NA.name
                return XLabsState.MenuBottomSheetVariant.NA
            }
        }

    /**
     * Queries mediumUpgradeCampaignKey and tests three answers ignoring case. For example,
     * "add_opens_customisation_regular" gives ADD_OPEN_CUSTOMISATION_REGULAR and
     * "Default_Regular_Only" gives DEFAULT_REGULAR_ONLY. The result is stored in the
     * mediumUpgradeVariant field even though the enum type is CustomisationRegularVariant.
     */
    val mediumUpgradeVariant: XLabsState.CustomisationRegularVariant
        get() {
            try {
                val store = AbStringStore
                if(StringUtils.isNotNullOrEmpty(store.mediumUpgradeVariant)){
                    return XLabsState.CustomisationRegularVariant.valueOf(store.mediumUpgradeVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName(mediumUpgradeCampaignKey, experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name Medium Upgrade, response: $customisationVariant")
                val result = if (customisationVariant?.let { it.equals("control", ignoreCase = true) } == true) {
                    XLabsState.CustomisationRegularVariant.CONTROL
                } else if (customisationVariant?.let { it.equals("Add_opens_customisation_regular", ignoreCase = true) } == true) {
                    XLabsState.CustomisationRegularVariant.ADD_OPEN_CUSTOMISATION_REGULAR
                } else if (customisationVariant?.let { it.equals("Default_regular_only", ignoreCase = true) } == true) {
                    XLabsState.CustomisationRegularVariant.DEFAULT_REGULAR_ONLY
                } else {
                    XLabsState.CustomisationRegularVariant.NA
                }
                store.mediumUpgradeVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("$mediumUpgradeCampaignKey - ${e.message}")
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.mediumUpgradeVariant = XLabsState.CustomisationRegularVariant.NA.name
                return XLabsState.CustomisationRegularVariant.NA
            }
        }

    /**
     * Campaign key used by mediumUpgradeVariant both for the SDK call and in its failure label.
     */
    val mediumUpgradeCampaignKey: String
        get() = "medium_size_upgrade_slk"

    /**
     * Returns the same string as mediumUpgradeCampaignKey by reading through it, so the two can
     * never differ.
     */
    val mediumExperimentKey: String
        get() = mediumUpgradeCampaignKey

    /**
     * Another name for ingredientsHomeVariant. Reading it runs the same cached lookup and returns
     * the same stored result.
     */
    val ingredientsHomeState: XLabsState.IngredientsVariant
        get() = ingredientsHomeVariant

    /**
     * Campaign key read by postOrderVariant for its SDK call and its failure label.
     */
    val nxgOrderTrackingKey: String
        get() = "nxg_order_tracking"

    /**
     * Resolves Best_Price_Guarantee ignoring case, so "variant", "Variant" and "VARIANT" all give
     * NGH_BPG and any casing of "control" gives CONTROL.
     */
    val bpgVariant: XLabsState.NghBpgVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.bpgVariant)) {
                    return XLabsState.NghBpgVariant.valueOf(store.bpgVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("Best_Price_Guarantee", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name Bpg, response: $customisationVariant")
                val result = if (customisationVariant?.let { it.equals("control", ignoreCase = true) } == true) {
                    XLabsState.NghBpgVariant.CONTROL
                } else if (customisationVariant?.let { it.equals("Variant", ignoreCase = true) } == true) {
                    XLabsState.NghBpgVariant.NGH_BPG
                } else {
                    XLabsState.NghBpgVariant.NA
                }
                store.bpgVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("Best_Price_Guarantee - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.bpgVariant = XLabsState.NghBpgVariant.NA.name
                return XLabsState.NghBpgVariant.NA
            }
        }

    /**
     * Resolves ooda_prevent_user_from_reaching_home ignoring case. "variant-1" and "VARIANT-1"
     * both give NGH_OODA, but "Variant_1" gives NA because the hyphen must match exactly.
     */
    val oodaHomeVariant: XLabsState.NghOodaVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.oodaHomeVariant)) {
                    return XLabsState.NghOodaVariant.valueOf(store.oodaHomeVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("ooda_prevent_user_from_reaching_home", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name NGH OODA, response: $customisationVariant")
                val result = if (customisationVariant?.let { it.equals("control", ignoreCase = true) } == true) {
                    XLabsState.NghOodaVariant.CONTROL
                } else if (customisationVariant?.let { it.equals("Variant-1", ignoreCase = true) } == true) {
                    XLabsState.NghOodaVariant.NGH_OODA
                } else {
                    XLabsState.NghOodaVariant.NA
                }
                store.oodaHomeVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("ooda_prevent_user_from_reaching_home - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.oodaHomeVariant = XLabsState.NghOodaVariant.NA.name
                return XLabsState.NghOodaVariant.NA
            }
        }

    /**
     * Resolves collection_home by exact match. Only lower-case "control" and "variant" are
     * recognised, so an answer of "Variant" caches NA.
     */
    val collectionsVariant: XLabsState.CollectionsVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.collectionsVariant)) {
                    return XLabsState.CollectionsVariant.valueOf(store.collectionsVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("collection_home", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name NGH collection, response: $customisationVariant")
                val result = if (customisationVariant == "control") {
                    XLabsState.CollectionsVariant.CONTROL
                } else if (customisationVariant == "variant") {
                    XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT
                } else {
                    XLabsState.CollectionsVariant.NA
                }
                store.collectionsVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("collection_home - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.collectionsVariant = XLabsState.CollectionsVariant.NA.name
                return XLabsState.CollectionsVariant.NA
            }
        }

    /**
     * Resolves Dynamic_combo_experiment, the only entry in allowedExperiments. Control is matched
     * exactly, but the variant test trims and ignores case. So " Variant " gives
     * NGH_DYNAMIC_COMBO, while " control " fails the first test and, once trimmed to "control",
     * fails the second, giving NA.
     */
    val dynamicComboVariant: XLabsState.DynamicComboVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.dynamicComboVariant)) {
                    return XLabsState.DynamicComboVariant.valueOf(store.dynamicComboVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("Dynamic_combo_experiment", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name NGH Dynamic Combo, response: $customisationVariant")
                val result = if (customisationVariant == "control") {
                    XLabsState.DynamicComboVariant.CONTROL
                } else if (customisationVariant?.trim().equals("variant", ignoreCase = true)) {
                    XLabsState.DynamicComboVariant.NGH_DYNAMIC_COMBO
                } else {
                    XLabsState.DynamicComboVariant.NA
                }
                store.dynamicComboVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("Dynamic_combo_experiment - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.dynamicComboVariant = XLabsState.DynamicComboVariant.NA.name
                return XLabsState.DynamicComboVariant.NA
            }
        }

    /**
     * Resolves social_media_offer_landing_page by exact match. Only "NGH_variation" gives
     * NGH_INFLUENCER and only "control" gives CONTROL.
     */
    val influencerVariant: XLabsState.InfluencerVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.influencerVariant)) {
                    return XLabsState.InfluencerVariant.valueOf(store.influencerVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("social_media_offer_landing_page", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name NGH influencer coupon, response: $customisationVariant")
                val result = if (customisationVariant == "control") {
                    XLabsState.InfluencerVariant.CONTROL
                } else if (customisationVariant == "NGH_variation") {
                    XLabsState.InfluencerVariant.NGH_INFLUENCER
                } else {
                    XLabsState.InfluencerVariant.NA
                }
                store.influencerVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("social_media_offer_landing_page - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.influencerVariant = XLabsState.InfluencerVariant.NA.name
                return XLabsState.InfluencerVariant.NA
            }
        }

    /**
     * Resolves Ratings_home ignoring case. Any casing of "Variant" gives VARIANTS_NGH_RATINGS, and
     * that enum name is what gets stored.
     */
    val ratingsVariant: XLabsState.RatingsVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.ratingsVariant)) {
                    return XLabsState.RatingsVariant.valueOf(store.ratingsVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("Ratings_home", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name NGH Ratings, response: $customisationVariant")
                val result = if (customisationVariant?.let { it.equals("control", ignoreCase = true) } == true) {
                    XLabsState.RatingsVariant.CONTROL
                } else if (customisationVariant?.let { it.equals("Variant", ignoreCase = true) } == true) {
                    XLabsState.RatingsVariant.VARIANTS_NGH_RATINGS
                } else {
                    XLabsState.RatingsVariant.NA
                }
                store.ratingsVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("Ratings_home - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.ratingsVariant = XLabsState.RatingsVariant.NA.name
                return XLabsState.RatingsVariant.NA
            }
        }

    /**
     * Resolves ngc_45_mins_eta with four exact answers. "Variant_ETA1_Noconciliatory" maps to
     * VARIANT_ETA_1_NON_CONCILIATORY, so the stored text is the enum's spelling, not the SDK's.
     * The raw answer is not logged, and failures use failed status with abexpr_amp.
     */
    val etaVariant: XLabsState.EtaVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.etaVariant)) {
                    return XLabsState.EtaVariant.valueOf(store.etaVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("ngc_45_mins_eta", experimentKey)
                val result = if (customisationVariant == "control") {
                    XLabsState.EtaVariant.CONTROL
                } else if (customisationVariant == "Variant_ETA2_Conciliatory") {
                    XLabsState.EtaVariant.VARIANT_ETA2_CONCILIATORY
                } else if (customisationVariant == "Variant_ETA1_Conciliatory") {
                    XLabsState.EtaVariant.VARIANT_ETA1_CONCILIATORY
                } else if (customisationVariant == "Variant_ETA1_Noconciliatory") {
                    XLabsState.EtaVariant.VARIANT_ETA_1_NON_CONCILIATORY
                } else {
                    XLabsState.EtaVariant.NA
                }
                store.etaVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.failed)
                    .setLabel("ngc_45_mins_eta - " + e.message)
                    .trackEvent("abexpr_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.etaVariant = XLabsState.EtaVariant.NA.name
                return XLabsState.EtaVariant.NA
            }
        }
    /**
     * Resolves next_gen_cart_exclusive_coupon by exact match. "Variant_Exclusive_Coupon" gives
     * VARIANT_EXCLUSIVE_COUPON, and every other answer except "control" gives NA.
     */
    val exclusiveCouponVariant: XLabsState.ExclusiveCouponVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.exclusiveCouponVariant)) {
                    return XLabsState.ExclusiveCouponVariant.valueOf(store.exclusiveCouponVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("next_gen_cart_exclusive_coupon", experimentKey)
                val result = if (customisationVariant == "control") {
                    XLabsState.ExclusiveCouponVariant.CONTROL
                } else if (customisationVariant == "Variant_Exclusive_Coupon") {
                    XLabsState.ExclusiveCouponVariant.VARIANT_EXCLUSIVE_COUPON
                } else {
                    XLabsState.ExclusiveCouponVariant.NA
                }
                store.exclusiveCouponVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.failed)
                    .setLabel("next_gen_cart_exclusive_coupon - " + e.message)
                    .trackEvent("abexpr_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.exclusiveCouponVariant = XLabsState.ExclusiveCouponVariant.NA.name
                return XLabsState.ExclusiveCouponVariant.NA
            }
        }
    /**
     * Maps ngc_cod_loader into CancelVariant from four exact answers, two NewCancel variants,
     * control and Variant_DefaultCancel_5. Because the strings are distinct, the order of the
     * checks does not change the result.
     */
    val codLoaderVariant: XLabsState.CancelVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.codLoaderVariant)) {
                    return XLabsState.CancelVariant.valueOf(store.codLoaderVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("ngc_cod_loader", experimentKey)
                val result = if (customisationVariant == "Variant_NewCancel_5") {
                    XLabsState.CancelVariant.VARIANT_NEW_CANCEL_5
                } else if (customisationVariant == "Variant_NewCancel_7") {
                    XLabsState.CancelVariant.VARIANT_NEW_CANCEL_7
                } else if (customisationVariant == "control") {
                    XLabsState.CancelVariant.CONTROL
                } else if (customisationVariant == "Variant_DefaultCancel_5") {
                    XLabsState.CancelVariant.VARIANT_DEFAULT_CANCEL_5
                } else {
                    XLabsState.CancelVariant.NA
                }
                store.codLoaderVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.failed)
                    .setLabel("ngc_cod_loader - " + e.message)
                    .trackEvent("abexpr_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.codLoaderVariant = XLabsState.CancelVariant.NA.name
                return XLabsState.CancelVariant.NA
            }
        }

    /**
     * Resolves nxg_cat_vs_old by exact "control" or "test". Its catch differs from the others: it
     * only logs, sends no event or crash report and writes nothing to the store. As a result, a
     * stored name that valueOf rejects stays in place, and every later read throws again and
     * returns NA.
     */
    val nextGenVsOldVariant: XLabsState.TestVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.nextGenVsOldVariant)) {
                    return XLabsState.TestVariant.valueOf(store.nextGenVsOldVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("nxg_cat_vs_old", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name Next Gen Vs Old Gen, response: $customisationVariant")
                val result = if (customisationVariant == "control") {
                    XLabsState.TestVariant.CONTROL
                } else if (customisationVariant == "test") {
                    XLabsState.TestVariant.TEST
                } else {
                    XLabsState.TestVariant.NA
                }
                store.nextGenVsOldVariant = result.name
                return result
            } catch (e: Exception) {
                AppLogger.logError(TAG, e.message)
                return XLabsState.TestVariant.NA
            }
        }

    /**
     * Resolves the hide_cod campaign, whose recognised answers are "hide_cod" and "disable_cod"
     * matched ignoring case, into CodVariant. The result is cached in hideCodVariant.
     */
    val hideCodVariant: XLabsState.CodVariant
        get() {
            try {
                val store = AbStringStore
                if(StringUtils.isNotNullOrEmpty(store.hideCodVariant)){
                    return XLabsState.CodVariant.valueOf(store.hideCodVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("hide_cod", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name, response: $customisationVariant")
                val result = if (customisationVariant?.let { it.equals("hide_cod", ignoreCase = true) } == true) {
                    XLabsState.CodVariant.HIDE_COD
                } else if (customisationVariant?.let { it.equals("disable_cod", ignoreCase = true) } == true) {
                    XLabsState.CodVariant.DISABLE_COD
                } else {
                    XLabsState.CodVariant.NA
                }
                store.hideCodVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("hide_cod - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.hideCodVariant = XLabsState.CodVariant.NA.name
                return XLabsState.CodVariant.NA
            }
        }

    /**
     * Resolves ngc_recently_ordered_tab by exact match: "variant" gives VARIANT_RECENTLY_ORDERED.
     * The raw answer is not logged, and failures use failed status.
     */
    val recentlyOrderedVariant: XLabsState.RecentlyOrderedVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.recentlyOrderedVariant)) {
                    return XLabsState.RecentlyOrderedVariant.valueOf(store.recentlyOrderedVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("ngc_recently_ordered_tab", experimentKey)
                val result = if (customisationVariant == "control") {
                    XLabsState.RecentlyOrderedVariant.CONTROL
                } else if (customisationVariant == "variant") {
                    XLabsState.RecentlyOrderedVariant.VARIANT_RECENTLY_ORDERED
                } else {
                    XLabsState.RecentlyOrderedVariant.NA
                }
                store.recentlyOrderedVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.failed)
                    .setLabel("ngc_recently_ordered_tab - " + e.message)
                    .trackEvent("abexpr_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.recentlyOrderedVariant = XLabsState.RecentlyOrderedVariant.NA.name
                return XLabsState.RecentlyOrderedVariant.NA
            }
        }

    /**
     * Resolves takeaway_ooda_solve by exact match of "variant_1", "variant_2" and "control". Any
     * other answer, including a differently cased one, gives NA.
     */
    val oodaSolveVariant: XLabsState.OodaVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.oodaSolveVariant)) {
                    return XLabsState.OodaVariant.valueOf(store.oodaSolveVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("takeaway_ooda_solve", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name ooda case, response: $customisationVariant")
                val result = when (customisationVariant) {
                    "variant_1" -> XLabsState.OodaVariant.OODA_VARIANT_1
                    "variant_2" -> XLabsState.OodaVariant.OODA_VARIANT_2
                    "control" -> XLabsState.OodaVariant.CONTROL
                    else -> XLabsState.OodaVariant.NA
                }
                store.oodaSolveVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("takeaway_ooda_solve - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.oodaSolveVariant = XLabsState.OodaVariant.NA.name
                return XLabsState.OodaVariant.NA
            }
        }

    /**
     * Hands out the allowedExperiments set itself rather than a copy, so every caller shares that
     * one HashSet. It contains only Dynamic_combo_experiment.
     */
    val enabledExperiments: HashSet<String>
        get() = allowedExperiments

    /**
     * takeaway_header has two control answers, "control_1" and "control_2". They map to the
     * separate constants CONTROL1 and CONTROL2, so the stored result still tells them apart;
     * "takeaway_location" and "takeaway_from" have their own constants.
     */
    val takeawayHeaderVariant: XLabsState.TakeawayVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.takeawayHeaderVariant)) {
                    return XLabsState.TakeawayVariant.valueOf(store.takeawayHeaderVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("takeaway_header", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name Takeaway Header, response: $customisationVariant")
                val result = when (customisationVariant) {
                    "takeaway_location" -> XLabsState.TakeawayVariant.TAKEAWAY_LOCATION
                    "takeaway_from" -> XLabsState.TakeawayVariant.TAKEAWAY_FROM
                    "control_1" -> XLabsState.TakeawayVariant.CONTROL1
                    "control_2" -> XLabsState.TakeawayVariant.CONTROL2
                    else -> XLabsState.TakeawayVariant.NA
                }
                store.takeawayHeaderVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("takeaway_header - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.takeawayHeaderVariant = XLabsState.TakeawayVariant.NA.name
                return XLabsState.TakeawayVariant.NA
            }
        }

    /**
     * Resolves swap_drive_n_pick_cta by exact match. "variant" gives CTA_FLIP, "control" gives
     * CONTROL, and anything else gives NA.
     */
    val driveCtaVariant: XLabsState.CtaFlipVariant
        get() {
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.driveCtaVariant)) {
                    return XLabsState.CtaFlipVariant.valueOf(store.driveCtaVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("swap_drive_n_pick_cta", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name takeaway drive cta, response: $customisationVariant")
                val result = if(customisationVariant == "control") {
                    XLabsState.CtaFlipVariant.CONTROL
                }
                else if (customisationVariant == "variant") {
                    XLabsState.CtaFlipVariant.CTA_FLIP
                }
                else {
                    XLabsState.CtaFlipVariant.NA
                }
                store.driveCtaVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("swap_drive_n_pick_cta - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.driveCtaVariant = XLabsState.CtaFlipVariant.NA.name
                return XLabsState.CtaFlipVariant.NA
            }
        }

    /**
     * Maps ingredients_home by exact match: "control", "Variant_text" and "Variant_pill".
     */
    // Also read as getIngredientsHomeVariant() from Kotlin, hence the getter's JVM name.
    fun getIngredientsHomeVariant(): XLabsState.IngredientsVariant = ingredientsHomeVariant

    /**
     * Without this JVM name the property's getter would also compile to
     * getIngredientsHomeVariant() and clash with the function above. Kotlin code still reads it as
     * ingredientsHomeVariant.
     */
    @get:JvmName("ingredientsHomeVariantValue")
    val ingredientsHomeVariant: XLabsState.IngredientsVariant
        get() {
            // Resolves ingredients_home by exact match, so "variant_text" caches NA. The stored
            // field is shared by ingredientsHomeState and getIngredientsHomeVariant(), since both
            // read through here.
            try {
                val store = AbStringStore
                if (StringUtils.isNotNullOrEmpty(store.ingredientsHomeVariant)) {
                    return XLabsState.IngredientsVariant.valueOf(store.ingredientsHomeVariant!!)
                }
                val customisationVariant = XLabsFacade.getVariationName("ingredients_home", experimentKey)
                AppLogger.logInfo("XLABS", "Variation Name NGH ingredients, response: $customisationVariant")
                val result = when (customisationVariant) {
                    "control" -> XLabsState.IngredientsVariant.CONTROL
                    "Variant_text" -> XLabsState.IngredientsVariant.NGH_INGREDIENTS_TEXT
                    "Variant_pill" -> XLabsState.IngredientsVariant.NGH_INGREDIENTS_PILL
                    else -> XLabsState.IngredientsVariant.NA
                }
                store.ingredientsHomeVariant = result.name
                return result
            } catch (e: Exception) {
                JFlEvents.getInstance().generalEvents()
                    .setCategory("AB Experiments amp")
                    .setOutletName(MyApplication.getInstance().selectedOutletName)
                    .setStatus(GtmConstants.exception)
                    .setLabel("ingredients_home - " + e.message)
                    .trackEvent("abexpr_xlabs_amp")
                AppLogger.logError(TAG, e.message)
                Util.logCrash(e)
                AbStringStore.ingredientsHomeVariant = XLabsState.IngredientsVariant.NA.name
                return XLabsState.IngredientsVariant.NA
            }
        }

    /**
     * Runs from the SDK's onError callback. It records the failure on the application, tracks a
     * failed-status event with the error text and device id, and logs at info level. Unlike the
     * success path, it pushes no user properties.
     */
    private fun onInitFailed(errorMsg: String?) {
        // The flag is set false on every failure, so a failed later initialize overrides an
        // earlier success.
        MyApplication.getInstance().isReferralValid = false
        JFlEvents.getInstance().generalEvents()
            .setCategory("AB Experiments amp")
            .setOutletName(MyApplication.getInstance().selectedOutletName)
            .setDeviceId(deviceId)
            .setLabel(errorMsg)
            .setStatus(GtmConstants.failed)
            .trackEvent("abexpr_xlabs_amp")
        AppLogger.logInfo("XLABS", "Initialization failed: $errorMsg")
    }

    private fun onInitSuccess(isAsync: Boolean) {
        // Set before any tracking, so it stays true even if a later step in this method throws.
        MyApplication.getInstance().isReferralValid = true
        // The label is the mode, the global_experiment amplitude value and its variation id joined
        // with hyphens. When both lookups give null, string concatenation prints them, producing
        // "Sync-null-null".
        val message = if (isAsync) "Async" else "Sync"
        // User, device, app and experiment properties are pushed once before the success event and
        // once after it, with the label's SDK lookups happening between the two pushes.
        flushEvents()
        JFlEvents.getInstance().generalEvents()
            .setCategory("AB Experiments amp")
            .setOutletName(MyApplication.getInstance().selectedOutletName)
            .setDeviceId(deviceId)
            .setLabel(
                message + "-" + getInstance().getAmplitudeValue("global_experiment") + "-" + getInstance().getVariationId(
                    "global_experiment"
                )
            )
            .setStatus(GtmConstants.success)
            .trackEvent("abexpr_xlabs_amp")
        flushEvents()
    }

    /**
     * Builds one user-property batch from user, device, app and experiment properties and pushes
     * it. Within this class only onInitSuccess calls it, twice.
     */
    private fun flushEvents() {
        JFlEvents.getInstance().userPropertyBuilder
            .addUserProperties()
            .addDeviceProperties()
            .addAppProperties()
            .addExperimentProperties()
            .push()
    }

    /**
     * A HashSet built from a one-element list when the instance is constructed. enabledExperiments
     * returns this exact set.
     */
    private val allowedExperiments = HashSet(
        listOf(
            "Dynamic_combo_experiment"
        )
    )

    /**
     * Holds the shared instance, the log tag and the device id. Every instance accessor below
     * routes through getInstance.
     */
    companion object {
        // lateinit lets the instance be created on first request instead of when the class loads.
        // getInstance checks isInitialized before the first read.
        private lateinit var mXLabsImplementation: XLabsImplementation
        // The log tag is the class's simple name, used by every error log in the class.
        private val TAG = XLabsImplementation::class.java.simpleName

        @JvmStatic
        fun getDeviceId(): String = deviceId

        // Renaming the getter avoids a JVM signature clash with getDeviceId() above. Every read
        // calls DeviceIdUtil again with the application instance, and nothing is held here.
        @get:JvmName("deviceIdValue")
        val deviceId: String
            get() {
                return DeviceIdUtil.getDeviceId(
                    MyApplication.getInstance()
                )
            }

        @JvmStatic
        fun getInstance(): XLabsImplementation {
            // The first call creates the instance, and every later call returns that same object,
            // so the instance, getCurrentInstance and onInitSuccess lookups all reach it.
            if (!::mXLabsImplementation.isInitialized) {
                mXLabsImplementation = XLabsImplementation()
            }
            return mXLabsImplementation
        }

        // The shared instance under the other names callers reach it by.
        val instance: XLabsImplementation
            // The explicit JVM name keeps this getter from compiling to getInstance() and clashing
            // with the function above.
            @JvmName("instance") get() = getInstance()

        @JvmStatic
        fun getCurrentInstance(): XLabsImplementation = getInstance()
    }
}
