/*
 * Shows the loyalty rewards enrollment screen, lists its FAQs and terms, and lets the user enroll.
 * onCreate inflates the layout, requests the banner widget, and then calls setupViews, which
 * attaches the enrollment view model's observers before it starts the FAQ and terms requests.
 * Tapping enroll opens a confirmation bottom sheet, and only that sheet's onShown callback sends
 * the enroll request. A successful response stores the enrollment flags, sends analytics and moves
 * to a next screen chosen by the stored card code. One shared status LiveData drives the progress
 * dialog and the no-internet snackbar for all requests.
 */
package com.Bralenor.activity.reward

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.Constants
import com.Bralenor.GtmConstants
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.WebviewActivity
import com.Bralenor.activity.fragment.reward.EnrollingForCheesyRewardsBottomSheet
import com.Bralenor.activity.pizzapal.PizzaPalDetailActivity
import com.Bralenor.adapters.profile.FaqAdapter2
import com.Bralenor.adapters.profile.StringListAdapter
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.AnimatedProgressDialog
import com.Bralenor.databinding.EnrollNowRewardBinding
import com.Bralenor.databinding.HowItWorksTermsBinding
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.viewModel.BannerWidgetViewModel
import com.Bralenor.viewModel.reward.EnrollNowRewardViewModel
import com.bralenor.srilanka.R
import com.google.gson.JsonObject
import com.dravato.androidnetworking.constants.ApiStatusCode
import com.moengage.core.analytics.MoEAnalyticsHelper

/**
 * Implements View.OnClickListener so that a single onClick handles every tappable view by its id,
 * and EnrollListener so that the bottom sheet can start enrollment through onShown.
 */
class EnrollNowRewardActivity : BaseActivity(), View.OnClickListener, EnrollingForCheesyRewardsBottomSheet.EnrollListener {

    /**
     * Assigned in bindViews. onCreate calls bindViews first because every other method reads this
     * binding.
     */
    private lateinit var binding: EnrollNowRewardBinding
    /**
     * Holds the same object as binding.frequentQues, kept under a shorter name for the terms
     * toggle and its arrow.
     */
    private lateinit var includeUiBinding: HowItWorksTermsBinding
    /**
     * Created in setupViews before observeApiStatus attaches the observer that shows and dismisses
     * it, so a loading event always finds it initialised.
     */
    lateinit var progressDialog: AnimatedProgressDialog
    /**
     * Replaced with a new adapter on each successful FAQ emission.
     */
    private var frequentAskedQuesAdapter: FaqAdapter2? = null
    private var termsConditionAdapter: StringListAdapter? = null

    private val enrollNowViewModel: EnrollNowRewardViewModel by viewModels()
    private val bannerWidgetViewModel: BannerWidgetViewModel by viewModels()
    /**
     * Created on the first enroll tap and reused afterwards, so later taps only re-show it when it
     * is not already added.
     */
    private var enrollingBottomSheet: EnrollingForCheesyRewardsBottomSheet? = null

    /**
     * Reacts only to the INTERNET and LOADING codes and ignores the rest: INTERNET with status
     * false shows a snackbar, and LOADING true or false shows or dismisses the dialog. It then
     * attaches the enrollment, FAQ and terms observers, so one call sets up every observer on the
     * enrollment view model.
     */
    private fun observeApiStatus() {
        enrollNowViewModel.apiStatus.observe(this) { apiStatus ->
            when (apiStatus.code) {
                ApiStatusCode.INTERNET -> {
                    if (!apiStatus.status) {
                        val msg = resources.getString(R.string.no_internet)
                        DialogUtil.showSnackbar(msg, this)
                    }
                }
                ApiStatusCode.LOADING -> {
                    if (apiStatus.status) {
                        progressDialog.show()
                    } else {
                        progressDialog.dismiss()
                    }
                }
                else -> {}
            }
        }

        //enrollment response
        observeEnrollResponse()

        //frequently asked ques
        observeFaqs()

        //loyalty tnc
        observeTermsConditions()
    }

    /**
     * On SUCCESS, only the faq list of the first data entry is shown. Any other status leaves the
     * list without an adapter.
     */
    private fun observeFaqs() {
        enrollNowViewModel.freqAskedQuesLiveData.observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    frequentAskedQuesAdapter = FaqAdapter2(it.data?.data?.get(0)?.faq)
                    binding.frequentQues.howItWorksRecyclerView.layoutManager =
                        LinearLayoutManager(this)
                    // Turns layout suppression off so the list lays out once the new adapter is
                    // set.
                    binding.frequentQues.howItWorksRecyclerView.suppressLayout(false)
                    binding.frequentQues.howItWorksRecyclerView.adapter = frequentAskedQuesAdapter
                }

