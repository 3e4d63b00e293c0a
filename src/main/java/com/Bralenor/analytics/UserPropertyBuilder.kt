/*
 * Collects user-property key/value pairs in one private Event, then passes them to Amplitude as
 * user properties. Every setter funnels into addProperty, which skips a null or empty key and a
 * null value, and each setter returns the builder so calls chain. Many setters read a stored
 * preference when their argument is null or empty, so the value reflects app state at the moment
 * of the call. Properties have no effect until sendAmplitudeEvent, or one of its aliases, runs
 * after the setters. The exception is setAnalyticsUserId, which sets the Amplitude user id
 * immediately.
 */
package com.Bralenor.analytics

import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.analytics.client.AmplitudeAnalytics
import com.Bralenor.analytics.screenView.ScreenViewEvents
import com.Bralenor.models.DeliveryType
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.Event

class UserPropertyBuilder : BaseEvents() {
    /**
     * The builder's only state. Every setter writes here, reset clears it through init, and
     * sendAmplitudeEvent reads its concurrentAttributes.
     */
    private val event = Event()
    /**
     * A skipped pair still returns this, so a chain never breaks on bad input. An empty-string
     * value is kept: addProperty("x", "") records x, while addProperty("", "a") and
     * addProperty("x", null) record nothing.
     */
    fun addProperty(key: String?, value: Any?) : UserPropertyBuilder {
        if (!key.isNullOrEmpty() && value != null)
            event.putConcurrentAttribute(key, value)
        return this
    }

    /**
     * Each entry goes through addProperty, so entries with an empty key or a null value are
     * dropped one by one.
     */
    private fun addPropertyMap(properties: HashMap<String, String>) : UserPropertyBuilder {
        for (eachProperty in properties) {
            addProperty(eachProperty.key, eachProperty.value)
        }
        return this
    }

    fun setNghGridType(gridType: String): UserPropertyBuilder {
        addProperty("nghGridType", gridType)
        return this
    }

    /**
     * A null value records nothing, unlike the setters below that turn null into "".
     */
    fun setAdvanceOrdInd(value: String?) = addProperty("Advance_ord_ind", value)

    fun setLocationTypeNgh(locationTypeNGH: String): UserPropertyBuilder {
        addProperty("locationTypeNGH", locationTypeNGH)
        return this
    }

    fun setNghDsAlgo(dsAlgo: String): UserPropertyBuilder {
        addProperty("nghDsAlgo", dsAlgo)
        return this
    }

    /**
     * Reads user_id with an empty default at call time, so a guest is recorded with whatever the
     * store returns for a missing id.
     */
    fun setCustomUserId() = addProperty(
        "customUserId",
        DominosPreferences.getInstance().getString("user_id", "")
    )

    fun setNghCartCouponVisibility(cartCouponVisibility: String?): UserPropertyBuilder {
        return addProperty("nghCartCouponVisibility", cartCouponVisibility)
    }


    fun setDeliveryType(value: String?) = addProperty("delivery_type", value)

    fun setNghDeliveryTime(deliveryTime: String?): UserPropertyBuilder {
        addProperty("nghDeliveryTime", deliveryTime)
        return this
    }

    /**
     * Null becomes "", so error_reason is always recorded. The store_* and source_error setters
     * follow the same rule.
     */
    fun setErrorReason(value: String?) =
        addProperty("error_reason", value ?: "")

    fun setNghDg(nghDgTime: String?): UserPropertyBuilder {
        addProperty("nghDg", nghDgTime)
        return this
    }

    /**
     * A non-empty argument is sent as is. Otherwise the stored gps_status flag decides: true gives
     * "ON", false or missing gives "OFF".
     */
    fun setGpsStatus(value: String?) =
        addProperty(
            "GPS_status",
            value.orEmpty().ifEmpty {
                if (PrefUtil.getBoolean(
                        MyApplication.getInstance(),
                        "gps_status",
                        false
                    )
                ) "ON" else "OFF"
            })


    fun setNghDineInDistance(dineInDistance: String?): UserPropertyBuilder {
        addProperty("nghDineInDistance", dineInDistance)
        return this
    }

    fun addAllProperties(properties: HashMap<String, String>) = addPropertyMap(properties)

