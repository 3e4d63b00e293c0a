/*
 * Shows the user's profile and lets them edit their name and email inline. The edits go to the
 * view model as a JSON update, and a successful result is written back to preferences. Each edit
 * icon's tag string, "edit" or "close", is the only record of edit mode. Saving, request building,
 * success handling and analytics all branch on it, so the tag must stay in step with the icon and
 * the field visibility. Logout goes through a confirmation dialog whose listener is this activity:
 * onRangeChanged requests logout, and onLogoutResponse clears local session data, stores the
 * returned credentials and finishes once addresses reload. The other rows open related screens and
 * log a click event.
 */
package com.Bralenor.activity.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.Bralenor.Controllers.AddressController
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.MyApplication
import com.Bralenor.activity.address.NewMyAddressActivity
import com.Bralenor.activity.fragment.NextGenErrorDialogFragment.NextGenErrorDialogFragment
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.login.LoginOtpActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.AnimatedProgressDialog
import com.Bralenor.database.CartORM
import com.Bralenor.database.SavedAddressORM
import com.Bralenor.databinding.MyProfileBinding
import com.Bralenor.interfaces.OnRangeChangedListener
import com.Bralenor.models.BaseValidation
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.ValidationError
import com.Bralenor.models.login.BaseAnonymsAuthResponse
import com.Bralenor.myorderhistory.MyOrderHistoryActivity
import com.Bralenor.network.AddressCallback
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.createErrorResponse
import com.Bralenor.utils.extension.firstCharOrEmpty
import com.Bralenor.viewModel.MyProfileViewModel
import com.Bralenor.wallet.presentation.activity.MyWalletActivity
import com.bralenor.srilanka.R
import com.google.gson.JsonObject
import com.dravato.androidnetworking.constants.ApiStatusCode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Acts as OnRangeChangedListener for the logout dialog and as the single click listener for every
 * view registered in bindViews, dispatching by view id in onClick.
 */
class MyProfileActivity : Hilt_MyProfileActivity(), OnRangeChangedListener, View.OnClickListener {
    /**
     * Assigned in bindViews. Any access before onCreate calls bindViews throws, which is why
     * bindViews runs first.
     */
    private lateinit var binding: MyProfileBinding
    /**
     * Created in bindViews and shown or hidden only by the LOADING branch of the status observer
     * below.
     */
    lateinit var progressDialog: AnimatedProgressDialog

    /**
     * Obtained through viewModels(), so it is scoped to this activity, and its LiveData observers
     * use the activity as lifecycle owner.
     */
    private val viewModel: MyProfileViewModel by viewModels()

    interface ActionListener {
        fun onAction()
    }

    /**
     * Registers every view-model observer in one place: API status, profile update, logout
     * response, no-network and failure events. It must run after bindViews because the callbacks
     * use binding and progressDialog.
     */
    private fun observeApiStatus() {
        viewModel.apiStatus.observe(this) { status ->
            when (status.code) {
                // Only a false INTERNET status shows the snackbar; a true one is ignored.
                ApiStatusCode.INTERNET -> if (!status.status) {
                    DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
                }

                // One dialog instance serves every request, so a false LOADING status from any
                // call hides it.
                ApiStatusCode.LOADING -> if (status.status) progressDialog.show() else progressDialog.hide()
                else -> {}
            }
        }

        observeProfileUpdate()

        // Fires after the logout request. The response carries the credentials, cart id and user
        // id that onLogoutResponse stores.
        viewModel.authResponse.observe(this) { authResponse ->
            onLogoutResponse(authResponse)
        }

        viewModel.noNetworkEvent.observe(this) { error ->
            showNoInternetError(error)
        }

        viewModel.failureEvent.observe(this) { error ->
            showErrorMessage(error)
        }
    }

