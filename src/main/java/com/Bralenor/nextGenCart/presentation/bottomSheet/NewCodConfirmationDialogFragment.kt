/*
 * Shows a cash-on-delivery confirmation screen with a timed loader. When the loader animation
 * finishes, the order is placed automatically. Tapping the loader places it at once, and tapping
 * cancel backs out. Arguments from newInstance are unpacked in onCreateView, so the lateinit
 * fields are ready before onViewCreated reads them. Outcomes go to a CodConfirmationListener set
 * through setListener; with none set, clicks and the timer only pause or run the animation. When
 * the view is destroyed, the animator loses its listeners and is cancelled.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.Controllers.BaseFragment
import com.Bralenor.MyApplication
import com.Bralenor.databinding.CashLoaderBinding
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderData
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.presentation.adapter.CashPaymentAdapter
import com.Bralenor.nextGenCart.viewUtil.TimerViewUtil
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.utils.ViewUtils.setOnDebounceClickListener
import com.Bralenor.utils.extension.getCartId
import com.bralenor.srilanka.R

class NewCodConfirmationDialogFragment : BaseFragment() {

    private lateinit var binding: CashLoaderBinding
    private var listener: CodConfirmationListener? = null
    private lateinit var paymentParam: NexGenPaymentParam
    private lateinit var paymentProvider: PaymentProviderModel
    private lateinit var cashPaymentLoaderData: CashPaymentLoaderData
    /**
     * Null until the timer starts, which happens only when the item list is non-empty, so the
     * click handlers null-check it.
     */
    private var loaderAnimator: ValueAnimator? = null

    companion object {
        private val TAG = NewCodConfirmationDialogFragment::class.java.simpleName

        /**
         * Stores both objects in the Bundle under fixed keys that onCreateView reads back, so the
         * two sides must keep the same key strings.
         */
        fun newInstance(
            paymentProvider: PaymentProviderModel,
            paymentParam: NexGenPaymentParam
        ): NewCodConfirmationDialogFragment {
            val fragment = NewCodConfirmationDialogFragment()
            val args = Bundle()
            args.putSerializable("nex_gen_payment_param_data", paymentParam)
            args.putSerializable("nex_gen_payment_provider_data", paymentProvider)
            fragment.arguments = args
            return fragment
        }
    }

    fun setListener(callback: CodConfirmationListener) {
        listener = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            CashLoaderBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)),
                container,
                false)
        // Arguments must already be set, for example through newInstance, because onViewCreated
        // reads the lateinit fields assigned here.
        arguments?.let {
            paymentProvider = it.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
            paymentParam = it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
            // The loader data carried inside the payment param drives both the info list and the
            // timer length.
            cashPaymentLoaderData = paymentParam.cashLoaderPaymentData as CashPaymentLoaderData
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up RecyclerView
        cashPaymentLoaderData.cashPaymentLoaderItemList?.let {
            // A null or empty item list skips the adapter, timer and analytics, leaving only the
            // click handlers active.
            if (it.isNotEmpty()) {
                binding.rvInfoItems.adapter =
                    CashPaymentAdapter(cashPaymentLoaderData.cashPaymentLoaderItemList!!)
                // Start timer
                loaderAnimator = TimerViewUtil.startProgressAnimation(binding.clLoader, cornerRadius = 12f, animationDuration = cashPaymentLoaderData.cashLoaderDurationAB!!) {
                    // Timer completion counts as an automatic placement, hence true; the tap path
                    // below passes false.
                    listener?.onPlaceOrder(paymentProvider, paymentParam, true)
                    listener?.onDialogDismiss()
                }
                NexGenPaymentEventManager.getInstance().screenViewEvent("cod_loader")
                // The boolean argument flags a delivery distance beyond the limit, and missing or
                // unparsable values count as 0.0. For example, distance "7.5" with limit "5" gives
                // true, while a null limit makes any positive distance true.
                NextGenCartEventsManager().trackLoaderEvent(
                    "COD_Loader",
                    paymentProvider.getPaymentIdOrBlank(),
                    MyApplication.getInstance().selectedAddressId,
                    paymentParam.nexGenCartData.getCartId(),
                    cashPaymentLoaderData.deliveryEta,
                    cashPaymentLoaderData.distanceInKms,
                    (cashPaymentLoaderData.distanceInKms?.toDoubleOrNull() ?: 0.0) > (cashPaymentLoaderData.distanceLimitInKms?.toDoubleOrNull() ?: 0.0),
                    "Cod_Loader"
                )
            }
        }
        binding.clLoader.setOnDebounceClickListener {
            loaderAnimator?.let {
                // Pausing stops the timer so that its completion callback does not place the order
                // a second time after this manual placement.
                if (it.isRunning) {
                    it.pause()
                }
            }
            listener?.onPlaceOrder(paymentProvider, paymentParam, false)
            listener?.onDialogDismiss()
        }
        binding.clCancleBtn.setOnDebounceClickListener {
            loaderAnimator?.let {
                if (it.isRunning) {
                    it.pause()
                }
            }
            // Cancel reports onUserDismiss instead of onDialogDismiss, which lets the listener
            // tell a user exit from a placement.
            listener?.onUserDismiss()
            childFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        // Listeners are removed before cancel, because ValueAnimator.cancel notifies registered
        // listeners of cancel and end.
        loaderAnimator?.let {
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        loaderAnimator = null
        super.onDestroyView()
    }

    /**
     * The onPlaceOrder flag is true for a timer-driven placement and false for a tap.
     * onDialogDismiss follows each placement, and onUserDismiss follows only cancel.
     */
    interface CodConfirmationListener {
        fun onPlaceOrder(
            paymentProvider: PaymentProviderModel,
            paymentParam: NexGenPaymentParam,
            automaticallyPlacedOrder: Boolean
        )

        fun onUserDismiss()
        fun onDialogDismiss()
    }
}
