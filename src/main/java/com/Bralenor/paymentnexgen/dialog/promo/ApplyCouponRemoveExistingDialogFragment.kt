/*
 * Asks the user to confirm replacing the promo code already applied to a payment with a new one,
 * and reports the answer to the host through a Callback. newInstance puts the new code, the
 * payment parameters and the provider into the arguments, and onCreateView reads them back before
 * it builds the message, because inIt needs paymentParam and promoCode. Every way out of the
 * dialog follows the same pattern: it logs an analytics event under the "offer_warning" screen
 * name, records that name as the previous screen, notifies the callback if one is set, and then
 * dismisses.
 */
package com.Bralenor.paymentnexgen.dialog.promo

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.RemoveApplyOfferDialogBinding
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.getAppliedPromoCode
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class ApplyCouponRemoveExistingDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: RemoveApplyOfferDialogBinding
    /**
     * Only setCallback sets this. While it is null, every button still logs its event and
     * dismisses, but nothing reaches the host.
     */
    private var mCallback: Callback? = null
    /**
     * This and paymentProvider are lateinit and are filled only by getDataFromBundle. Reading
     * either one before that throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentParam: NexGenPaymentParam
    private lateinit var paymentProvider: PaymentProviderModel
    /**
     * Holds the code the user wants to apply. It is highlighted in the message and passed on
     * unchanged to removeAndApplyPromoCode.
     */
    var promoCode = ""

    companion object {
        val TAG: String = ApplyCouponRemoveExistingDialogFragment::class.java.simpleName

        /**
         * The keys written here must match the ones getDataFromBundle reads. Both models go in
         * through putSerializable, so they must be Serializable.
         */
        @JvmStatic
        fun newInstance(promoCode: String, paymentParam: NexGenPaymentParam,paymentProviderModel: PaymentProviderModel, ) =
            ApplyCouponRemoveExistingDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("offer_promo_code", promoCode)
                    putSerializable("nex_gen_payment_param_data", paymentParam)
                    putSerializable("nex_gen_payment_provider_data", paymentProviderModel)
                }
            }
    }

    /**
     * If arguments is null, nothing is assigned and the lateinit fields stay empty, so the inIt
     * call that follows would throw.
     */
    private fun getDataFromBundle() {
        arguments?.apply {
            promoCode = getString("offer_promo_code").toString()
            paymentParam = getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
            paymentProvider = getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned with a ContextThemeWrapper, so the layout's views use
        // NewMaterialAppTheme whatever theme the activity has.
        binding = RemoveApplyOfferDialogBinding.inflate(inflater.cloneInContext(
            ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme)), container, false)
        // The order matters: the bundle data must be loaded before inIt reads it, and listeners
        // are attached only once binding exists.
        getDataFromBundle()
        setClickListener()
        inIt()

        NexGenPaymentEventManager.getInstance().screenViewEvent("offer_warning")

        return binding.root
    }

    /**
     * Builds the message from localized parts. With "SAVE10" applied and "FLAT50" requested, it
     * reads "<offer_will_be_changed_from> SAVE10 <offer_to_text> FLAT50", and only FLAT50 is
     * colored.
     */
    private fun inIt() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(resources.getString(R.string.offer_will_be_changed_from))
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(paymentParam.getAppliedPromoCode())
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(resources.getString(R.string.offer_to_text))
        spannableStringBuilder.append(" ")
        val spannableString: Spannable = SpannableString(promoCode)
        // The span covers the whole new code, from 0 to its length. Because it is exclusive at
        // both ends, text appended later would not pick up the green color.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(contextInstance, R.color.green_offer)), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannableString)
        binding.offerAppliedText.text = spannableStringBuilder
    }

    private fun setClickListener() {
        // Registers this fragment as the listener for the confirm, cancel and outer container
        // views. onClick tells them apart by view id.
        Util.setClickListeners(this, binding.changePaymentButton, binding.cancelButton, binding.container)
    }

    /**
     * Treated like cancel: the user is notified through onUserDismiss, not through
     * removeAndApplyPromoCode.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent("offer_warning", isPhysicalClick = true)
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("offer_warning")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    /**
     * Only the change-payment branch hands the data back, through removeAndApplyPromoCode. The
     * other two branches report a plain dismissal.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                NexGenPaymentEventManager.getInstance()
                    .genericCloseClickEvent("offer_warning", isCashMessageActionClick = true)
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("offer_warning")
                mCallback?.onUserDismiss()
                safeDismiss()
            }

            R.id.btn_change_payment -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(action =  "continue",
                    screenName = "offer_warning")
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("offer_warning")
                mCallback?.removeAndApplyPromoCode(promoCode, paymentParam, paymentProvider)
                safeDismiss()
            }

            // A when branch may compare against a value computed at runtime, so taps on the outer
            // container, outside the content, count as a dismissal.
            binding.container.id -> {
                NexGenPaymentEventManager.getInstance()
                    .genericCloseClickEvent("offer_warning", isOutSideClick = true)
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("offer_warning")
                mCallback?.onUserDismiss()
                safeDismiss()
            }
        }
    }

    /**
     * The host should call this right after newInstance. Calling it again replaces the previous
     * listener.
     */
    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    /**
     * The host implements this. Exactly one method is called per click that the when matches, just
     * before the dialog dismisses.
     */
    interface Callback {
        fun onUserDismiss()
        fun removeAndApplyPromoCode(promoCode: String, paymentParam: NexGenPaymentParam,paymentProvider: PaymentProviderModel)
    }
}
