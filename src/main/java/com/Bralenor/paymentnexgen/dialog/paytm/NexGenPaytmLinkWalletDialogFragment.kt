/*
 * Collects a mobile number in a dialog, asks the Paytm view model to request a wallet-link OTP for
 * it, and reports the outcome to the host through Callback. onCreateView copies the creation
 * arguments into the view model before wiring listeners and LiveData observers. The observers then
 * drive the loader, the inline error widget and the success hand-off. Each exit path records
 * "link_paytm_bottom" as the previous screen, notifies the callback if one was set, and dismisses.
 */
package com.Bralenor.paymentnexgen.dialog.paytm

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.PaytmLinkWalletDialogBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment.PaytmResponseModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.LinkPaytmParams
import com.Bralenor.paymentnexgen.util.canShowRetryPaymentOptions
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaytmViewModel
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.addFilteredAfterTextChangedListener
import com.Bralenor.utils.extension.postShowKeyboardInput
import com.bralenor.srilanka.R

/**
 * Handles its own clicks, so the close icon, the link button and the root layout all route through
 * onClick.
 */
class NexGenPaytmLinkWalletDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: PaytmLinkWalletDialogBinding

    /**
     * Scoped to this fragment by viewModels(). It holds both parameter objects, so click handlers
     * and observers read them from one place.
     */
    private val mNexGenPaytmViewModel: NexGenPaytmViewModel by viewModels()
    /**
     * Null until setCallback is called; every use is a safe call, so without a callback the host
     * notification is skipped but the dismiss still runs.
     */
    private var mCallback: Callback? = null

    companion object {
        val TAG: String = NexGenPaytmLinkWalletDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            param: LinkPaytmParams,
            paymentParam: NexGenPaymentParam
        ): NexGenPaytmLinkWalletDialogFragment {
            val alertFragment = NexGenPaytmLinkWalletDialogFragment()
            val args = Bundle()
            // The keys must match the ones getDataFromBundle reads back.
            args.putSerializable("link_paytm_params", param)
            args.putSerializable("nex_gen_payment_param_data", paymentParam)
            alertFragment.arguments = args
            return alertFragment
        }
    }

    /**
     * Implemented by the host, which takes over after this dialog dismisses itself: on a user
     * close, on a retryable error, or on a successful OTP request.
     */
    interface Callback {
        fun onUserDismiss()
        fun retryPaymentOptions(errorResponse: ErrorResponseModel)
        fun requestPaytmOTP(number: String, paymentParam: NexGenPaymentParam, param: LinkPaytmParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with a theme wrapper so the views take NewMaterialAppTheme
        // independent of the host's theme.
        binding = PaytmLinkWalletDialogBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)),
            container,
            false
        )
        // Must run first, because later steps and click handlers read linkPaytmParams from the
        // view model.
        getDataFromBundle()
        setupTextChangedListener()
        subscribeObservers()
        setMobileNumberToEdittext()
        setClickListener()
        NexGenPaymentEventManager.getInstance().screenViewEvent("link_paytm_bottom")
        return binding.root
    }

    private val loaderCallEvent = Observer<Boolean> { isVisible ->
        ViewUtils.setVisibleOrGone(binding.progressLayout.parent, isVisible)
    }

    private val onErrorActionEvent = Observer<ErrorParams> { params ->
        if (params.errorResponseModel.canShowRetryPaymentOptions()) {
            showRetryPaymentOptions(params.errorResponseModel!!)
        } else {
            binding.errorWidget.showErrorMessage(params.errorResponseModel, params.paymentId)
        }
    }

    private val getOtpForLinkAccountSuccessEvent = Observer<PaytmResponseModel> {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("link_paytm_bottom")
        // The number is read from the field when the success event fires, not from the value
        // passed to getOtpForLinkAccount.
        mCallback?.requestPaytmOTP(
            binding.etMobileNumber.text.toString(),
            mNexGenPaytmViewModel.paymentParam,
            mNexGenPaytmViewModel.linkPaytmParams
        )
        safeDismiss()
    }

    /**
     * With no arguments nothing is set. If a key is missing, getSerializable returns null and the
     * non-null cast throws.
     */
    private fun getDataFromBundle() {
        arguments?.let { bundle ->
            mNexGenPaytmViewModel.linkPaytmParams = bundle.getSerializable("link_paytm_params") as LinkPaytmParams
            mNexGenPaytmViewModel.paymentParam = bundle.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    private fun setClickListener() {
        // Registering rootLayout makes a tap on the area around the content count as a dismiss.
        Util.setClickListeners(
            this,
            binding.toolbarCloseIcon,
            binding.buttonLinkNow,
            binding.rootLayout
        )
    }

    private fun setMobileNumberToEdittext() {
        // Prefills the saved mobile number, or an empty string if none is stored, and puts the
        // cursor at its end.
        binding.etMobileNumber.setText(PrefUtil.getString(activity, "pref_user_mobile", ""))
        binding.etMobileNumber.setSelection(PrefUtil.getString(activity, "pref_user_mobile", "").length)
        binding.etMobileNumber.postShowKeyboardInput(contextInstance)
    }

    private fun setupTextChangedListener() {
        // The link button is enabled only for a 10-digit mobile number
        binding.etMobileNumber.addFilteredAfterTextChangedListener { text ->
            binding.buttonLinkNow.isEnabled = text.length == 10
        }
    }

    private fun showRetryPaymentOptions(errorResponse: ErrorResponseModel) {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("link_paytm_bottom")
        mCallback?.retryPaymentOptions(errorResponse)
        safeDismiss()
    }

    private fun subscribeObservers() {
        // Observers use the fragment as lifecycle owner, so they stay active while the fragment is
        // started.
        mNexGenPaytmViewModel.loaderCall.observe(this, loaderCallEvent)
        mNexGenPaytmViewModel.onErrorAction.observe(this, onErrorActionEvent)
        mNexGenPaytmViewModel.getOtpForLinkAccountSuccess.observe(this, getOtpForLinkAccountSuccessEvent)
    }

    /**
     * Shared by the back press, the close icon and outside taps, so all three notify the host in
     * the same way.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("link_paytm_bottom")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    override fun onBackPressed(isPhysical: Boolean) {
        // The event always reports isPhysicalClick as true, whatever isPhysical is.
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            screenName = "link_paytm_bottom",
            isPhysicalClick = true,
            paymentId = mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank()
        )
        userDismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.toolbar_close_icon -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "link_paytm_bottom",
                    isCloseClick = true,
                    paymentId = mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank()
                )
                userDismiss()
            }
            R.id.button_link_now -> {
                // Clears any earlier error before a new request, so a stale message does not
                // remain while the loader runs.
                binding.errorWidget.hide()
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "link_now_and_pay",
                    paymentId = mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                    screenName = "link_paytm_bottom"
                )
                // The result comes back only through the LiveData observers registered in
                // subscribeObservers.
                mNexGenPaytmViewModel.getOtpForLinkAccount(binding.etMobileNumber.text.toString())
            }
            // rootLayout is matched by its runtime id rather than a constant, so it is checked
            // after the two fixed ids.
            binding.rootLayout.id -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "link_paytm_bottom",
                    isOutSideClick = true,
                    paymentId = mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank()
                )
                userDismiss()
            }
        }
    }

    /**
     * Should be called before user interaction, since the callback is read at the moment each
     * event fires.
     */
    fun setCallback(callback: Callback) {
        this.mCallback = callback
    }
}
