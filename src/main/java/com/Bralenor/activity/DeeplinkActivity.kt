/*
 * Acts as the entry screen for incoming links and search intents: it resets home and payment
 * state, starts the analytics and experiment SDKs, and then routes the user to home, login, the
 * menu, a reorder cart or a link-specific target. onCreate runs init(), which resets preferences,
 * starts config fetches and calls onNewIntent, so link handling in onhandleIntent runs during
 * creation and again for each later intent. Routing depends on preference flags, chiefly the
 * stored store id, login state and auth token, and several steps write "handle_*_on_home" flags
 * that the home screen reads. resumedFromBackground tells onResume whether this visit is a fresh
 * intent or a plain return after onStop.
 */
package com.Bralenor.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.login.LoginOtpActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.NextGenHomeApiCacheORM
import com.Bralenor.inappupdate.util.InAppUpdateUtil
import com.Bralenor.interfaces.OnRangeChangedListener
import com.Bralenor.interfaces.OnSuccessListener
import com.Bralenor.livenotifications.data.LiveNotificationData
import com.Bralenor.livenotifications.presentation.events.LiveNotificationsEventManager
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.Link
import com.Bralenor.paymentnexgen.util.resetLocalPaymentOption
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.PickUpLocationViewModel
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.model.AppStatus
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig

class DeeplinkActivity : BaseActivity(), OnSuccessListener, OnRangeChangedListener {
    /**
     * Lazily created view model that supplies the store lookup LiveData used by loadStoreConfig.
     */
    private val viewModelDelegate: Lazy<PickUpLocationViewModel> = viewModels()
    /**
     * Refreshed from the cached config each time onSuccess is called.
     */
    private var baseConfig: BaseConfigResponse? = null
    /**
     * Set true in onCreate, onNewIntent and onActivityResult, and false in onStop, so it is false
     * only when the activity comes back after being stopped with no new intent or result.
     */
    private var resumedFromBackground = false
    private val TAG = DeeplinkActivity::class.java.simpleName

    /**
     * Copies store details from a store lookup into preferences, but only when the response has no
     * error model and carries data; a null response or null data writes nothing.
     */
    private fun handleStoreResponse(
        activity: DeeplinkActivity,
        response: BaseStoreResponse?
    ) {
        if (response?.errorResponseModel == null) {

            if (response?.data != null) {
                Util.trackStoreStatus(response.data)
                PrefUtil.setBoolean(
                    activity,
                    "pref_offline_store_handling",
                    response.data.handleStoreOffline
                )
                PrefUtil.setInt(
                    activity,
                    "pref_store_online_status",
                    response.data.online
                )
                PrefUtil.setString(
                    activity,
                    "pref_store_offline_msg",
                    response.data.message
                )
                PrefUtil.setStringList(
                    activity,
                    "pref_loyality_eligible_program",
                    response.data.loyaltyProgramCodes
                )

                // The puts on editor below belong to this batch and end with flush() at the end of
                // the block.
                val editor: DominosPreferences =
                    DominosPreferences.getInstance().startBatch()
                val allowedDeliveryTypes = response.data.allowedDeliveryTypeCodes
                // True only when the list holds "CURB" in any letter case; a null or empty list
                // gives false.
                val hasCurbside =
                    allowedDeliveryTypes != null && allowedDeliveryTypes.size > 0 &&
                            allowedDeliveryTypes.any { it.equals("CURB", ignoreCase = true) }
                DominosPreferences.getInstance()
                    .putBoolean("store_has_curbside", hasCurbside)
                // Coordinates are written only when the stored value is 0.0, so a location saved
                // earlier is kept. For example, a stored lat of 12.9 stays 12.9, and a missing lat
                // takes the store's latitude, or 0.0 if that is null.
                if (editor.getDouble(
                        "lat",
                        0.0
                    ) == 0.0
                ) editor.putDouble(
                    "lat",
                    response.data.latitude ?: 0.0
                )
                if (editor.getDouble(
                        "long",
                        0.0
                    ) == 0.0
                ) editor.putDouble(
                    "long",
                    response.data.longitude ?: 0.0
                )
                editor.putString(
                    "pickup_user_address",
                    response.data.city
                )

                // With mix-and-match on, the stored state becomes "Eligible" unless it already
                // reads "Shown" or "Not Shown". The state is then read back and logged, so a
                // stored "Shown" sends action "Shown" with label "M&M Shown".
                if (response.data.edvMixMatch) {
                    if (!editor.getString(
                            "pref_edv_mnm_shown",
                            ""
                        )
                            .equals("Shown", ignoreCase = true) && !editor.getString(
                            "pref_edv_mnm_shown",
                            ""
                        )
                            .equals("Not Shown", ignoreCase = true)
                    ) {
                        editor.putString("pref_edv_mnm_shown", "Eligible")
                    }
                    val edvMixMatchEligibility =
                        editor.getString("pref_edv_mnm_shown", "")
                    AnalyticsTracker.logMmEligible(activity, edvMixMatchEligibility)
                    JFlEvents.getInstance().generalEvents.setAction(edvMixMatchEligibility)
                        .setLabel(
                            "M&M " +
                                    edvMixMatchEligibility
                        ).sendEvent("mmeligible")
                } else {
                    // With mix-and-match off, the state is overwritten with "Not Eligible"
                    // whatever it was before.
                    editor.putString("pref_edv_mnm_shown", "Not Eligible")
                    AnalyticsTracker.logMmEligible(activity, "Not Eligible")
                    JFlEvents.getInstance().generalEvents.setAction("Not Eligible")
                        .setLabel("M&M Not Eligible")
                        .sendEvent("mmeligible")
                }
                editor.putBoolean(
                    "pref_edv_mix_match",
                    response.data.edvMixMatch
                )
                editor.flush()
            }
        }
    }

