/*
 * Shows a cash-on-delivery confirmation dialog with an order summary and a progress bar that fills
 * over a countdown, then asks the caller to place the order when the countdown ends. newInstance
 * packs the provider and payment parameters into arguments, onCreateView reads them back and fills
 * the views, and onViewCreated starts the timer. The close icon, cancel text, outside tap and back
 * press each cancel the timer, log a close event with their own flag, and report a user dismissal.
 * Nothing is reported to the caller unless setCallback was called first.
 */
package com.Bralenor.paymentnexgen.dialog.cod

import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.CodDetailsDialogBinding
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.data.abTesting.NextGenCartABExperimentUtils
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.NexGenOrderTypeInfoUtil
import com.Bralenor.paymentnexgen.util.getCartItemsNames
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPaymentModeName
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getTotalCartItemsQuantity
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R

class NexGenCodConfirmationDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var paymentProvider: PaymentProviderModel
    private lateinit var paymentParam: NexGenPaymentParam
    /**
     * Nullable so that cancel calls stay harmless before the timer starts; it is cancelled on view
     * destruction, back press and every close click.
     */
    private var progressTimer: CountDownTimer? = null
    private lateinit var binding: CodDetailsDialogBinding
    /**
     * With no callback set, finishing or dismissing only closes the dialog.
     */
    private var mCallback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with a theme wrapper, so the layout's views take
        // NewMaterialAppTheme while the dialog window keeps the style set in onCreate.
        binding = CodDetailsDialogBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)),
            container,
            false,
        )
        // Must run before the two fill steps, because they read the lateinit fields; with no
        // arguments those fields stay unset and the next calls throw.
        getDataFromBundle()
        setOrderDetails()
        setPaymentInfoData()
        setClickListener()

        NexGenPaymentEventManager.getInstance().screenViewEvent("cod_loader")

        return binding.root
    }

    private fun getDataFromBundle() {
        val bundle = arguments
        bundle?.let {
            // These keys must match the ones written in newInstance, and the cast fails if a key
            // is missing.
            paymentProvider = it.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
            paymentParam = it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops onTick from writing to a destroyed binding, and stops onFinish from placing an
        // order after the view is gone.
        progressTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here rather than in onCreateView, so the progress bar exists before the first
        // tick.
        progressTimer()
    }

    private fun progressTimer() {
        val baseConfigResponse = Util.loadConfigResponse()

        // Experiment value is in seconds; a missing or zero value falls back to the config, then to 5 seconds
        val experimentDuration = getDurationFromExperiment()?.let {
            if (it != 0L) {
                it * 1000
            } else {
                null
            }
        }

        // Chooses the duration in milliseconds: the experiment wins when it is non-zero, for
        // example "3" gives 3000. Otherwise a config orderProcessTimeInSec of 8 gives 8000, and a
        // value of 0 or a missing config gives 5000.
        val timerDuration = experimentDuration ?: if (baseConfigResponse != null) {
            val orderProcessTime = baseConfigResponse.orderProcessTimeInSec
            if (orderProcessTime > 0) {
                orderProcessTime * 1000
            } else {
                5 * 1000L
            }
        } else {
            5 * 1000L
        }

        // The bar's max equals the duration in milliseconds, so progress can be set directly from
        // elapsed time.
        binding.codWaitTimer.max = timerDuration.toInt()
        binding.codWaitTimer.progress = 0

        // Ticks every 25 ms for smooth filling; onFinish fires once after the full duration.
        progressTimer = object : CountDownTimer(timerDuration, 25) {
            override fun onFinish() {
                NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("cod_loader")
                progressTimer?.cancel()
                // Placing the order happens only here, on natural completion, never on any dismiss
                // path.
                mCallback?.onPlaceOrder(paymentProvider, paymentParam)
                safeDismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Progress is elapsed milliseconds, so with 5000 total and 1000 left the bar shows
                // 4000 of 5000.
                binding.codWaitTimer.progress = timerDuration.toInt() - millisUntilFinished.toInt()
            }
        }
        progressTimer?.start()
    }

    private fun getDurationFromExperiment(): Long? {
        // Picks one experiment field by delivery state: OpenSheet uses the delivery value,
        // CloseSheet the dine-in value, and RetrySheet and ShowError both the pickup value. A
        // missing or non-numeric string becomes null, which falls back to the config.
        val loaderData = NextGenCartABExperimentUtils.getLoaderDurationFromCashLoaderAB()
        return when (UtilKt.getDeliveryState()) {
            SheetAction.OpenSheet -> {
                loaderData.deliveryLoaderDuration?.toLongOrNull()
            }

            SheetAction.CloseSheet -> {
                loaderData.dineInLoaderDuration?.toLongOrNull()
            }

            SheetAction.RetrySheet -> {
                loaderData.pickupLoaderDuration?.toLongOrNull()
            }

            SheetAction.ShowError -> {
                loaderData.pickupLoaderDuration?.toLongOrNull()
            }
        }
    }

    private fun setClickListener() {
        // The root view is registered as well, so a tap on it outside the inner controls reaches
        // the outside-click branch of onClick.
        Util.setClickListeners(this, binding.ivToolbarClose, binding.tvCancelOrder, binding.root)
    }

    private fun setOrderDetails() {
        binding.tvOrderTypeTitle.text = NexGenOrderTypeInfoUtil.getOrderTypeTitleForConfirmation(contextInstance)
        binding.tvAddress.text = NexGenOrderTypeInfoUtil.getOrderAddressForConfirmation(paymentParam.selectedAddress)
        binding.tvItemDescription.text = paymentParam.getCartItemsNames()
        binding.tvTagItems.text = resources.getString(R.string.text_items_nexgen, paymentParam.getTotalCartItemsQuantity())
        // The shown amount is the place-order price for the chosen provider, the same pair passed
        // to onPlaceOrder.
        binding.tvAmount.text = Util.withRupeeSymbol(paymentParam.getPlaceOrderPrice(paymentProvider))
    }

    private fun setPaymentInfoData() {
        // The label switches to the wallet text only when the wallet covers the whole order, and
        // otherwise reads cash or UPI on delivery.
        val isFullDominosWalletSelected = isFullDominosWalletSelected()
        if (isFullDominosWalletSelected) {
            binding.tvPayment.text = requireActivity().getString(R.string.text_pay_via_dominos_wallet)
        } else
            binding.tvPayment.text = requireActivity().getString(R.string.cash_upi_on_delivery)
    }

    /**
     * True only when the cart-wallet preference is set and the no-argument place-order price
     * parses to exactly 0.0; a non-numeric price parses to null and gives false.
     */
    private fun isFullDominosWalletSelected(): Boolean {
        val isCartWalletApplied = PrefUtil.getBoolean(context, "is_cart_wallet_applied", false)
        if (isCartWalletApplied) {
            if (paymentParam.getPlaceOrderPrice().toFloatOrNull() == 0.0f) {
                return true
            }
        }
        return false
    }

    /**
     * Logs whether the back press was physical, then follows the same cancel-and-dismiss path as
     * the close clicks.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            "cod_loader",
            isPhysicalClick = isPhysical,
            paymentId = paymentProvider.getPaymentIdOrBlank(),
            paymentMode = paymentProvider.getPaymentModeName(),
        )
        progressTimer?.cancel()
        userDismiss()
    }

    override fun onClick(v: View) {
        // Every branch differs only in the flag it logs (close, cash-message action or outside);
        // the timer is cancelled before dismissing so onFinish cannot also place the order.
        when (v.id) {
            R.id.iv_toolbar_close -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    "cod_loader",
                    isCloseClick = true,
                    paymentId = paymentProvider.getPaymentIdOrBlank(),
                    paymentMode = paymentProvider.getPaymentModeName(),
                )
                progressTimer?.cancel()
                userDismiss()
            }

            R.id.tv_cancel_order -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    "cod_loader",
                    isCashMessageActionClick = true,
                    paymentId = paymentProvider.getPaymentIdOrBlank(),
                    paymentMode = paymentProvider.getPaymentModeName(),
                )
                progressTimer?.cancel()
                userDismiss()
            }

            binding.root.id -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    "cod_loader",
                    isOutSideClick = true,
                    paymentId = paymentProvider.getPaymentIdOrBlank(),
                    paymentMode = paymentProvider.getPaymentModeName(),
                )
                progressTimer?.cancel()
                userDismiss()
            }
        }
    }

    /**
     * Records this screen as the previous one, notifies the caller of the dismissal, then closes
     * the dialog.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("cod_loader")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    /**
     * The callback is a plain field, not part of the arguments, so a recreated fragment has none
     * until this is called again.
     */
    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    /**
     * On each ending path one of these is called: onPlaceOrder when the timer completes,
     * onUserDismiss for any close action.
     */
    interface Callback {
        fun onPlaceOrder(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam)
        fun onUserDismiss()
    }

    companion object {
        val TAG: String = NexGenCodConfirmationDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam) =
            NexGenCodConfirmationDialogFragment().apply {
                // Keys must match those read in getDataFromBundle; both models go in as
                // Serializable.
                arguments = Bundle().apply {
                    putSerializable("nex_gen_payment_param_data", paymentParam)
                    putSerializable("nex_gen_payment_provider_data", paymentProvider)
                }
            }
    }
}