    fun setIrctcStation(value: String) = addProperty("Irctc_Station", value)

    fun setNghSgTime(nghSgTime: String?): UserPropertyBuilder {
        addProperty("nghSg", nghSgTime)
        return this
    }

    /**
     * Records only "Yes" or "No", never the id itself. For example, "123" gives "Yes". A null or
     * empty argument falls back to irctc_store_id, and an empty stored id gives "No".
     */
    fun setIrctcStoreOrder(value: String?): UserPropertyBuilder {
        val irctcStoreOrder = value.orEmpty().ifEmpty {
            PrefUtil.getString(
                MyApplication.getInstance(),
                "irctc_store_id",
                ""
            )
        }
        return addProperty(
            "Irctc_store_order",
            if (irctcStoreOrder.isNullOrEmpty()) "No" else "Yes"
        )
    }

    fun setNghTakeawayDistance(takeAwayDistance: String?): UserPropertyBuilder {
        addProperty("nghTakeawayDistance", takeAwayDistance)
        return this
    }

    /**
     * If both the argument and deeplink_source are empty, the property is recorded as an empty
     * string.
     */
    fun setLandingUtmSource(value: String?) = addProperty(
        "landing_UTM_Source",
        value.orEmpty().ifEmpty {
            PrefUtil.getString(
                MyApplication.getInstance(),
                "deeplink_source",
                ""
            )
        }
    )

    fun setNotificationTrafficFilter(filter: String?): UserPropertyBuilder {
        addProperty("notification_traffic_filter", filter)
        return this
    }


    /**
     * Only "en", in any case, maps to "English". Every other code, for example "ta" or "fr", is
     * recorded as "Hindi". A null or empty argument reads selected_language_code, which defaults
     * to "en".
     */
    fun setLanguageStatus(value: String?): UserPropertyBuilder {
        val language =
            if (value.isNullOrEmpty()) PrefUtil.getString(
                MyApplication.getInstance(),
                "selected_language_code",
                "en"
            ) else value
        return addProperty(
            "Language_status",
            if (language.equals("en", ignoreCase = true)) "English" else "Hindi"
        )
    }

    /**
     * The module name itself becomes the property key, so an empty name records nothing.
     */
    fun setModuleVisibility(
        moduleName: String,
        moduleVisible: String
    ): UserPropertyBuilder {
        addProperty(moduleName, moduleVisible)
        return this
    }

    /**
     * With no argument, a logged-in user gets the stored pref_login_method and a guest gets
     * "none".
     */
    fun setLoginMedium(value: String? = ""): UserPropertyBuilder {
        val loginMedium = value.orEmpty().ifEmpty {
            if (PrefUtil.getBoolean(
                    MyApplication.getInstance(),
                    "is_login",
                    false
                )
            ) PrefUtil.getString(MyApplication.getInstance(), "pref_login_method", "") else "none"
        }
        addProperty("Loginpage_login_medium", loginMedium)
        return this
    }

    /**
     * Does not touch the event; it calls setUserId on the shared Amplitude client right away, and
     * nothing happens if that client is null. A null id uses the stored user_id when is_login is
     * true, and "" otherwise. A non-null id, even "", is passed on as given.
     */
    fun setAnalyticsUserId(id: String? = null): UserPropertyBuilder {
        val userId =
            id ?: if (DominosPreferences.getInstance().getBoolean("is_login", false)) DominosPreferences.getInstance()
                .getString(
                    "user_id",
                    ""
                ) else ""

        userId?.let {
            AmplitudeAnalytics.sharedInstance?.setUserId(it)
        }
        return this
    }

    /**
     * This and the loyalty, VIP and frequency setters below read the current state each time they
     * are called.
     */
    fun setLoyaltyEligibility() =
        addProperty("Loyalty_eligibility", Util.isLoyaltyCardActive())

    fun setVip() = addProperty("isVip", DominosPreferences.getInstance().getBoolean("is_vip", false))

    fun setLoyaltyStatus() = addProperty(
        "Loyalty Status",
        DominosPreferences.getInstance().getString("pref_user_loyalty_status", "")
    )

    fun setUserOrderFrequency() =
        addProperty("userOrderFrequency", DominosPreferences.getInstance().getString("pref_user_frequency", ""))

