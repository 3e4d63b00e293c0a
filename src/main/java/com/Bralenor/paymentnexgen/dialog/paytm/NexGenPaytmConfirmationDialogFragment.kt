/*
 * Shows a full-screen order confirmation before a Paytm payment, with a progress bar that fills
 * over a set wait time and then passes the order to the host. newInstance stores both parameter
 * objects in the arguments. onCreateView copies them into the view model, fills in the order
 * summary and wires up the clicks, and onViewCreated starts the timer. When the timer finishes,
 * the response action picks which Callback method runs, and then the dialog closes. A back press
 * or a tap on close, cancel or the root layout logs a close event, stops the timer and calls
 * onUserDismiss.
 */
package com.Bralenor.paymentnexgen.dialog.paytm

import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.PaytmConfirmationDialogBinding
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.LinkPaytmParams
import com.Bralenor.paymentnexgen.util.NexGenOrderTypeInfoUtil
import com.Bralenor.paymentnexgen.util.getCartItemsNames
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getTotalCartItemsQuantity
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaytmViewModel
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

/**
 * Argument key for the serialized NexGenPaymentParam, which getDataFromBundle reads back with the
 * same key.
 */
const val NEX_GEN_PAYMENT_PARAM_DATA = "nex_gen_payment_param_data"
const val LINK_PAYTM_PARAMS = "link_paytm_params"
class NexGenPaytmConfirmationDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        val TAG: String = NexGenPaytmConfirmationDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(paymentParam: NexGenPaymentParam, param: LinkPaytmParams): NexGenPaytmConfirmationDialogFragment {
            val fragment = NexGenPaytmConfirmationDialogFragment()
            val args = Bundle()
            args.putSerializable(NEX_GEN_PAYMENT_PARAM_DATA, paymentParam)
            args.putSerializable(LINK_PAYTM_PARAMS, param)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by the host through setCallback. When the timer finishes, at most one of the first two
     * methods is called, and none if the action matches neither value.
     */
    interface Callback {

        fun processPaytmPayment(params: LinkPaytmParams)
        fun navigateAddMoneyWebView(paymentParam: NexGenPaymentParam, params: LinkPaytmParams)
        fun onUserDismiss()
    }

    private lateinit var binding: PaytmConfirmationDialogBinding
    private val nexGenPaytmViewModel by viewModels<NexGenPaytmViewModel>()
    /**
     * This field is not kept in the arguments, so a recreated fragment starts with null. Every
     * callback call is then skipped until setCallback runs again.
     */
    private var callback: Callback? = null
    private var progressTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with AppTheme, so the inflated views take the app theme rather
        // than only the dialog style set in onCreate.
        binding = PaytmConfirmationDialogBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(context, R.style.AppTheme)), container, false)
        // This must run before setOrderDetails, which reads both params from the view model. Each
        // cast throws if its key is missing, because the target types are non-null.
        getDataFromBundle()
        setOrderDetails()
        setClickListener()
        NexGenPaymentEventManager.getInstance().screenViewEvent("paytm_loader")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops onTick from touching the binding, and onFinish from calling back,
        // once the view is gone.
        progressTimer?.cancel()
    }

    private fun getDataFromBundle() {
        arguments?.let {
            nexGenPaytmViewModel.paymentParam = it.getSerializable(NEX_GEN_PAYMENT_PARAM_DATA) as NexGenPaymentParam
            nexGenPaytmViewModel.linkPaytmParams = it.getSerializable(LINK_PAYTM_PARAMS) as LinkPaytmParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown starts again each time the view is created. It is not resumed from any
        // earlier progress.
        cancelTimerProgressUpdate()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("paytm_loader")
        callback?.onUserDismiss()
        safeDismiss()
    }

    override fun onBackPressed(isPhysical: Boolean) {
        // All close events use the same call. Only the position of the single true flag differs,
        // which tells the back press apart from the root, close and cancel taps.
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent("paytm_loader", false, false, true, false, false,
                nexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank())
        userDismiss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.rootLayout.id -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent("paytm_loader", false, false, false, false, true,
                        nexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank())
                // The timer is cancelled before dismissing, so onFinish cannot also start a
                // payment after the user has left.
                progressTimer?.cancel()
                userDismiss()
            }
            R.id.iv_toolbar_close -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent("paytm_loader", false, true, false, false, false,
                        nexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank())
                progressTimer?.cancel()
                userDismiss()
            }
            R.id.tv_cancel_order -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent("paytm_loader", false, false, false, true, false,
                        nexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank())
                progressTimer?.cancel()
                userDismiss()
            }
        }
    }

    private fun setClickListener() {
        Util.setClickListeners(this, binding.ivToolbarClose, binding.tvCancelOrder, binding.rootLayout)
    }

    private fun cancelTimerProgressUpdate() {
        val duration: Long

        val configResponse = Util.loadConfigResponse()
        // With no config, or no configured value, this gives 0, which then falls through to the
        // 3000 ms default.
        val timerValueInSec = configResponse?.orderProcessTimeForWalletInSec ?: 0L

        // Falls back to 3 seconds when no positive wait time is configured
        duration = if(configResponse != null && timerValueInSec > 0){
            ((timerValueInSec).times(1000))
        }
        else{
            3000L
        }

        // For example, a configured 5 s gives a duration of 5000 ms, so the bar runs from 0 to
        // 5000 in milliseconds.
        binding.codWaitTimer.max = duration.toInt()
        binding.codWaitTimer.progress = 0
        // The timer ticks every 25 ms.
        progressTimer = object : CountDownTimer(duration, 25L) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress is the elapsed time. With 5000 ms total and 3000 ms left, the bar shows
                // 2000.
                binding.codWaitTimer.progress = duration.toInt() - millisUntilFinished.toInt()
            }

            override fun onFinish() {
                onFinishTimer()
            }
        }

        progressTimer?.start()
    }

    fun onFinishTimer() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("paytm_loader")
        progressTimer?.cancel()
        // Each match is exact and case-sensitive. A null response or action matches neither
        // branch, but the dialog still closes below.
        when {
            nexGenPaytmViewModel.linkPaytmParams.orderPaymentResponse?.action.equals("PROCESS_PAYMENT") -> {
                this.callback?.processPaytmPayment(nexGenPaytmViewModel.linkPaytmParams)
            }

            nexGenPaytmViewModel.linkPaytmParams.orderPaymentResponse?.action.equals("PAYTM_ADD_MONEY") -> {
                callback?.navigateAddMoneyWebView(nexGenPaytmViewModel.paymentParam, nexGenPaytmViewModel.linkPaytmParams)
            }
        }
        safeDismiss()
    }

    private fun setOrderDetails() {
        binding.tvOrderTypeTitle.text = NexGenOrderTypeInfoUtil.getOrderTypeTitleForConfirmation(contextInstance)
        binding.tvAddress.text = NexGenOrderTypeInfoUtil.getOrderAddressForConfirmation(nexGenPaytmViewModel.paymentParam.selectedAddress)
        binding.tvItemDescription.text = nexGenPaytmViewModel.paymentParam.getCartItemsNames()
        binding.tvTagItems.text = resources.getString(R.string.text_items_nexgen, nexGenPaytmViewModel.paymentParam.getTotalCartItemsQuantity())

        // The shown amount is the order price for the chosen payment provider, formatted by
        // Util.formatPrice.
        binding.tvAmount.text = Util.formatPrice(nexGenPaytmViewModel.paymentParam.
                                getPlaceOrderPrice(nexGenPaytmViewModel.linkPaytmParams.paymentProvider))
    }
}
