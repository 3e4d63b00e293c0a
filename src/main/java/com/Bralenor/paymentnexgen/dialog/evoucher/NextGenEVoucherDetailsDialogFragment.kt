/*
 * Shows an e-voucher confirmation dialog that weighs the voucher balance against the order price
 * and lets the user either place the order or close the dialog. newInstance stores the provider,
 * balance and payment parameters as serializable arguments. onCreateView reads them back, wires
 * the click handlers and fills in the amounts. It also records in isPayInCash whether the voucher
 * covers the whole price. Clicks log analytics through NexGenPaymentEventManager and are forwarded
 * to the Callback registered with setCallback.
 */
package com.Bralenor.paymentnexgen.dialog.evoucher

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.NexGenEVoucherDetailsBinding
import com.Bralenor.models.payment_nex_gen.EVoucherBalanceModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.toDoubleOrZero
import com.bralenor.srilanka.R

class NextGenEVoucherDetailsDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * The host receives onPlaceOrder when the pay button is pressed, and onUserDismiss when the
     * close icon or back is used.
     */
    interface Callback {
        fun onPlaceOrder(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam)
        fun onUserDismiss()
    }

    private lateinit var binding: NexGenEVoucherDetailsBinding
    private lateinit var paymentProvider: PaymentProviderModel
    private lateinit var paymentParam: NexGenPaymentParam
    /**
     * This stays null until setCallback is called. If it was never set, the pay and close handlers
     * still log and dismiss, but nobody is notified.
     */
    private var mCallback: Callback? = null
    private lateinit var mEVoucherBalance: EVoucherBalanceModel
    /**
     * Only the first outside tap logs a close event, and later taps do nothing. An outside tap
     * never dismisses the dialog itself.
     */
    private var isOutsideClickEnable: Boolean = true
    /**
     * inIt sets this, and the pay click uses it to choose between the "payincash" and
     * "place_order" event names.
     */
    private var isPayInCash: Boolean = false

    companion object {
        val TAG: String = NextGenEVoucherDetailsDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            paymentProvider: PaymentProviderModel,
            eVoucherBalanceModel: EVoucherBalanceModel,
            paymentParam: NexGenPaymentParam,
        ) = NextGenEVoucherDetailsDialogFragment().apply {
            // These keys must match the ones read in getDataFromBundle exactly, or the casts there
            // receive null.
            arguments = Bundle().apply {
                putSerializable("nex_gen_payment_provider_data", paymentProvider)
                putSerializable("EVoucherBalanceParams", eVoucherBalanceModel)
                putSerializable("nex_gen_payment_param_data", paymentParam)
            }
        }
    }

    private fun getDataFromBundle() {
        // The arguments must have been set by newInstance. Otherwise the lateinit fields stay
        // unset and inIt throws when it reads them.
        arguments?.apply {
            paymentProvider = getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
            mEVoucherBalance = getSerializable("EVoucherBalanceParams") as EVoucherBalanceModel
            paymentParam = getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    private fun inIt() {
        val balance = mEVoucherBalance.cardBalance.toDoubleOrZero()
        val placeOrderPrice = paymentParam.getPlaceOrderPrice(paymentProvider).toDouble()

        // The subtraction runs on BigDecimals built from the doubles' strings, so the displayed
        // difference has no binary rounding noise. For example, 100.3 minus 50.1 gives
        // 50.199999999999996 as doubles but 50.2 here. The result is only shown in the cash
        // branch, where it is positive.
        val finalEVoucherAmount =
            placeOrderPrice.toString().toBigDecimal().minus(balance.toString().toBigDecimal())

        binding.apply {
            grandTotalAmountText.text = Util.withRupeeSymbol(placeOrderPrice.toString())
            balanceTagText.text = resources.getString(R.string.balance_evoucher,
                  Util.withRupeeSymbol(balance.toString())
            )
            // A balance equal to the price counts as fully covered. With a price of 500 and a
            // balance of 600, the voucher line shows 500 and the button says place order. With a
            // balance of 200, the voucher line shows 200, the remaining 300 appears in the final
            // amount text and on the button, and isPayInCash becomes true.
            if (balance >= placeOrderPrice) {
                isPayInCash = false
                ViewUtils.hide(finalAmountText)
                ViewUtils.hide(finalAmountTagText)
                voucherAmountText.text = resources.getString(
                    R.string.tv_voucher_amount, Util.withRupeeSymbol(
                        placeOrderPrice.toString()
                    )
                )
                payNowButton.text = resources.getString(R.string.text_place_order)
            } else {
                isPayInCash = true
                ViewUtils.showView(finalAmountText)
                ViewUtils.showView(finalAmountTagText)
                voucherAmountText.text = resources.getString(
                    R.string.tv_voucher_amount, Util.withRupeeSymbol(
                        balance.toString()
                    )
                )
                finalAmountText.text = Util.withRupeeSymbol(finalEVoucherAmount.toString())
                payNowButton.text = resources.getString(
                    R.string.pay_button_amount_text, Util.withRupeeSymbol(
                        finalEVoucherAmount.toString()))
            }
        }
    }

    private fun setClickListener() {
        binding.apply {
            // outerLayout is registered as well, so taps outside the card reach onClick.
            Util.setClickListeners(this@NextGenEVoucherDetailsDialogFragment,
                  toolbarCloseIcon, payNowButton, outerLayout)
        }
    }

    /**
     * The previous-screen marker is set before the host is told and before the dialog closes.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_amount_gcevoucher")
        mCallback?.onUserDismiss();
        safeDismiss()
    }

    /**
     * The event always reports isPhysicalClick = true, whatever isPhysical is.
     */
    override fun onBackPressed(isPhysical:Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent("confirm_amount_gcevoucher",
              isPhysicalClick = true, paymentId = paymentProvider.getPaymentIdOrBlank())
        userDismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // This branch compares against the bound view's id, while the others compare against
            // R.id constants. Those constants must match the ids of the bound close icon and pay
            // button.
            binding.outerLayout.id -> {
                if(isOutsideClickEnable){
                    isOutsideClickEnable = false
                    NexGenPaymentEventManager.getInstance().genericCloseClickEvent("confirm_amount_gcevoucher",
                          isOutSideClick = true, paymentId = paymentProvider.getPaymentIdOrBlank())
                }
            }
            R.id.toolbar_close_icon -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent("confirm_amount_gcevoucher",
                    isCloseClick = true, paymentId = paymentProvider.getPaymentIdOrBlank())
                userDismiss()
            }

            R.id.button_pay_now -> {
                // Any previous error is cleared before the order is handed to the host.
                binding.errorWidget.hide()
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    if (isPayInCash) "payincash" else "place_order",
                    paymentId = paymentProvider.getPaymentIdOrBlank(),
                    screenName = "confirm_amount_gcevoucher"
                )
                NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_amount_gcevoucher")
                // The callback runs before dismissal, and the dialog closes whether or not a
                // callback is set.
                mCallback?.onPlaceOrder(paymentProvider, paymentParam)
                safeDismiss()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be applied in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated through an inflater cloned with NewMaterialAppTheme, so its theme
        // attributes resolve against that theme.
        val inflaterContext = activityInstance.let {
            ContextThemeWrapper(it, R.style.NewMaterialAppTheme)
        }
        val layoutInflater = inflater.cloneInContext(inflaterContext)
        binding = NexGenEVoucherDetailsBinding.inflate(layoutInflater, container, false)
        // Order matters here: binding must exist before listeners are attached, and the fields
        // must be read before inIt uses them. The screen view event fires each time the view is
        // created.
        getDataFromBundle()
        setClickListener()
        inIt()
        NexGenPaymentEventManager.getInstance().screenViewEvent("confirm_amount_gcevoucher")
        return binding.root
    }

    fun setCallback(callback: Callback) {
        this.mCallback = callback
    }

}
