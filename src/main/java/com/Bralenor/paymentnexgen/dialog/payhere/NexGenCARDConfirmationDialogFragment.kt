/*
 * Shows a card-payment confirmation dialog with an order summary and a progress bar that fills
 * over a configured interval, then hands the order to the host's callback through onPlaceOrder and
 * dismisses itself. The close icon, the cancel button, a tap on the outer root view and a back
 * press each log an analytics event, cancel the timer and leave through userDismiss, which calls
 * onUserDismiss instead. Both models travel as serialized fragment arguments set by newInstance
 * and are read back in onCreateView before any view is filled. Without setCallback, either ending
 * only dismisses the dialog.
 */
package com.Bralenor.paymentnexgen.dialog.payhere

import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.NexgenCardConfirmationDialogBinding
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.NexGenOrderTypeInfoUtil
import com.Bralenor.paymentnexgen.util.getCartItemsNames
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPaymentModeName
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getTotalCartItemsQuantity
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class NexGenCARDConfirmationDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Created in onCreateView; the timer's onTick writes the progress bar through it.
     */
    lateinit var binding: NexgenCardConfirmationDialogBinding
    private lateinit var paymentProvider: PaymentProviderModel
    private lateinit var paymentParam: NexGenPaymentParam
    /**
     * Stays null until setCallback is called; every use is null-safe, so a missing callback only
     * skips the notification.
     */
    private var mCallback: Callback? = null
    /**
     * Kept so each exit path and onDestroyView can cancel the countdown before it places the
     * order.
     */
    private var progressTimer: CountDownTimer? = null

    companion object {
        val TAG: String = NexGenCARDConfirmationDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(paymentProvider: PaymentProviderModel,
                        paymentParam: NexGenPaymentParam): NexGenCARDConfirmationDialogFragment {
            // Both models must implement Serializable; the same two keys are read back in
            // getDataFromBundle.
            return NexGenCARDConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("nex_gen_payment_param_data", paymentParam)
                    putSerializable("nex_gen_payment_provider_data", paymentProvider)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the layout under the NewMaterialAppTheme style rather than the dialog's own
        // style set in onCreate.
        val mInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.NewMaterialAppTheme))

        binding = NexgenCardConfirmationDialogBinding.inflate(mInflater, container, false)

        // Must run before setOrderDetails, which reads paymentParam and paymentProvider; reading a
        // lateinit field before it is set throws.
        getDataFromBundle()

        setOrderDetails()

        setClickListener()

        NexGenPaymentEventManager.getInstance().screenViewEvent("card_loader")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown starts only after the view exists, because onTick updates codWaitTimer on
        // the binding.
        progressTimer()
    }

    private fun getDataFromBundle() {
        // If the fragment was built without newInstance, arguments is null and both lateinit
        // fields stay unset, so setOrderDetails throws.
        arguments?.let {
            paymentProvider = it.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
            paymentParam = it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    private fun setClickListener() {
        // All three views share this fragment as their listener, and onClick tells them apart by
        // view id.
        Util.setClickListeners(this,
                binding.ivToolbarClose,
                binding.tvCancelOrder,
                binding.rootView2)
    }

    private fun setOrderDetails() {
        binding.apply {
            tvOrderTypeTitle.text = NexGenOrderTypeInfoUtil.getOrderTypeTitleForConfirmation(contextInstance)
            tvAddress.text = NexGenOrderTypeInfoUtil.getOrderAddressForConfirmation(paymentParam.selectedAddress)
            tvItemDescription.text = paymentParam.getCartItemsNames()
            tvTagItems.text = resources.getString(R.string.text_items_nexgen, paymentParam.getTotalCartItemsQuantity())
            // The amount shown comes from paymentParam combined with the chosen provider, not from
            // paymentParam alone.
            tvAmount.text = Util.withRupeeSymbol(paymentParam.getPlaceOrderPrice(paymentProvider))
            tvPayment.text = paymentProvider.providerCode
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_toolbar_close -> {

                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                        screenName = "card_loader",
                        isCloseClick = true,
                        paymentId = paymentProvider.getPaymentIdOrBlank(),
                        paymentMode = paymentProvider.getPaymentModeName()
                )
                NexGenPaymentEventManager.getInstance().sendCardConfirmationActionEvent(
                        "cross_click", paymentProvider
                )
                progressTimer?.cancel()
                userDismiss()
            }
            // rootView2 is matched by its runtime id; a tap on it counts as an outside click in
            // the analytics event.
            binding.rootView2.id -> {

                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                        screenName = "card_loader",
                        isOutSideClick = true,
                        paymentId = paymentProvider.getPaymentIdOrBlank(),
                        paymentMode = paymentProvider.getPaymentModeName()
                )
                progressTimer?.cancel()
                userDismiss()
            }
            R.id.tv_cancel_order -> {

                // The cancel button reports isCashMessageActionClick, not a dedicated cancel flag,
                // to the generic close event.
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                        screenName = "card_loader",
                        isCashMessageActionClick = true,
                        paymentId = paymentProvider.getPaymentIdOrBlank(),
                        paymentMode = paymentProvider.getPaymentModeName()
                )
                NexGenPaymentEventManager.getInstance().sendCardConfirmationActionEvent(
                        "Cancel_order", paymentProvider
                )
                progressTimer?.cancel()
                userDismiss()
            }
        }
    }

    /**
     * Back presses log isPhysicalClick whatever the value of isPhysical, then end the same way as
     * the other exits.
     */
    override fun onBackPressed(isPhysical: Boolean) {

        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                screenName = "card_loader",
                isPhysicalClick = true,
                paymentId = paymentProvider.getPaymentIdOrBlank(),
                paymentMode = paymentProvider.getPaymentModeName()
        )
        progressTimer?.cancel()
        userDismiss()
    }

    /**
     * Shared by every user exit: it records this screen as the previous one, tells the host the
     * user backed out, then dismisses.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("card_loader")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    // Counts down and places the order automatically once the time runs out
    private fun progressTimer() {
        // Example: orderProcessTimeInSec of 5 gives 5000 ms; a missing config or a value of 0 or
        // less falls back to 3000 ms.
        val newTimerDuration: Long
        with(Util.loadConfigResponse()) {
            newTimerDuration = if (this != null && this.orderProcessTimeInSec > 0) {
                (this.orderProcessTimeInSec * 1000)
            } else {
                3000
            }
        }

        // The bar's maximum is the duration in milliseconds, so its progress equals the elapsed
        // time.
        binding.codWaitTimer.max = newTimerDuration.toInt()
        binding.codWaitTimer.progress = 0

        // Ticks every 25 ms; with 5000 ms and 1200 ms left, progress is 5000 - 1200 = 3800.
        progressTimer = object : CountDownTimer(newTimerDuration, 25) {
            override fun onTick(millisUntilFinished: Long) {
                binding.codWaitTimer.progress =
                        newTimerDuration.toInt() - millisUntilFinished.toInt()
            }

            override fun onFinish() {
                NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("card_loader")
                // An empty action name marks an automatic placement, unlike the cross_click and
                // Cancel_order names sent by the user exits.
                NexGenPaymentEventManager.getInstance().sendCardConfirmationActionEvent(
                        "", paymentProvider
                )
                progressTimer?.cancel()
                // Only this path calls onPlaceOrder; each user exit cancels the timer first, so
                // onFinish does not run for it.
                mCallback?.onPlaceOrder(paymentProvider, paymentParam)
                safeDismiss()
            }
        }
        progressTimer?.start()
    }

    /**
     * The host gets exactly one of these two calls, unless no callback was set.
     */
    interface Callback {
        fun onUserDismiss()
        fun onPlaceOrder(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam)
    }

    fun setCallback(callback: Callback) {
        this.mCallback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks from writing to codWaitTimer and stops onFinish from placing the
        // order once the view is destroyed.
        progressTimer?.cancel()
    }
}
