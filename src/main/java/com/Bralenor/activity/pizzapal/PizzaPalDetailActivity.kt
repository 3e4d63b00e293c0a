/*
 * Shows a loyalty program screen that lets the user enroll or, once enrolled, go on to order and
 * view points. onCreate inflates the binding first and then runs setupEnrollmentUi, which picks
 * the button text from the stored "pref_user_enrollment" flag, loads a cashback widget list and
 * registers the enrollment observer. Tapping enroll opens a login bottom sheet. Its confirmation
 * calls back into onConfirm, which sends the registration request. The observer then stores the
 * returned status, sets the enrollment flag, sends analytics and replaces this screen with the
 * welcome rewards screen.
 */
package com.Bralenor.activity.pizzapal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.reward.LoyalityLoginBottomsheet
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.profile.UserLedgerActivityForSriLanka
import com.Bralenor.activity.reward.WelcomeRewardsActivity
import com.Bralenor.activity.widgets.HomeWidgetView
import com.Bralenor.activity.widgets.TextWidgetView
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.AnimatedProgressDialog
import com.Bralenor.databinding.ActivityPizzapalDetailBinding
import com.Bralenor.models.BaseWidgetResponse
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.viewModel.HomeWidgetViewModel
import com.Bralenor.viewModel.reward.EnrollNowRewardViewModel
import com.bralenor.srilanka.R
import com.google.gson.JsonObject
import com.moengage.core.analytics.MoEAnalyticsHelper

/**
 * Acts as the click listener for the enroll text and the wallet button, and as the bottom sheet's
 * confirm listener, so that a confirmation can start the registration request.
 */
