/*
 * Drives the screen where a user enters a train PNR for delivery on the train. On create it
 * inflates the layout, wires clicks and analytics, restores the last saved PNR and asks the view
 * model for the banner and terms. Every result comes back through the LiveData observers
 * registered in subscribeObservers, which route banners, PNR results, order lists, loading flags
 * and errors to the handler methods below. A PNR of exactly ten characters, submitted with the
 * terms box checked, is saved to preferences and handed to the view model; on success it is
 * forwarded to ChooseStationActivity. The shared MyApplication.selectedAddressId is overwritten
 * with a screen label before most navigations and analytics calls, so later screens and trackers
 * read that label.
 */
package com.Bralenor.activity.irctc

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.Bralenor.MyApplication
import com.Bralenor.activity.WebviewActivity
import com.Bralenor.activity.login.LoginOtpActivity
import com.Bralenor.activity.order.IrctcOrdersActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.CheckPnrBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.IrctcBannerResponse
import com.Bralenor.models.PnrResponse
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.addOnTextChangedListener
import com.Bralenor.viewModel.CheckPNRViewModel
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Implements View.OnClickListener itself, so one onClick method dispatches every tap registered in
 * applyThemeToViews; Hilt injection lets viewModels() supply CheckPNRViewModel.
 */
@AndroidEntryPoint
class CheckPNRActivity : Hilt_CheckPNRActivity(), View.OnClickListener {

    /**
     * Assigned in bindViews; any onCreate step that touched it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CheckPnrBinding
    private val viewModel: CheckPNRViewModel by viewModels()
    /**
     * Holds the last banner payload from handleBanner; the read_more tap reads its hrefDetail, so
     * that link does nothing until a banner has arrived.
     */
    private var bannerResponse: IrctcBannerResponse? = null

    companion object {
        private val TAG = CheckPNRActivity::class.java.simpleName
    }

    /**
     * bindViews must run before every step that touches binding, and resetState runs last, after
     * the observers that close its loading dialog are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        bindViews()
        applyThemeToViews()
        initAnalytics()
        trackScreenOpen()
        applyBoldTypeface()
        subscribeObservers()
        addPnrTextWatcher()
        restoreLastPnr()
        // The box is checked before its listener is attached in the next step, so this initial
        // check sends no analytics event.
        checkTermsBox()
        setupTermsListener()
        resetState()
    }

    private fun init() {
        // Sets the isDeliverOnTrain preference each time the screen is created, before any view
        // work.
        PrefUtil.setBoolean(
            applicationContext,
            "isDeliverOnTrain", true
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar up arrow: logs a non-device back click and finishes, and the call still falls
        // through to super for the return value.
        if (item.itemId == android.R.id.home) {
            try {
                AnalyticsTracker.trackBackClick(
                    this@CheckPNRActivity,
                    "Enter PNR Screen",
                    false,
                    "Enter PNR Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().getGeneralEvents().screenName("Enter PNR Screen")
                    .deviceBack(false).sendBackClick()
            } catch (e: Exception) {
                // Tracking failures are only logged, so finish always runs.
                AppLogger.logError(TAG, throwable = e)
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
    private fun bindViews() {
        binding = CheckPnrBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /* ==============================
   1️⃣ OBSERVERS
   ============================== */

    private fun subscribeObservers() {

        // Every observer uses this activity as lifecycle owner, so callbacks stop once it is
        // destroyed, and any value a LiveData already holds is delivered when the activity starts.
        viewModel.irctcBanner.observe(this, bannerObserver)

        viewModel.pnrStatus.observe(this, pnrResultObserver)

        viewModel.loading.observe(this, pnrLoadingObserver)

        viewModel.loadingEvent.observe(this, loadingObserver)

        viewModel.pnrErrorEvent.observe(this, dialogErrorObserver)

        viewModel.irctcOrders.observe(this, ordersObserver)

        // Values from ordersEmptyEvent go to showNoOrderDialog, which acts only on true.
        viewModel.ordersEmptyEvent.observe(this, termsCheckedObserver)

        viewModel.networkError.observe(this, errorObserver)

        // Errors from pnrError go to showNoInternet, which ignores the payload and shows a fixed
        // no-internet snackbar.
        viewModel.pnrError.observe(this, noInternetObserver)
    }

