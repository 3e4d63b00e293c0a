/*
 * Builds one analytics screen-view event from values held on this object and on the application
 * instance, then sends it through the event builder. Callers chain set, with and param calls,
 * which store values either through the base class or in a local map. They then call one of the
 * send methods, and every one of them reaches trackScreenView. trackScreenView sends nothing while
 * no screen name is set; otherwise buildScreenViewEvent reads application flags and shared
 * preferences, adds each present value, and appends the local map last. The local map is never
 * cleared, so sending the same instance again repeats its entries.
 */
package com.Bralenor.analytics.screenView

import com.Bralenor.MyApplication
import com.Bralenor.analytics.BaseEvents
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.event.EventBuilder
import java.util.Calendar

class ScreenViewEvents : BaseEvents() {

    /**
     * create returns a new instance, so each event built this way starts with an empty local
     * parameter map.
     */
    companion object ScreenViewEventsFactory {
        fun create() = ScreenViewEvents()
    }

    /**
     * Returns this and sends nothing when the application instance is null. Optional attributes
     * are added only when their getter returns non-null, or, for preference strings, non-empty, so
     * absent values are left out rather than sent as empty.
     */
    private fun buildScreenViewEvent(): ScreenViewEvents {
        val dominosApplication = MyApplication.getInstance() ?: return this
        // The client id and Screen Name are added on every build; every later attribute depends on
        // state.
        val builder = EventBuilder.create().withClientId("screenView").withAttribute("Screen Name", getScreenName())
        // The App Launch marker is added only while the application reports isCartSynced.
        if (dominosApplication.isCartSynced) {
            builder.withAttribute("screen_fired_at_launch_or_not", "App Launch")
        }
        // The stored previous screen name is used first; the application's selectedAddressId is
        // used only when that name is null and the id is non-empty.
        if (getPreviousScreenName() != null) {
            builder.withAttribute("Previous Screen Name", getPreviousScreenName())
        } else if (StringUtils.isNotEmpty(dominosApplication.selectedAddressId)) {
            builder.withAttribute("Previous Screen Name", dominosApplication.selectedAddressId)
        }
        // Only while the cart is syncing: the preference flag, which defaults to false when unset,
        // picks Successful or Failed.
        if (dominosApplication.isCartSyncing) {
            if (PrefUtil.getBoolean2(dominosApplication, "is_personalized_menu_serve", false)) {
                builder.withAttribute("HRNN_applicable_status", "Successful")
            } else {
                builder.withAttribute("HRNN_applicable_status", "Failed")
            }
        }
        // Current time in epoch milliseconds at build time, not at the time the values were set.
        builder.withAttribute("Events_time_stamp", Calendar.getInstance().timeInMillis)
        // Both screen checks ignore case, so "menu screen" also enters the block below.
        val equals = getScreenName().equals("Customisation Screen", ignoreCase = true)
        if (getScreenName().equals("Menu Screen", ignoreCase = true) || equals) {
            if (equals) {
                builder.withAttribute("HRNN_status", dominosApplication.bootstrapToken)
            }
            // Personalized menu data present means the HRNN menu was served
            val personalizedData = dominosApplication.menuItemsByCategory
            // A null map and an empty map both give Normal; only a map with at least one entry
            // gives HRNN.
            if (personalizedData != null) {
                if (!personalizedData.isEmpty()) {
                    builder.withAttribute("HRNN_status", "HRNN")
                } else {
                    builder.withAttribute("HRNN_status", "Normal")
                }
            } else {
                builder.withAttribute("HRNN_status", "Normal")
            }
        }
        // Read with an empty default, so an unset preference fails isNotEmpty and no
        // landing_UTM_Source is sent.
        val s = PrefUtil.getString2(dominosApplication, "deeplink_source", "")
        if (StringUtils.isNotEmpty(s)) {
            builder.withAttribute("landing_UTM_Source", s)
        }
        val languageTriggerPoint = getLanguageTriggerPoint()
        if (languageTriggerPoint != null) {
            builder.withAttribute("Change_language_trigger_point", languageTriggerPoint)
        }
        val edvProductMix = getEdvProductMix()
        if (edvProductMix != null) {
            builder.withAttribute("EDV_product_mix_checkout_event", edvProductMix)
        }
        val edvBandMix = getEdvBandMix()
        if (edvBandMix != null) {
            builder.withAttribute("EDV_Band_mix_checkout_event", edvBandMix)
        }
        val edvSizeMix = getEdvSizeMix()
        if (edvSizeMix != null) {
            builder.withAttribute("EDV_Size_mix_checkout_event", edvSizeMix)
        }
        val edvPrizeMix = getEdvPrizeMix()
        if (edvPrizeMix != null) {
            builder.withAttribute("EDV_prize_mix_checkout_event", edvPrizeMix)
        }
        // Same rule as the deeplink source: an unset or empty preference leaves the attribute out.
        val mixMatchShown = PrefUtil.getString2(dominosApplication, "pref_edv_mnm_shown", "")
        if (!mixMatchShown.isNullOrEmpty()) {
            builder.withAttribute("mix_match_shown_or_not", mixMatchShown)
        }
        val walletPoints = getWalletPoints()
        if (walletPoints != null) {
            builder.withAttribute("Wallet_statement_screen_points", walletPoints)
        }
        val savedCardType = getSavedCardType()
        if (savedCardType != null) {
            builder.withAttribute("Saved_card_txn_Card_type", savedCardType)
        }
        val cartTax = getCartTax()
        if (cartTax != null) {
            builder.withAttribute("Cart_tax_charge_amount", cartTax)
        }
        val edvPizzaIndex = getEdvPizzaIndex()
        if (edvPizzaIndex != null) {
            builder.withAttribute("EDV_Pizza_Index", edvPizzaIndex)
        }
        val edvCustomizedPizzaIndex = getEdvCustomizedPizzaIndex()
        if (edvCustomizedPizzaIndex != null) {
            builder.withAttribute("EDV_Customize_Pizza_index", edvCustomizedPizzaIndex)
        }
        // User action, entry source and category each call their getter twice, once to check for
        // null and once to read the value.
        if (getUserAction() != null) {
            builder.withAttribute("user_action", getUserAction())
        }
        if (getEntrySource() != null) {
            builder.withAttribute("entry_source", getEntrySource())
        }
        if (getEventCategory() != null) {
            builder.withAttribute("category", getEventCategory())
        }
        val liveNotifEntrySource = getLiveNotifEntrySource()
        if (liveNotifEntrySource != null) {
            builder.withAttribute("live_notif_entry_source", liveNotifEntrySource)
        }
        val orderStatus = getOrderStatus()
        if (orderStatus != null) {
            builder.withAttribute("order_status", orderStatus)
        }
        // let skips the attribute when the stored count is null, and the attribute name includes
        // the "No." text as written.
        getNoOfStationsServiceable()?.let {
            builder.withAttribute("No. of stations serviceable", it.toInt())
        }
        getNoOfStationsShown()?.let {
            builder.withAttribute("No. of stations shown", it.toInt())
        }
        // Map entries go last, in insertion order. Null values are skipped, so passing null to a
        // param method keeps the key in the map but stops it from being sent.
        params.forEach { (key, value) -> if (value != null) builder.withAttribute(key, value) }
        // The event is sent here, and this is returned so the caller can keep chaining.
        builder.track()
        return this
    }