    fun setLoyaltyUser() = addProperty("Loyalty_user", Util.isUserEnrolled())

    // The names the app-open calls give the properties above.
    fun setUserLoginStatus() = setUserType()

    fun setAppLanguage() = setLanguageStatus(null)

    fun setStoreDetails() = setStoreId()

    fun setUserSegment() = setUserOrderFrequency()

    /**
     * Records, in order, User Type, Language_status, Store ID, Loyalty_user, userOrderFrequency
     * and Loyalty_eligibility, each through its preference fallback. The chain only collects; a
     * send call must follow.
     */
    fun setAppOpenProperties() =
        setUserLoginStatus().setAppLanguage().setStoreDetails().setLoyaltyUser().setUserSegment().setLoyaltyEligibility()

    fun setCommonProperties() = setAppOpenProperties()

    fun refreshUserProperties() = setAppOpenProperties()

    fun setLoginState() = setUserType()

    fun withLoyaltyStatus() = setLoyaltyStatus()

    fun setLanguage(value: String? = null) = setLanguageStatus(value)

    fun setMixMatchStatus(value: String?) = setMixMatchShown(value)

    fun edvMixMatchShown(value: String?) = setMixMatchShown(value)

    fun setEdvMnmStatus(value: String?) = setMixMatchShown(value)

    fun setAlgo(value: String) = setNghDsAlgo(value)

    fun storeId(value: String?) = setStoreId(value)

    /**
     * Records under the key "Coupon Code" on this builder's own event.
     */
    override fun setCouponCode(value: String?): UserPropertyBuilder = addProperty("Coupon Code", value)

    fun setStoreOperationalNonOperational(value: String?) = setStoreOpsStatus(value)

    fun setStoreOperationalTag(value: String?) = setStoreOpsTag(value)

    fun setStoreOperationalStartTime(value: String?) = setStoreStartTime(value)

    fun setStoreOperationalEndTime(value: String?) = setStoreEndTime(value)

    fun setStoreReason(value: String?) = addProperty("store_reason", value ?: "")

    fun setStoreSource(value: String?) = addProperty("store_source", value ?: "")

    fun setAllowedDeliveryTypes(value: String?) = addProperty("allowed_delivery_types", value)

    fun setAdvanceOrderAvailable(value: String?) = setAdvanceOrdInd(value)

    fun setSrc(value: String?) = addProperty("src", value)

    fun setTempLocation(value: String?) = addProperty("temp_location", value)

    fun setSelectedAddress(value: String?) = addProperty("selected_address", value)

    fun address(value: String?) = setSelectedAddress(value)

    fun setReorderId(value: String?) = addProperty("reorder_id", value)

    fun setPointsBalance(points: Int) = setRewardPoints(points)

    fun setLoyaltyEnrolled() = setLoyaltyUser()

    /**
     * A null map leaves the builder unchanged. Otherwise each value is stringified, so a null
     * value becomes the text "null" instead of being skipped.
     */
    fun setProperties(properties: HashMap<String, Any?>?) = if (properties == null) this else addObjectProperties(properties)

    fun setAnalyticsResponse(properties: HashMap<String, String>?) = if (properties == null) this else addAllProperties(properties)

    // pref_edv_mnm_shown holds this same eligibility, which setMixMatchShown sends.
    fun setEdvMixMatchEligibility(value: String?) = setMixMatchShown(value)

    fun setMixMatchEligibility(value: String?) = setMixMatchShown(value)

    fun setMmEligibility(value: String?) = setMixMatchShown(value)

    fun addLoginState() = setUserType()

    fun addUserDetails() = setCustomUserId()

    fun withAppLaunch() = setAppOpenProperties()

    fun addUserProperties() = setAppOpenProperties()

    fun addDeviceProperties() = setXlabsDeviceId()

    fun addAppProperties() = setPlatform().setAppVersion()

    fun addExperimentProperties() = addAndroidGlobalXlabs()

    fun setPlatform() = addProperty("platform", "android")