    /**
     * Starts anonymous authentication with no callback; init uses it only when no auth token is
     * stored.
     */
    private fun fetchGenericConfig() {
        val systemUpdateController = GenericApiController.getInstance()
        systemUpdateController.authenticateAnonymousUser(null)
    }

    /**
     * Passes this activity, which implements OnSuccessListener, so onSuccess can reload the cached
     * config.
     */
    private fun fetchAppConfig() {
        val systemUpdateController = GenericApiController.getInstance()
        systemUpdateController.fetchAppConfig(this)
    }

    private fun fetchGuestConfig() {
        val systemUpdateController = GenericApiController.getInstance()
        systemUpdateController.fetchLanguageFile()
    }


    /**
     * Starts the Singular SDK with the stored user id, or an empty string when none is saved. The
     * session timeout is 3600 * 12 = 43200 seconds, which is twelve hours.
     */
    private fun initSingular() {
        val config =
            SingularConfig(
                "YOUR_SINGULAR_API_KEY",
                "YOUR_SINGULAR_SECRET"
            )
                .withCustomUserId(
                    PrefUtil.getString(
                        applicationContext,
                        "user_id", ""
                    )
                ).withSessionTimeoutInSec(3600 * 12L)
        Singular.init(this, config)
    }

    private fun getHomeViewModel(): PickUpLocationViewModel {
        return viewModelDelegate.value
    }

    /**
     * Opens the home screen and finishes this activity. It marks the launch as coming from splash
     * and asks home to fetch the current location.
     */
    private fun openNextGenHome() {
        val intent = Intent(this, NextGenHomeActivity::class.java)
        intent.putExtra("from", "splash")
        intent.putExtra("need_to_get_current_location", true)
        // Incoming "deeplinkUrl" is forwarded under the different key "deep_link_url".
        if (this.intent != null && this.intent.hasExtra("deeplinkUrl")) {
            intent.putExtra("deep_link_url", this.intent.getStringExtra("deeplinkUrl"))
        }
        val extras = this.intent.extras
        // When the launch intent has "t1_content_type", every extra is copied over, and keys it
        // shares overwrite the ones set above. "from" is then removed, so home gets no "splash"
        // source.
        if (extras != null && this.intent.hasExtra("t1_content_type")) {
            intent.putExtras(extras)
            intent.removeExtra("from")
        }
        MyApplication.getInstance().selectedAddressId = "Deeplink Screen"
        startActivity(intent)
        finish()
    }

