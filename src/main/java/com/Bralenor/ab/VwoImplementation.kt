/*
 * Resolves which A/B variant the app shows for each experiment, and exposes experiment variables,
 * from a cached server config with the VWO SDK as fallback. Most variant getters check, in order:
 * a preference override (a boolean flag plus a stored name), the VariantStateStore entry, then the
 * variation name from getExperimentVariation. That lookup prefers the cached config's abConfig and
 * otherwise initialises the SDK on demand. Names that match no case become NA once
 * VwoEventListener has set isVwoLoaded, and the last stored preference before that. Most getters
 * write the result back to the store and preferences, and every getter turns an exception, such as
 * valueOf on an unknown name, into NA.
 */
package com.Bralenor.ab

import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoState.CouponCarouselParam
import com.Bralenor.ab.VwoState.CrossSellHideNgCartVariant
import com.Bralenor.ab.VwoState.DenyOptionsVariant
import com.Bralenor.ab.VwoState.Edv49Variant
import com.Bralenor.ab.VwoState.ExclusiveCouponVariant
import com.Bralenor.ab.VwoState.MenuCategoriesSortingVariant
import com.Bralenor.ab.VwoState.OtpResendOnBackVariant
import com.Bralenor.ab.VwoState.PixelReductionVariant
import com.Bralenor.ab.VwoState.PmCoreUpgradeVariant
import com.Bralenor.ab.VwoState.ProductTagsVariant
import com.Bralenor.activity.selectExperiments.SelectExperimentData
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.AppLogger
import com.vwo.mobile.VWO
import com.vwo.mobile.Initializer

/**
 * Meant to be reached through getInstance so that all callers share one initializer and one
 * experiment map.
 */
class VwoImplementation {

    /**
     * Set only in initVwo. ensureInitialized checks isInitialized before each SDK call, so no SDK
     * path reads this before it is set.
     */
    private lateinit var mVwoInitializer: Initializer

    /**
     * Reused on every call of getExperimentConfigs, so entries are overwritten in place rather than
     * accumulated.
     */
    private var experimentSelections: LinkedHashMap<String, SelectExperimentData> = LinkedHashMap()