    /**
     * Handles the result of the profile edit request started by submitProfileUpdate. On success it
     * persists the edited fields, logs analytics and returns the screen to view mode. On any error
     * it keeps edit mode open.
     */
    private fun observeProfileUpdate() {
        viewModel.profileResponse.observe(this) { resource ->
            when (resource.status) {

                ResourceStatus.SUCCESS -> {
                    // A SUCCESS resource can still carry a server error model; only a null one
                    // counts as a saved profile.
                    val error = resource.data?.errorResponseModel
                    if (error == null) {
                        // Only fields whose icon reads "close" were edited, so only those are
                        // copied to preferences here.
                        if (binding.ivEditName.tag == "close") {
                            PrefUtil.setString(this, "pref_first_name", binding.etFirstName.text.toString())
                            PrefUtil.setString(this, "pref_last_name", binding.etLastName.text.toString())
                            // The address-form name and email preferences are seeded only when
                            // they are still empty, so values already stored there are kept.
                            if (StringUtils.isNullOrEmpty(PrefUtil.getString2(this, "pref_first_name_address", ""))) PrefUtil.setString(this, "pref_first_name_address", binding.etFirstName.text.toString())
                            if (StringUtils.isNullOrEmpty(PrefUtil.getString2(this, "pref_last_name_address", ""))) PrefUtil.setString(this, "pref_last_name_address", binding.etLastName.text.toString())
                            // Joined with one space, for example first "Ana" and last "Silva" give
                            // "Ana Silva".
                            val name = "${binding.etFirstName.text} ${binding.etLastName.text}"
                            Util.trackEventDetails(this, name, null, null, null)
                        }
                        if (binding.ivEditEmail.tag == "close") {
                            PrefUtil.setString(this, "pref_email", binding.etEmail.text.toString())
                            if (StringUtils.isNullOrEmpty(PrefUtil.getString2(this, "pref_email_address", ""))) PrefUtil.setString(this, "pref_email_address", binding.etEmail.text.toString())
                            Util.trackEventDetails(this, null, null, binding.etEmail.text.toString(), null)
                        }
                        // Runs before the tags are reset to "edit" below, because trackEditResult
                        // decides which events to send from those same tags.
                        trackEditResult(true)

                        // Returns both fields to read-only view mode. etLastName is hidden because
                        // view mode shows the full name in etFirstName alone.
                        binding.etEmail.isEnabled = false
                        binding.viewEmail.visibility = View.GONE
                        binding.etFirstName.isEnabled = false
                        binding.viewFirstName.visibility = View.GONE
                        binding.etLastName.visibility = View.GONE
                        binding.viewLastName.visibility = View.GONE
                        binding.ivEditName.setImageResource(R.drawable.icon_edit)
                        binding.ivEditEmail.setImageResource(R.drawable.icon_edit)
                        binding.ivEditName.tag = "edit"
                        binding.ivEditEmail.tag = "edit"
                        // Rereads preferences so etFirstName shows the combined name and the
                        // avatar letter is refreshed from the saved values.
                        populateProfile()
                        setSaveVisible(false)
                        // The phone value sent here is the "pref_user_mobile_address" preference,
                        // not the "pref_user_mobile" value shown in tvPhone.
                        MoengageUtils.setUserAttributes(this, binding.etFirstName.text.toString(), binding.etLastName.text.toString(), PrefUtil.getString2(this, "pref_user_mobile_address", ""), binding.etEmail.text.toString(), false)
                    } else {
                        // The tags stay "close", so the fields remain editable and Save stays
                        // visible for another attempt.
                        Util.showErrorMessage(this, error.displayMsg, error.header)
                        trackEditResult(false)
                    }
                }

                ResourceStatus.FAILURE -> {
                    // A transport failure shows an error without a server message or header and,
                    // like a server error, keeps edit mode.
                    Util.showErrorMessage(this, null, null)
                    trackEditResult(false)
                }

                else -> {}
            }
        }
    }

