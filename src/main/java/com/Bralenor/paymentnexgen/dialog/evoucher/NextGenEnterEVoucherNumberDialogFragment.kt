/*
 * A dialog that takes an e-voucher number, asks the view model for its balance and returns the
 * result to the host through Callback. newInstance puts the provider and payment param into the
 * arguments, and onCreateView copies them into the view model before it subscribes observers and
 * wires clicks. The view model's LiveData then drive the loader, the success path and inline or
 * widget errors. Success calls onEVoucherConfirmation and dismisses, while close and back call
 * onUserDismiss, and every step logs an analytics event under "link_gcevoucher".
 */
package com.Bralenor.paymentnexgen.dialog.evoucher

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.NexGenEVoucherBinding
import com.Bralenor.models.payment_nex_gen.EVoucherBalanceModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.viewmodel.NexGenEVoucherViewModel
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.addPaddingFromInsets
import com.Bralenor.utils.extension.addTextChangeCallbacksInput
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.postShowKeyboardInput
import com.bralenor.srilanka.R

class NextGenEnterEVoucherNumberDialogFragment : BaseDialogFragment(), View.OnClickListener {
  private lateinit var binding: NexGenEVoucherBinding

  // This parameter is to prevent outside(screen) click twice.
  private var isOutsideClickEnable: Boolean = true
  /**
   * Set only through setCallback and not kept in the arguments, so a recreated instance has no
   * callback until it is set again; while null, results and dismissals reach no host.
   */
  private var mCallback: Callback? = null

  /**
   * Scoped to this fragment, so the provider and param stored on it live as long as the dialog.
   */
  private val nexGenEVoucherViewModel: NexGenEVoucherViewModel by viewModels()

  // ***************************
  //
  // [OBSERVER BLOCK]:START
  //
  // ***************************

  private val onBalanceSuccessEvent =
    Observer<EVoucherBalanceModel> { eVoucherBalanceModel ->
      NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("link_gcevoucher")
      // The provider and param come from the view model, which getDataFromBundleAndPref filled
      // from the arguments.
      mCallback?.onEVoucherConfirmation(
        nexGenEVoucherViewModel.paymentProvider,
        eVoucherBalanceModel,
        nexGenEVoucherViewModel.paymentParam
      )
      safeDismiss()
    }

  /**
   * Toggles the parent of progressLayout rather than progressLayout itself.
   */
  private val loaderCallEvent = Observer { isLoading: Boolean ->
    ViewUtils.setVisibleOrGone(binding.progressLayout.parent, isLoading)
  }

  private val onErrorActionEvent = Observer { param: ErrorParams ->
    when {
      // Only a field error on "evoucher_card_number" is shown inline under the input; errors on
      // other fields and non-field errors go to errorMessageWidget.
      param.errorResponseModel != null && param.errorResponseModel!!.isFieldError -> {
        val field = param.errorResponseModel!!.field
        val message = param.errorResponseModel!!.fieldMessage
        when {
          field.equals("evoucher_card_number", true) -> {
            binding.voucherNumberLayout.error = message
            // Stays disabled until the user edits the number, since afterChanged in inIt
            // recomputes the enabled state.
            binding.continueButton.isEnabled = false
            sendFieldErrorEvent(message)
          }
          else -> {
            binding.errorMessageWidget.showErrorMessage(param.errorResponseModel, param.paymentId)
          }
        }
      }
      else -> {
        binding.errorMessageWidget.showErrorMessage(param.errorResponseModel, param.paymentId)
      }
    }
  }

