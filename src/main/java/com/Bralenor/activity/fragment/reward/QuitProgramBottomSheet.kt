/*
 * A bottom sheet that asks the user to confirm leaving a loyalty program, sends the opt-out
 * request through the view model and reacts to the result. onCreateView inflates the layout, then
 * setupListeners wires both buttons and starts observers on the view model's API status and
 * enrollment LiveData. Tapping confirm calls optOutProgram and detaches the confirm listener so
 * further taps do nothing while the request is pending. The enrollment observer reattaches that
 * listener on failure or on any status other than "OPTED_OUT". On a confirmed opt-out it updates
 * stored preferences, resets the cart count, records analytics and opens the home screen.
 */
package com.Bralenor.activity.fragment.reward

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.Bralenor.GtmConstants
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.QuitProgramBottomsheetBinding
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.viewModel.reward.PizzaPalsPointsViewModel
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravato.androidnetworking.constants.ApiStatusCode
import com.moengage.core.analytics.MoEAnalyticsHelper

class QuitProgramBottomSheet : BottomSheetDialogFragment() {
    private lateinit var bindingSl: QuitProgramBottomsheetBinding
    /**
     * Scoped to this fragment through viewModels(), so the LiveData observed below belongs to this
     * sheet.
     */
    private val viewModel: PizzaPalsPointsViewModel by viewModels()

    companion object {
        // Factory used by callers; the sheet takes no arguments.
        fun create() = QuitProgramBottomSheet()

    }

    /**
     * Must run only after bindingSl is assigned in onCreateView, since every handler here touches
     * the binding.
     */
    private fun setupListeners() {
        observeApiStatus()
        bindingSl.cancelProgram.setOnClickListener { dismiss() }
        bindingSl.yesConfirmCancel.setOnClickListener { quit() }
    }

    private fun openHome() {
        val intent = Intent(activity, NextGenHomeActivity::class.java)
        startActivity(intent)
    }

    private fun observeApiStatus() {
        // Observers use the fragment itself as lifecycle owner and are registered once per
        // onCreateView call.
        viewModel.apiStatus.observe(this) { apiStatus ->
            when (apiStatus.code) {
                ApiStatusCode.INTERNET -> {
                    // A true status means the connection is available, so the snackbar appears
                    // only when the status is false.
                    if (!apiStatus.status) {
                        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), activity)
                    }
                }

                ApiStatusCode.LOADING -> {
                    // The same LOADING code both shows and hides the spinner, depending on its
                    // status flag.
                    bindingSl.quitProgramProgress.visibility =
                        if (apiStatus.status) View.VISIBLE else View.GONE
                }

                else -> {
                    // Do Nothing
                }
            }
        }
        observeEnrollment()
    }

    private fun observeEnrollment() {
        viewModel.potpEnrollLiveData.observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {

                    // Kotlin's nullable equals returns false when the data or its status is null,
                    // which sends that case to the retry branch.
                    if (resource.data?.enrollmentStatus.equals("OPTED_OUT")) {

                        DominosPreferences.getInstance().putString(
                            "pref_user_loyalty_status",
                            resource.data?.enrollmentStatus ?: ""
                        )
                        // The cart count is reset to 0 as part of leaving the program.
                        MyApplication.getInstance().setCartItemCount(0)
                        PrefUtil.setBoolean(
                            context,
                            "pref_user_enrollment",
                            false
                        )

                        // Builds a named opt-out event that carries the stored card code and false
                        // opt-in flags, tagged with the opt-out screen name.
                        EventBuilder.createNamed("POTP Opt Out")
                            .withObjectAttribute("POTP Opt-Out", true)
                            .withObjectAttribute(
                                "Loyalty Program Eligible",
                                PrefUtil.getString(context, "pref_loyality_card_code", "")
                            )
                            .withObjectAttribute("POTP Opt-in Status", false)
                            .withObjectAttribute("Loyalty Opt-in", false)
                            .withScreenName(GtmConstants.potpOptoutScreen)
                            .build()
                        // Analytics errors are caught and logged so that openHome still runs after
                        // a successful opt-out.
                        try {
                            // The user attributes are set only while the fragment still has a
                            // context, and this is used as the context argument.
                            context?.apply {
                                MoEAnalyticsHelper.setUserAttribute(
                                    this,
                                    "Loyalty Program Eligible",
                                    PrefUtil.getString(
                                        context,
                                        "pref_loyality_card_code",
                                        ""
                                    )
                                )
                                MoEAnalyticsHelper
                                    .setUserAttribute(this, "Loyalty Opt-in", false)
                            }
                            // Sends the user properties again so that loyalty and POTP status
                            // reflect the new opt-out.
                            JFlEvents.getInstance().getUserPropertyBuilder()
                                .withLoyaltyStatus().withPotpStatus()
                                .withPreferences().sendUserProperties()
                        } catch (e: Exception) {
                            DominosLog.logError("QuitProgramBottomSheet", e.message)
                        }
                        openHome()
                    } else {
                        // The response did not confirm the opt-out, so the confirm button is
                        // reattached to let the user try again.
                        setQuitClickListener()
                    }
                }

                // A failed request also reattaches the confirm button; loading and other states
                // leave it detached.
                ResourceStatus.FAILURE -> setQuitClickListener()
                else -> {
                    // Do Nothing
                }
            }
        }
    }

    private fun setQuitClickListener() {
        bindingSl.yesConfirmCancel.setOnClickListener { quit() }
    }
    private fun quit() {
        // The request is sent first and the listener removed next, so repeated taps cannot start
        // duplicate opt-out calls.
        clearViewModelState()
        bindingSl.yesConfirmCancel.setOnClickListener(null)
    }

    private fun clearViewModelState() {
        viewModel.optOutProgram()
    }

    /**
     * Supplies the dialog style, while the content views are inflated with AppTheme in
     * onCreateView.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
      // Cloning the inflater with an AppTheme wrapper makes the layout's views use the app theme
      // instead of the bottom sheet dialog theme.
      bindingSl = QuitProgramBottomsheetBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme)), container, false)
      setupListeners()
      return bindingSl.root
    }

    override fun onResume() {
        // A screen view event is sent on every resume, so each return to the sheet records one
        // more view.
        BaseActivity.sendScreenViewEvent(GtmConstants.potpOptoutScreen)
        super.onResume()
    }
}
