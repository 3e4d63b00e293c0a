/*
 * Shows a themed dialog with a title and description for a CVV-less payment popup, built around a
 * payment provider passed in its arguments. newInstance stores the provider in a Bundle.
 * onCreateView inflates the layout through a theme-wrapped inflater, then reads the provider,
 * wires the root click listener, fills in the text and logs a screen view. The progress bar is
 * shown once the view exists and hidden when the view is destroyed. Root taps and back presses
 * each report a close event.
 */
package com.Bralenor.paymentnexgen.dialog.cvvless

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.NexGenCvvLessDialogBinding
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.getDescriptionForCvvLessPopup
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getTitleForCvvLessPopup
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class NexGenCvvLessDialogFragment : BaseDialogFragment(), View.OnClickListener {

  private lateinit var binding: NexGenCvvLessDialogBinding

  private lateinit var paymentProvider: PaymentProviderModel

  /**
   * Lets the outside-click event fire at most once per instance, because nothing sets it back to
   * true.
   */
  private var isOutsideClickEnable: Boolean = true

  companion object {
    val TAG: String = NexGenCvvLessDialogFragment::class.java.simpleName

    @JvmStatic
    fun newInstance(paymentProvider: PaymentProviderModel): NexGenCvvLessDialogFragment {
      val bundle: Bundle = Bundle()
      // This key must match the one read in getDataFromBundle.
      bundle.putSerializable("nex_gen_payment_provider_data", paymentProvider)
      return NexGenCvvLessDialogFragment().apply {
        arguments = bundle
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The cloned inflater applies this app theme to the layout, apart from the dialog style set in
    // onCreate.
    val mContext = ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)
    val localInflater = inflater.cloneInContext(mContext)
    binding = NexGenCvvLessDialogBinding.inflate(localInflater, container, false)
    // paymentProvider is set only when arguments exist, and onBackPressed reads it, so create this
    // fragment through newInstance.
    getDataFromBundle()
    setClickListener()
    setContent()
    NexGenPaymentEventManager.getInstance().screenViewEvent("CVV flyout")
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    progressBar()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding.progressBar.hide()
  }

  private fun getDataFromBundle() {
    if (arguments != null) {
      paymentProvider = arguments?.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
    }
  }

  private fun progressBar() {
    binding.progressBar.show()
  }

  private fun setClickListener() {
    Util.setClickListeners(this, binding.rootLayout)
  }

  private fun setContent() {
    binding.popupDescription.text = getDescriptionForCvvLessPopup()
    binding.popupTitle.text = getTitleForCvvLessPopup()
  }

  override fun onClick(v: View) {
    when (v.id) {

      // A tap on the root layout counts as an outside click; it only logs the event and does not
      // dismiss the dialog here.
      binding.rootLayout.id -> {
        if (isOutsideClickEnable) {
          isOutsideClickEnable = false
          NexGenPaymentEventManager.getInstance()
              .genericCloseClickEvent("CVV flyout", isOutSideClick = true)
        }
      }

    }
  }

  override fun onBackPressed(isPhysical: Boolean) {
    // Unlike the outside-click event, this one passes the provider's payment id.
    NexGenPaymentEventManager.getInstance().genericCloseClickEvent("CVV flyout", isPhysicalClick = true, paymentId = paymentProvider.getPaymentIdOrBlank())
  }
}