    /**
     * Builds one entry per experiment from four arguments: the enum's constant names in
     * declaration order, a default string, and two preference keys. Those keys are the same ones
     * the matching getter below reads; for example, DenyOptions uses deny_options_ab and
     * PREF_DENY_OPTIONS_AB_BOOLEAN. The LinkedHashMap keeps the key order of the first call, and
     * later calls replace values without reordering. Callers receive the field itself, not a copy.
     */
    fun getExperimentConfigs(): LinkedHashMap<String, SelectExperimentData> {
            experimentSelections["DenyOptions"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.DenyOptionsVariant.values()) {
                        add(value.name)
                    }
                },
                "DEFAULT",
                "deny_options_ab",
                "PREF_DENY_OPTIONS_AB_BOOLEAN"
            )

            experimentSelections["NextGenLanguageSelection"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.VwoVariant.values()) {
                        add(value.name)
                    }
                },
                "DEFAULT",
                "language_selection_ab",
                "PREF_LANGUAGE_SELECTION_AB_BOOLEAN"
            )

            experimentSelections["EDV49Type"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.Edv49Variant.values()) {
                        add(value.name)
                    }
                },
                "DEFAULT",
                "edv_49_ab",
                "PREF_EXISTING_CORE_PLUS_SEPARATE_49_EDV_BOOLEAN"
            )

            experimentSelections["PmCoreUpgrade"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.PmCoreUpgradeVariant.values()) {
                        add(value.name)
                    }
                },
                "DEFAULT",
                "vwo_ngh_pm_core_upgrade_relaunch",
                "vwo_pm_core_upgrade_relaunch_BOOLEAN"
            )

            // This is the only entry whose second argument is VARIANT_TAG, a ProductTagsVariant
            // constant name, instead of DEFAULT.
            experimentSelections["ProductTags"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.ProductTagsVariant.values()) {
                        add(value.name)
                    }
                },
                "VARIANT_TAG",
                "PREF_NGH_PRODUCT_TAGS_AB",
                "PREF_NGH_PRODUCT_TAGS_AB_BOOLEAN"
            )

            experimentSelections["MenuCategoriesSorting"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.MenuCategoriesSortingVariant.values()) {
                        add(value.name)
                    }
                },
                "DEFAULT",
                "PREF_MENU_CATEGORIES_SORTING_AB",
                "PREF_MENU_CATEGORIES_SORTING_AB_BOOLEAN"
            )

            experimentSelections["CrossSellHideNGCart"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.CrossSellHideNgCartVariant.values()) {
                        add(value.name)
                    }
                },
                "DEFAULT",
                "PREF_CROSS_SELL_HIDE_NG_CART_AB",
                "PREF_CROSS_SELL_HIDE_NG_CART_BOOLEAN"
            )

            // The map key DisableBackOtpAB differs from the experiment key
            // Disable_OTP_resend_on_back that otpResendOnBackVariant queries. Only the two
            // preference keys tie them together.
            experimentSelections["DisableBackOtpAB"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.OtpResendOnBackVariant.values()) {
                        add(value.name)
                    }
                },
                "DEFAULT",
                "pref_disable_OTP_resend_on_back_ab",
                "pref_disable_OTP_resend_on_back_ab_boolean"
            )

            experimentSelections["ExclusiveCouponNGCart"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.ExclusiveCouponVariant.values()) {
                        add(value.name)
                    }
                },
                "DEFAULT",
                "PREF_EXCLUSIVE_COUPON_NG_CART_AB",
                "PREF_EXCLUSIVE_COUPON_NG_CART_BOOLEAN"
            )

            experimentSelections["PixelReductionNGCart"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.PixelReductionVariant.values()) {
                        add(value.name)
                    }
                },
                "DEFAULT",
                "PREF_PIXEL_REDUCTION_NG_CART_AB",
                "PREF_PIXEL_REDUCTION_NG_CART_BOOLEAN"
            )

            experimentSelections["HorizontalCarouselV2Experiment"] = SelectExperimentData(
                mutableListOf<String>().apply {
                    for (value in VwoState.CouponCarouselParam.values()) {
                        add(value.name)
                    }
                },
                "DEFAULT",
                "PREF_HORIZONTAL_COUPONS_CAROUSEL_V2",
                "PREF_HORIZONTAL_COUPONS_CAROUSEL_V2_BOOLEAN"
            )

            return experimentSelections
        }

    /**
     * Returns the name saved under pref_vwo_product_tag_amplitude_name, or "" when none is stored.
     */
    val productTagAmplitudeName: String
        get() {
            // Called only for its side effect. When it resolves through the experiment lookup, it
            // saves the name read on the next line. When it returns early from the override or the
            // state store, no name is saved, and the previously stored one is returned.
            getProductTagsVariant()
            return DominosPreferences.getInstance().getString("pref_vwo_product_tag_amplitude_name", "") ?: ""
        }

    /**
     * Lazily launches the SDK. Every method that calls VWO directly goes through this first. There
     * is no locking, so two threads arriving together could both call initVwo.
     */
    private fun ensureInitialized() {
        if (!::mVwoInitializer.isInitialized) {
            initVwo()
        }
    }

    /**
     * Both custom-variable setters initialise the SDK first, if needed, so the value is handed to
     * a launched initializer.
     */
    fun setCustomDouble(key: String, value: Double) {
        ensureInitialized()
        VWO.setCustomVariable(key, value)
    }

    fun setCustomVariable(key: String, value: String) {
        ensureInitialized()
        VWO.setCustomVariable(key, value)
    }

    /**
     * Returns a raw value that callers must cast. A config value is returned as stored, whatever
     * its type. Otherwise the SDK is asked with the typed getter that matches defaultValue.
     */
    private fun <T> getVariableValue(experiment: String, variableKey: String, defaultValue: T): Any? {
        // First check cached API config
        val config = Util.getCachedConfigResponse(MyApplication.getInstance())
        // An experiment entry that exists but lacks variableKey, or holds null for it, falls
        // through to the SDK just like an absent entry.
        if (config?.abConfig != null && config.abConfig[experiment] != null) {
            val value = config.abConfig[experiment]!![variableKey]
            if (value != null) return value
        }

        // Fall back to VWO SDK
        ensureInitialized()
        // T is erased at runtime, so the branch is picked by defaultValue's actual type. For
        // example, "" selects getStringForKey and false selects getBooleanForKey. Any other type,
        // such as a Long, returns "" without asking the SDK.
        return when (defaultValue) {
            is String -> VWO.getStringForKey(experiment, variableKey, defaultValue)
            is Int -> VWO.getIntegerForKey(experiment, variableKey, defaultValue)
            is Boolean -> VWO.getBooleanForKey(experiment, variableKey, defaultValue)
            is Double -> VWO.getDoubleForKey(experiment, variableKey, defaultValue)
            else -> ""
        }
    }

    /**
     * Resolves the Next_Gen_Cart_Hide_Cross_Sell experiment. Known names are No_Cross_Sell,
     * Control and Control_1.
     */
    val crossSellHideNgCartVariant: CrossSellHideNgCartVariant
        get() {
            try {
                // Read through PrefUtil, while the write below goes through the preferences
                // singleton under the same key.
                val cachedCrossSellVariant = PrefUtil.getString(
                    MyApplication.getInstance(), "PREF_CROSS_SELL_HIDE_NG_CART_AB", ""
                )
                // Override step: the stored name wins only while the boolean flag is true and the
                // name is non-empty. A true flag with an empty name falls through to the lookup.
                if (DominosPreferences.getInstance()
                        .getBoolean("PREF_CROSS_SELL_HIDE_NG_CART_BOOLEAN", false) &&
                    StringUtils.isNotNullOrEmpty(cachedCrossSellVariant)
                ) {
                    // valueOf throws IllegalArgumentException for a name that is not a constant.
                    // The catch below turns that into NA.
                    return CrossSellHideNgCartVariant.valueOf(cachedCrossSellVariant!!)
                }

                // Once this entry is set, later calls return here and never reach the preference
                // fallback or the SDK again.
                val stateStore = VariantStateStore
                if (StringUtils.isNotNullOrEmpty(stateStore.crossSellHideNgCart)) {
                    return CrossSellHideNgCartVariant.valueOf(stateStore.crossSellHideNgCart!!)
                }

                // A null result or an unlisted name takes the else branch.
                val string = getExperimentVariation("Next_Gen_Cart_Hide_Cross_Sell")
                var variant = CrossSellHideNgCartVariant.NA

                when (string) {
                    "No_Cross_Sell" -> variant = CrossSellHideNgCartVariant.VARIANT_NO_CROSS_SELL
                    "Control" -> variant = CrossSellHideNgCartVariant.CONTROL
                    "Control_1" -> variant = CrossSellHideNgCartVariant.CONTROL_1
                    else -> {
                        // After the SDK has loaded, an unmatched name gives NA, even if a
                        // different name is stored. Before load, the stored name is reused.
                        // Example: null variation, SDK not loaded, stored "CONTROL" gives CONTROL.
                        if (MyApplication.getInstance().isVwoLoaded) {
                            // Keep NA
                        } else if (StringUtils.isNotNullOrEmpty(cachedCrossSellVariant)) {
                            variant = CrossSellHideNgCartVariant.valueOf(cachedCrossSellVariant!!)
                        }
                    }
                }

                // Written to both places, so the next call returns at the state-store step. The
                // preference also supplies the pre-load fallback whenever the store entry is
                // empty.
                stateStore.crossSellHideNgCart = variant.name
                DominosPreferences.getInstance()
                    .putString("PREF_CROSS_SELL_HIDE_NG_CART_AB", variant.name)
                return variant

            } catch (e: Exception) {
                // Every catch in this class logs with tag. Here the preference is overwritten with
                // NA's value, and the state store is left unchanged.
                DominosLog.logError(tag, e.message)
                val na = CrossSellHideNgCartVariant.NA
                DominosPreferences.getInstance()
                    .putString("PREF_CROSS_SELL_HIDE_NG_CART_AB", na.value)
                return na
            }
        }

    /**
     * Follows the same order as crossSellHideNgCartVariant for experiment
     * UPDATED_DENYOPTIONS_ANDROID. Example: with no override and an empty store, "TypeLocation"
     * maps to TYPE_LOCATION, which is stored in both places and returned.
     */
    fun getDenyOptionsVariant(): DenyOptionsVariant {
        try {
            val cachedDenyVariant = DominosPreferences.getInstance().getString("deny_options_ab", "")

            if (DominosPreferences.getInstance().getBoolean("PREF_DENY_OPTIONS_AB_BOOLEAN", false) &&
                StringUtils.isNotNullOrEmpty(cachedDenyVariant)) {
                return DenyOptionsVariant.valueOf(cachedDenyVariant!!)
            }
            val store = VariantStateStore

            if (StringUtils.isNotNullOrEmpty(store.denyOptions)) {
                return DenyOptionsVariant.valueOf(store.denyOptions!!)
            }

            val variantStr = getExperimentVariation("UPDATED_DENYOPTIONS_ANDROID")

            val variant = when (variantStr) {
                "Control" -> DenyOptionsVariant.CONTROL
                "TypeLocation" -> DenyOptionsVariant.TYPE_LOCATION
                else -> if (MyApplication.getInstance().isVwoLoaded) {
                    DenyOptionsVariant.NA
                } else if (StringUtils.isNotNullOrEmpty(cachedDenyVariant)) {
                    DenyOptionsVariant.valueOf(cachedDenyVariant!!)
                } else {
                    DenyOptionsVariant.NA
                }
            }

            store.denyOptions = variant.name
            DominosPreferences.getInstance().putString("deny_options_ab", variant.name)
            return variant
        } catch (e: Exception) {
            DominosLog.logError(tag, e.message)
            // Stores the literal name "NA", so a later override or pre-load read parses it back to
            // NA.
            DominosPreferences.getInstance().putString("deny_options_ab", "NA")
            return DenyOptionsVariant.NA
        }
    }

    /**
     * Maps 18 dash-separated names: Control-1 to Control-12 and Variant-1 to Variant-6. Anything
     * else, such as "Variant-7" or "Control_1", falls to the load-state checks.
     */
    val otpResendOnBackVariant: OtpResendOnBackVariant
        get() {
            try {
                val cachedOtpOnBackVariant = DominosPreferences.getInstance()
                    .getString("pref_disable_OTP_resend_on_back_ab", "")

                if (DominosPreferences.getInstance().getBoolean("pref_disable_OTP_resend_on_back_ab_boolean", false) &&
                    StringUtils.isNotNullOrEmpty(cachedOtpOnBackVariant)
                ) {
                    return OtpResendOnBackVariant.valueOf(cachedOtpOnBackVariant!!)
                }

                val stateStore = VariantStateStore
                if (StringUtils.isNotNullOrEmpty(stateStore.otpResendOnBack)) {
                    return OtpResendOnBackVariant.valueOf(
                        stateStore.otpResendOnBack ?: ""
                    )
                }

                val variant = getExperimentVariation("Disable_OTP_resend_on_back")
                // A subject-less when checked from top to bottom, so the isVwoLoaded and
                // stored-name conditions run only after all 18 names fail to match.
                val disable_experiment = when {
                    variant == "Control-1" -> OtpResendOnBackVariant.CONTROL_1
                    variant == "Control-2" -> OtpResendOnBackVariant.CONTROL_2
                    variant == "Control-3" -> OtpResendOnBackVariant.CONTROL_3
                    variant == "Control-4" -> OtpResendOnBackVariant.CONTROL_4
                    variant == "Control-5" -> OtpResendOnBackVariant.CONTROL_5
                    variant == "Control-6" -> OtpResendOnBackVariant.CONTROL_6
                    variant == "Control-7" -> OtpResendOnBackVariant.CONTROL_7
                    variant == "Control-8" -> OtpResendOnBackVariant.CONTROL_8
                    variant == "Control-9" -> OtpResendOnBackVariant.CONTROL_9
                    variant == "Control-10" -> OtpResendOnBackVariant.CONTROL_10
                    variant == "Control-11" -> OtpResendOnBackVariant.CONTROL_11
                    variant == "Control-12" -> OtpResendOnBackVariant.CONTROL_12
                    variant == "Variant-1" -> OtpResendOnBackVariant.VARIANT_1
                    variant == "Variant-2" -> OtpResendOnBackVariant.VARIANT_2
                    variant == "Variant-3" -> OtpResendOnBackVariant.VARIANT_3
                    variant == "Variant-4" -> OtpResendOnBackVariant.VARIANT_4
                    variant == "Variant-5" -> OtpResendOnBackVariant.VARIANT_5
                    variant == "Variant-6" -> OtpResendOnBackVariant.VARIANT_6
                    // Loaded SDK with no match gives NA. Before load, the stored name is reused;
                    // with nothing stored, the result is NA.
                    MyApplication.getInstance().isVwoLoaded -> OtpResendOnBackVariant.NA
                    StringUtils.isNotNullOrEmpty(cachedOtpOnBackVariant) -> OtpResendOnBackVariant.valueOf(cachedOtpOnBackVariant!!)
                    else -> OtpResendOnBackVariant.NA
                }

                stateStore.otpResendOnBack = disable_experiment.name
                DominosPreferences.getInstance().putString("pref_disable_OTP_resend_on_back_ab", disable_experiment.name)
                return disable_experiment

            } catch (e: Exception) {
                DominosLog.logError(tag, e.message)
                DominosPreferences.getInstance().putString("pref_disable_OTP_resend_on_back_ab", "NA")
                return OtpResendOnBackVariant.NA
            }
        }

    /**
     * Reads the Mapping variable of the menu-sorting experiment, Android_Sort_Sept_Live, with ""
     * as the SDK default. The cast requires the config or SDK value to be a String.
     */
    val sortMapping: String
        get() = getVariableValue("Android_Sort_Sept_Live", "Mapping", "") as String

    /**
     * The location-flow variant, read like the others: the session's value, else the experiment
     * "LOCATION_FLOW_ANDROID" (a variation named after a Flow constant), else NA.
     */
    fun getLocationFlowVariant(): VwoState.Flow {
        // There is no preference override and no preference write here. Only the state store
        // caches the result, so an empty store entry always leads to a fresh lookup.
        try {
            val store = VariantStateStore
            if (StringUtils.isNotNullOrEmpty(store.locationFlow)) {
                return VwoState.Flow.valueOf(store.locationFlow!!)
            }
            val variation = getExperimentVariation("LOCATION_FLOW_ANDROID")
            // Matches constant names ignoring case, for example "na" gives NA. A null or unknown
            // variation also gives NA, whether or not the SDK has loaded.
            val variant = VwoState.Flow.values().firstOrNull { it.name.equals(variation, ignoreCase = true) } ?: VwoState.Flow.NA
            store.locationFlow = variant.name
            return variant
        } catch (e: Exception) {
            DominosLog.logError(tag, e.message)
            return VwoState.Flow.NA
        }
    }

    /**
     * Resolves EDV49EXISTINGUIANDROID. Known names are Control and ExistingCorePlusSeparate49EDV,
     * checked after the override and state-store steps.
     */
    val edv49Variant: Edv49Variant
        get() {
            try {
                val cachedVariant = DominosPreferences.getInstance().getString("edv_49_ab", "")

                if (DominosPreferences.getInstance().getBoolean("PREF_EXISTING_CORE_PLUS_SEPARATE_49_EDV_BOOLEAN", false)
                    && StringUtils.isNotNullOrEmpty(cachedVariant)) {
                    return Edv49Variant.valueOf(cachedVariant!!)
                }

                val store = VariantStateStore

                if (StringUtils.isNotNullOrEmpty(store.edv49)) {
                    return Edv49Variant.valueOf(store.edv49!!)
                }

                val string = getExperimentVariation("EDV49EXISTINGUIANDROID")
                var variant = Edv49Variant.NA

                when (string) {
                    "Control" -> variant = Edv49Variant.CONTROL
                    "ExistingCorePlusSeparate49EDV" -> variant = Edv49Variant.EXISTING_CORE_PLUS_SEPARATE_49_EDV
                    else -> {
                        // This inner when has no else: with the SDK loaded, or with nothing
                        // stored, variant keeps its initial NA.
                        when {
                            MyApplication.getInstance().isVwoLoaded -> variant = Edv49Variant.NA
                            StringUtils.isNotNullOrEmpty(cachedVariant) -> variant = Edv49Variant.valueOf(cachedVariant!!)
                        }
                    }
                }

                store.edv49 = variant.name
                DominosPreferences.getInstance().putString("edv_49_ab", variant.name)
                return variant

            } catch (e: Exception) {
                DominosLog.logError(tag, e.message)
                DominosPreferences.getInstance().putString("edv_49_ab", "NA")
                return Edv49Variant.NA
            }
        }

    /**
     * Resolves Next_Gen_Cart_Exclusive_Coupon. Known names are Variant_Exclusive_Coupon, Control
     * and Control_1. The cached name is read through PrefUtil but written through the preferences
     * singleton.
     */
    fun getExclusiveCouponVariant(): ExclusiveCouponVariant {
        try {
            val cachedExclusiveCuponNgCartVariant = PrefUtil.getString(
                MyApplication.getInstance(), "PREF_EXCLUSIVE_COUPON_NG_CART_AB", ""
            )

            if (DominosPreferences.getInstance().getBoolean("PREF_EXCLUSIVE_COUPON_NG_CART_BOOLEAN", false)
                && StringUtils.isNotNullOrEmpty(cachedExclusiveCuponNgCartVariant)) {
                return ExclusiveCouponVariant.valueOf(cachedExclusiveCuponNgCartVariant!!)
            }

            val store = VariantStateStore
            if (StringUtils.isNotNullOrEmpty(store.exclusiveCoupon)) {
                return ExclusiveCouponVariant.valueOf(store.exclusiveCoupon!!)
            }

            val variantStr = getExperimentVariation("Next_Gen_Cart_Exclusive_Coupon")
            // Example: SDK loaded and the variation is "Variant_B" gives NA, which is then stored,
            // replacing any earlier name.
            val variant = when (variantStr) {
                "Variant_Exclusive_Coupon" -> ExclusiveCouponVariant.VARIANT_EXCLUSIVE_COUPON
                "Control" -> ExclusiveCouponVariant.CONTROL
                "Control_1" -> ExclusiveCouponVariant.CONTROL_1
                else -> when {
                    MyApplication.getInstance().isVwoLoaded -> ExclusiveCouponVariant.NA
                    StringUtils.isNotNullOrEmpty(cachedExclusiveCuponNgCartVariant) -> ExclusiveCouponVariant.valueOf(cachedExclusiveCuponNgCartVariant!!)
                    else -> ExclusiveCouponVariant.NA
                }
            }

            store.exclusiveCoupon = variant.name
            DominosPreferences.getInstance().putString("PREF_EXCLUSIVE_COUPON_NG_CART_AB", variant.name)
            return variant

        } catch (e: Exception) {
            DominosLog.logError(tag, e.message)
            DominosPreferences.getInstance().putString("PREF_EXCLUSIVE_COUPON_NG_CART_AB", "NA")
            return ExclusiveCouponVariant.NA
        }
    }

    /**
     * Resolves Horizontal_Coupon_Carousel_V2. Known names are Control, Control_1 and
     * Variant_NGC_Best_Offer, which maps to VARIANT_BEST_OFFER.
     */
    fun getHorizontalCarouselV2Variant(): CouponCarouselParam {
        try {
            val cachedHorizontalCarouselV2Variant =DominosPreferences.getInstance().getString(
                "PREF_HORIZONTAL_COUPONS_CAROUSEL_V2", ""
            )

            if (DominosPreferences.getInstance().getBoolean("PREF_HORIZONTAL_COUPONS_CAROUSEL_V2_BOOLEAN", false)
                && StringUtils.isNotNullOrEmpty(cachedHorizontalCarouselV2Variant)
            ) {
                return CouponCarouselParam.valueOf(cachedHorizontalCarouselV2Variant!!)
            }

            val store = VariantStateStore
            if (StringUtils.isNotNullOrEmpty(store.horizontalCarouselV2)) {
                return CouponCarouselParam.valueOf(store.horizontalCarouselV2!!)
            }

            val string = getExperimentVariation("Horizontal_Coupon_Carousel_V2")
            // The mapped value is returned directly and is not written to the state store or the
            // preference. Each call that passes the first two steps therefore runs the lookup
            // again.
            return when (string) {
                "Control" -> CouponCarouselParam.CONTROL
                "Control_1" -> CouponCarouselParam.CONTROL_1
                "Variant_NGC_Best_Offer" -> CouponCarouselParam.VARIANT_BEST_OFFER
                else -> {
                    when {
                        MyApplication.getInstance().isVwoLoaded -> CouponCarouselParam.NA
                        StringUtils.isNotNullOrEmpty(cachedHorizontalCarouselV2Variant) -> CouponCarouselParam.valueOf(cachedHorizontalCarouselV2Variant!!)
                        else -> CouponCarouselParam.NA
                    }
                }
            }

        } catch (e: Exception) {
            DominosLog.logError(tag, e.message)
            // Here the catch block is the only path that writes this preference.
            DominosPreferences.getInstance().putString("PREF_HORIZONTAL_COUPONS_CAROUSEL_V2", "NA")
            return CouponCarouselParam.NA
        }
    }


    /**
     * Resolves Android_Sort_Sept_Live. Known names are Control, Control-1 and Variation-1 to
     * Variation-8. Note the word Variation, not Variant. For example, "Variation-3" gives
     * VARIANT_MENU_SORTING3.
     */
    fun getMenuCategoriesSortingVariant(): MenuCategoriesSortingVariant {
        try {
            val cachedMenuCategoriesAbVar = DominosPreferences.getInstance().getString("PREF_MENU_CATEGORIES_SORTING_AB", "")

            // Return cached value if prefs boolean true and cached not empty
            if (DominosPreferences.getInstance().getBoolean("PREF_MENU_CATEGORIES_SORTING_AB_BOOLEAN", false)
                && StringUtils.isNotNullOrEmpty(cachedMenuCategoriesAbVar)) {
                return MenuCategoriesSortingVariant.valueOf(cachedMenuCategoriesAbVar!!)
            }

            val store = VariantStateStore
            if (StringUtils.isNotNullOrEmpty(store.menuCategoriesSorting)) {
                return MenuCategoriesSortingVariant.valueOf(
                    store.menuCategoriesSorting ?: ""
                )
            }

            // Get variation from the AB config or VWO
            val variationName = getExperimentVariation("Android_Sort_Sept_Live")
            val menuCategoriesExperiment: MenuCategoriesSortingVariant = when (variationName) {
                "Control" -> MenuCategoriesSortingVariant.CONTROL
                "Control-1" -> MenuCategoriesSortingVariant.CONTROL_1
                "Variation-1" -> MenuCategoriesSortingVariant.VARIANT_MENU_SORTING1
                "Variation-2" -> MenuCategoriesSortingVariant.VARIANT_MENU_SORTING2
                "Variation-3" -> MenuCategoriesSortingVariant.VARIANT_MENU_SORTING3
                "Variation-4" -> MenuCategoriesSortingVariant.VARIANT_MENU_SORTING4
                "Variation-5" -> MenuCategoriesSortingVariant.VARIANT_MENU_SORTING5
                "Variation-6" -> MenuCategoriesSortingVariant.VARIANT_MENU_SORTING6
                "Variation-7" -> MenuCategoriesSortingVariant.VARIANT_MENU_SORTING7
                "Variation-8" -> MenuCategoriesSortingVariant.VARIANT_MENU_SORTING8
                else -> {
                    // fallback logic
                    when {
                        MyApplication.getInstance().isVwoLoaded -> MenuCategoriesSortingVariant.NA
                        StringUtils.isNotNullOrEmpty(cachedMenuCategoriesAbVar) -> MenuCategoriesSortingVariant.valueOf(cachedMenuCategoriesAbVar!!)
                        else -> MenuCategoriesSortingVariant.NA
                    }
                }
            }

            // Save to VariantStateStore & prefs
            store.menuCategoriesSorting = menuCategoriesExperiment.name
            DominosPreferences.getInstance().putString("PREF_MENU_CATEGORIES_SORTING_AB", menuCategoriesExperiment.name)

            return menuCategoriesExperiment

        } catch (e: Exception) {
            // Failures here are logged through AppLogger.d rather than the error logger, but still
            // store "NA" and return NA.
            AppLogger.d(tag, e.message)
            DominosPreferences.getInstance().putString("PREF_MENU_CATEGORIES_SORTING_AB", "NA")
            return MenuCategoriesSortingVariant.NA
        }
    }



    /**
     * Resolves Android_tags_revamp_jul. Besides the variant, it maintains two side preferences:
     * the excluded tag IDs and the name later read by productTagAmplitudeName.
     */
    fun getProductTagsVariant(): ProductTagsVariant {
        try {
            val cachedProductTagsVariant = DominosPreferences.getInstance().getString("PREF_NGH_PRODUCT_TAGS_AB", "")

            // Return cached value if boolean flag is true and cached value is valid
            if (DominosPreferences.getInstance().getBoolean("PREF_NGH_PRODUCT_TAGS_AB_BOOLEAN", false) &&
                StringUtils.isNotNullOrEmpty(cachedProductTagsVariant)
            ) {
                return ProductTagsVariant.valueOf(cachedProductTagsVariant!!)
            }

            // Check the in-memory variant state
            val localState = VariantStateStore
            if (StringUtils.isNotNullOrEmpty(localState.productTags)) {
                return ProductTagsVariant.valueOf(localState.productTags!!)
            }

            // Fetch from the AB config or VWO
            val variationName = getExperimentVariation("Android_tags_revamp_jul")
            var status = ProductTagsVariant.NA

            // Checked from top to bottom, so the exact Control-1 and Control-2 matches come before
            // the Variant prefix test.
            when {
                variationName == "Control-1" -> {
                    status = ProductTagsVariant.CONTROL_1
                    // Every branch that assigns a known variant also saves the experiment's
                    // Exclude_tag_IDs variable and the matched name.
                    saveExcludedTagVariable()
                    saveProductTagAmplitudeName(variationName)
                }
                variationName == "Control-2" -> {
                    status = ProductTagsVariant.CONTROL_2
                    saveExcludedTagVariable()
                    saveProductTagAmplitudeName(variationName)
                }
                // Example: "Variant-3" gives VARIANT_TAG and saves the name "Variant-3".
                // "Variant_X" fails the digit test and moves on to the load-state checks.
                parseVariantName(variationName).first -> {
                    status = ProductTagsVariant.VARIANT_TAG
                    saveExcludedTagVariable()
                    saveProductTagAmplitudeName(parseVariantName(variationName).second)
                }
                MyApplication.getInstance().isVwoLoaded -> {
                    status = ProductTagsVariant.NA
                    // Loaded SDK with no match clears the excluded tags and saves "NA" as the
                    // name.
                    DominosPreferences.getInstance().putString("pref_vwo_excluded_tag_variable", "")
                    saveProductTagAmplitudeName("NA")
                }
                // Pre-load fallback: the stored variant is reused, and the two side preferences
                // keep whatever they already hold.
                StringUtils.isNotNullOrEmpty(cachedProductTagsVariant) -> {
                    status = ProductTagsVariant.valueOf(cachedProductTagsVariant!!)
                }
                else -> {
                    status = ProductTagsVariant.NA
                    DominosPreferences.getInstance().putString("pref_vwo_excluded_tag_variable", "")
                    saveProductTagAmplitudeName("NA")
                }
            }

            // Save to local state and preferences
            localState.productTags = status.name
            DominosPreferences.getInstance().putString("PREF_NGH_PRODUCT_TAGS_AB", status.name)

            return status
        } catch (e: Exception) {
            DominosLog.logError(tag, e.message)
            // The catch resets the variant preference, the excluded tags and the name together.
            DominosPreferences.getInstance().putString("PREF_NGH_PRODUCT_TAGS_AB", "NA")
            DominosPreferences.getInstance().putString("pref_vwo_excluded_tag_variable", "")
            saveProductTagAmplitudeName("NA")
            return ProductTagsVariant.NA
        }
    }

    // The PM core upgrade variant under the other names the menu screens read it by.
    val pmCoreUpgradeVariant: PmCoreUpgradeVariant
        /**
         * JvmName is required here. The property's default JVM getter, getPmCoreUpgradeVariant(),
         * would clash with the function of that name below. The same applies to the next two
         * properties and to instance in the companion.
         */
        @JvmName("pmCoreUpgradeVariant") get() = getPmCoreUpgradeVariant()

    fun getNghUpgradeState(): PmCoreUpgradeVariant = getPmCoreUpgradeVariant()

    val horizontalCarouselV2Variant: CouponCarouselParam
        @JvmName("horizontalCarouselV2Variant") get() = getHorizontalCarouselV2Variant()

    val exclusiveCouponVariant: ExclusiveCouponVariant
        @JvmName("exclusiveCouponVariant") get() = getExclusiveCouponVariant()

    /**
     * Resolves PM_Core_upgrade_relaunch. Known names are Control-1, Control-2 and Upgrade_1 or
     * Upgrade_2, each with_discount or without_discount.
     */
    fun getPmCoreUpgradeVariant(): PmCoreUpgradeVariant {
        try {
            val cachedPmCoreUpgradeVariant = DominosPreferences.getInstance().getString("vwo_ngh_pm_core_upgrade_relaunch", "")

            if (DominosPreferences.getInstance().getBoolean("vwo_pm_core_upgrade_relaunch_BOOLEAN", false) &&
                StringUtils.isNotNullOrEmpty(cachedPmCoreUpgradeVariant)
            ) {
                return PmCoreUpgradeVariant.valueOf(cachedPmCoreUpgradeVariant!!)
            }

            val abStore = VariantStateStore
            if (StringUtils.isNotNullOrEmpty(abStore.pmCoreUpgrade)) {
                return PmCoreUpgradeVariant.valueOf(abStore.pmCoreUpgrade!!)
            }

            val abVariant = getExperimentVariation("PM_Core_upgrade_relaunch")
            // Each of the six known names first saves the experiment's Group_Name variable, then
            // yields its constant.
            val status = when {
                abVariant == "Control-1" -> {
                    saveUpgradeGroupName()
                    PmCoreUpgradeVariant.CONTROL1
                }
                abVariant == "Control-2" -> {
                    saveUpgradeGroupName()
                    PmCoreUpgradeVariant.CONTROL2
                }
                abVariant == "Upgrade_1_with_discount" -> {
                    saveUpgradeGroupName()
                    PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V1
                }
                abVariant == "Upgrade_1_without_discount" -> {
                    saveUpgradeGroupName()
                    PmCoreUpgradeVariant.NGH_UPGRADE_WITHOUT_DISCOUNT_V1
                }
                abVariant == "Upgrade_2_with_discount" -> {
                    saveUpgradeGroupName()
                    PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V2
                }
                abVariant == "Upgrade_2_without_discount" -> {
                    saveUpgradeGroupName()
                    PmCoreUpgradeVariant.NGH_UPGRADE_WITHOUT_DISCOUNT_V2
                }
                // Loaded SDK with no match clears the group name and gives NA.
                MyApplication.getInstance().isVwoLoaded -> {
                    DominosPreferences.getInstance().putString("pref_vwo_pm_core_upgrade_group_name", "")
                    PmCoreUpgradeVariant.NA
                }
                StringUtils.isNotNullOrEmpty(abStore.pmCoreUpgrade) -> {
                    PmCoreUpgradeVariant.valueOf(abStore.pmCoreUpgrade!!)
                }
                // Before load, the stored name from the top of the method is reused, and the group
                // name keeps its last saved value.
                StringUtils.isNotNullOrEmpty(cachedPmCoreUpgradeVariant) -> {
                    PmCoreUpgradeVariant.valueOf(cachedPmCoreUpgradeVariant!!)
                }
                else -> {
                    DominosPreferences.getInstance().putString("pref_vwo_pm_core_upgrade_group_name", "")
                    PmCoreUpgradeVariant.NA
                }
            }

            abStore.pmCoreUpgrade = status.name
            DominosPreferences.getInstance().putString("vwo_ngh_pm_core_upgrade_relaunch", status.name)
            return status

        } catch (e: Exception) {
            DominosLog.logError(tag, e.message)
            // The catch clears the group name and stores the name "NA".
            DominosPreferences.getInstance().putString("pref_vwo_pm_core_upgrade_group_name", "")
            DominosPreferences.getInstance().putString("vwo_ngh_pm_core_upgrade_relaunch", "NA")
            return PmCoreUpgradeVariant.NA
        }
    }

    /**
     * Resolves Next_Gen_Cart_Pixel_Reduction. Known names are Variant_No_Pixel_Reduction, Control
     * and Control_1. It follows the same override, store, lookup and fallback order as the
     * cross-sell getter.
     */
    fun getPixelReductionVariant(): PixelReductionVariant {
        try {
            val cachedPixelReductionVariant = PrefUtil.getString(
                MyApplication.getInstance(),
                "PREF_PIXEL_REDUCTION_NG_CART_AB",
                ""
            )

            if (DominosPreferences.getInstance().getBoolean("PREF_PIXEL_REDUCTION_NG_CART_BOOLEAN", false)
                && StringUtils.isNotNullOrEmpty(cachedPixelReductionVariant)) {
                return PixelReductionVariant.valueOf(cachedPixelReductionVariant!!)
            }

            val store = VariantStateStore
            if (StringUtils.isNotNullOrEmpty(store.pixelReduction)) {
                return PixelReductionVariant.valueOf(store.pixelReduction ?: "")
            }

            val string = getExperimentVariation("Next_Gen_Cart_Pixel_Reduction")
            var variant = PixelReductionVariant.NA

            when (string) {
                "Variant_No_Pixel_Reduction" -> {
                    variant = PixelReductionVariant.VARIANT_NO_PIXEL_REDUCTION
                }
                "Control" -> {
                    variant = PixelReductionVariant.CONTROL
                }
                "Control_1" -> {
                    variant = PixelReductionVariant.CONTROL_1
                }
                else -> {
                    // Same load-state rule as the other getters: loaded gives NA; otherwise the
                    // stored name is reused, or NA if none is stored.
                    if (MyApplication.getInstance().isVwoLoaded) {
                        variant = PixelReductionVariant.NA
                    } else if (StringUtils.isNotNullOrEmpty(cachedPixelReductionVariant)) {
                        variant = PixelReductionVariant.valueOf(cachedPixelReductionVariant!!)
                    } else {
                        variant = PixelReductionVariant.NA
                    }
                }
            }

            store.pixelReduction = variant.name
            DominosPreferences.getInstance().putString("PREF_PIXEL_REDUCTION_NG_CART_AB", variant.name)
            return variant

        } catch (e: Exception) {
            DominosLog.logError(tag, e.message)
            // The preference receives NA's value, while the state store is left untouched.
            DominosPreferences.getInstance().putString("PREF_PIXEL_REDUCTION_NG_CART_AB", PixelReductionVariant.NA.value)
            return PixelReductionVariant.NA
        }
    }


    /**
     * Initialises the SDK first, if needed, so the conversion is reported through a launched
     * initializer.
     */
    fun trackGoal(key: String) {
        ensureInitialized()
        VWO.trackConversion(key)
    }

    /**
     * Looks up abConfig[key]["variation"] in the cached config first. A missing entry, or a null
     * or empty variation, falls through to the SDK.
     */
    fun getExperimentVariation(key: String): String? {
        // Try API config if available
        val config = Util.getCachedConfigResponse(MyApplication.getInstance())
        if (config?.abConfig != null && config.abConfig[key] != null) {
            // The cast throws if the entry is not a String. The variant getters catch that and
            // return NA.
            val value = config.abConfig[key]!!["variation"] as String?
            if (StringUtils.isNotNullOrEmpty(value)) return value
        }

        // Fall back to VWO SDK
        ensureInitialized()
        // The String? result goes to the getters, whose when blocks treat null like an unmatched
        // name.
        return VWO.getVariationNameForTestKey(key)
    }



    //INITIALIZE VWO HERE
    fun initVwo() {
        // Each call builds and launches a new initializer with a fresh VwoEventListener, whose
        // callbacks set isVwoLoaded for the getters' fallbacks. ensureInitialized calls this only
        // when the field is unset, but a direct call replaces the field.
        mVwoInitializer = VWO.with(MyApplication.getInstance(), apiKey)
        mVwoInitializer.launch(VwoEventListener())
    }

    private fun saveUpgradeGroupName() {
        // With "" as the default, the SDK path returns a String. A config value comes back raw and
        // goes through as String?, so a null becomes "".
        val group = getVariableValue("PM_Core_upgrade_relaunch", "Group_Name", "")
        DominosPreferences.getInstance().putString(
            "pref_vwo_pm_core_upgrade_group_name",
            group as String? ?: ""
        )
    }

    private fun saveExcludedTagVariable() {
        // The cast here is to non-null String, so a null or non-String value throws. The exception
        // propagates up to the product-tags getter's catch.
        val Experiment_Tags = getVariableValue("Android_tags_revamp_jul", "Exclude_tag_IDs", "") as String
        DominosPreferences.getInstance().putString("pref_vwo_excluded_tag_variable", Experiment_Tags).flush()
    }

    // A name counts as a variant when it is "Variant" itself or has a digit at index 8, e.g. "Variant-1"
    private fun parseVariantName(exp: String?): Pair<Boolean, String> {
        // The prefix test ignores case, so "variant-2" also passes. The range from '0' up to just
        // before ':' is '0' through '9'. "Variants", of length 8, passes neither length check and
        // returns false with "".
        if (exp != null && exp.startsWith("Variant", true)) {
            if (exp.length == 7) return true to exp
            if (8 < exp.length) {
                val c = exp[8]
                if ('0' <= c && c < ':') return true to exp
            }
        }
        return false to ""
    }

    private fun saveProductTagAmplitudeName(amplitude: String) {
        // Saves the name that productTagAmplitudeName returns, then flushes the preference write.
        DominosPreferences.getInstance().putString("pref_vwo_product_tag_amplitude_name", amplitude).flush()
    }

    companion object {
        /**
         * Created lazily on the first getInstance call. The getter has no synchronisation.
         */
        private lateinit var mVwoImplementation: VwoImplementation
        /**
         * Class simple name, exposed through tag and used by every catch block in this class.
         */
        private val TAG = VwoImplementation::class.java.simpleName

        /**
         * Passed to VWO.with in initVwo.
         */
        private const val apiKey = "YOUR_VWO_API_KEY"

        val tag: String
            get() = TAG

        /**
         * Java callers reach this as a static method through JvmStatic. Kotlin callers can also
         * use the instance property below.
         */
        @JvmStatic
        fun getInstance(): VwoImplementation {
            if (!::mVwoImplementation.isInitialized) {
                mVwoImplementation = VwoImplementation()
            }
            return mVwoImplementation
        }

        val instance: VwoImplementation
            @JvmName("instance") get() = getInstance()
    }
}
