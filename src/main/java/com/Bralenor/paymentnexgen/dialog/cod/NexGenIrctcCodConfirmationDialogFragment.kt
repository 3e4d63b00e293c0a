/*
 * Shows a cash-on-delivery order summary with a progress bar that fills over a processing time,
 * then places the order automatically unless the user closes the dialog first. The provider and
 * payment parameters travel in the arguments bundle; onCreateView reads them, fills the summary
 * and wires the clicks, and onViewCreated starts the timer. When the timer finishes,
 * Callback.onPlaceOrder is called. The back press, the close icon, a tap on the root view and the
 * cancel text each log a close event, cancel the timer and call Callback.onUserDismiss. Both
 * outcomes record "cod_loader" as the previous screen before dismissing.
 */
package com.Bralenor.paymentnexgen.dialog.cod

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.CodDetailsDialogBinding
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.NexGenOrderTypeInfoUtil
import com.Bralenor.paymentnexgen.util.getCartItemsNames
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getTotalCartItemsQuantity
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPaymentModeName
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class NexGenIrctcCodConfirmationDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * The timer path calls onPlaceOrder, and every close path calls onUserDismiss; nothing is
     * delivered if setCallback was never called, because mCallback stays null.
     */
    interface Callback {
        fun onPlaceOrder(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam)
        fun onUserDismiss()
    }

    private lateinit var binding: CodDetailsDialogBinding
    private var mCallback: Callback? = null

    private lateinit var paymentParam: NexGenPaymentParam
    private lateinit var paymentProvider: PaymentProviderModel
    private var progressTimer: CountDownTimer? = null

    /**
     * The keys must match those written in newInstance. If arguments is null, both lateinit fields
     * stay unset, and the first read in setOrderDetails throws
     * UninitializedPropertyAccessException.
     */
    private fun getDataFromBundle() {
        arguments?.let { bundle ->
            paymentProvider = bundle.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
            paymentParam = bundle.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    private fun progressTimer() {
        // Falls back to 3 seconds when the config gives no positive processing time
        var processTime: Long = 3000
        val configResponse: BaseConfigResponse? = Util.loadConfigResponse()
        if (configResponse != null && configResponse.orderProcessTimeInSec > 0) {
            // The config value is in seconds, so for example 5 becomes 5000 ms, which is used as
            // both the timer length and the bar maximum.
            processTime = configResponse.orderProcessTimeInSec * 1000
        }
        binding.codWaitTimer.max = processTime.toInt()
        binding.codWaitTimer.progress = 0
        // The timer ticks every 25 ms, and progress holds the elapsed milliseconds. For example,
        // with processTime 3000 and 1000 ms remaining, progress is 2000 of a maximum of 3000.
        progressTimer = object : CountDownTimer(processTime, 25) {
            override fun onTick(millisUntilFinished: Long) {
                binding.codWaitTimer.progress =
                    processTime.toInt() - millisUntilFinished.toInt()
            }

            // This is the only place the order is placed, so any path that cancels the timer first
            // prevents the order.
            override fun onFinish() {
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("cod_loader")
                progressTimer?.cancel()
                mCallback?.onPlaceOrder(paymentProvider, paymentParam)
                safeDismiss()
            }
        }.start()
    }

    private fun setClickListener() {
        // Registering the root lets a tap on the dialog background reach onClick as an outside
        // click.
        Util.setClickListeners(
            this,
            binding.ivToolbarClose,
            binding.tvCancelOrder,
            binding.root
        )
    }

    private fun setOrderDetails() {
        with(binding) {
            tvOrderTypeTitle.text =
                NexGenOrderTypeInfoUtil.getOrderTypeTitleForConfirmation(contextInstance)
            tvAddress.text =
                NexGenOrderTypeInfoUtil.getOrderAddressForConfirmation(paymentParam.selectedAddress)
            tvItemDescription.text = paymentParam.getCartItemsNames()
            tvTagItems.text =
                resources.getString(R.string.text_items_nexgen, paymentParam.getTotalCartItemsQuantity())
            tvAmount.text = Util.withRupeeSymbol(paymentParam.getPlaceOrderPrice())
        }
    }

    /**
     * This marks the previous screen the same way onFinish does, so the next screen sees
     * "cod_loader" whichever way the dialog closed.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("cod_loader")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    override fun onBackPressed(back: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            screenName = "cod_loader",
            isPhysicalClick = true,
            paymentId = paymentProvider.getPaymentIdOrBlank(),
            paymentMode = paymentProvider.getPaymentModeName()
        )
        // Cancelling before userDismiss stops onFinish from placing the order after the user has
        // backed out.
        progressTimer?.cancel()
        userDismiss()
    }

    /**
     * The three branches differ only in the flag passed to the close event; each one cancels the
     * timer before dismissing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_toolbar_close -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "cod_loader",
                    isCloseClick = true,
                    paymentId = paymentProvider.getPaymentIdOrBlank(),
                    paymentMode = paymentProvider.getPaymentModeName()
                )
                progressTimer?.cancel()
                userDismiss()
            }

            // This matches the root by its view id, so a tap on the background outside the content
            // counts as an outside click.
            binding.root.id -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "cod_loader",
                    isOutSideClick = true,
                    paymentId = paymentProvider.getPaymentIdOrBlank(),
                    paymentMode = paymentProvider.getPaymentModeName()
                )
                progressTimer?.cancel()
                userDismiss()
            }

            R.id.tv_cancel_order -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "cod_loader",
                    isCashMessageActionClick = true,
                    paymentId = paymentProvider.getPaymentIdOrBlank(),
                    paymentMode = paymentProvider.getPaymentModeName()
                )
                progressTimer?.cancel()
                userDismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated through a wrapper over the activity with NewMaterialAppTheme, so
        // its views are styled by that theme.
        val context: Context = ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)
        val localInflater: LayoutInflater = inflater.cloneInContext(context)
        binding = CodDetailsDialogBinding.inflate(localInflater, container, false)
        // The data must be loaded before setOrderDetails, which reads paymentParam and
        // selectedAddress.
        getDataFromBundle()
        setOrderDetails()
        setClickListener()
        NexGenPaymentEventManager.getInstance().screenViewEvent("cod_loader")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops later ticks from writing to the destroyed binding, and stops
        // onFinish from placing the order after teardown.
        progressTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The timer starts only after the view exists, because onTick writes to
        // binding.codWaitTimer.
        progressTimer()
    }

    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    companion object {
        val TAG: String = NexGenIrctcCodConfirmationDialogFragment::class.java.simpleName

        /**
         * This writes both objects as Serializable under the keys that getDataFromBundle reads
         * back and casts.
         */
        @JvmStatic
        fun newInstance(
            paymentProvider: PaymentProviderModel,
            paymentParam: NexGenPaymentParam,
        ): NexGenIrctcCodConfirmationDialogFragment {
            val args = Bundle()
            val fragment = NexGenIrctcCodConfirmationDialogFragment()
            args.apply {
                putSerializable("nex_gen_payment_param_data", paymentParam)
                putSerializable("nex_gen_payment_provider_data", paymentProvider)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
