/*
 * Runs the launch screen. On creation it resets session preference flags, starts the SDK and
 * analytics setup, and starts the store, profile and config fetches. After a short delay it either
 * shows an upgrade prompt or routes onward. Routing picks one splash presentation: a downloaded
 * Lottie file, a downloaded image, or the built-in SplashAnimationView. Each reported outcome ends
 * in finishSplash, which opens the home screen for a logged-in user and the OTP login screen
 * otherwise. A six-second timeout posted in onCreate forces the same exit, and the redirecting
 * flag keeps a later caller from launching a second screen.
 */
package com.Bralenor.activity

import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.Bralenor.Controllers.AddressController
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.Controllers.NewCatalogController
import com.Bralenor.Controllers.SplashController
import com.Bralenor.Controllers.SuccessCallback
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.login.LoginOtpActivity
import com.Bralenor.activity.profile.MyProfileActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.SplashAnimationView
import com.Bralenor.database.NextGenHomeApiCacheORM
import com.Bralenor.inappupdate.util.InAppUpdateUtil
import com.Bralenor.interfaces.OnRangeChangedListener
import com.Bralenor.interfaces.OnSuccessListener
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.resetLocalPaymentOption
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.UtilKt.isNxgEnabledForStore
import com.Bralenor.viewModel.HomeViewModel
import com.Bralenor.viewModel.SplashViewModel
import com.Bralenor.viewModel.location.FindStoreMapViewModel
import com.bralenor.srilanka.R
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.model.AppStatus
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Also acts as the listener for the upgrade dialog: onRangeChanged receives the button choice and
 * onSuccess reloads the cached config.
 */
class SplashActivity : Hilt_SplashActivity(), OnSuccessListener, OnRangeChangedListener {

    private val homeViewModel by viewModels<HomeViewModel>()
    private val findStoreViewModel by viewModels<FindStoreMapViewModel>()
    private val splashViewModel by viewModels<SplashViewModel>()
    /**
     * Set by startSplashFlow when a presentation begins; every status event reports it with the
     * current time so the elapsed splash time can be derived.
     */
    private var startTime: Long = 0
    /**
     * Cached config read by loadBaseConfig and onSuccess. isUpgradeRequired and showUpgradeDialog
     * read its upgrade block, so it must be loaded before either is used.
     */
    private var baseConfig: BaseConfigResponse? = null
    private var storeConfig: BaseConfigResponse? = null
    /**
     * Stays null until the store response in fetchStoreDetails lists delivery type codes.
     * resetStaleDelivery treats null the same as true.
     */
    private var isDeliveryAllowed: Boolean? = null
    /**
     * Guards scheduleNavigation so that proceedAfterDelay is posted at most once per activity
     * instance.
     */
    private var navigationScheduled = false
    /**
     * Becomes true inside goToNextGenHome or goToLogin just before startActivity. finishSplash
     * checks it so that a late timeout, animation end or failure callback cannot open a second
     * screen.
     */
    private var redirecting: Boolean = false

    /**
     * Bound to the main looper so the timeout runs on the UI thread. finishSplash and onDestroy
     * clear every message on it, which cancels the pending timeout.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * 6000 ms is counted from onCreate, so the delay before navigation, any upgrade dialog and the
     * splash presentation all share this budget.
     */
    private val timeoutMillis = 6000L