    /**
     * Drives the PNR progress dialog with its fetch text, which is separate from the generic
     * loading dialog driven by loadingObserver.
     */
    private val pnrLoadingObserver = Observer<Boolean> { isLoading ->
        isLoading?.let {
            showFetchingDialog(it)
        }
    }

    private val pnrResultObserver = Observer<PnrResponse> { response ->
        handlePnrResponse(response)
    }

    private val loadingObserver = Observer<Boolean> { isLoading ->
        isLoading?.let {
            handleLoading(it)
        }
    }

    /**
     * Each emitted order list opens IrctcOrdersActivity; refreshOrders is the only call here that
     * requests one.
     */
    private val ordersObserver = Observer<IrctcOrderResponse> { response ->
        openOrders(response)
    }

    private val dialogErrorObserver = Observer<ErrorResponseModel> { error ->
        handleErrorDialog(error)
    }

    private val termsCheckedObserver = Observer<Boolean> {
        showNoOrderDialog(it)
    }

    private val errorObserver = Observer<ErrorResponseModel> {
        handleDialogueError(error = it)
    }

    private val noInternetObserver = Observer<ErrorResponseModel> {
        showNoInternet(error = it)
    }

    private val bannerObserver = Observer<IrctcBannerResponse> { response ->
        handleBanner(response)
    }