    /**
     * The installed version name; nothing is recorded when the package can't be read.
     */
    fun setAppVersion() = addProperty(
        "app_version",
        try {
            MyApplication.getInstance().packageManager.getPackageInfo(MyApplication.getInstance().packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    )

    /**
     * An empty or null argument falls back to the stored pref_cohort_id.
     */
    fun setCohort(value: String? = "") =
        setNghCohortId(value.orEmpty().ifEmpty { DominosPreferences.getInstance().getString("pref_cohort_id", "").orEmpty() })

    fun setLoyaltyPoints(points: Int) = setRewardPoints(points)

    fun setEmCount(emCount: String) = setNghEmCount(emCount)

    fun setEmVisible(emVisible: String) = setNghEmVisible(emVisible)

    /**
     * Null becomes "", so nghGridType is recorded even without a value.
     */
    override fun setGridType(value: String?): UserPropertyBuilder = setNghGridType(value.orEmpty())

    fun setCustomerLocation(value: String?) = addProperty("customer_location", value)

    fun setEventName(value: String?) = addProperty("event_name", value)

    fun setEventValue(value: String?) = addProperty("event_value", value)

    /**
     * Values are passed unconverted, unlike addObjectProperties, so types such as Int or Boolean
     * keep their type.
     */
    fun withCustomerDetails(customerDetails: HashMap<String, Any>): UserPropertyBuilder {
        for (entry in customerDetails) addProperty(entry.key, entry.value)
        return this
    }

    /**
     * Renamed on the JVM because its default getter name would clash with getScreenViewEvents
     * further down.
     */
    @get:JvmName("screenViewEventsProperty")
    val screenViewEvents: ScreenViewEvents get() = getScreenViewEvents()

    /**
     * An empty id clears the Amplitude user id; AmplitudeAnalytics ignores null.
     */
    fun setUserId(id: String?) = setAnalyticsUserId(id.orEmpty())

    /**
     * Drops every property collected so far.
     */
    fun reset(): UserPropertyBuilder {
        event.init()
        return this
    }

    fun userType(value: String?) = setUserType(value)

    /**
     * If XLabsImplementation throws, the error is logged and the unchanged builder is returned, so
     * the chain continues without xlabs_device_id.
     */
    fun setXlabsDeviceId() = try {
        addProperty("xlabs_device_id", XLabsImplementation.getDeviceId())
    } catch (e: Exception) {
        Util.logCrash(e)
        AppLogger.logError("XLABS", e.message)
        this
    }

    /**
     * A null or empty argument falls back to pref_edv_mnm_shown. An empty stored value is still
     * recorded as "".
     */
    fun setMixMatchShown(value: String?) = addProperty(
        "mix_match_shown_or_not",
        value.orEmpty().ifEmpty { PrefUtil.getString(MyApplication.getInstance(), "pref_edv_mnm_shown", "") })

    /**
     * An explicit non-empty value wins. Otherwise pref_is_delivery true gives "Delivery", and else
     * order_type is parsed as a DeliveryType name: "P" gives "Takeaway", "DINEIN" gives "Dine-in",
     * "CURBSIDE" gives "Takeaway - Curbside". An empty name, or one that enumValueOf rejects,
     * gives "Delivery".
     */
    fun setOrderType(value: String? = ""): UserPropertyBuilder {
        // Falls back to "Delivery" when no stored order type can be resolved
        val orderType = value.orEmpty().ifEmpty {
            if (PrefUtil.getBoolean(
                    MyApplication.getInstance(),
                    "pref_is_delivery",
                    false
                )
            ) "Delivery" else {
                val orderType = PrefUtil.getString(MyApplication.getInstance(), "order_type", "")
                if (orderType.isNullOrEmpty()) "Delivery" else {
                    try {
                        // This when is used as a value without an else, so it must cover every
                        // DeliveryType constant; a new constant needs a branch here before this
                        // compiles.
                        when (enumValueOf<DeliveryType>(orderType)) {
                            DeliveryType.P -> "Takeaway"
                            DeliveryType.DINEIN -> "Dine-in"
                            DeliveryType.CURBSIDE -> "Takeaway - Curbside"
                        }
                    } catch (e: Exception) {
                        "Delivery"
                    }
                }
            }
        }
        return addProperty("Order_Type", orderType)
    }

    /**
     * The Int is stored as a number, not as text.
     */
    fun setRewardPoints(points: Int) = addProperty("Reward Points", points)

    fun setSignalRainMode(event_mode: String): UserPropertyBuilder {
        addProperty("signalRainMode", event_mode)
        return this
    }

    fun setSignalRainStatus(event_type: String): UserPropertyBuilder {
        addProperty("signalRainStatus", event_type)
        return this
    }

    fun setSourceError(value: String?) =
        addProperty("source_error", value ?: "")

    fun setAbExprRainPlaybook(spike_vwo_variant: String): UserPropertyBuilder {
        addProperty("ab_expr_rainplaybook", spike_vwo_variant)
        return this
    }

    fun setStoreEndTime(value: String?) =
        addProperty("store_end_time", value ?: "")

    /**
     * A no-argument call reads pref_store_id, so setStoreDetails records the stored store.
     */
    fun setStoreId(value: String? = ""): UserPropertyBuilder {
        val storeId = value.orEmpty().ifEmpty { PrefUtil.getString(MyApplication.getInstance(), "pref_store_id", "") }

        return addProperty("Store ID", storeId)
    }

    fun setStoreOpsStatus(value: String?) =
        addProperty("store_ops_status", value ?: "")

    fun setStoreOpsTag(value: String?) =
        addProperty("store_ops_tag", value ?: "")

    fun setStoreStartTime(value: String?) =
        addProperty("store_start_time", value ?: "")

    fun setStoreStatus(value: String?) =
        addProperty("Store_status", value)

    fun setUtmCampaign(value: String?) =
        addProperty("utmCampaign", value)

    fun setUtmMedium(value: String?) =
        addProperty("utmMedium", value)

    fun setUtmOffer(value: String?) =
        addProperty("utmOffer", value)

    fun setUtmSource(value: String?) =
        addProperty("utmSource", value)

    fun setUtmSourceMedium(value: String?) =
        addProperty("utmSourceMedium", value)

    /**
     * Any?.toString() turns a null value into "null", which addProperty then keeps.
     */
    fun addObjectProperties(properties: HashMap<String, Any?>) :UserPropertyBuilder {
        for (eachProperty in properties) {
            addProperty(eachProperty.key, eachProperty.value.toString())
        }
        return this
    }

    /**
     * Records "loggedIn" or "guest" from is_login unless a non-empty value is given.
     */
    fun setUserType(value: String? = ""): UserPropertyBuilder {
        val userType = value.orEmpty().ifEmpty {
            val isLogin = PrefUtil.getBoolean(MyApplication.getInstance(), "is_login", false)
            if (isLogin) "loggedIn"
            else "guest"
        }
        return addProperty("User Type", userType)
    }

    // The other names callers use to pass the collected properties on.
    fun send() = sendAmplitudeEvent()

    fun sendEvent() = sendAmplitudeEvent()

    fun sendUserProperties() = sendAmplitudeEvent()

    fun push() = sendAmplitudeEvent()

    fun setPageName(value: String?) = addProperty("pageName", value)

    /**
     * Runs the base class behaviour first, then also records sectionName in this builder's event.
     */
    override fun setSectionName(value: String?): UserPropertyBuilder {
        super.setSectionName(value)
        return addProperty("sectionName", value)
    }

    /** Whether the user is in the loyalty programme now. */
    fun withPotpStatus() = setLoyaltyUser()

    /** The user's loyalty opt-in as it stands now. */
    fun withPreferences() = addProperty("Loyalty Opt-in", Util.isUserEnrolled())

    /** Sent after enrolment: the user has opted in. */
    fun setLoyaltyOptIn() = addProperty("Loyalty Opt-in", true)

    fun addLoyaltyOptIn() = setLoyaltyOptIn()

    fun updateOptIn() = setLoyaltyOptIn()

    fun addLoyaltyProgram() =
        addProperty("Loyalty Program", DominosPreferences.getInstance().getString("pref_loyality_card_code", ""))

    fun setUserDetails() = setCustomUserId()

    fun update() = sendAmplitudeEvent()

    fun build() = sendAmplitudeEvent()

    fun submit() = sendAmplitudeEvent()

    fun track() = sendAmplitudeEvent()

    fun apply() = sendAmplitudeEvent()

    fun getScreenViewEvents(): ScreenViewEvents = ScreenViewEvents.create()

    /**
     * Sends only when at least one property was collected, so a call on an empty builder does
     * nothing. Nothing here clears the event; call reset to start a fresh set.
     */
    fun sendAmplitudeEvent() {
        if (event.hasConcurrentAttributes()) {
            AmplitudeAnalytics.sharedInstance?.setUserProperties(event.concurrentAttributes)
        }
    }

    /**
     * The key is the campaign's Amplitude value and the value is its variation id. If either is
     * null or the key is empty, addProperty drops the pair. A thrown error is logged and the
     * builder is returned unchanged.
     */
    fun addCurrentXlabsExperiment() = try {
        addProperty(
            XLabsImplementation.getInstance()
                .getAmplitudeValue(XLabsImplementation.getInstance().mediumUpgradeCampaignKey),
            XLabsImplementation.getInstance().getVariationId(XLabsImplementation.getInstance().mediumUpgradeCampaignKey)
        )
    } catch (e: Exception) {
        Util.logCrash(e)
        AppLogger.logError("XLABS", e.message)
        this
    }

    /**
     * Same pattern as above for the Address_Revamp_Android experiment.
     */
    fun addXlabsAddressRevamp() = try {
        addProperty(
            XLabsImplementation.getInstance()
                .getAmplitudeValue("Address_Revamp_Android"),
            XLabsImplementation.getInstance().getVariationId("Address_Revamp_Android")
        )
    } catch (e: Exception) {
        Util.logCrash(e)
        AppLogger.logError("XLABS", e.message)
        this
    }

    fun addXlabsFormattedAddress() = try {
        addProperty(
            XLabsImplementation.getInstance()
                .getAmplitudeValue("Formatted_Address_Android"),
            XLabsImplementation.getInstance().getVariationId("Formatted_Address_Android")
        )
    } catch (e: Exception) {
        Util.logCrash(e)
        AppLogger.logError("XLABS", e.message)
        this
    }

    fun addXlabsGlobalExperiment() = try {
        addProperty(
            XLabsImplementation.getInstance()
                .getAmplitudeValue("global_experiment"),
            XLabsImplementation.getInstance().getVariationId("global_experiment")
        )
    } catch (e: Exception) {
        Util.logCrash(e)
        AppLogger.logError("XLABS", e.message)
        this
    }

    /**
     * Same result as the expression-bodied experiment methods, written as a block: a failure is
     * logged and this is returned either way.
     */
    fun addAndroidGlobalXlabs(): UserPropertyBuilder {
        try {
            addProperty(
                XLabsImplementation.getInstance()
                    .getAmplitudeValue("android_global"),
                XLabsImplementation.getInstance().getVariationId("android_global")
            )
            return this
        } catch (e: Exception) {
            Util.logCrash(e)
            AppLogger.logError("XLABS", e.message)
            return this
        }
    }

    /**
     * A null map is a no-op. Entries with an empty key are dropped by addProperty.
     */
    fun addAnalyticsExpressions(analyticsExprMap: Map<String, String>?): UserPropertyBuilder {
        if (analyticsExprMap != null) {
            for (eachProperty in analyticsExprMap) {
                addProperty(eachProperty.key, eachProperty.value)
            }
        }
        return this
    }

    fun setNghCohortId(cohortID: String): UserPropertyBuilder {
        addProperty("nghCohortID", cohortID)
        return this
    }

    fun setDeeplinkNgh(screenName: String): UserPropertyBuilder {
        addProperty("deeplinkNGH", screenName)
        return this
    }

    fun setDeeplinkLandingScreen(screenName: String): UserPropertyBuilder {
        addProperty("deeplinkLandingScreen", screenName)
        return this
    }

    fun setNghEmCount(emCount: String): UserPropertyBuilder {
        addProperty("nghEMCount", emCount)
        return this
    }

    fun setNghEmVisible(emVisible: String): UserPropertyBuilder {
        addProperty("nghEMVisible", emVisible)
        return this
    }

    companion object {
        /**
         * Each call gives a new builder with an empty event, so properties never carry over
         * between callers.
         */
        fun create(): UserPropertyBuilder {
            return UserPropertyBuilder()
        }
    }
}