    /**
     * Each watcher clears its field's error as soon as the field holds text, so a validation error
     * disappears on the next keystroke.
     */
    private fun addTextWatchers() {
        binding.etFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val charCount = editable.toString().length
                if (charCount > 0) {
                    binding.etFirstName.error = null
                } else {
                    // Only the first-name watcher restores a hint when emptied, using the
                    // translated first-name hint rather than the add-name hint that
                    // populateProfile sets.
                    binding.etFirstName.hint = Util.translateText(
                        this@MyProfileActivity,
                        resources.getString(R.string.hint_first_name)
                    )
                }
            }
        })
        binding.etLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val charCount = editable.toString().length
                if (charCount > 0) {
                    binding.etLastName.error = null
                }
            }
        })
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val charCount = editable.toString().length
                if (charCount > 0) {
                    binding.etEmail.error = null
                }
            }
        })
    }

    /**
     * Callers decide visibility by checking the other icon's tag, so Save stays shown while either
     * field is still being edited.
     */
    private fun setSaveVisible(isShow: Boolean) {
        binding.tvSave.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Reads the trimmed field values and the two edit flags, then asks the view model to validate
     * them. A null validation result hides the keyboard and submits; a non-null one marks the
     * offending field.
     */
    private fun saveProfile() {
        try {
            // trim with it <= ' ' strips spaces and control characters at both ends, so "  Ana\t"
            // becomes "Ana".
            val firstName = binding.etFirstName.text.toString().trim { it <= ' ' }
            val lastName = binding.etLastName.text.toString().trim { it <= ' ' }

            // The edit flags come from the icon tags, where "close" means that field is currently
            // being edited.
            val editName = binding.ivEditName.tag == "close"
            val emailAddress = binding.etEmail.text.toString().trim { it <= ' ' }
            val editEmail = binding.ivEditEmail.tag == "close"

            // Returns LiveData whose null value means the input passed and whose BaseValidation
            // names one failing field and its message resource.
            viewModel.validateProfileInput(
                firstName,
                lastName,
                editName,
                emailAddress,
                editEmail
            )
                .observe(this@MyProfileActivity) { baseValidation ->
                    if (baseValidation != null) {
                        showValidationErrors(baseValidation)
                    } else {
                        Util.hideKeyboard(this@MyProfileActivity)
                        // submitProfileUpdate reads and trims the fields again rather than reusing
                        // the values above.
                        submitProfileUpdate()
                    }
                }
        } catch (e: Exception) {
            // Any exception while reading or validating is only logged, and nothing is submitted.
            DominosLog.logError(
                MyProfileActivity::class.java.simpleName,
                "Profile edit crash" + e.message
            )
        }
    }

    /**
     * Inflates the layout and creates the progress dialog. Every listed view routes its clicks to
     * onClick, so a new clickable row must be added here and handled there.
     */
    private fun bindViews() {
        binding = MyProfileBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        progressDialog = AnimatedProgressDialog(this)
        Util.setClickListeners(
            this,
            binding.ivBack,
            binding.tvSave,
            binding.ivEditName,
            binding.ivEditEmail,
            binding.tvMyFavorites,
            binding.rlMyWallet,
            binding.tvMyAddress,
            binding.tvMyOrders,
            binding.tvDeleteMyAccount,
            binding.tvSupport,
            binding.tvLogout,
            binding.tvSavedCard,
            binding.tvSupportNumber
        )
    }

    /**
     * Shows only the server display message with an empty header; a null model passes a null
     * message.
     */
    private fun showErrorMessage(errorResponse: ErrorResponseModel?) {
        Util.showErrorMessage(this, errorResponse?.displayMsg, "")
    }

    /**
     * Records this screen as the selected address id, then opens the OTP login screen with "from"
     * set to "deleteAccount", using the fade animations. This activity stays on the back stack.
     */
    private fun openDeleteAccountLogin() {
        MyApplication.getInstance().selectedAddressId = "Profile Screen"
        val intent = Intent(this, LoginOtpActivity::class.java)
        intent.putExtra("from", "deleteAccount")
        startActivity(intent)
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out)
    }

    private fun submitProfileUpdate() {
        if (Util.isNetworkAvailable(this@MyProfileActivity)) {
            val info = JsonObject()
            try {
                if (binding.ivEditName.tag == "close") {
                    info.addProperty(
                        "firstName",
                        binding.etFirstName.text.toString().trim { it <= ' ' }
                    )
                    info.addProperty(
                        "lastName",
                        binding.etLastName.text.toString().trim { it <= ' ' }
                    )
                    info.addProperty(
                        "email",
                        PrefUtil.getString2(this@MyProfileActivity, "pref_email", "")
                    )
                }
                // When both fields are edited, this block runs second, and addProperty replaces
                // the saved email added above with the typed one.
                if (binding.ivEditEmail.tag == "close") {
                    info.addProperty(
                        "email",
                        binding.etEmail.text.toString().trim { it <= ' ' }
                    )
                    if (binding.ivEditName.tag != "close") {
                    info.addProperty(
                        "firstName",
                        PrefUtil.getString2(
                            this@MyProfileActivity,
                            "pref_first_name",
                            ""
                        )
                    )
                    info.addProperty(
                        "lastName",
                        PrefUtil.getString2(
                            this@MyProfileActivity,
                            "pref_last_name",
                            ""
                        )
                    )
                    }
                }
            } catch (e: Exception) {
                // A failure while building the request is logged, and the request is still sent
                // with whatever properties were added.
                DominosLog.logError("MyProfileActivity", e.message)
            }
            viewModel.hitEditProfileAPI(info)
        }
    }

    /**
     * Ends the local session. It clears the analytics user id, the cart and login preferences,
     * then stores the credentials, cart id and user id returned by the logout call. A null
     * response stores null for each value.
     */
    private fun onLogoutResponse(response: BaseAnonymsAuthResponse?) {
        val builder = JFlEvents.getInstance().userPropertyBuilder
        builder.setAnalyticsUserId(null).sendAmplitudeEvent()
        CartORM.clearCart(this)
        PrefUtil.clearLoginPrefs(this)
        PrefUtil.setString(this, "auth_token", response?.credentials?.accessKeyId)
        PrefUtil.setString(this, "refresh_token", response?.credentials?.sessionToken)
        PrefUtil.setString(this, "pref_cart_id", response?.cartId)
        PrefUtil.setString(this, "user_id", response?.userId)
        PrefUtil.setString(this, "secret_key", response?.credentials?.secretKey)
        // The login flag is set false while the stored tokens now come from the logout response.
        PrefUtil.setBoolean(this, "is_login", false)
        // Reset to zero together with the saved-address and in-memory caches cleared below.
        MyApplication.getInstance().lastLocationTimestamp = 0L
        // Removes saved addresses of types "D" and "P" from the local database; the in-memory list
        // is cleared just after.
        SavedAddressORM.deleteSavedAddressesByType(
            this@MyProfileActivity,
            "D"
        )
        SavedAddressORM.deleteSavedAddressesByType(
            this@MyProfileActivity,
            "P"
        )
        MyApplication.getInstance().savedAddresses.clear()
        MyApplication.getInstance().menuItemsByCategory?.clear()
        GenericApiController.previousOrderProductIds?.clear()
        // The activity finishes only after the address load calls back. Success and failure take
        // the same path, setting the screen name and finishing.
        AddressController.loadAddresses(this, object : AddressCallback {
            override fun onFailure(o: Any) {
                MyApplication.getInstance().selectedAddressId = "Profile Screen"
                this@MyProfileActivity.finish()
            }

            override fun onAddressesReceived(addressList: CopyOnWriteArrayList<MyAddress>) {
                MyApplication.getInstance().selectedAddressId = "Profile Screen"
                this@MyProfileActivity.finish()
            }
        }, true)
    }

    /**
     * The error model is ignored; the same fixed no-internet snackbar is shown for every event.
     */
    private fun showNoInternetError(error: ErrorResponseModel?) {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
    }

    /**
     * Both arguments are ignored, so any call starts the logout request. The logout dialog in
     * onClick receives this activity as its listener.
     */
    override fun onRangeChanged(position: Int, requestCode: Int) {
        viewModel.hitLogoutProfileAPI()
    }

    /**
     * Sends the same action and label to two analytics pipelines inside one try. An exception in
     * the first call is logged and the second event is not sent.
     */
    fun trackEvent(eventAction: String, eventLabel: String?) {
        try {
            AnalyticsTracker.trackEventWithCd3(
                this,
                "My_Profile",
                "My profile",
                eventAction,
                eventLabel,
                "Profile Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance().generalEvents.setCategory("My profile").setAction(eventAction)
                .setLabel(eventLabel).setScreenName("Profile Screen")
                .sendEvent("My_Profile")
        } catch (e: Exception) {
            DominosLog.logError("MyProfileActivity", e.message)
        }
    }

    /**
     * Sends one event per field in edit mode, so saving both fields sends two. It must run while
     * the tags still read "close"; if neither does, nothing is sent.
     */
    private fun trackEditResult(eventResult: Boolean) {
        try {
            if (eventResult) {
                if (binding.ivEditName.tag == "close") {
                    trackEvent(
                        "Edit_Click_Name",
                        "Edit success"
                    )
                }
                if (binding.ivEditEmail.tag == "close") {
                    trackEvent(
                        "Edit_Click_Email",
                        "Edit success"
                    )
                }
            } else {
                if (binding.ivEditName.tag == "close") {
                    trackEvent(
                        "Edit_Click_Name",
                        "Edit Failure"
                    )
                }
                if (binding.ivEditEmail.tag == "close") {
                    trackEvent(
                        "Edit_Click_Email",
                        "Edit Failure"
                    )
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("MyProfileActivity", e.message)
        }
    }

    /**
     * Called on every onResume, so returning from any child screen logs another screen view.
     */
    private fun trackScreenView() {
        try {
            AnalyticsTracker.postScreenViewWithCustomisation(
                this,
                "Profile Screen",
                MyApplication.getInstance().selectedAddressId
            )
        } catch (e: Exception) {
            DominosLog.logError("MyProfileActivity", e.message)
        }
        // The screen view event is sent at once.
        JFlEvents.getInstance().screenViewEvents.sendEvent("Profile Screen")
    }

    /**
     * Each check compares the single error type it was given, so at most one field receives an
     * error per validation, with its text taken from the message resource id.
     */
    private fun showValidationErrors(errorValidation: BaseValidation) {
        if (ValidationError.FIRSTNAME_ERROR == errorValidation.validationErrorType) {
            binding.etFirstName.error = getString(errorValidation.validationErrorMessageId)
        }
        if (ValidationError.LASTNAME_ERROR == errorValidation.validationErrorType) {
            binding.etLastName.error = getString(errorValidation.validationErrorMessageId)
        }
        if (ValidationError.EMAIL_ERROR == errorValidation.validationErrorType) {
            binding.etEmail.error = getString(errorValidation.validationErrorMessageId)
        }
    }

    /**
     * Fills view mode from preferences. etFirstName shows first and last name joined and trimmed,
     * and the avatar shows its first character. For example, first "" and last "Silva" give
     * "Silva" and the letter "S". With both parts empty, the add-name hint and "U" are shown
     * instead.
     */
    @SuppressLint("SetTextI18n")
    private fun populateProfile() {
        val userFirstName = PrefUtil.getString2(this, "pref_first_name", "")
        val userLastName = PrefUtil.getString2(this, "pref_last_name", "")
        if (userFirstName.isNotEmpty() || userLastName.isNotEmpty()) {
            binding.etFirstName.setText("${PrefUtil.getString2(this, "pref_first_name", "")} ${PrefUtil.getString2(this, "pref_last_name", "")}".trim { it <= ' ' })
            binding.tvFirstLetter.text = firstCharOrEmpty(binding.etFirstName.text.toString())
        } else {
            binding.etFirstName.hint = Util.translateText(this, resources.getString(R.string.text_add_name))
            binding.tvFirstLetter.text = "U"
        }

        val userMobile = PrefUtil.getString2(this, "pref_user_mobile", "")
        // An empty mobile preference leaves tvPhone with whatever text it already has.
        if (userMobile.isNotEmpty()) binding.tvPhone.text = PrefUtil.getString2(this, "pref_user_mobile", "")

        val email = PrefUtil.getString2(this, "pref_email", "")
        // An empty email preference leaves the field's text unchanged and only sets the add-email
        // hint.
        if (email.isNotEmpty()) {
            binding.etEmail.setText(PrefUtil.getString2(this, "pref_email", ""))
        } else {
            binding.etEmail.hint = Util.translateText(this, resources.getString(R.string.text_add_email))
        }

        // The support row depends on the cached config. With no cached config or an empty support
        // value, the row is hidden.
        val baseConfigResponse = Util.getCachedConfigResponse(this)

        if (baseConfigResponse != null) {
            if (StringUtils.isNullOrEmpty(baseConfigResponse.support)) {
                binding.rlSupport.visibility = View.GONE
            } else {
                binding.rlSupport.visibility = View.VISIBLE
                // Label, icon and number are set together; tapping either the label or the number
                // opens the chat in onClick.
                binding.tvSupport.text = resources.getText(R.string.text_support)
                binding.tvSupport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.support, 0, 0, 0)
                binding.tvSupportNumber.text = baseConfigResponse.support
                binding.tvSupportNumber.visibility = View.VISIBLE
            }
        } else {
            binding.rlSupport.visibility = View.GONE
        }
    }

    /**
     * Feature rows follow the cached config. The wallet row is shown only when the config exists
     * and useWallet is set. Saved cards and delete account are hidden when the config is missing
     * or their disable flag is set.
     */
    private fun configureViews() {
        val baseConfigResponse = Util.getCachedConfigResponse(this)
        if (baseConfigResponse != null && baseConfigResponse.useWallet) {
            binding.rlMyWallet.visibility = View.VISIBLE
        } else {
            binding.rlMyWallet.visibility = View.GONE
        }
        setView(binding.toolbar)
        // Tints the wallet progress spinner with a fixed color using MULTIPLY.
        binding.pbWallet.indeterminateDrawable.setColorFilter(-16750937, PorterDuff.Mode.MULTIPLY)
        // Set once here because etLastName appears only in edit mode, while etFirstName's hint
        // changes with state elsewhere.
        binding.etLastName.hint = Util.translateText(this, getString(R.string.hint_last_name))
        if (baseConfigResponse == null || baseConfigResponse.isSavedCardFeatureDisabled) {
            binding.tvSavedCard.visibility = View.GONE
        } else {
            binding.tvSavedCard.visibility = View.VISIBLE
        }
        if (baseConfigResponse == null || baseConfigResponse.isDelAcDis) {
            binding.tvDeleteMyAccount.visibility = View.GONE
        } else {
            binding.tvDeleteMyAccount.visibility = View.VISIBLE
        }
    }

    /**
     * Hardware back logs the hardware flag as true; the toolbar arrow and home item log false. The
     * screen name is stored before super closes the activity.
     */
    override fun onBackPressed() {
        try {
            AnalyticsTracker.trackBackClick(
                this,
                "Profile Screen",
                true,
                "Profile Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance().generalEvents.setScreenName("Profile Screen").setHardwareBack(true).sendBackEvent()
        } catch (e: Exception) {
            DominosLog.logError("MyProfileActivity", e.message)
        }
        MyApplication.getInstance().selectedAddressId = "Profile Screen"
        super.onBackPressed()
    }

    /**
     * Dispatches clicks for the views registered in bindViews. Most navigation rows store "Profile
     * Screen" in the shared selectedAddressId field, which the analytics calls here read as their
     * last argument, before opening their screen and logging a line-item event.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                try {
                    AnalyticsTracker.trackBackClick(
                        this,
                        "Profile Screen",
                        false,
                        "Profile Screen",
                        MyApplication.getInstance().selectedAddressId
                    )
                    JFlEvents.getInstance().generalEvents.setScreenName("Profile Screen")
                        .setHardwareBack(false).sendBackEvent()
                } catch (e: Exception) {
                    DominosLog.logError("MyProfileActivity", e.message)
                }
                finish()
            }

            R.id.tv_delete_my_account -> {
                // Confirming in the dialog opens the OTP login screen through
                // openDeleteAccountLogin; dismissing does nothing.
                MyApplication.getInstance().selectedAddressId = "Profile Screen"
                // The fifth dialog argument keeps its default value
                UtilKt.showNextGenErrorDialog(
                    this,
                    getString(R.string.text_delete_confirmation),
                    getString(R.string.text_delete_detail),
                    "Delete",
                    errorResponseModel = createErrorResponse(getString(R.string.text_delete_confirmation)),
                    listener = object : NextGenErrorDialogFragment.Callback2 {
                        override fun onPrimaryAction() {
                            openDeleteAccountLogin()
                        }

                        override fun onDismissAction() {
                            // no-op
                        }
                    },
                    isCancelable = false,
                    screenName = "Profile Screen",
                    popupName = "Delete Account floater pop-up",
                    tag = MyProfileActivity::class.java.simpleName
                )
                // Logged when the dialog is shown, not when deletion is confirmed.
                trackEvent(
                    "Line items click",
                    "Delete my account"
                )
            }

            R.id.iv_edit_name -> {
                // Entering name edit switches etFirstName from the combined name to the saved
                // first name alone. etLastName appears with the saved last name, and the icon
                // becomes a close button.
                if (binding.ivEditName.tag == "edit") {
                    binding.etFirstName.isEnabled = true
                    binding.etFirstName.setText(
                        PrefUtil.getString2(
                            this,
                            "pref_first_name",
                            ""
                        )
                    )
                    // The cursor is placed at the end, then focus and a forced keyboard follow, so
                    // typing continues the current first name.
                    binding.etFirstName.setSelection(binding.etFirstName.length())
                    binding.etFirstName.requestFocus()
                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    inputMethodManager.showSoftInput(binding.etFirstName, InputMethodManager.SHOW_FORCED)
                    binding.ivEditName.setImageResource(R.drawable.close_gray)
                    binding.ivEditName.tag = "close"
                    binding.viewFirstName.visibility = View.VISIBLE
                    binding.etLastName.visibility = View.VISIBLE
                    binding.etLastName.setText(
                        PrefUtil.getString2(
                            this,
                            "pref_last_name",
                            ""
                        )
                    )
                    binding.viewLastName.visibility = View.VISIBLE
                    setSaveVisible(true)
                    trackEvent("Edit_Click_Name", null)
                } else if (binding.ivEditName.tag == "close") {
                    binding.ivEditName.setImageResource(R.drawable.icon_edit)
                    binding.ivEditName.tag = "edit"
                    Util.hideKeyboard(this@MyProfileActivity)
                    binding.etFirstName.isEnabled = false
                    binding.etFirstName.error = null
                    binding.etLastName.error = null
                    binding.viewFirstName.visibility = View.GONE
                    binding.etLastName.visibility = View.GONE
                    binding.viewLastName.visibility = View.GONE
                    val firstName = PrefUtil.getString2(this, "pref_first_name", "")
                    val lastName = PrefUtil.getString2(this, "pref_last_name", "")
                    // With both saved parts empty, the text is cleared so the add-name hint shows
                    // and the avatar falls back to "U".
                    if (firstName.isEmpty() && lastName.isEmpty()) {
                        binding.etFirstName.setText("")
                        binding.etFirstName.hint = Util.translateText(
                            this@MyProfileActivity,
                            resources.getString(R.string.text_add_name)
                        )
                        binding.etFirstName.hint = resources.getString(R.string.text_add_name)
                        binding.tvFirstLetter.text = "U"
                    } else {
                        binding.etFirstName.setText(
                            "${
                                PrefUtil.getString2(
                                    this, "pref_first_name", ""
                                )
                            } ${PrefUtil.getString2(this@MyProfileActivity, "pref_last_name", "")}".trim { it <= ' ' }
                        )
                        // Reached only when a saved part is non-empty. For example, first "Ana"
                        // and last "" give "Ana" and the letter "A".
                        binding.tvFirstLetter.text =
                            binding.etFirstName.text.toString()[0].toString()
                    }
                    // Save stays visible if the email is still being edited.
                    if (binding.ivEditEmail.tag == "close") {
                        setSaveVisible(true)
                    } else {
                        setSaveVisible(false)
                    }
                    trackEvent("Edit_Click_Name", "cancelled")
                }
            }

            R.id.iv_edit_email -> {
                // Unlike the name, entering email edit keeps the current text instead of reloading
                // it from preferences.
                if (binding.ivEditEmail.tag == "edit") {
                    binding.etEmail.isEnabled = true
                    binding.etEmail.setSelection(binding.etEmail.length())
                    binding.etEmail.requestFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.etEmail, InputMethodManager.SHOW_FORCED)
                    binding.ivEditEmail.setImageResource(R.drawable.close_gray)
                    binding.ivEditEmail.tag = "close"
                    binding.viewEmail.visibility = View.VISIBLE
                    setSaveVisible(true)
                    trackEvent("Edit_Click_email", null)
                } else if (binding.ivEditEmail.tag == "close") {
                    Util.hideKeyboard(this@MyProfileActivity)
                    binding.ivEditEmail.setImageResource(R.drawable.icon_edit)
                    binding.ivEditEmail.tag = "edit"
                    binding.etEmail.isEnabled = false
                    binding.etEmail.error = null
                    // The saved email is restored only when one exists. With none, any typed text
                    // stays in the now-disabled field.
                    val email = PrefUtil.getString2(this, "pref_email", "")
                    if (email.isNotEmpty()) {
                        binding.etEmail.setText(PrefUtil.getString2(this, "pref_email", ""))
                    }
                    if (binding.ivEditName.tag == "close") {
                        setSaveVisible(true)
                    } else {
                        setSaveVisible(false)
                    }
                    // Logs the cancel event inline rather than through trackEvent, with the same
                    // category, screen and selectedAddressId.
                    try {
                        AnalyticsTracker.trackEventWithCd3(
                            this,
                            "My_Profile",
                            "My profile",
                            "Edit_Click_email",
                            "cancelled",
                            "Profile Screen",
                            MyApplication.getInstance().selectedAddressId
                        )
                        JFlEvents.getInstance().generalEvents.setCategory("My profile")
                            .setAction("Edit_Click_email").setLabel("cancelled")
                            .setScreenName("Profile Screen")
                            .sendEvent("My_Profile")
                    } catch (e: Exception) {
                        DominosLog.logError("MyProfileActivity", e.message)
                    }
                }
            }

            R.id.tv_my_favorites -> {
                MyApplication.getInstance().selectedAddressId = "Profile Screen"
                startActivity(
                    Intent(
                        this,
                        NextGenMenuActivity::class.java
                    ).putExtra("categoryId", "0")
                )
                trackEvent(
                    "Line items click",
                    "My Favourites"
                )
            }

            R.id.tv_my_address -> {
                MyApplication.getInstance().selectedAddressId = "Profile Screen"
                startActivity(Intent(this, NewMyAddressActivity::class.java))
                trackEvent(
                    "Line items click",
                    "My Addresses"
                )
            }

            R.id.tv_my_orders -> {
                MyApplication.getInstance().selectedAddressId = "Profile Screen"
                startActivity(Intent(this, MyOrderHistoryActivity::class.java))
                trackEvent(
                    "Line items click",
                    "My Orders"
                )
            }

            R.id.tv_support_number, R.id.tv_support -> {
                // Here the screen name is stored after openChatBot is called, unlike the other
                // rows.
                openChatBot("", null, null, null, "Profile Screen", null)
                MyApplication.getInstance().selectedAddressId = "Profile Screen"
                trackEvent(
                    "Line items click",
                    "Need Help? Chat with Us"
                )
            }

            R.id.rl_my_wallet -> {

                MyApplication.getInstance().selectedAddressId = "Profile Screen"
                startActivity(
                    Intent(
                        this,
                        MyWalletActivity::class.java
                    )
                )
                trackEvent(
                    "Line items click",
                    "Dominos Wallet"
                )
            }

            R.id.tv_save -> {
                // Validation and the request start in saveProfile; the outcome arrives through the
                // profileResponse observer.
                saveProfile()
            }

            R.id.tv_logout -> {
                // This activity is passed as the dialog's listener, and its onRangeChanged starts
                // the logout request.
                DialogUtil.showDefaultDialog(
                    this, resources.getString(R.string.text_alert),
                    resources.getString(R.string.text_logout_message), resources.getString(R.string.text_yes), resources.getString(R.string.text_no),
                    this, 0, 108
                )
                // Logged when the dialog opens, whether or not the user confirms.
                trackEvent("Line items click", "Logout")
            }

            R.id.tv_saved_card -> {
                MyApplication.getInstance().selectedAddressId = "Profile Screen"
                startActivity(Intent(this, MySavedCardActivity::class.java))
                trackEvent(
                    "Line items click",
                    "My Saved Cards"
                )
            }

            else -> {}
        }
    }

    /**
     * Order matters: bindViews creates binding and progressDialog before observers are registered.
     * Config-driven visibility and the watchers are set before populateProfile writes the saved
     * values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        observeApiStatus()
        configureViews()
        // Watchers are added before populateProfile sets text, so those setText calls also run
        // them; with non-empty text they only clear errors.
        addTextWatchers()
        populateProfile()
        showOfferAppliedDialog()
    }

    /**
     * The home item logs a non-hardware back and finishes, but still returns the superclass
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            try {
                AnalyticsTracker.trackBackClick(
                    this,
                    "Profile Screen",
                    false,
                    "Profile Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().generalEvents.setScreenName("Profile Screen")
                    .setHardwareBack(false).sendBackEvent()
            } catch (e: Exception) {
                DominosLog.logError("MyProfileActivity", e.message)
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshes the wallet points and logs a screen view each time the activity returns to the
     * foreground.
     */
    override fun onResume() {
        binding.tvWalletAmount.visibility = View.VISIBLE
        // Read on every resume, so a balance changed while this screen was hidden shows on return;
        // any fractional part is dropped by toInt.
        val walletPoints = MyApplication.getInstance().loyaltyBalance.toInt()
        // The points value is passed as a one-element array to fill the formatted string resource.
        binding.tvWalletAmount.setFormattedText(
            getString(R.string.value_points),
            arrayOf("" + walletPoints)
        )
        trackScreenView()
        super.onResume()
    }

}