class PizzaPalDetailActivity : BaseActivity(), View.OnClickListener,
    LoyalityLoginBottomsheet.ConfirmListener {
    /**
     * Both view models are created lazily by the viewModels delegate and are scoped to this
     * activity, so they survive configuration changes.
     */
    private val homeWidgetViewModel: HomeWidgetViewModel by viewModels()
    private val enrollViewModel: EnrollNowRewardViewModel by viewModels()
    /**
     * Assigned in bindViews; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPizzapalDetailBinding
    /**
     * Created in setupEnrollmentUi; reading it earlier throws.
     */
    lateinit var widgetHelper: AnimatedProgressDialog

    /**
     * The observer is bound to this activity's lifecycle and receives the result of
     * registerPotpUser. Only SUCCESS and FAILURE are acted on, so other statuses such as loading
     * leave the screen unchanged.
     */
    private fun observeEnrollment() {
        enrollViewModel.potpEnrollLiveData.observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // Stores an empty string when the response data or its enrollmentStatus is
                    // null.
                    DominosPreferences.getInstance()
                        .putString("pref_user_loyalty_status", resource.data?.enrollmentStatus?: "")
                    JFlEvents.getInstance().getUserPropertyBuilder().setLoyaltyStatus().sendUserProperties()

                    // The MoEngage calls are wrapped so that an exception there is only logged and
                    // does not stop the flag, analytics and navigation below.
                    try {
                        MoEAnalyticsHelper.setUserAttribute(this, "Loyalty Program Eligible", PrefUtil.getString(this, "pref_loyality_card_code", ""))
                        MoEAnalyticsHelper.setUserAttribute(this, "Loyalty Opt-in", true)

                    } catch (e: Exception) {
                        DominosLog.logError("PizzaPalDetailActivity", e.message)
                    }

                    // Once set, setupEnrollmentUi and onClick treat the user as enrolled on this
                    // and later visits.
                    PrefUtil.setBoolean(this, "pref_user_enrollment", true)

                    val map = HashMap<String, Any>()
                    map["program_name"] = PrefUtil.getString(this, "pref_loyality_card_code", "")
                    map["enrolled"] = true
                    AnalyticsTracker.trackSingularEvent(this, map, "EnrollProgram")
                    startActivity(
                        Intent(this, WelcomeRewardsActivity::class.java)
                            .putExtra("is_from_pizzapal", true)
                    )
                    // Finishing removes this screen from the back stack, so back from the welcome
                    // screen does not return to the enroll button.
                    finish()
                }
                ResourceStatus.FAILURE -> {
                    // Shows the server's message and header; both are null when the resource
                    // carries no error.
                    Util.showErrorMessage(
                        this,
                        resource.error?.displayMsg,
                        resource.error?.header
                    )
                }
                else -> {}
            }
        }
    }

    private fun loadCashbackWidget() {
        // The progress indicator is hidden on every emission, including a null one. Only a
        // non-null response is rendered.
        homeWidgetViewModel.fetchWidget("/widgetcontent/cashback_widget").observe(this) { response ->
            binding.progressCircular.visibility = View.GONE
            if (response != null) {
                renderWidgets(response, false)
            }
        }
    }

    /**
     * Both branches keep the enroll layout visible. Only the wallet section and the button text
     * depend on the flag. This runs once from onCreate, so each observer is registered a single
     * time.
     */
    private fun setupEnrollmentUi() {
        val enrolled = PrefUtil.getBoolean(this, "pref_user_enrollment", false)
        if (enrolled) {
            binding.walletLayout.visibility = View.VISIBLE
            binding.enrollLayout.visibility = View.VISIBLE
            binding.enrollNowTv.text = getString(R.string.place_order_to_earn)
        } else {
            binding.walletLayout.visibility = View.GONE
            binding.enrollLayout.visibility = View.VISIBLE
            binding.enrollNowTv.text = getString(R.string.enroll_now)
        }
        Util.setClickListeners(this, binding.enrollNowTv, binding.walletBtn)

        widgetHelper = AnimatedProgressDialog(this)
        loadCashbackWidget()
        observeEnrollment()
    }

    /**
     * Clears the container first, so a repeated emission replaces the widgets rather than
     * appending to them.
     */
    private fun renderWidgets(baseResponse: BaseWidgetResponse?, isTrackOrder: Boolean) {
        if (baseResponse == null) return
        binding.scrollContent.removeAllViews()
        // Position counts every widget in the server list, including unmatched types and a skipped
        // user_banner. For example, [banner, unknown, faq_widget] renders the banner at 1 and the
        // faq at 3.
        var position = 1
        for (widget in baseResponse.data.widgets) {
            // Several server types share one view key: "banner", "user_banner" and "info_banner"
            // all load as "banner". Types not listed add nothing.
            when (widget.type) {
                "banner" -> {
                    HomeWidgetView(this, widget, position)
                        .inflateAndLoad(binding.scrollContent, "banner")
                }
                "product1" -> {
                    HomeWidgetView(this, widget, position)
                        .inflateAndLoad(binding.scrollContent, "product1")
                }

                "faq_widget" -> {
                    TextWidgetView(this, widget, position)
                        .inflateAndLoad(binding.scrollContent, "faq")
                }

                "user_banner" -> {
                    // A user banner is added only when the "is_login" preference is true.
                    if (PrefUtil.getBoolean(this, "is_login", false)) {
                        HomeWidgetView(this, widget, position)
                            .inflateAndLoad(binding.scrollContent, "banner")
                    }
                }

                "info_plain" -> {
                    TextWidgetView(this, widget, position)
                        .inflateAndLoad(binding.scrollContent, "plain_banner")
                }
                "favourite_local" -> HomeWidgetView(this, widget, position).inflateAndLoad(
                    binding.scrollContent,
                    "favourite_local"
                )
                "product" ->
                    HomeWidgetView(this, widget, position)
                        .inflateAndLoad(binding.scrollContent, "product")

                "menu" ->
                    HomeWidgetView(this, widget, position)
                        .inflateAndLoad(binding.scrollContent, "menu")

                "favourites" ->
                    HomeWidgetView(this, widget, position)
                        .inflateAndLoad(binding.scrollContent, "fav")

                "advance_banner" -> HomeWidgetView(this, widget, position).inflateAndLoad(
                    binding.scrollContent,
                    "advance_banner"
                )

                "info_banner" ->
                    HomeWidgetView(this, widget, position).inflateAndLoad(
                        binding.scrollContent,
                        "banner"
                    )

                "info_curved" ->
                    TextWidgetView(this, widget, position).inflateAndLoad(binding.scrollContent, "curved_banner")
            }
            position++
        }
    }

    /**
     * Sends an empty header map and a body holding the stored card code, or an empty string if
     * none is stored. The outcome arrives through potpEnrollLiveData in observeEnrollment.
     */
    private fun requestLoyaltyStatus() {
        val headers = hashMapOf<String, String>()
        val body = JsonObject()
        try {
            body.addProperty(
                "loyaltyCardCode",
                PrefUtil.getString(this, "pref_loyality_card_code", "")
            )
        } catch (e: Exception) {
            DominosLog.logError("PizzaPalDetailActivity", e.message)
        }
        enrollViewModel.registerPotpUser(headers, body)
    }

    private fun bindViews() {
        binding = ActivityPizzapalDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Invoked by the bottom sheet after the user confirms; this is the only path here that starts
     * registration.
     */
    override fun onConfirm() {
        requestLoyaltyStatus()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.enroll_now_tv -> {

                // The flag is read on every click. Enrolled users are sent to the home screen to
                // place an order, and the others get the login sheet, tagged "pizza_pal".
                if (PrefUtil.getBoolean(this, "pref_user_enrollment", false)) {
                    startActivity(
                        Intent(this, NextGenHomeActivity::class.java)
                    )
                    AnalyticsTracker.trackEventWithCd3(
                        this,
                        "PlaceOrder",
                        "Pizza pal",
                        "ClickConfirm",
                        "Place order",
                        "Pizza pal Screen",
                        MyApplication.getInstance().selectedAddressId
                    )
                    JFlEvents.getInstance().getGeneralEvents().eventCategory("Pizza pal").eventAction("ClickConfirm")
                        .eventLabel("Place order").screenName("Pizza pal Screen").sendEvent("PlaceOrder")
                } else {
                    LoyalityLoginBottomsheet.create().show(supportFragmentManager, "pizza_pal")

                    EventBuilder.createNamed("ClickEnroll")
                        .withEventAction("ClickEnroll")
                        .withEventCategory("Click")
                        .withEventLabel(PrefUtil.getString(this, "pref_loyality_card_code", ""))
                        .withDimension3("Pizza pal Screen")
                        .track()
                    JFlEvents.getInstance().getGeneralEvents().eventCategory("Click")
                        .eventAction("ClickEnroll")
                        .eventLabel(PrefUtil.getString(this, "pref_loyality_card_code", ""))
                        .screenName("Pizza pal Screen").sendEvent("ClickEnroll")
                }
            }

            // Opens the ledger in loyalty mode, passing the statement URL, an image path and a
            // title as extras.
            R.id.wallet_btn -> {
                AnalyticsTracker.trackEventWithCd3(
                    this,
                    "ClickPoints",
                    "Pizza pal",
                    "ClickPoints",
                    "",
                    "Pizza pal Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().getGeneralEvents().eventCategory("Pizza pal").eventAction("ClickPoints")
                    .screenName("Pizza pal Screen").sendEvent("ClickPoints")

                startActivity(Intent(this, UserLedgerActivityForSriLanka::class.java)
                    .putExtra("type", "LOYALTY")
                    .putExtra("ledger_url", Constants.LOYALTY_STATEMENTS_PAGE_URL)
                    .putExtra("ledger_image_url", "others/loyalty/ledger_pizzapals.png")
                    .putExtra("title", "Pizza Pals Points")
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupEnrollmentUi, which reads views through the binding.
        bindViews()
        setupEnrollmentUi()
        setSupportActionBar(binding.toolbar)
        setUpToolBar(binding.toolbar)
        binding.toolbar.title = resources.getString(R.string.pizzapal)

        // A failure while building the landing event is only logged and does not stop the screen
        // from opening.
        try {
            EventBuilder.createNamed("CASHBACK Landing Page")
                .withStoreDetails()
                .withObjectAttribute("Loyalty Opt-in", PrefUtil.getBoolean(this, "pref_user_enrollment", false))
                .withObjectAttribute("Loyalty Program Eligible", PrefUtil.getString(this, "pref_loyality_card_code", ""))
                .withScreenName("Pizza pal Screen")
                .build()
        } catch (e: Exception) {
            DominosLog.logError("PizzaPalDetailActivity", e.message)
        }
    }

    override fun onDestroy() {
        // Stores the screen name in selectedAddressId, the field that the tracking calls on this
        // screen pass as their last argument.
        MyApplication.getInstance().selectedAddressId = "Pizza pal Screen"
        super.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // The back action is started before the analytics calls, and the tracking still
                // runs in this same call.
                onBackPressed()
                try {
                    AnalyticsTracker.trackBackClick(
                        this,
                        "Pizza pal Screen",
                        false,
                        "Pizza pal Screen",
                        MyApplication.getInstance().selectedAddressId
                    )
                    JFlEvents.getInstance().getGeneralEvents().screenName("Pizza pal Screen").setBackFlag(false).sendBackEvent()
                } catch (e: Exception) {
                    DominosLog.logError("PizzaPalDetailActivity", e.message)
                }
                MyApplication.getInstance().selectedAddressId = "Pizza pal Screen"
            }
        }
        // Returns the superclass result rather than true, even for the home item.
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        // The screen view is sent on every resume, before the superclass runs.
        sendScreenViewEvent("Pizza pal Screen")
        super.onResume()
    }
}
