/*
 * Hosts the next-gen home screen. onCreate adds a NextGenHomeFragment built from the launching
 * intent, and permission and activity results are forwarded to it, while back presses and the
 * drawer action are handled here. onResume plays a one-time offer animation chosen by the intent's
 * source extra, records a load timestamp in preferences, shows a pending forced-logout dialog once
 * and requests app config. A back press goes through a fixed order: close the drawer, scroll the
 * fragment to the top, then a two-press exit whose first press may show a feedback dialog. The
 * fragment field must be set in onCreate before any forwarded callback reaches it.
 */
package com.Bralenor.activity.homenextgen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeFragment
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customerfeedback.presentation.CustomerFeedbackFragment
import com.Bralenor.databinding.HomeNextGenUiBinding
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.createErrorResponse
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NextGenHomeActivity : Hilt_NextGenHomeActivity() {
    private val viewBinding by lazy { HomeNextGenUiBinding.inflate(LayoutInflater.from(this)) }
    private lateinit var nextGenHomeFragment: NextGenHomeFragment
    /**
     * Holds the intent's source extra; after one animation, onResume sets it to
     * "paymentOfferAnimDone" so the animation plays only once.
     */
    private var homeSource = ""
    /**
     * Set by a first back press and cleared by a coroutine two seconds later; while it is true,
     * the next back press exits.
     */
    private var exitPending = false

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, NextGenHomeActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_next_gen_ui)
        window.statusBarColor = ContextCompat.getColor(this, R.color.dom_white)
        // Appending "" turns a missing extra into the text "null", which matches none of the cases
        // in onResume, so no animation plays.
        homeSource = intent.getStringExtra("selected_home_source") + ""

        nextGenHomeFragment = NextGenHomeFragment.factory.createFromIntent(intent)
        DominosPreferences.getInstance().putLong("home_load_time_stamp",System.currentTimeMillis())
        // commitAllowingStateLoss lets the add go ahead even if instance state has already been
        // saved, instead of throwing.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragmentContainerView, nextGenHomeFragment)
            .commitAllowingStateLoss()
        MyApplication.getInstance().pastLocationHighAccTimeStamp = 0
        // A store kept from a location (the home's progress event): the drawer's rows, which wait on one, are fetched.
        ViewModelProvider(this)[NextGenHomeViewModel::class.java].getProgressEvent().observe(this) { dismissOverlays() }
    }

    fun handleAction(action: String) {
        when (action) {
            "ACTION_DRAWER" -> {
                // Toggles the start drawer: an open drawer closes and a closed one opens.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            }

            "ACTION_LANGUAGE_POP_UP" -> {
            }
        }
    }

    fun applyWindowInsets(start: Int, top: Int, end: Int, bottom: Int) {
        setContentPadding(start, top, end, bottom)
    }

    fun dismissOverlays() {
        refreshIfNeeded()
    }

    private fun onConfigFetched() {
    }

    private fun requestAppConfig() {
        GenericApiController.getInstance().fetchAppConfig { onConfigFetched() }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Glide is paused only when the activity is destroyed without finishing, such as on a
            // configuration change; any error is logged, not rethrown.
            if (!isFinishing) {
                Glide.with(applicationContext).pauseRequests()
            }
        } catch (e: Exception) {
            DominosLog.logError("NextGenHomeActivity", e.message)
        }
    }

    /**
     * Both this result and onActivityResult are passed on to the hosted fragment after the
     * superclass handles them.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        nextGenHomeFragment.handlePermissionResult(requestCode,permissions,grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        nextGenHomeFragment.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Each press runs only the first step that applies: close an open drawer, else scroll a
        // scrolled fragment back to the top, else exit if armed, else arm the exit.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else if (nextGenHomeFragment.hasScrolledPastFirst()) {
            nextGenHomeFragment.scrollToTop()
        } else if (exitPending) {
            try {
                MyApplication.getInstance()
                    .selectedAddressId = "nextgen home screen"
                // finishAffinity closes this activity and those below it in the task; if it
                // throws, finish closes just this one and the error is logged.
                finishAffinity()
            } catch (e: Exception) {
                finish()
                DominosLog.logError("NextGenHomeActivity", e.message)
            }
            super.onBackPressed()
        } else {

            try {
                val customerFeedbackFragmentFactory = CustomerFeedbackFragment.Factory
                // The feedback dialog shows only if its factory reports it available and the
                // activity is not finishing; any failure is logged, and the exit toast still
                // shows.
                if (customerFeedbackFragmentFactory.isAvailable(this) && isNotFinishing()) {
                MyApplication.getInstance().selectedAddressId = "Home Screen"
                customerFeedbackFragmentFactory.newInstance(
                    questionId = Util.getCachedConfigResponse(this).questionaireId,
                    screenNavigationName = "mobile back on home screen"
                ).show(supportFragmentManager, CustomerFeedbackFragment.TAG)
                }
            } catch (e: Exception) {
                AppLogger.logError("NextGenHomeActivity", throwable = e)
            }
            exitPending = true
            Util.showToast(this, getString(R.string.text_back_again_exit), Toast.LENGTH_SHORT)
            // A second back press only exits within two seconds of the first
            CoroutineScope(Dispatchers.Main).launch {
                delay(2000)
                exitPending = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        DominosPreferences.getInstance().putLong("home_load_time_stamp",System.currentTimeMillis())
        if (this::nextGenHomeFragment.isInitialized) {
            // Example: a source of "offers" runs offerSelectedAnimation on the first resume. The
            // value then becomes "paymentOfferAnimDone", so later resumes skip all three cases.
            when (homeSource) {
                "paymentOffers" -> {
                    nextGenHomeFragment.paymentOfferSelectedAnimation()
                    homeSource = "paymentOfferAnimDone"
                }

                "offers" -> {
                    nextGenHomeFragment.offerSelectedAnimation()
                    homeSource = "paymentOfferAnimDone"
                }

                "nextGenOffers" -> {
                    nextGenHomeFragment.nextGenOfferSelectedAnimation()
                    homeSource = "paymentOfferAnimDone"
                }
            }
        }
        JFlEvents.getInstance().userPropertyBuilder.refreshUserProperties().send()
        // The flag is cleared right after the dialog is shown, so the dialog appears on only one
        // resume.
        if (PrefUtil.getBoolean(this, "pref_force_logout", false)) {
            UtilKt.showErrorDialogMessage(
                this,
                getString(R.string.text_relogin),
                positiveButtonText = "Dismiss",
                errorResponse = createErrorResponse(getString(R.string.text_relogin)), Success = false, screenName = "nextgen home screen", newActivityClassName = "NextGenHomeActivity"
            )
            PrefUtil.setBoolean(this, "pref_force_logout", false)
        }
        // App config is requested on every resume, not just the first.
        requestAppConfig()
    }
}