    /**
     * Guard: with no screen name stored, no event is built and no preference is read.
     */
    fun trackScreenView() {
        if (getScreenName() != null) {
            buildScreenViewEvent()
        }
    }

    /**
     * Each set method below forwards to the matching base-class update and returns this, so calls
     * can be chained in any order before sending.
     */
    fun setCartTax(cartTax: String?): ScreenViewEvents = apply { updateCartTax(cartTax) }

    fun setEventCategory(eventCategory: String?): ScreenViewEvents = apply { updateEventCategory(eventCategory) }

    /**
     * Also writes the name to the application's selectedOutletName before storing it through the
     * base class.
     */
    fun setCurrentScreenName(screenName: String?): ScreenViewEvents = apply {
        MyApplication.getInstance().selectedOutletName = screenName
        updateCurrentScreenName(screenName)
    }

    fun setEdvBandMix(edvBandMix: String?): ScreenViewEvents = apply { updateEdvBandMix(edvBandMix) }

    fun setEdvCustomizedPizzaIndex(edvCustomizedPizzaIndex: String?): ScreenViewEvents = apply { updateEdvCustomizedPizzaIndex(edvCustomizedPizzaIndex) }

    fun setEdvPizzaIndex(edvPizzaIndex: String?): ScreenViewEvents = apply { updateEdvPizzaIndex(edvPizzaIndex) }

    fun setEdvPrizeMix(edvPrizeMix: String?): ScreenViewEvents = apply { updateEdvPrizeMix(edvPrizeMix) }

    fun setEdvProductMix(edvProduct: String?): ScreenViewEvents = apply { updateEdvProductMix(edvProduct) }

    fun setEdvSizeMix(edvSizeMix: String?): ScreenViewEvents = apply { updateEdvSizeMix(edvSizeMix) }

    fun setEntrySource(entrySource: String?): ScreenViewEvents = apply { updateEntrySource(entrySource) }

    fun setLanguageLeafPath(languageLeafPath: String?): ScreenViewEvents = apply { updateLanguageLeafPath(languageLeafPath) }

    fun setNotificationStatus(notificationStatus: String?): ScreenViewEvents = apply { updateNotificationStatus(notificationStatus) }