    /**
     * Opens OTP login with a "splashLocation" source. The fade transition is applied after
     * finish() so it covers the switch away from this screen.
     */
    private fun openLogin() {
        val intent = Intent(this, LoginOtpActivity::class.java)
        intent.putExtra("from", "splashLocation")
        MyApplication.getInstance().selectedAddressId = "Deeplink Screen"
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out)
    }

    /**
     * Fresh install is checked first, so UPDATE is reported only when the install and update times
     * differ.
     */
    private fun trackInstallOrUpdate() {
        when {
            isFreshInstall(this) -> {
                MoEAnalyticsHelper.setAppStatus(this, AppStatus.INSTALL)
            }

            isAppUpdated(this) -> {
                MoEAnalyticsHelper.setAppStatus(this, AppStatus.UPDATE)
            }
        }
    }


    private fun initVwo() {
        VwoImplementation.getInstance().initVwo()
    }

    private fun initXLabs() {
        XLabsImplementation.getInstance().initialize(true)
    }

    /**
     * Treats the app as freshly installed when its first install time equals its last update time,
     * for example 1000 and 1000. If the package lookup fails, it reports a fresh install.
     */
    private fun isFreshInstall(context: Context): Boolean {

        var firstInstallTime = 0L
        var lastUpdateTime = 0L

        try {

            firstInstallTime = context.packageManager
                .getPackageInfo(context.packageName, 0)
                .firstInstallTime

            lastUpdateTime = context.packageManager
                .getPackageInfo(context.packageName, 0)
                .lastUpdateTime

            DominosLog.logError(
                "Moengage",
                "$firstInstallTime lastUpdate:$lastUpdateTime"
            )

        } catch (e: PackageManager.NameNotFoundException) {
            DominosLog.logError(TAG, e.message)
            return true
        }

        return firstInstallTime == lastUpdateTime
    }

    /**
     * Reverse of isFreshInstall: differing times, such as 1000 and 5000, mean an update. If the
     * package lookup fails, it returns false.
     */
    private fun isAppUpdated(context: Context): Boolean {

        var firstInstallTime = 0L
        var lastUpdateTime = 0L

        try {

            firstInstallTime = context.packageManager
                .getPackageInfo(context.packageName, 0)
                .firstInstallTime

            lastUpdateTime = context.packageManager
                .getPackageInfo(context.packageName, 0)
                .lastUpdateTime

            DominosLog.logError(
                "Moengage",
                "$firstInstallTime lastUpdate:$lastUpdateTime"
            )

        } catch (e: PackageManager.NameNotFoundException) {
            DominosLog.logError(TAG, e.message)
            return false
        }

        return firstInstallTime != lastUpdateTime
    }

    /**
     * With no stored store id, the choice between home and login goes to routeAfterStoreCheck.
     * Otherwise it flags the default case for home and opens home directly.
     */
    private fun routeToHomeOrStore() {
        val preferences = DominosPreferences.getInstance()
        val storeMissing = StringUtils.isEmpty(
            preferences.getString(
                "pref_store_id",
                ""
            )
        )

        if (storeMissing) {
            routeAfterStoreCheck()
            return
        }

        preferences.putBoolean("handle_default_case_on_home", true)
        openNextGenHome()
    }

    /**
     * Clears the IP-derived location when one is in use, drops the saved address id and sets every
     * "handle_*_on_home" flag to false. It runs in init before link handling, so the flags that
     * routing sets later start from false. Any exception is ignored.
     */
    private fun resetHomeFlags() {
        try {
            val preferences = DominosPreferences.getInstance()
            if (preferences.getBoolean("location_from_ip", false)) {
                mStoreController.clearIpLocation()
            }
            PrefUtil.remove(this, "address_id")
            preferences.putBoolean("handle_request_ip_location_on_home", false)
            preferences.putBoolean("handle_request_gps_location_on_home", false)
            preferences.putBoolean("handle_request_permission_on_home", false)
            preferences.putBoolean(
                "handle_permission_permanently_denied_on_home",
                false
            )
            preferences.putBoolean("handle_default_case_on_home", false)
        } catch (exception: Exception) {
        }
    }

    /**
     * Batch-resets home display state: the load and overlay flags go to true, the four filter and
     * sort values go to -1, and the meal, journey and payment-response keys are removed.
     */
    private fun resetHomePrefs() {
        DominosPreferences.getInstance().startBatch()
            .putBoolean("pref_is_home_load", true)
            .putBoolean("pref_is_home_overlay", true)
            .putInt("pref_filter_sorting_type", -1)
            .putInt("pref_filter_pizza_type", -1)
            .putInt("pref_edv_49_filter_pizza_type", -1)
            .putInt("pref_edv_49_filter_sorting_type", -1)
            .putBoolean("pref_home_reward_animation", false)
            .remove("pref_is_meal_added", "ym_journey_slug", "pref_payment_html_response")
            .flush()
    }

    /**
     * Used when no store is chosen. It asks home to locate the user by IP, then sends logged-in
     * users to home and everyone else to login.
     */
    private fun routeAfterStoreCheck() {
        val preferences = DominosPreferences.getInstance()
        preferences.putBoolean("handle_request_ip_location_on_home", true)
        if (preferences.getBoolean("is_login", false)) {
            if (!hasSelectedLanguage()) {
                preferences.putString(
                    "selected_language_code",
                    "en"
                )
            }
            openNextGenHome()
        } else {
            openLogin()
        }
    }

    private fun markIpLocationRequested() {
        DominosPreferences.getInstance()
            .putBoolean("handle_request_ip_location_on_home", true)
    }

    /**
     * Only sets an order type when delivery is off and no "order_type" is stored. It uses "DINEIN"
     * if the dine-in flag is set and "P" otherwise, and it never overwrites an existing value.
     */
    private fun setDefaultOrderType() {
        val preferences = DominosPreferences.getInstance()
        if (preferences.getBoolean(
                "pref_is_delivery",
                false
            ) || preferences.contains("order_type")
        ) {
            return
        }

        val orderType = if (preferences.getBoolean(
                "pref_is_dinein",
                false
            )
        ) {
            "DINEIN"
        } else {
            "P"
        }
        preferences.putString("order_type", orderType)
    }

    /**
     * Order matters here. State resets and SDK setup run before onNewIntent, and onNewIntent may
     * already start the next screen. The auth-token branch and store status check then still run,
     * because startActivity and finish do not end this method.
     */
    private fun init() {

        PrefUtil.remove(MyApplication.getInstance(), "pref_cohort_id")
        sendScreenViewEvent("Deeplink Screen")
        resetLocalPaymentOption()
        initVwo()
        initXLabs()
        resetHomeFlags()
        fetchAppConfig()
        initSingular()
        trackInstallOrUpdate()
        UtilKt.initMessaging(this, true, true)
        resetHomePrefs()
        NextGenHomeViewModel.resetFlags()

        // to open deep link (handle deep linking)
        onNewIntent(intent)

        // No auth token means an anonymous session, so delivery is forced on and anonymous auth
        // starts. With a token, the language file, default order type and store config are loaded
        // instead.
        val dp = DominosPreferences.getInstance()
        if (StringUtils.isEmpty(
                dp.getString("auth_token", ""))
        ) {
            dp.putBoolean("pref_is_delivery", true)
            fetchGenericConfig()
        } else {
            fetchGuestConfig()
            setDefaultOrderType()
            loadStoreConfig()
        }

        sendUserProperties()

        mStoreController.checkStoreStatusWithPickUp(null)
        InAppUpdateUtil.onAppSessionStarted("Deeplink Screen")
    }

    private fun sendUserProperties() {
        JFlEvents.getInstance().userPropertyBuilder
            .setPlatform()
            .setAppVersion()
            .setLanguageStatus(null)
            .setCohort()
            .setXlabsDeviceId()
            .sendAmplitudeEvent()
    }

    /**
     * Looks up the stored store id and, when one is present, observes the lookup with this
     * activity as lifecycle owner, so handleStoreResponse runs for each emitted response while the
     * activity is active. An empty id returns early, and exceptions are swallowed.
     */
    fun loadStoreConfig() {
        try {
            val storeId = DominosPreferences.getInstance().getString(
                "pref_store_id", ""
            )
            if (StringUtils.isEmpty(storeId)) {
                return
            }
            val activity: DeeplinkActivity = this
            getHomeViewModel().getStores(storeId)
                .observe(this) { storeResponse: BaseStoreResponse? ->
                    handleStoreResponse(
                        activity, storeResponse
                    )
                }
        } catch (ignored: Exception) {
        }
    }

    fun hasSelectedLanguage(): Boolean {
        return true
    }


    /**
     * Position -1 continues normal routing. Position 0 opens this app's store listing and
     * finishes. Any other position does nothing.
     */
    override fun onRangeChanged(position: Int, requestCode: Int) {
        when (position) {
            -1 -> {
                routeToHomeOrStore()
            }

            0 -> {
                val marketUri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, marketUri)

                // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK with
                // NEW_DOCUMENT open it in a separate task.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                try {
                    startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                finish()
            }
        }
    }

    /**
     * Marking a return from another activity keeps onResume on its normal path instead of
     * redirecting.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resumedFromBackground = true
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Records the back press with the current address id before that id is reset to this screen's
     * name.
     */
    override fun onBackPressed() {
        try {
            AnalyticsTracker.trackBackClick(
                this,
                "Deeplink Screen",
                true,
                "Deeplink Screen",
                MyApplication.getInstance().selectedAddressId
            )
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        JFlEvents.getInstance().generalEvents.setBackPressed(true)
            .setScreen("Deeplink Screen").send()
        MyApplication.getInstance().selectedAddressId = "Deeplink Screen"
        super.onBackPressed()
    }

    /**
     * The home API cache is cleared and its reset timestamp set to 0 after init(), so this also
     * runs when init has already started another screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resumedFromBackground = true
        Util.makeStatusBarTransparent(this)
        setContentView(R.layout.activity_splash)
        MyApplication.getInstance().selectedOutletName = "Deeplink Screen"
        init()
        NextGenHomeApiCacheORM.deleteAllData()
        PrefUtil.setLong(this, "pref_timestamp_nextgen_cache_reset", 0L)
    }

    /**
     * Storing the new intent with setIntent makes this.intent and intent the same object inside
     * onhandleIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        resumedFromBackground = true
        setIntent(intent)
        onhandleIntent(intent)
    }

    override fun onResume() {
        MyApplication.getInstance().selectedAddressId = "Deeplink Screen"
        // Flag false means the activity came back after onStop with no new intent. If home is the
        // current screen, the whole task finishes; otherwise home is launched with CLEAR_TOP and
        // the task is finished.
        if (!resumedFromBackground) {
            if (MyApplication.getInstance().currentScreenName == "nextgen home screen" ||
                MyApplication.getInstance().currentScreenName == "Home Screen"
            ) {
                finishAffinity()
            } else {
                val intent = Intent(this, NextGenHomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finishAffinity()
            }
        } else {
            sendScreenViewEvent("Deeplink Screen")

            val loginMap = HashMap<String, Any>()
            val preferences = DominosPreferences.getInstance()
            val login = preferences.getBoolean("is_login", false)
            if (login) {
                loginMap["status"] = true
                val mobile = preferences.getString("pref_user_mobile", null)
                if (mobile != null) {
                    loginMap["phone"] = mobile
                }
            } else {
                loginMap["status"] = false
            }
            Util.sendAnalyticsEvent(this, "login", loginMap)
            JFlEvents.getInstance().userPropertyBuilder.setCustomUserId().sendAmplitudeEvent()
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        resumedFromBackground = false
    }

    override fun onSuccess() {
        baseConfig = Util.getCachedConfigResponse(this)
    }


    /**
     * Handles the link, search or plain launch carried by an intent, and sends every path that
     * does not open a specific target to routeToHomeOrStore. Any exception is logged and also ends
     * in routeToHomeOrStore. mDeepLinkIntent is cleared at the end, and also on the early
     * store-less return.
     */
    override fun onhandleIntent(intent: Intent?) {
        try {
            // in order to track notification traffic

            if (intent != null && intent.data != null) {
                val uri = intent.data
                // Notification traffic is tagged with the link's "filter" query value when it is
                // non-empty, and with "notification" otherwise.
                JFlEvents.getInstance().userPropertyBuilder.setNotificationTrafficFilter(
                    if (StringUtils.isNotEmpty(uri?.getQueryParameter("filter")))
                        uri?.getQueryParameter("filter") else "notification"
                ).sendAmplitudeEvent()
            }

            MyApplication.getInstance().selectedAddressId = "Deeplink Screen"
            // A missing store makes home request an IP location, and the link is passed to
            // handleDeeplink at once. With a store present, home is told to handle the default
            // case instead.
            if (StringUtils.isEmpty(
                    DominosPreferences.getInstance().getString(
                        "pref_store_id", ""
                    )
                )
            ) {
                //this means no store was selected.
                markIpLocationRequested()
                val deeplinkUri = intent?.data
                deeplinkUri?.let {
                    Util.handleDeeplink(this, MyApplication.getInstance().selectedOutletName, it, false, false)
                }
            } else {
                DominosPreferences.getInstance()
                    .putBoolean("handle_default_case_on_home", true)
            }

            // This store check reads through PrefUtil, not the preferences singleton used above. A
            // null intent or empty store id ends here after routing, and search and link-target
            // handling are skipped.
            if (intent == null || StringUtils.isEmpty(
                    PrefUtil.getString(
                        this,
                        "pref_store_id",
                        ""
                    )
                )
            ) {
                if (intent?.data != null) {
                    Util.handleDeeplink(
                        this,
                        MyApplication.getInstance().selectedOutletName,
                        intent.data,
                        false,
                        false
                    )
                }
                routeToHomeOrStore()
                mDeepLinkIntent = null
                return
            }
            val action = intent.action
            // Search query routing by substring: "reorder my last order" contains "order" and
            // "last", so it reorders; "track order" opens my orders; a query without "order" opens
            // the menu. An empty query does nothing further.
            if (action == "android.intent.action.SEARCH") {
                val query = intent.getStringExtra(android.app.SearchManager.QUERY)
                if (!StringUtils.isEmpty(query)) {
                    if (query!!.contains("order")) {
                        if (query.contains("last") || query.contains("previous")) {
                            if (!StringUtils.isEmpty(
                                    PrefUtil.getString(this, "reorderId", "")
                                )
                            ) {
                                // The reorder timer flag comes from the cached config when it
                                // exists, and is false otherwise.
                                val response = Util.getCachedConfigResponse(this)
                                if (response != null) {
                                    showCartForReorder(
                                        PrefUtil.getString(this, "reorderId", ""),
                                        response.showOneClickReorderTimer
                                    )
                                    return
                                }
                                showCartForReorder(
                                    PrefUtil.getString(this, "reorderId", ""),
                                    false
                                )
                                return
                            } else {
                                // With no saved reorder id, a one-element link list with action
                                // "my_order" opens the orders screen.
                                val addresses = ArrayList<Link?>()
                                val address = Link()
                                address.action = "my_order"
                                addresses.add(address)
                                Util.openDeeplink(
                                    addresses,
                                    this,
                                    ""
                                )
                                return
                            }
                        } else {
                            // Same "my_order" link, but with no return, so control falls through
                            // to clearing mDeepLinkIntent.
                            val addresses = ArrayList<Link?>()
                            val address = Link()
                            address.action = "my_order"
                            addresses.add(address)
                            Util.openDeeplink(
                                addresses,
                                this,
                                ""
                            )
                        }
                    } else {
                        MyApplication.getInstance().selectedAddressId = "Deeplink Screen"
                        startActivity(Intent(this, NextGenMenuActivity::class.java))
                    }
                }
            } else {
                val deeplinkProps = LinkedHashMap<String, String?>()
                // Clears the link stored on the app object before this intent's link is handled.
                MyApplication.getInstance().deepLinkUri = null
                val deeplinkUri = intent.data
                if (deeplinkUri != null) {
                    Util.handleDeeplink(
                        this,
                        MyApplication.getInstance().selectedOutletName,
                        deeplinkUri,
                        false,
                        false
                    )
                    val linkStr = deeplinkUri.toString()
                    val launchSource = intent.getStringExtra("launch_src")
                    // Only live-notification launches carry JSON in "notification_data". It is
                    // parsed to track the order event and is then passed on raw in deeplinkProps.
                    // A parse failure is logged and link handling goes on.
                    if (launchSource != null && launchSource.equals(
                            "live_notifications",
                            ignoreCase = true
                        )
                    ) {
                        try {
                            val liveNotificationData = Gson().fromJson(
                                intent.getStringExtra("notification_data"),
                                LiveNotificationData::class.java
                            )
                            if (liveNotificationData != null) {
                                val liveNotificationsEventManager =
                                    LiveNotificationsEventManager.getInstance()
                                liveNotificationsEventManager.trackOrderEvent(
                                    orderId = liveNotificationData.orderId,
                                    orderStatus = liveNotificationData.orderState
                                )
                                val notificationData = intent.getStringExtra("notification_data")
                                if (notificationData != null) {
                                    deeplinkProps["notification_data"] = notificationData
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.logError(TAG, throwable = e)
                        }
                    }
                    // For a link such as "...?autoapplycoupon=ABC", the deal id becomes "ABC", the
                    // cart is marked changed, and the toast reads "Coupon ABC Applied". The key
                    // must also be present as a query parameter, not only somewhere in the text.
                    if (linkStr.contains("autoapplycoupon") && deeplinkUri.getQueryParameter(
                            "autoapplycoupon"
                        ) != null
                    ) {
                        PrefUtil.setString(
                            this,
                            "pref_selected_deal_id",
                            deeplinkUri.getQueryParameter("autoapplycoupon")
                        )
                        PrefUtil.setBoolean(this, "pref_cart_change", true)
                        Util.showToast(
                            this,
                            "Coupon " + deeplinkUri.getQueryParameter(
                                "autoapplycoupon"
                            ) + " Applied",
                            Toast.LENGTH_SHORT
                        )
                    }
                    // Singular-domain links are resolved as deferred deep links and then land on
                    // home. All other links go to getDeepLinkingAction with the collected
                    // properties.
                    if (checkIfDeeplinkBelongsToSingular(linkStr)) {
                        handleSingularDeferredDeeplink(intent)
                        openNextGenHome()
                    } else {
                        getDeepLinkingAction(
                            linkStr, deeplinkUri, deeplinkProps
                        )
                    }
                } else if (!(!this.intent.hasExtra("deep_link_url")
                            || StringUtils.isEmpty(this.intent.getStringExtra("deep_link_url")))
                    || !(!intent.hasExtra("deep_link_url") || StringUtils.isEmpty(
                        intent.getStringExtra("deep_link_url")
                    ))
                ) {
                    // handling deep linking
                    Util.handleDeeplink(
                        this, MyApplication.getInstance().selectedOutletName,
                        Uri.parse(this.intent.getStringExtra("deep_link_url")), false, false
                    )
                    // handle if deeplink domain is singular type
                    if (!checkIfDeeplinkBelongsToSingular(this.intent.getStringExtra("deep_link_url"))) {
                        getDeepLinkingAction(
                            this.intent.getStringExtra("deep_link_url"),
                            Uri.parse(this.intent.getStringExtra("deep_link_url")), null
                        )
                    }
                } else {
                    // Plain launch: handleDeeplink gets a null URI. A coupon saved under
                    // "intent_applied_coupon" is applied once and then removed, and routing
                    // continues normally.
                    Util.handleDeeplink(
                        this, MyApplication.getInstance().selectedOutletName,
                        null, false, false
                    )
                    if (!StringUtils.isEmpty(
                            PrefUtil.getString(
                                this,
                                "intent_applied_coupon",
                                ""
                            )
                        )
                    ) {
                        PrefUtil.setString(
                            this,
                            "pref_selected_deal_id",
                            PrefUtil.getString(this, "intent_applied_coupon", "")
                        )
                        Util.showToast(
                            this,
                            "Coupon " + PrefUtil.getString(
                                this, "intent_applied_coupon", ""
                            ) + " Applied",
                            Toast.LENGTH_SHORT
                        )
                        PrefUtil.setBoolean(this, "pref_cart_change", true)
                        PrefUtil.remove(this, "intent_applied_coupon")
                    }
                    routeToHomeOrStore()
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
            routeToHomeOrStore()
        }
        mDeepLinkIntent = null
    }
}
