/*
 * Hosts one of two cash-on-delivery confirmation screens inside a full dialog and passes their
 * results on to a Callback supplied by the caller. newInstance packs the provider and payment
 * parameters into the arguments bundle, and the lazy properties read them back when first used. In
 * onViewCreated, an A/B experiment check plus the presence of cash loader data picks
 * NewCodConfirmationDialogFragment, otherwise NexGenCodConfirmationDialogFragment, and places it
 * in the child container. Each child event is forwarded to mCallback, may send an analytics event,
 * and may then dismiss this parent. setCallback has to be called before the child fires events, or
 * those events reach no host.
 */
package com.Bralenor.paymentnexgen.dialog.cod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.MyApplication
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.FragmentNextGenCodParentBinding
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.data.abTesting.NextGenCartABExperimentUtils
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderData
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.presentation.bottomSheet.NewCodConfirmationDialogFragment
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.utils.extension.getDiscountAllocationValue as getAppliedPromoCode
import com.bralenor.srilanka.R

/**
 * The fragment that handles all actions for CashLoader related flows
 */
class NextGenCashLoaderParentFragment : BaseDialogFragment() {
    lateinit var binding: FragmentNextGenCodParentBinding
    /**
     * Read lazily from the arguments that newInstance wrote under the same key; the cast expects
     * the fragment to have been built through newInstance.
     */
    private val paymentProvider: PaymentProviderModel by lazy {
        arguments?.getSerializable(
            "nex_gen_payment_provider_data"
        ) as PaymentProviderModel
    }
    private val paymentParam: NexGenPaymentParam by lazy {
        arguments?.getSerializable(
            "nex_gen_payment_param_data"
        ) as NexGenPaymentParam
    }
    /**
     * When this is null, onViewCreated shows the older confirmation screen even if the experiment
     * variant is on.
     */
    private val cashLoaderData: CashPaymentLoaderData? by lazy { paymentParam.cashLoaderPaymentData }
    /**
     * Nullable, so every forward uses a safe call; events that arrive before setCallback are
     * dropped without notice.
     */
    var mCallback: Callback? = null

    /**
     * Contract for the host: onUserDismiss when the user cancels, onDialogDismiss when the new
     * child's dialog closes, and onPlaceOrder with the provider and parameters that the child
     * hands back.
     */
    interface Callback {
        fun onUserDismiss()
        fun onDialogDismiss()
        fun onPlaceOrder(
            paymentProvider: PaymentProviderModel,
            paymentParam: NexGenPaymentParam
        )
    }

    companion object {
        const val TAG = "NextGenCodParentFragment"

        fun newInstance(
            paymentProvider: PaymentProviderModel,
            paymentParam: NexGenPaymentParam
        ) = NextGenCashLoaderParentFragment().apply {
            // These keys must match the ones the lazy properties read above.
            arguments = Bundle().apply {
                putSerializable("nex_gen_payment_param_data", paymentParam)
                putSerializable("nex_gen_payment_provider_data", paymentProvider)
            }
        }
    }

    /**
     * Left empty: back presses routed here do nothing, so the flow is left only through the child
     * callbacks that call safeDismiss.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style is set in onCreate, before the dialog and its view are created, so that
        // it applies to the dialog window.
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNextGenCodParentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new loader is used only when the variant is on and cash loader data exists; for
        // example, variant on with null data falls through to the older screen.
        if (NextGenCartABExperimentUtils.isNewCashLoaderVariant() && cashLoaderData != null) {
            val newCashLoader = NewCodConfirmationDialogFragment.newInstance(
                paymentProvider,
                paymentParam
            )
            newCashLoader.setListener(object : NewCodConfirmationDialogFragment.CodConfirmationListener {
                override fun onUserDismiss() {
                    mCallback?.onUserDismiss()
                    val eventsManager = NextGenCartEventsManager()
                    // upfrontBillingApplied is true only when the parsed distance exceeds the
                    // parsed limit, and missing or unparsable values count as 0.0. For example,
                    // "12.5" against "10" gives true, while "abc" against "10" compares 0.0 > 10.0
                    // and gives false.
                    eventsManager.sendPaymentEvent(
                        event = "click_cancel",
                        payMode = paymentProvider.getPaymentIdOrBlank(),
                        locationId = MyApplication.getInstance().selectedAddressId,
                        discountCode = paymentParam.nexGenCartData.getAppliedPromoCode(),
                        deliveryEta = cashLoaderData?.deliveryEta,
                        deliveryTotalDistance = cashLoaderData?.distanceInKms,
                        upfrontBillingApplied = (cashLoaderData?.distanceInKms?.toDoubleOrNull()
                            ?: 0.0) > (cashLoaderData?.distanceLimitInKms?.toDoubleOrNull()
                            ?: 0.0),
                        paymentFlowStartOrigin = "click_payment_ng"
                    )
                    // Runs after forwarding and logging, so the host learns of the cancel before
                    // this dialog closes.
                    safeDismiss()
                }

                override fun onDialogDismiss() {
                    // Only forwarded; unlike the other callbacks, this one does not dismiss the
                    // parent.
                    mCallback?.onDialogDismiss()
                }

                override fun onPlaceOrder(
                    paymentProvider: PaymentProviderModel,
                    paymentParam: NexGenPaymentParam,
                    isAutomaticallySentOrder: Boolean,
                ) {
                    // The host is told first, and the confirm event is logged only for orders the
                    // user placed, not for ones the child sent automatically.
                    mCallback?.onPlaceOrder(paymentProvider, paymentParam)
                    if (!isAutomaticallySentOrder) {
                        val eventsManager = NextGenCartEventsManager()
                        eventsManager.sendPaymentEvent(
                            event = "click_confirm_progress",
                            payMode = paymentProvider.getPaymentIdOrBlank(),
                            locationId = MyApplication.getInstance().selectedAddressId,
                            discountCode = paymentParam.nexGenCartData.getAppliedPromoCode(),
                            deliveryEta = cashLoaderData?.deliveryEta,
                            deliveryTotalDistance = cashLoaderData?.distanceInKms,
                            upfrontBillingApplied = (cashLoaderData?.distanceInKms?.toDoubleOrNull()
                                ?: 0.0) > (cashLoaderData?.distanceLimitInKms?.toDoubleOrNull()
                                ?: 0.0),
                            paymentFlowStartOrigin = "click_payment_ng"
                        )
                    }
                    safeDismiss()
                }
            })
            // Replaces whatever is in the container and records the transaction on the child
            // fragment manager's back stack.
            childFragmentManager.beginTransaction()
                .replace(binding.fragmentContainerView.id, newCashLoader)
                .addToBackStack(null)
                .commit()
        } else if (paymentProvider != null && paymentProvider != null) {
            val codFragment = NexGenCodConfirmationDialogFragment.newInstance(
                paymentProvider,
                paymentParam
            )
            // The older child has no onDialogDismiss and sends no analytics, and both of its
            // callbacks end by dismissing this parent.
            codFragment.setCallback(object : NexGenCodConfirmationDialogFragment.Callback {
                override fun onUserDismiss() {
                    mCallback?.onUserDismiss()
                    safeDismiss()
                }

                override fun onPlaceOrder(
                    paymentProvider: PaymentProviderModel,
                    paymentParam: NexGenPaymentParam
                ) {
                    mCallback?.onPlaceOrder(paymentProvider, paymentParam)
                    safeDismiss()
                }
            })
            childFragmentManager.beginTransaction()
                .replace(binding.fragmentContainerView.id, codFragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Sets the listener that the child listeners above forward to.
     */
    fun setCallback(callback: Callback) {
        mCallback = callback
    }
}