    /* ==============================
       2️⃣ ACTIVITY RESULT CALLBACK
       ============================== */

    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleActivityResult(result)
        }

    /**
     * Handles the return from LoginOtpActivity. RESULT_OK with request_code 1001 requests orders
     * again, and the response then opens the orders screen through ordersObserver. RESULT_CANCELED
     * with is_language_changed true recreates the activity so the new strings load. A result with
     * no data intent is ignored, and so is RESULT_OK with any other code or none, which reads as
     * -1.
     */
    private fun handleActivityResult(result: ActivityResult) {

        if (result.resultCode == RESULT_OK && result.data != null) {

            val requestCode =
                result.data?.getIntExtra("request_code", -1)

            if (requestCode == 1001) {
                refreshOrders()
            }

        } else if (result.resultCode == RESULT_CANCELED && result.data != null) {

            val languageChanged =
                result.data?.getBooleanExtra("is_language_changed", false)
                    ?: false

            if (languageChanged) {
                recreate()
            }
        }
    }

    /* ==============================
       4️⃣ UI HELPERS / SIMPLE LOGIC
       ============================== */

    private fun applyThemeToViews() {
        // Registers this activity as the click listener for these views; onClick tells them apart
        // by view id.
        Util.setClickListeners(
            this,
            binding.submitButton,
            binding.readMore,
            binding.irctcOrderLayout,
            binding.cross,
            binding.backButton
        )
    }

    private fun applyBoldTypeface() {
        binding.titleText.setTypeface(
            Typeface.DEFAULT_BOLD
        )
    }

    /**
     * Only asks the view model; the orders arrive later through ordersObserver.
     */
    private fun refreshOrders() {
        viewModel.getIrctcOrders()
    }

    private fun openOrders(response: IrctcOrderResponse?) {

        // Sets the shared screen label before leaving, so tracking on the next screen reads it.
        MyApplication.getInstance().selectedAddressId = "Enter PNR Screen"

        val intent =
            Intent(this, IrctcOrdersActivity::class.java)
                .putExtra("extra_data", response)

        startActivity(intent)
    }

    private fun addPnrTextWatcher() {

        // Keeps the submit button, clear icon and validation colour in step with the typed length.
        // An empty field hides the cross and greys the button. One to nine characters show the
        // cross, turn the text light red and keep the button unclickable. Ten or more turn it
        // green and make the button clickable.
        binding.pnrEtv.addOnTextChangedListener { str ->

            val len = str.length

            when {

                len == 0 -> {
                    // INVISIBLE keeps the cross's space in the layout, so the field does not shift
                    // when it reappears.
                    binding.cross.visibility = View.INVISIBLE
                    binding.submitButton.isClickable = false
                    binding.submitButton.setBackgroundResource(
                        R.drawable.dom_gray_btn_bg_36_height
                    )
                }

                str.length < 10 -> {
                    binding.validationMessage.setTextColor(
                        ContextCompat.getColor(this, R.color.dom_light_red)
                    )

                    ViewUtils.showView(binding.cross)

                    binding.submitButton.isClickable = false
                    binding.submitButton.setBackgroundResource(
                        R.drawable.dom_gray_btn_bg_36_height
                    )
                }

                else -> {

                    // This branch also covers lengths above ten: eleven characters turn green
                    // here, yet validatePnr rejects them, because it requires exactly ten.
                    binding.validationMessage.setTextColor(
                        ContextCompat.getColor(this, R.color.dom_txt_color_green)
                    )

                    ViewUtils.showView(binding.cross)

                    binding.submitButton.isClickable = true
                    binding.submitButton.setBackgroundResource(
                        R.drawable.dom_red_btn_bg_36_height
                    )
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showNoInternet(error: ErrorResponseModel?) {

        // The error model is unused; the user only sees the fixed no-internet text.
        DialogUtil.showSnackbar(
            resources.getString(R.string.no_internet),
            this
        )
    }

    private fun initAnalytics() {
        // Passes the launch intent's data URI and the screen name to the deep-link handler before
        // the screen view is sent.
        Util.handleDeeplink(
            this,
            "Enter PNR Screen",
            this.intent.data,
            true,
            false
        )
        JFlEvents
            .getInstance()
            .getScreenViewEvents()
            .event("Enter PNR Screen")
            .sendScreenView()
    }

    private fun trackScreenOpen() {
        // Goes through trackEvent's GENERIC branch, with an empty label.
        trackEvent("GENERIC", "OPEN_SCREEN", "Open Screen", "IRCTC", "")
    }

    private fun handleLoading(isLoading: Boolean?) {
        // Null flags are skipped; true shows the shared loading dialog and false dismisses it.
        // resetState opens the same dialog and handleBanner closes it.
        isLoading?.let {
            if (it)
                DialogUtil.showLoading(this@CheckPNRActivity, false)
            else
                DialogUtil.dismissLoading()
        }
    }

    private fun showFetchingDialog(isLoading: Boolean?) {
        isLoading?.let {
            if (it)
                DialogUtil.showProgress(
                    this@CheckPNRActivity,
                    getString(R.string.text_fetch_pnr_details)
                )
            else
                DialogUtil.dismissProgress()
        }
    }

    private fun checkTermsBox() {
        // Pre-checked, so a user who never touches the box passes the terms check in validatePnr.
        binding.checkBox.isChecked = true
    }

    private fun setupTermsListener() {
        // Only reports changes to analytics; validatePnr reads isChecked directly when submit is
        // pressed.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onTermsCheckedChanged(buttonView, isChecked)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTermsCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked)
            trackEvent("GENERIC", "IRCTC_CHECKBOX", "IRCTC Checkbox", "checked", "checked")
        else
            trackEvent("GENERIC", "IRCTC_CHECKBOX", "IRCTC Checkbox", "unchecked", "unchecked")
    }


    private fun restoreLastPnr() {

        // Hides the clear icon first. If StringUtils.c returns false for the saved PNR, the field
        // is filled from pref_last_pnr and the icon is shown. onClick writes this value just
        // before each submit, so reopening the screen shows the last submitted PNR.
        ViewUtils.makeInvisible(binding.cross)

        if (!StringUtils.c(
                PrefUtil.getString2(this, "pref_last_pnr", "")
            )
        ) {
            binding.pnrEtv.setText(
                PrefUtil.getString2(this, "pref_last_pnr", "")
            )
            ViewUtils.showView(binding.cross)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun trackEvent(
        eventType: String, eventId: String, eventName: String,
        eventAction: String, eventLabel: String,
    ) {
        // Routes by eventType. IRCTC uses the Cd15 tracker and GENERIC the Cd3 tracker. DIALOGUE
        // first overwrites selectedAddressId and then uses Cd3 with the label attached. BACK and
        // any other type send nothing. Each branch catches its own exceptions, so a tracking
        // failure never interrupts the caller.
        when (eventType) {
            "IRCTC" -> try {
                AnalyticsTracker.trackEventWithCd15(this, eventId,
                    eventName, eventAction, eventLabel, null, "Enter PNR Screen",
                    MyApplication.getInstance().selectedAddressId)
                JFlEvents.getInstance().getGeneralEvents().category(eventName).action(eventAction)
                    .screenName("Enter PNR Screen").event(eventId)
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }

            "GENERIC" -> try {
                AnalyticsTracker.trackEventWithCd3(this, eventId,
                    eventName, eventAction, eventLabel,
                    "Enter PNR Screen",
                    MyApplication
                        .getInstance()
                        .selectedAddressId
                )
                JFlEvents.getInstance().getGeneralEvents()
                    .category(eventName)
                    .action(eventAction)
                    .screenName("Enter PNR Screen")
                    .event(eventId)
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }

            "DIALOGUE" -> {
                // The overwrite remains after this call, so later tracking and navigation read
                // this label until another step resets it.
                MyApplication.getInstance()
                    .selectedAddressId = "nextgen home screen"
                try {
                    AnalyticsTracker.trackEventWithCd3(this, eventId,
                        eventName, eventAction, eventLabel,
                        "Enter PNR Screen",
                        MyApplication
                            .getInstance()
                            .selectedAddressId
                    )
                    JFlEvents.getInstance().getGeneralEvents()
                        .category(eventName)
                        .label(eventLabel)
                        .screenName("Enter PNR Screen")
                        .event(eventId)
                } catch (e: Exception) {
                    AppLogger.logError(TAG, throwable = e)
                }
            }

            "BACK" -> {}
        }
    }

    override fun onBackPressed() {
        // Hardware back: sets the screen label and logs a device back click; super runs even when
        // tracking throws.
        try {
            MyApplication.getInstance()
                .selectedAddressId = "Enter PNR Screen"
            AnalyticsTracker.trackBackClick(
                this, "Enter PNR Screen",
                true, "Enter PNR Screen", MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance().getGeneralEvents()
                .screenName("Enter PNR Screen")
                .deviceBack(true).sendBackClick()
        } catch (e: java.lang.Exception) {
            AppLogger.logError(TAG, throwable = e)
        }

        super.onBackPressed()
    }


    private fun submitPnr() {
        // checkPNRStatus works on pnrNumber, so it must be set first; the result returns through
        // pnrStatus to handlePnrResponse.
        viewModel.pnrNumber = binding.pnrEtv.text.toString()
        viewModel.checkPNRStatus()
    }

    /**
     * Takes the first matching case. A non-null result opens ChooseStationActivity with the whole
     * response and the typed PNR. Otherwise a non-empty errors list shows its first entry.
     * Otherwise a status equal to "error", in any letter case, shows header and displayMsg.
     * Anything else, including a null response, shows the generic something-went-wrong dialog.
     * Each failure case also sends an IRCTC_ERROR event carrying the message shown.
     */
    private fun handlePnrResponse(pnrResponse: PnrResponse?) {
        try {
            if (pnrResponse != null) {
                if (pnrResponse.result != null) {
                    MyApplication.getInstance().selectedAddressId =
                        "Enter PNR Screen"
                    // The Parcelable cast throws if the response does not implement it; the outer
                    // catch then only logs, and nothing opens.
                    startActivity(
                        Intent(this, ChooseStationActivity::class.java)
                            .putExtra("extra_data", pnrResponse as Parcelable)
                            .putExtra("pnr", binding.pnrEtv.text.toString())
                    )
                    // TnC Accepted is always true here, because submitPnr is only reached after
                    // validatePnr has seen the box checked.
                    EventBuilder.createNamed("Deliver On Train")
                        .withObjectAttribute("PNR", binding.pnrEtv.text.toString())
                        .withObjectAttribute("TnC Accepted", true)
                        .withScreenName("Enter PNR Screen")
                        .build()
                } else if (!pnrResponse.errors.isNullOrEmpty() && pnrResponse.errors.size > 0) {
                    // isNullOrEmpty has already ensured at least one entry, so index 0 exists.
                    CouponUtils.showErrorDialog(
                        this, pnrResponse.errors[0].header, "Dismiss", pnrResponse.errors[0].message
                    )
                    trackEvent(
                        "GENERIC", "IRCTC_ERROR", "IRCTC Error", "Error",
                        pnrResponse.errors[0].message
                    )
                }
                else if (pnrResponse.status.equals("error", ignoreCase = true)) {
                    CouponUtils.showErrorDialog(
                        this,
                        pnrResponse.header,
                        "Dismiss",
                        pnrResponse.displayMsg
                    )
                    trackEvent(
                        "GENERIC",
                        "IRCTC_ERROR",
                        "IRCTC Error",
                        "Error",
                        pnrResponse.displayMsg
                    )
                } else {
                    CouponUtils.showErrorDialog(
                        this,
                        btnText = "Dismiss",
                        description = resources.getString(R.string.text_something_went_wrong)
                    )
                    trackEvent(
                        "GENERIC",
                        "IRCTC_ERROR",
                        "IRCTC Error",
                        "Error",
                        resources.getString(R.string.text_something_went_wrong)
                    )
                }
            } else {
                CouponUtils.showErrorDialog(
                    this,
                    btnText = "Dismiss",
                    description = resources.getString(R.string.text_something_went_wrong)
                )
                trackEvent(
                    "GENERIC",
                    "IRCTC_ERROR",
                    "IRCTC Error",
                    "Error",
                    resources.getString(R.string.text_something_went_wrong)
                )
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    private fun resetState() {
        // Shows the loading dialog before requesting banner and terms; handleBanner dismisses it
        // on every delivery, including a null one.
        DialogUtil.showLoading(this@CheckPNRActivity, false)
        viewModel.getBannerAndTerms()
    }

    /**
     * Stores the response for read_more and loads the banner image into trainBanner. It also
     * appends the terms rows and saves the payment terms as JSON under paymentTnc. If
     * termsConditionPayment is null, Gson writes the text null.
     */
    private fun handleBanner(response: IrctcBannerResponse?) {
        try {
            bannerResponse = response
            DialogUtil.dismissLoading()
            if (response != null) {
                Glide.with(this@CheckPNRActivity)
                    .load(Util.resolveCdnUrl(response.data?.bannerUrl, this@CheckPNRActivity)).into(binding.trainBanner)
                addTermsItems(response.data?.termsCondition)
                PrefUtil.setString(
                    this@CheckPNRActivity,
                    "paymentTnc",
                    Util.createGson().toJson(response.data?.termsConditionPayment)
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
            DominosLog.logError(CheckPNRActivity::class.java.simpleName, e.message)
        }
    }

    /**
     * Inflates one irctc_tnc_item per string and sets the string as HTML in its tnc view. Rows are
     * appended to tncLayout without clearing it, so a second banner delivery adds a second set.
     * Because the parent is null, the row root's layout attributes are not applied. A null or
     * empty list adds nothing.
     */
    private fun addTermsItems(termsCondition: ArrayList<String>?) {
        if (termsCondition != null && termsCondition.isNotEmpty()) {
            val inflater = MyApplication.getInstance().getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            for (i in termsCondition.indices) {
                val item = inflater.inflate(R.layout.irctc_tnc_item, null)
                ViewUtils.setHtml(item.findViewById(R.id.tnc), termsCondition[i])
                binding.tncLayout.addView(item)
            }
        }
    }

    /**
     * Terms come first: an unchecked box shows a toast, logs irctcError and returns false without
     * looking at the PNR. With the box checked, a value for which StringUtils.c returns true fails
     * and turns the text error red. Any length other than ten fails the same way. For example,
     * 1234567890 passes and turns green, while 123456789 fails.
     */
    private fun validatePnr(): Boolean {
        if (binding.checkBox.isChecked) {
            if (StringUtils.c(binding.pnrEtv.text.toString())) {
                binding.validationMessage.setTextColor(ContextCompat.getColor(this, R.color.dom_error_red))
                return false
            } else {
                return if (binding.pnrEtv.text != null && binding.pnrEtv.text?.length == 10) {
                    binding.validationMessage.setTextColor(ContextCompat.getColor(this, R.color.dom_txt_color_green))
                    true
                } else {
                    binding.validationMessage.setTextColor(ContextCompat.getColor(this, R.color.dom_error_red))
                    false
                }
            }
        } else {
            Util.showToast(this, "Please Accept Terms and Condition first.", Toast.LENGTH_SHORT)
            JFlEvents.getInstance().getGeneralEvents().category("IRCTC Error").action("Error")
                .label("Please Accept Terms and Condition first").screenName("Enter PNR Screen")
                .event("irctcError")
            return false
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.submit_btn -> if (validatePnr()) {
                // Saved before the request, so restoreLastPnr brings it back next time even if the
                // lookup fails.
                PrefUtil.setString(this@CheckPNRActivity, "pref_last_pnr", binding.pnrEtv.text.toString())
                submitPnr()
                trackEvent("GENERIC", "IRCTC_ORDER", "IRCTC Order", "PNR Submit", "")
            }
            R.id.cross -> {
                // Empties the field and hides the keyboard; the state of the cross and button is
                // left to the text watcher.
                binding.pnrEtv.setText("")
                Util.hideKeyboard(this@CheckPNRActivity)
            }
            R.id.read_more -> {
                try {
                    trackEvent("GENERIC", "IRCTC_TERMS", "ITCTC Terms And Conditions", "Read More Click", "")
                    // Does nothing until handleBanner has stored a response with a non-null
                    // hrefDetail.
                    if (bannerResponse?.data != null) {
                        val paymentUrl = bannerResponse?.data?.hrefDetail
                        if (paymentUrl != null) {
                            MyApplication.getInstance().selectedAddressId = "Enter PNR Screen"
                            startActivity(
                                Intent(this@CheckPNRActivity, WebviewActivity::class.java)
                                    .putExtra("extra_data", paymentUrl)
                                    .putExtra("extra_title", getString(R.string.irctc_t_amp_c))
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logError(TAG, throwable = e)
                    DominosLog.logError(CheckPNRActivity::class.java.simpleName, e.message)
                }
            }
            R.id.irctc_order_layout -> {
                trackEvent("IRCTC", "IRCTC_ORDER", "IRCTC Order", "IRCTC Orders Click","")
                // Logged-in users fetch orders at once. Others go through LoginOtpActivity via the
                // launcher, and handleActivityResult fetches orders when login returns
                // request_code 1001.
                if (PrefUtil.getBoolean2(this@CheckPNRActivity, "is_login", false)) {
                    refreshOrders()
                } else {
                    MyApplication.getInstance().selectedAddressId = "Enter PNR Screen"
                    activityResultLauncher.launch(Intent(this, LoginOtpActivity::class.java))
                }
            }
        }
    }


    @Suppress("UNUSED_PARAMETER")
    private fun handleDialogueError(error: ErrorResponseModel?) {
        if (error == null)
            return
        CouponUtils.showErrorDialog(
            this@CheckPNRActivity,
            error.header,
            "Dismiss",
            error.displayMsg,
            error
        )
        trackEvent("DIALOGUE", "Dialogue", "Dialogue", "", error.header)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleErrorDialog(error: ErrorResponseModel?) {
        if (error == null)
            return
        CouponUtils.showErrorDialog(
            this@CheckPNRActivity,
            error.header,
            "Dismiss",
            error.displayMsg,
            error
        )
        AnalyticsTracker.trackEventWithCd3(
            this@CheckPNRActivity,
            "IRCTC_ERROR",
            "IRCTC Error",
            "Error",
            error.displayMsg,
            "Enter PNR Screen",
            MyApplication.getInstance().selectedAddressId
        )
    }

    /**
     * Only true shows the no-orders dialog, with an OK button, and sends a DIALOGUE event; false
     * is ignored.
     */
    private fun showNoOrderDialog(show: Boolean) {
        if (show) {
            CouponUtils.showErrorDialog(
                this@CheckPNRActivity, resources.getString(R.string.no_irctc_order_heading),
                resources.getString(R.string.text_ok),
                resources.getString(R.string.no_irctc_order_message)
            )
            trackEvent(
                "DIALOGUE",
                "Dialogue",
                "Dialogue",
                "",
                resources.getString(R.string.no_irctc_order_heading)
            )
        }
    }
}
