/*
 * Shows a dialog where the user enters an e-voucher PIN, with the PIN length taken from the
 * passed-in parameters, and hands the PIN to NexGenEVoucherPinViewModel for submission.
 * newInstance stores the arguments as serialized bundle entries. onCreateView copies them into the
 * view model before inIt and the click handlers read them. The view model's LiveData streams then
 * drive the screen: a loader flag, an error, a move to polling, or a retry. Each final outcome
 * goes out through the Callback set by setCallback, and then the dialog dismisses itself.
 */
package com.Bralenor.paymentnexgen.dialog.evoucher

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.customviews.DynamicOTPEditText
import com.Bralenor.databinding.NexGenEVoucherPinBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedPinParams
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.viewmodel.NexGenEVoucherPinViewModel
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StatusBarUtil
import com.bralenor.srilanka.R

class NextGenEVoucherPinDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        val TAG: String = NextGenEVoucherPinDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            unifiedPinParams: UnifiedPinParams,
            paymentParam: NexGenPaymentParam
        ): NextGenEVoucherPinDialogFragment {
            // The bundle keys used here must match the ones getDataFromBundle reads, or the view
            // model never gets its parameters.
            val fragment = NextGenEVoucherPinDialogFragment()
            val args = Bundle()
            args.putSerializable("EVoucherDetailsParams", unifiedPinParams)
            args.putSerializable("nex_gen_payment_param_data", paymentParam)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: NexGenEVoucherPinBinding

    /**
     * The view model is scoped to this fragment, so it keeps the copied parameters and the
     * LiveData state across configuration changes.
     */
    private val nexGenEVoucherPinViewModel: NexGenEVoucherPinViewModel by viewModels()

    /**
     * Only the first tap on the root layout sends the outside-click event. Nothing in this class
     * sets the flag back to true, so later taps do nothing.
     */
    private var isOutsideClickEnable = true

    // callback
    private var mCallback: Callback? = null

    interface Callback {
        fun navigateToConfirmationScreen(mOrderTransactionId: String, poll: UnifiedInitiateModel.Action)
        fun retryPaymentOptions(errorResponse: ErrorResponseModel)
        fun onUserDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with a theme wrapper, so the layout inflates under
        // NewMaterialAppTheme whatever theme the dialog style sets.
        binding = NexGenEVoucherPinBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme)),
            container,
            false
        )
        StatusBarUtil.addPaddingFromInsets(binding)

        // The parameters must be in the view model before subscribing and before inIt, because
        // inIt reads validationLength from them.
        getDataFromBundle()

        subscribeObservers()
        setClickListener()
        inIt()

        NexGenPaymentEventManager.getInstance().screenViewEvent("confirm_pin_gcevoucher")

        return binding.root
    }

    private fun getDataFromBundle() {
        // If there are no arguments, nothing is copied and the view model fields stay as they
        // were.
        arguments?.let {
            nexGenEVoucherPinViewModel.mUnifiedPinParams =
                it.getSerializable("EVoucherDetailsParams") as UnifiedPinParams

            nexGenEVoucherPinViewModel.paymentParam =
                it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    private fun inIt() {
        // The edit text gets its digit count from the parameters. Its callback then keeps submit
        // enabled only while the edit text reports a valid entry.
        binding.pinEt.setOtpLength(nexGenEVoucherPinViewModel.mUnifiedPinParams.validationLength)

        binding.pinEt.setCallback(object : DynamicOTPEditText.OtpCallback {
            override fun valid(otp: String) {
                // Valid Pin
                binding.buttonSubmit.isEnabled = true
            }

            override fun inValid() {
                // In Valid Pin
                binding.buttonSubmit.isEnabled = false
            }
        })
    }

    private fun sendFieldErrorEvent(msg: String) {
        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
            null, "error_msg", null, null,
            nexGenEVoucherPinViewModel.mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank(),
            message = msg,
            screenName = "confirm_pin_gcevoucher"
        )
    }

    private fun setClickListener() {
        Util.setClickListeners(
            this, binding.toolbarCloseIcon, binding.rootLayout, binding.buttonSubmit
        )
    }

    private fun subscribeObservers() {
        nexGenEVoucherPinViewModel.apply {
            // Each stream is observed with the fragment as lifecycle owner, so events are
            // delivered only while the fragment is at least started.
            loaderCall.observe(this@NextGenEVoucherPinDialogFragment, loaderCallEvent)
            onErrorAction.observe(this@NextGenEVoucherPinDialogFragment, onErrorActionEvent)
            onNavigateToPolling.observe(this@NextGenEVoucherPinDialogFragment, onNavigateToPollingEvent)
            onRetryAction.observe(this@NextGenEVoucherPinDialogFragment, onRetryActionEvent)
        }
    }

    private val loaderCallEvent = Observer<Boolean> {
        // Visibility is toggled on the progress layout's parent container, not on the progress
        // layout itself.
        ViewUtils.setVisibleOrGone(binding.progressLayout.parent, it)
    }

    private val onErrorActionEvent = Observer<ErrorParams> {
        // Example: a field error on "Enter_PIN" or "enter_otp" shows inline on the PIN field,
        // because the match ignores case. A field error on any other field, a non-field error, or
        // a null model all go to the error widget.
        if (it.errorResponseModel != null && it.errorResponseModel!!.isFieldError) {
            val field = it.errorResponseModel!!.field
            val fieldMessage = it.errorResponseModel!!.fieldMessage

            if (field.equals(
                    "enter_otp",
                    ignoreCase = true
                ) || field.equals("enter_pin", ignoreCase = true)
            ) {
                // The message must be non-null here. Submit stays disabled until the PIN edit text
                // reports a valid entry again.
                binding.pinEt.showError(fieldMessage!!)
                binding.buttonSubmit.isEnabled = false
                sendFieldErrorEvent(fieldMessage)
            } else {
                // If field mismatch then show alert Widget
                binding.errorWidget.showErrorMessage(it.errorResponseModel, it.paymentId)
            }
        } else {
            binding.errorWidget.showErrorMessage(it.errorResponseModel, it.paymentId)
        }
    }

    /**
     * Polling hands the order transaction id and the poll action to the caller. The poll action
     * must be non-null for this to work.
     */
    private val onNavigateToPollingEvent = Observer<UnifiedPinParams> {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_pin_gcevoucher")
        mCallback?.navigateToConfirmationScreen(it.orderTransactionId, it.poll!!)
        safeDismiss()
    }

    /**
     * A retry needs a non-null error model to pass to retryPaymentOptions.
     */
    private val onRetryActionEvent = Observer<ErrorParams> {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_pin_gcevoucher")
        mCallback?.retryPaymentOptions(it.errorResponseModel!!)
        safeDismiss()
    }

    // When User Back click
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            screenName = "confirm_pin_gcevoucher",
            isPhysicalClick = true,
            paymentId = nexGenEVoucherPinViewModel.mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank()
        )
        userDismiss()
    }

    /**
     * Shared by the back press and the close icon. It records this screen as the previous one,
     * tells the caller, and then dismisses.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_pin_gcevoucher")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_submit -> {
                // Remove Error if show
                binding.errorWidget.hide()

                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "submit_pin",
                    paymentId = nexGenEVoucherPinViewModel.mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank(),
                    screenName = "confirm_pin_gcevoucher"
                )

                // Sends the current input. The button can only be enabled after the edit text has
                // reported a valid PIN, or after the view model flags a field error and the user
                // fixes the entry.
                nexGenEVoucherPinViewModel.callSubmitPin(binding.pinEt.getInput())
            }

            R.id.toolbar_close_icon -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "confirm_pin_gcevoucher",
                    isCloseClick = true,
                    paymentId = nexGenEVoucherPinViewModel.mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank()
                )
                userDismiss()
            }

            // The root layout id comes from the binding at runtime rather than a constant. This
            // branch only logs and never dismisses the dialog.
            binding.rootLayout.id -> {
                if (isOutsideClickEnable) {
                    isOutsideClickEnable = false
                    NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                        screenName = "confirm_pin_gcevoucher",
                        isOutSideClick = true,
                        paymentId = nexGenEVoucherPinViewModel.mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank()
                    )
                }
            }
        }
    }

    /**
     * Must be called before the view model emits a result, or that result reaches no one.
     */
    fun setCallback(callback: Callback) {
        mCallback = callback
    }
}
