/*
 * Shows a warning dialog saying that an applied promo code will be dropped if the payment method
 * changes, and reports the user's choice to a host. A host builds it with newInstance, which packs
 * the payment parameter and provider into arguments, and registers a Callback through setCallback.
 * When the view is created, the arguments are read back, the promo code is drawn in green ahead of
 * a resource message, and click handling is wired up. Each way out logs an analytics event under
 * the "offer_warning" screen name, records that screen as the previous one, notifies the callback
 * if one is set, and then dismisses the dialog.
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
import com.Bralenor.databinding.RemoveBinOfferDialogBinding
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.getExplicitPromoCode
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class RemoveCouponDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: RemoveBinOfferDialogBinding

    /**
     * Filled from the fragment arguments in getDataFromBundle, so they stay unset unless the
     * fragment is created through newInstance.
     */
    private lateinit var paymentParam: NexGenPaymentParam
    private lateinit var paymentProvider: PaymentProviderModel
    /**
     * Optional listener. When it is null, every close path still logs its events and dismisses,
     * but the host is not told.
     */
    private var mCallback: Callback? = null

    companion object {
        val TAG: String = RemoveCouponDialogFragment::class.java.simpleName

        /**
         * Both objects go into the Bundle as Serializable values, and the keys used here must
         * match the ones read in getDataFromBundle.
         */
        @JvmStatic
        fun newInstance(
            nexGenPaymentParam: NexGenPaymentParam,
            paymentProvider: PaymentProviderModel
        ): RemoveCouponDialogFragment {
            val fragment = RemoveCouponDialogFragment()
            val args = Bundle()
            args.putSerializable("nex_gen_payment_param_data", nexGenPaymentParam)
            args.putSerializable("nex_gen_payment_provider_data", paymentProvider)
            fragment.arguments = args
            return fragment
        }
    }

    private fun getDataFromBundle() {
        val arguments = this.arguments
        if (arguments != null) {
            paymentParam = arguments.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
            paymentProvider = arguments.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies this style when it builds its dialog, so it is set here in
        // onCreate, before that happens.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a cloned inflater makes the layout's views resolve theme attributes
        // from this theme rather than from the dialog style.
        val contextThemeWrapper: ContextThemeWrapper =
            ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme)
        binding = RemoveBinOfferDialogBinding.inflate(
            inflater.cloneInContext(
                contextThemeWrapper
            ), container, false
        )
        // Arguments are read before inIt because inIt reads paymentParam to get the promo code.
        getDataFromBundle()
        inIt()
        setClickListener()
        NexGenPaymentEventManager.getInstance()
            .screenViewEvent("offer_warning")
        return binding.getRoot()
    }

    private fun inIt() {
        val offerTextBuilder : SpannableStringBuilder = SpannableStringBuilder()
        val promoCode = paymentParam.getExplicitPromoCode()

        val offerText: SpannableString = SpannableString(promoCode)
        val greenTextColor: Int =
            ContextCompat.getColor(contextInstance, R.color.green_offer)
        // The span covers only the promo code. For a six-character code it runs from 0 to 6, and
        // the exclusive flags keep the text appended after it in the default color.
        offerText.setSpan(
            ForegroundColorSpan(greenTextColor),
            0,
            offerText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        offerTextBuilder.append(offerText).append(" ").append(resources.getString(R.string.offer_will_be_removed_on_changing_payment_method))
        binding.tvOfferText.setText(offerTextBuilder)
    }

    private fun setClickListener() {
        // The root layout is registered as well, so a tap on it reaches onClick and is handled as
        // a dismissal.
        Util.setClickListeners(
            this,
            binding.btnChangePayment,
            binding.btnCancel,
            binding.rootLayout
        )
    }

    /**
     * Logs a close event whose flags differ from the cancel and root-tap paths only in which
     * single boolean is true, so the three ways of leaving can be told apart.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance()
            .genericCloseClickEvent(
                "offer_warning",
                false,
                false,
                true,
                false,
                false,
                null,
                null
            )
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("offer_warning")
        if (mCallback != null) {
            mCallback!!.onUserDismiss()
        }
        safeDismiss()
    }

    /**
     * Branches on the clicked view's id. The buttons match constant resource ids, while the root
     * layout's id is read at run time from the binding. A null view does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            when (id) {
                R.id.btn_change_payment -> {
                    NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        "continue",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        "offer_warning",
                        null,
                        null
                    )
                    NexGenPaymentEventManager.getInstance()
                        .setPreviousScreenInstance("offer_warning")
                    // The promo code is worked out again here rather than stored, then handed to
                    // the host together with both payment objects received in the arguments.
                    if (mCallback != null) {
                        val promoCode = paymentParam.getExplicitPromoCode()
                        mCallback!!.onRemoveBinOfferAndSelectPaymentOption(
                            promoCode,
                            paymentParam,
                            paymentProvider
                        )
                    }
                    // Dismisses even when no callback is set, so the dialog does not stay open
                    // after a choice.
                    safeDismiss()
                }

                // Logs a close event whose only true flag sits in a different position from the
                // cancel path's.
                binding.rootLayout.id -> {
                    NexGenPaymentEventManager.getInstance()
                        .genericCloseClickEvent(
                            "offer_warning",
                            false,
                            false,
                            false,
                            false,
                            true,
                            null,
                            null
                        )
                    NexGenPaymentEventManager.getInstance()
                        .setPreviousScreenInstance("offer_warning")
                    if (mCallback != null) {
                        mCallback!!.onUserDismiss()
                    }
                    safeDismiss()
                }

                R.id.btn_cancel -> {
                    NexGenPaymentEventManager.getInstance()
                        .genericCloseClickEvent(
                            "offer_warning",
                            false,
                            false,
                            false,
                            true,
                            false,
                            null,
                            null
                        )
                    NexGenPaymentEventManager.getInstance()
                        .setPreviousScreenInstance("offer_warning")
                    if (mCallback != null) {
                        mCallback!!.onUserDismiss()
                    }
                    safeDismiss()
                }
            }
        }
    }

    /**
     * Host listener with one method for confirming removal, which receives the promo code and
     * payment data, and one for every other way of closing.
     */
    interface Callback {
        fun onRemoveBinOfferAndSelectPaymentOption(promoCode: String, paymentParam: NexGenPaymentParam, paymentProvider: PaymentProviderModel)
        fun onUserDismiss()
    }

    /**
     * The listener is kept only in this field.
     */
    fun setCallback(callback: Callback){
        this.mCallback = callback
    }
}