                else -> {}
            }
        }
    }

    /**
     * On SUCCESS the analytics calls run first, the enrollment state is persisted next, and
     * navigateAfterEnroll leaves the screen last. Each analytics block has its own try, so a
     * throwing tracker cannot stop the persistence or the navigation. FAILURE shows the server's
     * header and message, and any other status is ignored.
     */
    private fun observeEnrollResponse() {
        enrollNowViewModel.potpEnrollLiveData.observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {

                    try {
                        // Records the stored card code and an opt-in of true as user attributes.
                        MoEAnalyticsHelper.setUserAttribute(this, "Loyalty Program Eligible", PrefUtil.getString(this, "pref_loyality_card_code", ""))
                        MoEAnalyticsHelper.setUserAttribute(this, "Loyalty Opt-in", true)

                    } catch (e: Throwable) {
                        DominosLog.logError("EnrollNowRewardActivity", e.message)
                    }

                    try {
                        EventBuilder.createNamed("Loyalty Confirm Now Click")
                            .withStoreDetails()
                            .withObjectAttribute("Loyalty Program Eligible", PrefUtil.getString(this, "pref_loyality_card_code", ""))
                            .withObjectAttribute("Loyalty Opt-in", true)
                            .withScreenName("ENROLLMENT SCREEN").build()
                    } catch (e: Exception) {
                        DominosLog.logError("EnrollNowRewardActivity", e.message)
                    }

                    // onCreate and the enroll-click event read this flag later as the "Loyalty
                    // Opt-in" value.
                    PrefUtil.setBoolean(this, "pref_user_enrollment", true)
                    // Stores an empty string when the response carries no enrollment status.
                    DominosPreferences.getInstance().putString(
                        "pref_user_loyalty_status",
                        it.data?.enrollmentStatus ?: ""
                    )

                    // Singular-style event payload: the card code as program_name plus enrolled =
                    // true, sent under "EnrollProgram".
                    val map: MutableMap<String, Any> = HashMap()
                    map["program_name"] = PrefUtil.getString(this, "pref_loyality_card_code", "")
                    map["enrolled"] = true
                    AnalyticsTracker.trackSingularEvent(this, map, "EnrollProgram")

                    // The goal and the three event sends share one try, so an exception in an
                    // earlier call skips the later ones but not the navigation below.
                    try {
                        VwoImplementation.getInstance().trackGoal("User_Enrolled")
                        EventBuilder.createNamed("Programme_enroll")
                            .withEventCategory("Enrollment")
                            .withEventAction("enroll_now_click")
                            .withDimension3("ENROLLMENT SCREEN")
                            .withEventLabel("loyalty_enroll")
                            .track()

                        JFlEvents.getInstance().generalEvents.category("Enrollment")
                            .selectedAddressId(MyApplication.getInstance().selectedAddressId)
                            .action("enroll_now_click")
                            .label("loyalty_enroll")
                            .withUserDetails()
                            .screenName(GtmConstants.CHEESY_REWARDS_ENROLL_SCREEN)
                            .send("Programme_enroll")

                        val jFlEvents = JFlEvents.getInstance()
                        jFlEvents.getUserPropertyBuilder().setLoyaltyStatus().addLoyaltyOptIn().addLoyaltyProgram().push()
                    } catch (e: Exception) {
                        DominosLog.logError("EnrollNowRewardActivity", e.message)
                    }
                    navigateAfterEnroll()
                }
                // The header and display message come from the response's error object and may be
                // null.
                ResourceStatus.FAILURE -> {
                    Util.showErrorMessage(this, it.error?.displayMsg, it.error?.header)
                }
                else -> {}
            }
        }
    }

    /**
     * On SUCCESS only the info list of the first data entry is rendered. Other statuses leave the
     * terms list empty.
     */
    private fun observeTermsConditions() {
        enrollNowViewModel.termsConditionLiveData.observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    termsConditionAdapter = StringListAdapter(it.data?.data?.get(0)?.info)
                    binding.frequentQues.termsCondRecyclerView.layoutManager =
                        LinearLayoutManager(this)
                    binding.frequentQues.termsCondRecyclerView.adapter = termsConditionAdapter
                }

                else -> {}
            }
        }
    }

    /**
     * Inflates the root layout and caches the included FAQ and terms binding before setting the
     * content view.
     */
    private fun bindViews() {
        binding = EnrollNowRewardBinding.inflate(LayoutInflater.from(this))
        includeUiBinding = binding.frequentQues

        setContentView(binding.root)
    }

    /**
     * Sends the stored auth token, mobile number and API key as headers. The result arrives
     * through freqAskedQuesLiveData.
     */
    private fun fetchFaqs() {
        val headerParams = HashMap<String, String>()
        headerParams["authToken"] = PrefUtil.getString(this, "auth_token", "")
        headerParams["api_key"] = Constants.API_VALUE
        headerParams["mobile"] = PrefUtil.getString(this, "pref_user_mobile", "")

        enrollNowViewModel.loadFrequentlyAskedQuestions(headerParams)
    }

    /**
     * Uses the same three headers as fetchFaqs, and its result arrives through
     * termsConditionLiveData.
     */
    private fun fetchTermsConditions() {
        val headerParams = HashMap<String, String>()
        headerParams["authToken"] = PrefUtil.getString(this, "auth_token", "")
        headerParams["mobile"] = PrefUtil.getString(this, "pref_user_mobile", "")
        headerParams["api_key"] = Constants.API_VALUE

        enrollNowViewModel.loadTermsCondition(headerParams)
    }

    /**
     * Shows the static heart image and hides its animation view.
     */
    private fun showContentLoading() {
        binding.lottiePizzaHeartImg.visibility = View.VISIBLE
        binding.lottiePizzaHeartAnimation.visibility = View.GONE
    }

    /**
     * The progress dialog must exist before the observers attach, and the observers must attach
     * before the requests start, so that their emissions are caught. The points section below can
     * return early, so any step added after it could be skipped.
     */
    private fun setupViews() {
        progressDialog = AnimatedProgressDialog(this)
        showContentLoading()
        observeApiStatus()
        Util.setClickListeners(this, binding.enrollNowTv, binding.ivClose, includeUiBinding.arrowImage, binding.termsTv)

        //get faqs
        fetchFaqs()

        //get terms&condition fetchData
        fetchTermsConditions()

        // Fills the description with the pre-enroll earning text after running it through
        // Util.setLoyaltyText.
        Util.setLoyaltyText(this, binding.descHowItWorks, getString(R.string.earn_100_points_on_spend_of_350_or_more_pre_enroll))

        // Striked out points
        val pointsPerOrder = Util.getPointsPerOrder()
        val loyaltyResponse = Util.getLoyaltyResponse()

        // A points-per-order of zero hides the struck-out value and returns, leaving pointsTvTotal
        // as it is in the layout.
        if (pointsPerOrder == 0) {
            binding.oldPoints.visibility = View.GONE
            return
        }

        if (loyaltyResponse.programConfig != null) {
            // Example: pointsPerOrder 100 and earnPointsPerOrder 150 show "100 Points" struck
            // through and a total of "150 Points". When both are 150, the old value is hidden and
            // the total still reads "150 Points".
            if (pointsPerOrder == loyaltyResponse.programConfig.earnPointsPerOrder) {
                binding.oldPoints.visibility = View.GONE
            } else {
                binding.oldPoints.visibility = View.VISIBLE
                binding.oldPoints.text = "$pointsPerOrder Points"
                // The OR adds the strike-through flag while keeping the flags already set on the
                // paint.
                binding.oldPoints.paintFlags =
                    binding.oldPoints.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            binding.pointsTvTotal.text =
                "${loyaltyResponse.programConfig.earnPointsPerOrder} Points"
        } else {
            binding.oldPoints.visibility = View.GONE
        }
    }

    /**
     * A stored card code of exactly "PAYMENT" opens PizzaPalDetailActivity with
     * FLAG_ACTIVITY_CLEAR_TOP. Any other code, including an empty one, opens PotpPointsActivity
     * with click_reward set to true. finish then removes this screen, so Back does not return to
     * enrollment.
     */
    private fun navigateAfterEnroll() {
        if (PrefUtil.getString(this, "pref_loyality_card_code", "") == "PAYMENT") {
            startActivity(
                Intent(this, PizzaPalDetailActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            )
        } else {
            startActivity(
                Intent(this, PotpPointsActivity::class.java)
                    .putExtra("click_reward", true)
            )
        }

        finish()
    }

    /**
     * Builds the body {"loyaltyCardCode": stored code}. If adding that property throws, the
     * request is still sent with the body as it stands.
     */
    private fun enrollLoyaltyCard() {
        val headerParams = HashMap<String, String>()
        headerParams["authToken"] = PrefUtil.getString(this, "auth_token", "")
        headerParams["api_key"] = Constants.API_VALUE
        headerParams["mobile"] = PrefUtil.getString(this, "pref_user_mobile", "")

        val requestBody = JsonObject()
        try {
            // The card code read here is the same preference value that navigateAfterEnroll later
            // compares against "PAYMENT".
            requestBody.addProperty("loyaltyCardCode", PrefUtil.getString(this@EnrollNowRewardActivity, "pref_loyality_card_code", ""))
        } catch (e: Exception) {
            DominosLog.logError("EnrollNowRewardActivity", e.message)
        }
        enrollNowViewModel.registerPotpUser(headerParams, requestBody)
    }


    /**
     * Each of the five fields is rendered when it is non-empty and its view is hidden otherwise.
     * Title and subtitle first have their loyalty placeholders replaced and are then converted
     * from HTML to spanned text.
     */
    private fun bindBannerWidget(widgetInfo: BannerWidgetItem) {
        if (!widgetInfo.title.isNullOrEmpty()) {
            val text = UtilKt.toSpannedHtml(UtilKt.replaceLoyaltyPlaceholders(widgetInfo.title!!))
            binding.cheesyRewardTitle.text = text
        } else {
            ViewUtils.hide(binding.cheesyRewardTitle)
        }

        if (!widgetInfo.subTitle.isNullOrEmpty()) {
            val text = UtilKt.toSpannedHtml(UtilKt.replaceLoyaltyPlaceholders(widgetInfo.subTitle!!))
            binding.cheesyRewardSubTitle.text = text
        } else {
            ViewUtils.hide(binding.cheesyRewardSubTitle)
        }

        if (!widgetInfo.iconUrl.isNullOrEmpty()) {
            Util.loadImageNoAnimate(widgetInfo.iconUrl, binding.ivCheesyCampaign)
        } else {
            ViewUtils.hide(binding.ivCheesyCampaign)
        }

        if (!widgetInfo.image1Url.isNullOrEmpty()) {
            Util.loadImageNoAnimate(widgetInfo.image1Url, binding.ivCheesyLogo)
        } else {
            ViewUtils.hide(binding.ivCheesyLogo)
        }

        if (!widgetInfo.image2Url.isNullOrEmpty()) {
            Util.loadImageNoAnimate(widgetInfo.image2Url, binding.ivCheesyBg)
        } else {
            ViewUtils.hide(binding.ivCheesyBg)
        }
    }

    /**
     * A null response or an empty banner list hides the whole container. Otherwise only the first
     * banner item is bound.
     */
    private fun subscribeObservers() {
        bannerWidgetViewModel.widgetData.observe(this) { response ->
            val bannerWidget = response?.bannerWidget
            if (bannerWidget.isNullOrEmpty()) {
                ViewUtils.hide(binding.llContainer)
            } else {
                ViewUtils.showView(binding.llContainer)
                bindBannerWidget(bannerWidget[0])
            }
        }
    }

    /**
     * Called by the bottom sheet once it is shown. This is the only place the enroll request is
     * started.
     */
    override fun onShown() {
        enrollLoyaltyCard()
    }

    /**
     * Runs the default back handling first and then sends the two "Physical Back" analytics
     * events.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        AnalyticsTracker.trackEventWithCd3(
            this@EnrollNowRewardActivity,
            "backClick",
            "Back Button Click",
            "Physical Back",
            "",
            "ENROLLMENT SCREEN",
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance().generalEvents.category("Back Button Click")
            .action("Physical Back")
            .screenName(GtmConstants.CHEESY_REWARDS_ENROLL_SCREEN)
            .send("backClick")
    }

    /**
     * Dispatches by view id across the close button, the enroll button, the terms arrow and the
     * terms link registered in setupViews.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                AnalyticsTracker.trackEventWithCd3(
                    this,
                    "backClick",
                    "Back Button Click",
                    "Top Bar Button",
                    "Rewards Screen",
                    "ENROLLMENT SCREEN",
                    MyApplication.getInstance().selectedAddressId
                )

                JFlEvents.getInstance().generalEvents.category("Back Button Click")
                    .action("Top Bar Button")
                    .label("Rewards Screen")
                    .screenName(GtmConstants.CHEESY_REWARDS_ENROLL_SCREEN)
                    .send("backClick")

                // Closes the screen directly, without the back-press analytics sent in
                // onBackPressed.
                finish()
            }

            R.id.enroll_now_tv -> {
                // Skips the sheet and the events while the activity is finishing, when showing a
                // fragment is no longer allowed.
                if (isNotFinishing()) {
                    try {
                        if (enrollingBottomSheet == null) {
                            enrollingBottomSheet = EnrollingForCheesyRewardsBottomSheet.create()
                        }

                        enrollingBottomSheet?.let {
                            // Showing a fragment that is already added throws an
                            // IllegalStateException, so a repeated tap while the sheet is open
                            // does nothing.
                            if (!it.isAdded && !it.isVisible)
                                it.show(supportFragmentManager, "nkn")
                        }
                    } catch (e: Exception) {
                        DominosLog.logError("EnrollNowRewardActivity", e.message)
                    }
                    try {
                        EventBuilder.createNamed("ClickEnroll")
                            .withEventAction("ClickEnroll")
                            .withEventCategory("Click")
                            .withEventLabel(PrefUtil.getString(this@EnrollNowRewardActivity, "pref_loyality_card_code", ""))
                            .withDimension3(GtmConstants.CHEESY_REWARDS_ENROLL_SCREEN)
                            .track()

                        JFlEvents.getInstance().generalEvents.categoryLabel("cheesy rewards")
                            .withUserDetails()
                            .category("Click")
                            .action("ClickEnroll")
                            .label(PrefUtil.getString(this, "pref_loyality_card_code", ""))
                            .screenName(GtmConstants.CHEESY_REWARDS_ENROLL_SCREEN)
                            .send("ClickEnroll")

                        // Before enrollment succeeds, the opt-in preference defaults to false.
                        EventBuilder.createNamed("Loyalty Enroll Now Click")
                            .withStoreDetails()
                            .withObjectAttribute("Loyalty Program Eligible", PrefUtil.getString(this, "pref_loyality_card_code", ""))
                            .withObjectAttribute("Loyalty Opt-in", PrefUtil.getBoolean2(this, "pref_user_enrollment", false))
                            .withScreenName("ENROLLMENT SCREEN").build()
                    } catch (e: Exception) {
                        DominosLog.logError("EnrollNowRewardActivity", e.message)
                    }
                }
            }

            R.id.arrow_image -> {
                // Toggles between VISIBLE and GONE and swaps the arrow to match. A list that is
                // INVISIBLE matches neither branch, so the tap is ignored.
                if (includeUiBinding.termsCondRecyclerView.visibility == View.VISIBLE) {
                    ViewUtils.hide(includeUiBinding.termsCondRecyclerView)
                    includeUiBinding.arrowImage.setImageDrawable(this.resources.getDrawable(R.drawable.down_arrow))
                } else if (includeUiBinding.termsCondRecyclerView.visibility == View.GONE) {
                    ViewUtils.showView(includeUiBinding.termsCondRecyclerView)
                    includeUiBinding.arrowImage.setImageDrawable(this.resources.getDrawable(R.drawable.up_arrow))
                }
            }

            R.id.terms_tv -> {
                // Opens the terms-and-conditions link from the stored config response in the web
                // view screen, titled with the terms constant.
                startActivity(Intent(this, WebviewActivity::class.java).putExtra("extra_data", Util.getConfigResponse(this).tnclink).putExtra("extra_title", GtmConstants.termsAndConditions))
            }
        }
    }

    /**
     * The banner request is made before its observer attaches in subscribeObservers; LiveData
     * still delivers the latest value once an observer is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        bannerWidgetViewModel.getWidgetData("CheesyRewardEnrollPage")
        setupViews()
        subscribeObservers()

        // Logs the landing view with the current opt-in flag and card code. A throwing tracker is
        // caught so it cannot break screen creation.
        try {
            EventBuilder.createNamed("POTP Landing Page")
                .withStoreDetails()
                .withObjectAttribute("Loyalty Opt-in", PrefUtil.getBoolean2(this, "pref_user_enrollment", false))
                .withObjectAttribute("Loyalty Program Eligible", PrefUtil.getString(this, "pref_loyality_card_code", ""))
                .withScreenName(GtmConstants.CHEESY_REWARDS_ENROLL_SCREEN).build()
        } catch (e: Exception) {
            DominosLog.logError("EnrollNowRewardActivity", e.message)
        }
    }

    override fun onDestroy() {
        MyApplication.getInstance().selectedAddressId = GtmConstants.CHEESY_REWARDS_ENROLL_SCREEN
        super.onDestroy()
    }

    /**
     * Updates the status bar and sends the screen-view event before calling the superclass's
     * onResume.
     */
    override fun onResume() {
        changeHomeStatusBar()
        sendScreenViewEvent(GtmConstants.CHEESY_REWARDS_ENROLL_SCREEN)
        super.onResume()
    }

}