    // Forces a redirect if the splash flow has not finished in time
    private val timeoutRunnable = Runnable {
        // Reports the status event with its forced flag set to true, then exits by login state:
        // home when is_login is true and login otherwise. If a normal exit has already set
        // redirecting, finishSplash makes this a no-op.
        val isLoggedIn = DominosPreferences.getInstance().getBoolean("is_login", false)
        splashViewModel.sendSplashLottieStatusEvent("success with force redirect", "na", startTime, System.currentTimeMillis(),DominosPreferences.getInstance().getString("pref_dynamic_splash_lottie","").toString(),"na","na",isLoggedIn,true,redirecting)
        if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
            if (!isLanguageSupported)
                DominosPreferences.getInstance()
                    .putString("selected_language_code", "en")
            finishSplash(true)
        } else {
            finishSplash(false)
        }
    }

    /**
     * Plays the built-in animation. useDynamicSplash is true only when dynamic splash is enabled
     * but neither a Lottie file nor an image was present when startSplashFlow checked.
     */
    private fun playSplashAnimation(isNewUser: Boolean, shouldLogin: Boolean, useDynamicSplash: Boolean) {
        val splashAnimation = findViewById<SplashAnimationView>(R.id.animation)

        splashAnimation.playSplashAnimation(isNewUser)

        // The callback drives the rest of the flow, so without it the screen would leave only
        // through the timeout.
        splashAnimation.setCallback(object : SplashAnimationView.AnimationCallback {
            override fun onFirstStep() {
                val imgCr = findViewById<android.view.View>(R.id.copyright_title)
                ViewUtils.showView(imgCr)
            }

            // On the dynamic path, asset availability is checked again after the animation. A
            // Lottie file is used only if the Lottie status was already sent and the file exists;
            // otherwise the image is used, or the splash finishes directly.
            override fun onFinished() {
                if(useDynamicSplash){
                    if (splashViewModel.isStatusLottieSent()) {
                        if (UtilKt.hasDynamicSplashLottie()) loadLottieSplash(shouldLogin)
                        else loadImageOrFallback(shouldLogin)
                    } else {
                        loadImageOrFallback(shouldLogin)
                    }
                }
                else{
                    // Non-dynamic path: reports a default status event and exits at once, with no
                    // further presentation.
                    splashViewModel.sendSplashLottieStatusEvent("default", "default", startTime, System.currentTimeMillis(),"default","no","na",shouldLogin,false,redirecting)
                    finishSplash(shouldLogin)
                }
            }
        })
    }

    /**
     * Shows the downloaded Lottie file from the app's files directory. Every branch below,
     * including parse failure, view failure, cancellation, empty content and any thrown exception,
     * sends one status event and then calls finishSplash.
     */
    private fun loadLottieSplash(shouldLogin: Boolean) {
        try {
            val fileName = "dynamicSplashLottie.json"
            val splashLottie = File(MyApplication.getInstance().filesDir, fileName)
            val lottieAnimation = findViewById<LottieAnimationView>(R.id.lottie_animation)
            // A missing or unreadable file makes readFileText return null, so it falls into the
            // empty-JSON branch below rather than the catch block.
            val jsonContent = readFileText(splashLottie)
            if (!jsonContent.isNullOrEmpty()) {
                    // Parsing is asynchronous, and the file name serves as the composition cache
                    // key. The view is configured and played only inside the success listener,
                    // once a composition exists.
                    LottieCompositionFactory.fromJsonString(jsonContent,splashLottie.name)
                        .addListener { composition ->
                            lottieAnimation.setComposition(composition)
                            lottieAnimation.addAnimatorListener(object : Animator.AnimatorListener{
                                override fun onAnimationStart(animation: Animator) {}
                                // A normal exit happens only when the animation ends. If it loops
                                // and never ends, the six-second timeout still forces navigation.
                                override fun onAnimationEnd(animation: Animator) {
                                    splashViewModel.sendSplashLottieStatusEvent("success", "Lottie", startTime, System.currentTimeMillis(),DominosPreferences.getInstance().getString("pref_dynamic_splash_lottie","").toString(),"no","na",shouldLogin,false,redirecting)
                                    finishSplash(shouldLogin)
                                }
                                override fun onAnimationCancel(animation: Animator) {
                                    splashViewModel.sendSplashLottieStatusEvent("fail", "Lottie", startTime, System.currentTimeMillis(),DominosPreferences.getInstance().getString("pref_dynamic_splash_lottie","").toString(),"yes","Animation Cancelled",shouldLogin,false,redirecting)
                                    finishSplash(shouldLogin)
                                }
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            // Covers failures raised by the view itself, separate from the
                            // composition failure listener below.
                            lottieAnimation.setFailureListener {
                                splashViewModel.sendSplashLottieStatusEvent("fail", "Lottie", startTime, System.currentTimeMillis(),DominosPreferences.getInstance().getString("pref_dynamic_splash_lottie","").toString(),"yes","Lottie Animation View Failure",shouldLogin,false,redirecting)
                                finishSplash(shouldLogin)
                            }
                            ViewUtils.showView(lottieAnimation)
                            // Start animation
                            lottieAnimation.playAnimation()
                        }.addFailureListener {
                            // Composition parse failure, for example malformed JSON, exits
                            // straight to the next screen.
                            splashViewModel.sendSplashLottieStatusEvent("fail", "Lottie", startTime, System.currentTimeMillis(),DominosPreferences.getInstance().getString("pref_dynamic_splash_lottie","").toString(),"yes","Lottie Composition Failed",shouldLogin,false,redirecting)
                            finishSplash(shouldLogin)
                        }

            } else{
                // Reached when the file is missing, unreadable or empty.
                splashViewModel.sendSplashLottieStatusEvent("fail", "Lottie", startTime, System.currentTimeMillis(),DominosPreferences.getInstance().getString("pref_dynamic_splash_lottie","").toString(),"yes","Lottie Json Empty",shouldLogin,false,redirecting)
                finishSplash(shouldLogin)
            }
        } catch (e: Exception) {
            // Catches synchronous errors, such as a missing view, raised before the asynchronous
            // listeners are attached.
            DominosLog.b(TAG, e.message)
            splashViewModel.sendSplashLottieStatusEvent("fail", "Lottie", startTime, System.currentTimeMillis(),DominosPreferences.getInstance().getString("pref_dynamic_splash_lottie","").toString(),"yes",e.message.toString(),shouldLogin,false,redirecting)
            finishSplash(shouldLogin)
        }
    }

    /**
     * The single exit point for every splash path, including the timeout. shouldLogin true opens
     * the home screen and false opens login.
     */
    private fun finishSplash(shouldLogin: Boolean) {
        // Clearing with null removes the pending timeoutRunnable and any other message on this
        // handler, so the timeout cannot fire after a normal exit.
        timeoutHandler.removeCallbacksAndMessages(null)
        // Both target methods set redirecting before startActivity, so only the first caller
        // navigates and repeated callbacks are ignored.
        if(!redirecting) {
            if (shouldLogin) goToNextGenHome()
            else goToLogin()
        }
    }

    companion object {
        private val TAG = SplashActivity::class.java.simpleName
    }

    /**
     * Runs once, posted by scheduleNavigation. It sends the app-open user properties and then
     * decides between the upgrade prompt and routing.
     */
    private fun proceedAfterDelay() {
        JFlEvents.getInstance().userPropertyBuilder.setAppOpenProperties().sendAmplitudeEvent()
        checkUpgradeThenRoute()
    }

    /**
     * Returns null for a null file or for any read failure, such as a file that does not exist.
     * Callers treat null the same as empty content.
     */
    private fun readFileText(outputFile: File?): String? {
        return try {
            outputFile?.readText()
        } catch (e: Exception) {
            DominosLog.a(TAG, e.message)
            null
        }
    }

    /**
     * If more than appResetTimeStamp seconds have passed since pref_temp_old_time, a user in
     * pickup mode is switched back to delivery and the stored store id is removed. Example:
     * appResetTimeStamp 3600 gives a 3,600,000 ms threshold. A missing pref_temp_old_time defaults
     * to 0, so the elapsed time equals the current epoch millis and exceeds any such threshold.
     */
    private fun resetStaleDelivery() {
        this.let {
            val config = Util.getCachedConfigResponse(it)
            if (config != null && System.currentTimeMillis() - PrefUtil.getLong2(
                    it,
                    "pref_temp_old_time",
                    0
                ) > config.appResetTimeStamp * 1000
            ) {
                // The default of true means a user with no stored order mode is left untouched.
                // Only an explicit pickup setting is reset.
                if (!PrefUtil.getBoolean2(it, "pref_is_delivery", true)) {
                    if (LocationUtil.hasLocationPermission(it)) {
                        PrefUtil.setBoolean(it, "pref_is_delivery", true)
                        MyApplication.getInstance().isUpdateAvailable = false
                        PrefUtil.remove2(it, "pref_store_id")
                    } else {
                        // Without location permission, delivery is restored only if the store
                        // allows it. Because isDeliveryAllowed may still be null while
                        // fetchStoreDetails is pending, an unknown answer also resets.
                        if (this.isDeliveryAllowed == null || this.isDeliveryAllowed == true) {
                            PrefUtil.setBoolean(it, "pref_is_delivery", true)
                            MyApplication.getInstance().isUpdateAvailable = false
                            PrefUtil.remove2(it, "pref_store_id")
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the saved address and resets the home screen's location handling flags to false.
     * routeWithStoreId and routeToNextScreen later set exactly one of them to true. Failures are
     * only logged so that init continues.
     */
    private fun clearAddressPrefs() {
        try {
            PrefUtil.remove2(this, "address_id")
            val preferences = DominosPreferences.getInstance()
            // An IP-derived location is cleared only when the stored flag says the location came
            // from IP.
            if (preferences.getBoolean("location_from_ip", false))
                mStoreController.clearIpLocation()
            preferences.putBoolean("handle_request_ip_location_on_home", false)
            preferences.putBoolean("handle_request_gps_location_on_home", false)
            preferences.putBoolean("handle_request_permission_on_home", false)
            preferences.putBoolean("handle_permission_permanently_denied_on_home", false)
            preferences.putBoolean("handle_default_case_on_home", false)
        } catch (e: Exception) {
            DominosLog.a(TAG, e.message)
        }
    }

    /**
     * Every reset is queued on one batch and applied together by flush at the end. A change added
     * after flush would not be part of this batch.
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
     * Called only when no store id is stored. It asks home to resolve location by IP, then picks
     * the splash flow by login state: a logged-in user is not a new user and goes home, anyone
     * else is treated as new and goes to login.
     */
    private fun routeWithStoreId() {
        DominosPreferences.getInstance()
            .putBoolean("handle_request_ip_location_on_home", true)
        if (DominosPreferences.getInstance()
                .getBoolean("is_login", false)
        ) {
            if (!isLanguageSupported)
                DominosPreferences.getInstance()
                    .putString("selected_language_code", "en")
            startSplashFlow(false, true)
        } else {
            startSplashFlow(true, false)
        }
    }

    /**
     * Only for pickup users who have no order_type yet, it sets "DINEIN" when the dine-in flag is
     * set and "P" otherwise. An existing order_type is never overwritten.
     */
    private fun setOrderType() {
        val preferences = DominosPreferences.getInstance()
        if (!preferences.getBoolean("pref_is_delivery", false) && !preferences.contains(
                "order_type"
            )
        ) {
            preferences.putString(
                "order_type",
                if (preferences.getBoolean("pref_is_dinein", false)) "DINEIN" else "P"
            )
        }
    }

    /**
     * A missing flag defaults to true, so a fresh install counts as a first launch. It marks the
     * cart as synced and then stores false, so this runs once per install.
     */
    private fun markFirstLaunch() {
        val preferences = DominosPreferences.getInstance()
        if (preferences.getBoolean("isFirstTimeAppLaunch", true)) {
            MyApplication.getInstance().isCartSynced = true
            preferences.putBoolean("isFirstTimeAppLaunch", false)
        }
    }

    /**
     * Written after each soft upgrade dialog. isUpgradeRequired compares the stored value with the
     * config's allowed count.
     */
    private fun saveUpgradeCounter(count: Int) {
        PrefUtil.setInt(
            MyApplication.getInstance(),
            "pref_upgrade_counter", count
        )
    }

    /**
     * Sends the full set of user properties in one event and tags the launch as not coming from a
     * notification.
     */
    private fun sendNonNotificationEvent() {
        JFlEvents.getInstance().userPropertyBuilder
            .setUserLoginStatus()
            .setAppLanguage()
            .setStoreDetails()
            .setLoyaltyUser()
            .setUserSegment()
            .setLoyaltyEligibility()
            .setNotificationTrafficFilter("non-notification")
            .setXlabsDeviceId()
            .sendAmplitudeEvent()
    }

    /**
     * A forced upgrade passes an empty negative label while a soft upgrade offers a later option.
     * This activity is passed as the listener, so button choices arrive in onRangeChanged.
     */
    private fun showUpgradeDialog(isForceUpgrade: Boolean) {
        val str_title = resources.getString(R.string.text_update_available)
        // Falls back to an empty message when the config has no upgrade message, rather than
        // failing on a null.
        val str_msg = if (baseConfig?.upgrade?.message != null) baseConfig!!.upgrade.message else ""
        val str_pos: String = resources.getString(R.string.text_upgrade)
        val str_neg: String = when (isForceUpgrade) {
            false -> getString(R.string.text_later)
            else -> ""
        }
        DialogUtil.showDefaultDialog(
            this, str_title, str_msg, str_pos, str_neg, this, 0, 28
        )
    }

    /**
     * loadBaseConfig must run first because isUpgradeRequired reads baseConfig. With it still
     * null, no upgrade would ever be detected.
     */
    private fun checkUpgradeThenRoute() {
        loadBaseConfig()
        if (isUpgradeRequired) {
            checkUpgradeRequired()
        } else {
            routeToNextScreen()
        }
    }

    /**
     * The display time comes from pref_dynamic_splash_image_timer in seconds. "3" gives 3000 ms,
     * while an empty or non-numeric value falls back to 2, which gives 2000 ms.
     */
    private fun showSplashImage(shouldLogin: Boolean) {
        try {
            val fileName = "dynamicSplashImage"
            val splashImageFile  = File(MyApplication.getInstance().filesDir,fileName)
            val imageTimeString = DominosPreferences.getInstance().getString("pref_dynamic_splash_image_timer", "")
            val displayDuration = imageTimeString?.toLongOrNull() ?: 2L
            // The bitmap is decoded on the main thread from the files directory before the view is
            // shown.
            val bitmap = BitmapFactory.decodeFile(splashImageFile.absolutePath)

                val splashImageView = findViewById<AppCompatImageView>(R.id.splash_image)
                ViewUtils.showView(splashImageView)
                splashImageView.setImageBitmap(bitmap)

                // The delay runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first. In that case this path sends no event and does not call
                // finishSplash.
                lifecycleScope.launch {
                    delay(displayDuration * 1000)
                    splashViewModel.sendSplashLottieStatusEvent("success", "Image", startTime, System.currentTimeMillis(),DominosPreferences.getInstance().getString("pref_dynamic_splash_image","").toString(),"no","na",shouldLogin,false,redirecting)
                    finishSplash(shouldLogin)
                }
        } catch (e: Exception) {
            DominosLog.b(TAG, e.message)
            splashViewModel.sendSplashLottieStatusEvent("fail", "Image", startTime, System.currentTimeMillis(),DominosPreferences.getInstance().getString("pref_dynamic_splash_image","").toString(),"yes",e.message.toString(),shouldLogin,false,redirecting)
            finishSplash(shouldLogin)
        }
    }

    /**
     * Used after the built-in animation. It shows the downloaded image if there is one, otherwise
     * it reports a default event noting the image was not downloaded, then exits.
     */
    private fun loadImageOrFallback(shouldLogin: Boolean){
        if (splashViewModel.isSplashImageDownloaded()) {
            showSplashImage(shouldLogin)
        } else {
            splashViewModel.sendSplashLottieStatusEvent("default", "na", startTime, System.currentTimeMillis(),DominosPreferences.getInstance().getString("pref_dynamic_splash_image","").toString(),"no","Image Not Downloaded",shouldLogin,false,redirecting)
            finishSplash(shouldLogin)
        }
    }


    /**
     * Records startTime for the status events. With dynamic splash enabled, a Lottie file takes
     * priority over an image, and the built-in animation is used only when neither exists. With it
     * disabled, the built-in animation is always used.
     */
    private fun startSplashFlow(isNewUser: Boolean, shouldLogin: Boolean) {
        startTime = System.currentTimeMillis()
        if(UtilKt.isDynamicSplashEnabled()) {
            when {
                UtilKt.hasDynamicSplashLottie() -> loadLottieSplash(shouldLogin)
                UtilKt.hasDynamicSplashImage() -> showSplashImage(shouldLogin)
                else -> playSplashAnimation(isNewUser, shouldLogin,true)
            }
        }else{
            playSplashAnimation(isNewUser, shouldLogin,false)
        }
    }

  /**
   * Delays by 2000 ms normally, or by 0 ms when a dynamic Lottie file or image is ready, so that
   * the asset's own playback provides the wait.
   */
  private fun scheduleNavigation() {
        if (!navigationScheduled) {
            navigationScheduled = true
            var delayTime = 2000L
            if(UtilKt.isDynamicSplashEnabled() && (UtilKt.hasDynamicSplashLottie() || UtilKt.hasDynamicSplashImage())) delayTime = 0L
            handler.postDelayed({ proceedAfterDelay() }, delayTime)
        }
    }

    /**
     * Runs only when a store id is stored. It observes the store response, and each successful
     * emission with data refreshes the store-derived preferences. An error response or null data
     * writes nothing.
     */
    fun fetchStoreDetails() {
        try {
            val storeId = DominosPreferences.getInstance().getString("pref_store_id", "")
            if (!StringUtils.isEmpty(storeId)) {
                homeViewModel.getStores(
                    storeId
                ).observe(
                    this
                ) { response: BaseStoreResponse ->
                    if (response.errorResponseModel == null) {
                        if (response.data != null) {
                            val allowedDeliveryTypeCodes =
                                response.data.allowedDeliveryTypeCodes
                            // isDeliveryAllowed changes only when the store lists its codes. It
                            // becomes true only if "D" is among them, and resetStaleDelivery reads
                            // it.
                            if (allowedDeliveryTypeCodes != null) {
                                isDeliveryAllowed =
                                    allowedDeliveryTypeCodes.contains("D")
                            }
                            Util.trackStoreStatus(response.data)
                            PrefUtil.setBoolean(
                                this,
                                "pref_offline_store_handling",
                                response.data.handleStoreOffline
                            )
                            PrefUtil.setInt(
                                this,
                                "pref_store_online_status",
                                response.data.online
                            )
                            PrefUtil.setString(
                                this,
                                "pref_store_offline_msg",
                                response.data.message
                            )
                            PrefUtil.setStringList(
                                this,
                                "pref_loyality_eligible_program",
                                response.data.loyaltyProgramCodes
                            )
                            // From here most writes are queued on the batch and applied by flush
                            // at the end of this block, while the curbside flag below is written
                            // directly.
                            val preferences = DominosPreferences.getInstance().startBatch()
                            val deliveryTypeCodes = response.data.allowedDeliveryTypeCodes
                            // Curbside is detected case-insensitively. For example, codes ["D",
                            // "curb"] give true, and a null or empty list gives false.
                            val hasCurbside = deliveryTypeCodes != null && deliveryTypeCodes.size > 0 &&
                                    deliveryTypeCodes.any { it.equals("CURB", ignoreCase = true) }
                            DominosPreferences.getInstance().putBoolean(
                                "store_has_curbside", hasCurbside
                            )

                            // Store coordinates fill lat and long only while they are still 0.0,
                            // so an existing location is not overwritten. A null coordinate is
                            // stored as 0.0.
                            if (preferences.getDouble("lat", 0.0) == 0.0) preferences.putDouble(
                                "lat",
                                response.data.latitude ?: 0.0
                            )
                            if (preferences.getDouble("long", 0.0) == 0.0) preferences.putDouble(
                                "long",
                                response.data.longitude ?: 0.0
                            )
                            preferences.putString("pickup_user_address", response.data.city)

                            // For an eligible store, the stored state becomes "Eligible" unless it
                            // is already "Shown" or "Not Shown". For example, a previous "Not
                            // Eligible" turns into "Eligible". The resulting value is then logged
                            // to both analytics channels.
                            if (response.data.edvMixMatch) {
                                if (!preferences.getString(
                                        "pref_edv_mnm_shown",
                                        ""
                                    ).equals("Shown", ignoreCase = true) &&
                                    !preferences.getString(
                                        "pref_edv_mnm_shown",
                                        ""
                                    ).equals("Not Shown", ignoreCase = true)
                                ) {
                                    preferences.putString(
                                        "pref_edv_mnm_shown",
                                        "Eligible"
                                    )
                                }
                                val mmShown =
                                    preferences.getString("pref_edv_mnm_shown", "")
                                AnalyticsTracker.logMmEligible(
                                    this@SplashActivity,
                                    mmShown
                                )
                                JFlEvents.getInstance().generalEvents
                                    .setEventAction(mmShown)
                                    .setEventLabel("M&M $mmShown")
                                    .sendEvent("mmeligible")
                            } else {
                                // For a store that is not eligible, the state is overwritten with
                                // "Not Eligible", whatever was stored before.
                                preferences.putString(
                                    "pref_edv_mnm_shown",
                                    "Not Eligible"
                                )
                                AnalyticsTracker.logMmEligible(
                                    this@SplashActivity,
                                    "Not Eligible"
                                )
                                JFlEvents.getInstance().generalEvents
                                    .setEventAction("Not Eligible")
                                    .setEventLabel("M&M Not Eligible")
                                    .sendEvent("mmeligible")
                            }
                            preferences.putBoolean(
                                "pref_edv_mix_match", response.data.edvMixMatch
                            )
                            preferences.flush()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.a(TAG, e.message)
        }
    }


    /**
     * Copies the autoapplycoupon launch extra into intent_applied_coupon for later screens. A
     * missing extra or a null value writes nothing.
     */
    private fun handleAutoApplyCoupon() {
        intent?.let { val extras = it.extras
            extras?.let {
                if (intent.hasExtra("autoapplycoupon")) {
                    val autoApplyCoupon = extras.getString("autoapplycoupon")
                    autoApplyCoupon?.let {
                        DominosPreferences.getInstance()
                            .putString("intent_applied_coupon", autoApplyCoupon)
                    }
                }
            }
        }
    }

    private fun markFirstPurchase() {
        val preferences = DominosPreferences.getInstance()
        if (preferences.getBoolean(
                "pref_isFirstPurchase",
                false
            )
        ) preferences.putBoolean("pref_isFirstPurchase", true)
    }


    /**
     * The path for users with no auth token: the store config fetch starts only after the
     * anonymous authentication action fires.
     */
    private fun fetchProfileThenRedirect() {
        GenericApiController.getInstance().authenticateAnonymousUser(object :
            MyProfileActivity.ActionListener {
            override fun onAction() {
                fetchStoreConfig()
            }
        })
    }

    /**
     * The callback caches the app config response into storeConfig once the fetch completes.
     */
    private fun fetchStoreConfig() {
        GenericApiController.getInstance().fetchAppConfig {
            storeConfig = Util.getCachedConfigResponse(this)
        }
    }

    private fun refreshConfigs() {
        GenericApiController.getInstance().fetchLanguageFile()
    }

    /**
     * Initialises attribution with the stored user id and a session timeout of 43200 seconds,
     * which is 12 hours.
     */
    private fun initSingular() {
        val c = SingularConfig("YOUR_SINGULAR_API_KEY", "YOUR_SINGULAR_SECRET")
            .withCustomUserId(
                PrefUtil.getString2(
                    applicationContext, "user_id", ""
                )
            )
            .withSessionTimeoutInSec(43200L)
        Singular.init(this, c)
    }



    /**
     * Called once from onCreate before scheduleNavigation. The order matters: home and address
     * flags are reset here before routing sets the one case home should handle, and the token
     * check chooses between anonymous authentication and a store details fetch.
     */
    private fun init() {
        PrefUtil.remove2(MyApplication.getInstance(), "pref_cohort_id")
        // For a logged-in user, the app config is fetched again only after the login refresh
        // succeeds.
        if (PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false)) {
            SplashController().refreshLogin(object : SuccessCallback {
                override fun onSuccess() {
                    fetchStoreConfig()
                }
            })
        }
        PrefUtil.setBoolean(
            MyApplication.getInstance(), "pref_launch_from_splash", true
        )
        PrefUtil.setBoolean(
            MyApplication.getInstance(),
            "pref_splash_to_menu", true
        )
        PrefUtil.setLong(
            MyApplication.getInstance(),
            "pref_splash_to_home", System.currentTimeMillis()
        )
        resetLocalPaymentOption()
        initVwo()
        clearAddressPrefs()
        initSingular()
        trackInstallOrUpdate()
        initXLabs()
        getConfigValues("Splash Screen")
        markFirstLaunch()
        handleAutoApplyCoupon()
        UtilKt.initMessaging(this, true, true)
        resetHomePrefs()
        NextGenHomeViewModel.resetFlags()
        val preferences = DominosPreferences.getInstance()
        val token = preferences.getString("auth_token", "")
        // With no auth token, the user is put in delivery mode and goes through anonymous
        // authentication. Otherwise the language file, order type and store details are refreshed.
        if (StringUtils.isEmpty(token)) {
            preferences.putBoolean("pref_is_delivery", true)
            markFirstPurchase()
            fetchProfileThenRedirect()
        } else {
            refreshConfigs()
            setOrderType()
            fetchStoreDetails()
        }
        getPreviousOrderIds()
        AddressController.loadAddresses(this, null, false)
        sendNonNotificationEvent()
        mStoreController.checkStoreStatusWithPickUp(null)
        NexGenPaymentUtil.restLocalPrefCardDetailsWhereSavedCardIdIsNull()
        InAppUpdateUtil.onAppSessionStarted("Splash Screen")
        findStoreViewModel.fetchMapStyling()
        enableOfferAutoApply()
    }

    private fun enableOfferAutoApply(){
        PrefUtil.setBoolean(this,"PREF_ENABLE_OFFER_AUTOAPPLY",true)
    }

    /**
     * Reads the cached config synchronously, so the result reflects whatever fetch last completed.
     */
    private fun loadBaseConfig() {
        baseConfig = Util.getCachedConfigResponse(this)
    }

    /**
     * Defaults to 0, so a user who has never seen a soft upgrade dialog can be shown it up to the
     * configured count.
     */
    private val upgradeCounter: Int
        get() = PrefUtil.getInt2(
            MyApplication.getInstance(),
            "pref_upgrade_counter",
            0
        )

    /**
     * Passes "splash" as the origin and asks home to resolve the current location.
     */
    private fun goToNextGenHome() {
        val intent = Intent(this, NextGenHomeActivity::class.java)
        intent.putExtra("from", "splash")
        intent.putExtra("need_to_get_current_location", true)
        // Forwards a deep link under the extra name the home screen reads.
        if (getIntent() != null && getIntent().hasExtra("deeplinkUrl")) {
            intent.putExtra("deep_link_url", getIntent().getStringExtra("deeplinkUrl"))
        }
        val extras = getIntent().extras
        // When the launch intent carries t1_content_type, all of its extras are copied and "from"
        // is removed, so home does not see the "splash" origin set above.
        if (extras != null && getIntent().hasExtra("t1_content_type")) {
            intent.putExtras(extras)
            intent.removeExtra("from")
        }
        MyApplication.getInstance().selectedAddressId = "Splash Screen"
        // Set before startActivity so that any callback arriving during the transition sees it and
        // stops in finishSplash.
        redirecting = true
        startActivity(intent)
        finish()
    }

    /**
     * Opens OTP login with a location origin tag and finishes the splash.
     */
    private fun goToLogin() {
        val intent = Intent(this, LoginOtpActivity::class.java)
        intent.putExtra("from", "splashLocation")
        MyApplication.getInstance().selectedAddressId = "Splash Screen"
        redirecting = true
        startActivity(intent)
        finish()
        // Applied after finish so that the splash fades out while login fades in.
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out)
    }

    /**
     * Tracks install and update events
     */
    private fun trackInstallOrUpdate() {

        // The two checks complement each other, so one status is sent per launch. If the package
        // cannot be found, isFirstInstall returns true and the launch is reported as an install.
        if (isFirstInstall(this)) {
            // Track app install event - Pass context and Install event type
            MoEAnalyticsHelper.setAppStatus(this, AppStatus.INSTALL)
        } else if (isUpdated(this)) {
            // Track app update event - Pass context and Update event type
            MoEAnalyticsHelper.setAppStatus(this, AppStatus.UPDATE)
        }
    }

    private fun initVwo() {
        VwoImplementation.getInstance().initVwo()
    }

    private fun initXLabs() {
        XLabsImplementation.getInstance().initialize(true)
    }

    /**
     * Equal first-install and last-update times mean the installed package has never been updated.
     */
    private fun isFirstInstall(context: Context): Boolean {
        return try {
            val firstInstallTime =
                context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            val lastUpdateTime =
                context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
            DominosLog.a("Moengage", "$firstInstallTime lastUpdate:$lastUpdateTime")
            firstInstallTime == lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            DominosLog.a(TAG, e.message)
            // A missing package is treated as a first install.
            true
        }
    }

    /**
     * The inverse check of isFirstInstall, except that a missing package returns false here.
     */
    private fun isUpdated(context: Context): Boolean {
        return try {
            val firstInstallTime =
                context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            val lastUpdateTime =
                context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
            DominosLog.a("Moengage", "$firstInstallTime lastUpdate:$lastUpdateTime")

            firstInstallTime != lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            DominosLog.a(TAG, e.message)
            false
        }
    }

    val isLanguageSupported: Boolean
        get() = true

    /**
     * Rules: an empty type gives false; "soft" gives true only while the allowed count exceeds the
     * counter; "hard" always gives true. Example: with count 3, the soft prompt appears while the
     * counter is 0, 1 or 2, and stops once it reaches 3.
     */
    private val isUpgradeRequired: Boolean
        get() {
            val upgrade = baseConfig?.upgrade
            if (StringUtils.isEmpty(upgrade?.type)) return false
            if (upgrade != null && upgrade.type != null && upgrade.type.equals(
                    "soft",
                    ignoreCase = true
                ) && upgrade.count > this.upgradeCounter
            ) return true
            if (upgrade != null && upgrade.type != null && upgrade.type.equals(
                    "hard",
                    ignoreCase = true
                )
            ) return true
            return false
        }

    /**
     * Reached only when isUpgradeRequired is true, so the soft branch always has count greater
     * than the counter. After a soft dialog is shown the counter is incremented, and routing
     * continues only through the dialog callback.
     */
    private fun checkUpgradeRequired() {
        val upgradeMsg = baseConfig?.upgrade
        if (upgradeMsg != null && upgradeMsg.type != null) {
            // Any type other than soft or hard continues straight to the next screen.
            when (baseConfig?.upgrade?.type?.lowercase()) {
                "soft" -> if (upgradeMsg.count > this.upgradeCounter) {
                    showUpgradeDialog(false)
                    saveUpgradeCounter(this.upgradeCounter + 1)
                }

                "hard" -> showUpgradeDialog(true)
                else -> routeToNextScreen()
            }
        }
    }

    /**
     * resetStaleDelivery runs first because it may remove pref_store_id. That removal sends the
     * user into the no-store branch below.
     */
    private fun routeToNextScreen() {
        resetStaleDelivery()
        NextGenHomeViewModel.isAppLaunched = true
        val storeId =
            DominosPreferences.getInstance().getString("pref_store_id", "")
        if (StringUtils.isEmpty(storeId)) {
            routeWithStoreId()
        } else {
            // With a store already chosen, home is told to handle the default case instead of IP
            // location.
            DominosPreferences.getInstance().putBoolean("handle_default_case_on_home", true)
            if (DominosPreferences.getInstance().getBoolean("is_login", false)
            ) {
                if (!isLanguageSupported)
                    DominosPreferences.getInstance().putString("selected_language_code", "en")
                startSplashFlow(false, true)
            } else {
                startSplashFlow(true, false)
            }
            // The menu is preloaded only when the stored store has the new catalog enabled.
            if(isNxgEnabledForStore()){
                NewCatalogController.fetchMenuLoadData()
            }
        }
    }

    /**
     * Tracking failures are only logged so that the back press still reaches super.
     */
    override fun onBackPressed() {
        try {
            AnalyticsTracker.trackBackClick(
                this,
                "Splash Screen",
                true,
                "Splash Screen", MyApplication.getInstance().selectedAddressId
            )
        } catch (e: Exception) {
            DominosLog.a(TAG, e.message)
        }
        JFlEvents.getInstance().generalEvents
            .setPartialCart(true)
            .setScreenName("Splash Screen").sendBackPressEvent()
        MyApplication.getInstance().selectedAddressId = "Splash Screen"
        super.onBackPressed()
    }

    /**
     * Dialog button callback. Position 0 opens the Play Store listing, falling back to the
     * Play Store web page if the Play Store app is not available; position -1 continues
     * to the next screen.
     *
     * @param position on user actions passed position
     * @param action   passed from function call
     */
    override fun onRangeChanged(position: Int, action: Int) {
        // Position 0 opens the store listing and then finishes the splash, so no route is taken.
        // Position -1 continues routing, and any other position is ignored.
        when (position) {
            0 -> {
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // To count with Play market backstack, After pressing back button,
                // to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    DominosLog.a(TAG, e.message)
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                // Finishes the splash in both cases, whether the listing opened in the Play Store
                // app or in the browser.
                finish()
            }
            -1 -> routeToNextScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that the entry transition is already disabled when the
        // window is created.
        disableEnterExitAnimation()
        super.onCreate(savedInstanceState)
        // Start timeout handler
        timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis)
        // The timeout is posted before any setup work, so the six seconds include init and the
        // whole routing delay.
        Util.makeStatusBarTransparent(this)
        setContentView(R.layout.activity_splash)
        MyApplication.getInstance().selectedOutletName = "Splash Screen"
        MyApplication.getInstance().isFirstLaunch = false
        // init must run before scheduleNavigation so that the preference resets and the fetches
        // start before routing reads them.
        init()
        handleSingularDeferredDeeplink(intent)
        // Posts proceedAfterDelay at most once. The delay depends on whether a dynamic splash
        // asset is ready.
        scheduleNavigation()
        //delete dbCache for nextgen home api's
        NextGenHomeApiCacheORM.deleteAllData()
        // Wipes the next-gen home API cache and zeroes its reset timestamp, so every launch starts
        // the home screen with fresh data.
        PrefUtil.setLong(this,"pref_timestamp_nextgen_cache_reset", 0)
    }

    /**
     * Dialog success callback: reloads the cached config so that later upgrade checks see the
     * newest values.
     */
    override fun onSuccess() {
        baseConfig = Util.getCachedConfigResponse(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending timeout so it cannot run against a destroyed activity.
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Reports login state on every resume: status true or false, plus the stored phone number only
     * when the user is logged in and a number is present.
     */
    override fun onResume() {
        sendScreenViewEvent("Splash Screen")
        val attributes = HashMap<String, Any>()
        if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
            attributes["status"] = true
            val mobileNumber = DominosPreferences.getInstance()
                .getString("pref_user_mobile", null)
            mobileNumber?.let {
                attributes["phone"] = mobileNumber
            }
        } else {
            attributes["status"] = false
        }
        Util.sendAnalyticsEvent(this, "login", attributes)
        JFlEvents.getInstance().userPropertyBuilder
            .setCustomUserId()
            .sendAmplitudeEvent()
        super.onResume()
    }
}