    fun setNoOfStationsServiceable(noOfStationsServiceable: Int?): ScreenViewEvents = apply { updateNoOfStationsServiceable(noOfStationsServiceable) }

    fun setNoOfStationsShown(noOfStationsShown: Int?): ScreenViewEvents = apply { updateNoOfStationsShown(noOfStationsShown) }

    fun setOrderStatus(orderStatus: String?): ScreenViewEvents = apply { updateOrderStatus(orderStatus) }

    fun setScreenName(screenName: String?): ScreenViewEvents = apply { updateScreenName(screenName) }

    fun setUserAction(userActionNew: String?): ScreenViewEvents = apply { updateUserAction(userActionNew) }

    fun setWalletPoints(walletPoints: String?): ScreenViewEvents = apply { updateWalletPoints(walletPoints) }

    // The other names callers use to name the screen and send this event.
    fun withScreenName(screenName: String?): ScreenViewEvents = setScreenName(screenName)

    fun event(screenName: String?): ScreenViewEvents = setScreenName(screenName)

    fun track(screenName: String?): ScreenViewEvents = setScreenName(screenName)

    fun setScreen(screenName: String?): ScreenViewEvents = setScreenName(screenName)

    fun screenName(screenName: String?): ScreenViewEvents = setScreenName(screenName)

    fun screen(screenName: String?): ScreenViewEvents = setScreenName(screenName)

    fun withScreen(screenName: String?): ScreenViewEvents = setScreenName(screenName)

    fun setPageName(screenName: String?): ScreenViewEvents = setScreenName(screenName)

    /**
     * Unlike the naming aliases above, screenView also sends at once: it stores the name and then
     * calls trackScreenView on the same instance.
     */
    fun screenView(screenName: String?): ScreenViewEvents = setScreenName(screenName).apply { trackScreenView() }

    fun sendEvent(screenName: String?): ScreenViewEvents = screenView(screenName)

    /**
     * These no-argument forms send with whatever screen name is already stored; if none is stored,
     * nothing is sent.
     */
    fun send() = trackScreenView()

    fun sendEvent() = trackScreenView()

    fun sendScreenView() = trackScreenView()

    fun sendScreen() = trackScreenView()

    fun sendScreenViewEvent() = trackScreenView()

    // Values set under a name that has no field of its own; the screen view sends each under that name.
    private val params = LinkedHashMap<String, Any?>()

    /**
     * A later call with the same key replaces the earlier value but keeps the key's first position
     * in the map.
     */
    private fun param(key: String, value: Any?): ScreenViewEvents = apply { params[key] = value }

    fun withPromoFlag(value: Any?): ScreenViewEvents = param("promoFlag", value)

    fun withDealAdded(value: Any?): ScreenViewEvents = param("dealAdded", value)

    fun withEdvCodeAdded(value: Any?): ScreenViewEvents = param("edvCodeAdded", value)

    fun withCouponCode(value: String?): ScreenViewEvents = param("couponCode", value)

    /**
     * Stored under stationCount in the map, separate from the two No. of stations attributes that
     * the build adds from the base class.
     */
    fun setStationCount(value: Int?): ScreenViewEvents = param("stationCount", value)

    fun setBookableStationCount(value: Int?): ScreenViewEvents = param("bookableStationCount", value)

    fun setHitType(value: String?): ScreenViewEvents = param("hitType", value)

    fun setChannel(value: Any?): ScreenViewEvents = param("channel", value)

    fun setScreenLabel(value: String?): ScreenViewEvents = param("screenLabel", value)

    fun setScreenGroup(value: String?): ScreenViewEvents = param("screenGroup", value)

    fun setTotalBalance(value: Any?): ScreenViewEvents = param("totalBalance", value)

    fun walletSections(value: String?): ScreenViewEvents = param("walletSections", value)

    fun setPageCd73(value: String?): ScreenViewEvents = param("cd73", value)

    fun setPageCd74(value: String?): ScreenViewEvents = param("cd74", value)

    fun setItemSelection(value: String?): ScreenViewEvents = param("itemSelection", value)

    fun setCartState(value: String?): ScreenViewEvents = param("cartState", value)

    /**
     * The override narrows the return type so chaining keeps this class's methods.
     */
    override fun setEventType(value: String?): ScreenViewEvents = apply { super.setEventType(value) }

    /**
     * The balance is stored in the base class and also under walletBalance in the local map, so it
     * is sent with the map entries.
     */
    override fun setWalletBalance(value: String?): ScreenViewEvents = apply { super.setWalletBalance(value) }.param("walletBalance", value)

    fun setPreviousScreen(value: String?): ScreenViewEvents = apply { setPreviousScreenName(value) }

    fun fireScreenView() = trackScreenView()

    fun setCurrentScreen(value: String?): ScreenViewEvents = setScreenName(value)
}