  // ***************************
  //
  // [OBSERVER BLOCK]:END
  //
  // ***************************

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Cloning the inflater with a theme wrapper inflates the layout under NewMaterialAppTheme
    // whatever theme the host activity uses.
    binding = NexGenEVoucherBinding.inflate(inflater.cloneInContext(
      ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)), container,
      false)

    binding.addPaddingFromInsets()
    // Must run first: the observers and click handlers read paymentProvider from the view model
    // when they log events.
    getDataFromBundleAndPref()
    subscribeObservers()
    setClickListener()
    inIt()

    // Send impression
    NexGenPaymentEventManager.getInstance().screenViewEvent("link_gcevoucher")
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // The keyboard is requested again here so it reappears when the dialog comes back to the
    // foreground, not only on creation.
    binding.etVoucherNumber.postShowKeyboardInput(contextInstance)
  }

  fun setCallback(callback: Callback) {
    this.mCallback = callback
  }

  private fun getDataFromBundleAndPref() {
    arguments?.let {
      // Both keys must be present, as newInstance puts them; the non-null casts throw if either is
      // missing.
      nexGenEVoucherViewModel.paymentProvider =
        it.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
      nexGenEVoucherViewModel.paymentParam =
        it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
    }
  }

  private fun inIt() {
    // Any edit clears the inline error, and continue is enabled only when the trimmed text has at
    // least 16 characters. For example, "  123456789012345 " trims to 15 and stays disabled. trim
    // removes only outer whitespace, so inner spaces still count.
    binding.etVoucherNumber.addTextChangeCallbacksInput(onChanged = {
      binding.voucherNumberLayout.error = null
    }, afterChanged = {
      binding.continueButton.isEnabled =
        if (binding.etVoucherNumber.text.toString().isNotEmpty())
          binding.etVoucherNumber.text!!.trim().length >= 16
        else false
    })

    // Prefills the number cached by the last continue click and puts the cursor at its end.
    val voucherNumber =
      DominosPreferences.getInstance().getString("pref_cache_evoucher_number", "")
    if (voucherNumber.isNotBlankString()) {
      binding.etVoucherNumber.setText(voucherNumber.toString().trim())
      binding.etVoucherNumber.setSelection(voucherNumber.toString().trim().length)
    }

    binding.etVoucherNumber.postShowKeyboardInput(contextInstance)
  }

  override fun onBackPressed(isPhysical: Boolean) {
    // Logs a close event and dismisses through userDismiss, so the host gets onUserDismiss.
    NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
      "link_gcevoucher",
      isPhysicalClick = true,
      paymentId = nexGenEVoucherViewModel.paymentProvider.getPaymentIdOrBlank()
    )
    userDismiss()
  }


  // ***************************
  //
  // [CLICK HANDLING BLOCK]:START
  //
  // ***************************
  override fun onClick(v: View) {
    when (v.id) {
      R.id.toolbar_close_icon -> {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
          "link_gcevoucher",
          isCloseClick = true,
          paymentId = nexGenEVoucherViewModel.paymentProvider.getPaymentIdOrBlank()
        )
        userDismiss()
      }
      // A tap on the content layout logs an outside-click event once per instance and does not
      // dismiss the dialog.
      binding.contentLayout.id -> {
        if (isOutsideClickEnable) {
          isOutsideClickEnable = false
          NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            "link_gcevoucher",
            isOutSideClick = true,
            paymentId = nexGenEVoucherViewModel.paymentProvider.getPaymentIdOrBlank()
          )
        }
      }
      // Hides any earlier error, logs the click, caches the untrimmed text for the next prefill
      // and requests the balance. The result comes back through the observers, not from this call.
      R.id.button_continue -> {
        // Hide the previous error message
        binding.errorMessageWidget.hide()

        // Send Primary Click
        NexGenPaymentEventManager.getInstance().sendOnClickEvent(
          action = "get_otp",
          screenName = "link_gcevoucher",
          paymentId = nexGenEVoucherViewModel.paymentProvider.getPaymentIdOrBlank()
        )

        // cache the entered voucher number in preference
        DominosPreferences.getInstance().putString(
          "pref_cache_evoucher_number", binding.etVoucherNumber.text.toString()
        )

        nexGenEVoucherViewModel.getBalance(
          binding.etVoucherNumber.text.toString()
        )
      }
    }
  }
  // ***************************
  //
  // [CLICK HANDLING BLOCK]:END
  //
  // ***************************


  // ***************************
  //
  // [HELPER BLOCK]:START
  //
  // ***************************
  private fun sendFieldErrorEvent(msg: String?) {
    // Reported as an impression with action "otp_error" and the server's field message.
    NexGenPaymentEventManager.getInstance().sendImpressionEvent(
      screenName = "link_gcevoucher",
      action = "otp_error",
      paymentId = nexGenEVoucherViewModel.paymentProvider.getPaymentIdOrBlank(),
      message = msg
    )
  }

  /**
   * Implemented by the host: onEVoucherConfirmation carries the balance to the next step, and
   * onUserDismiss reports that the user closed the dialog without one.
   */
  interface Callback {
    fun onEVoucherConfirmation(
      paymentProvider: PaymentProviderModel,
      eVoucherBalanceModel: EVoucherBalanceModel,
      paymentParam: NexGenPaymentParam
    )

    fun onUserDismiss()
  }

  private fun setClickListener() {
    // All three views send their clicks to onClick, which tells them apart by id.
    Util.setClickListeners(this, binding.toolbarCloseIcon, binding.contentLayout, binding.continueButton)
  }

  private fun subscribeObservers() {
    // The fragment, not the view lifecycle, is the lifecycle owner for all three observers.
    nexGenEVoucherViewModel.loaderCall.observe(this,
      loaderCallEvent)

    nexGenEVoucherViewModel.onBalanceSuccessAction.observe(this,
      onBalanceSuccessEvent)

    // Observe error action.
    nexGenEVoucherViewModel.onErrorAction.observe(this, onErrorActionEvent)
  }

  private fun userDismiss() {
    // Both exits, user dismissal and balance success, record this screen as the previous one
    // before the dialog closes.
    NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("link_gcevoucher")
    mCallback?.onUserDismiss()
    safeDismiss()
  }

  companion object {
    val TAG: String = NextGenEnterEVoucherNumberDialogFragment::class.java.simpleName

    /**
     * The argument keys used here must match the ones read in getDataFromBundleAndPref.
     */
    @JvmStatic
    fun newInstance(
      paymentProvider: PaymentProviderModel,
      paymentParam: NexGenPaymentParam
    ): NextGenEnterEVoucherNumberDialogFragment {
      val args = Bundle()
      args.putSerializable(
        "nex_gen_payment_param_data",
        paymentParam
      )
      args.putSerializable(
        "nex_gen_payment_provider_data",
        paymentProvider
      )
      val fragment = NextGenEnterEVoucherNumberDialogFragment()
      fragment.arguments = args
      return fragment
    }
  }
  // ***************************
  //
  // [HELPER BLOCK]:END
  //
  // ***************************
}
