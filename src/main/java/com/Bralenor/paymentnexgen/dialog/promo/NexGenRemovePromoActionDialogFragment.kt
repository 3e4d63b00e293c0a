/*
 * Shown when the applied offer can't be used: it displays the payload's header, message, net price
 * and amount breakdown, and lets the user place the order without the promo or back out.
 * RemovePromoParams arrives through the arguments, getDataFromBundle restores it, and init fills
 * the views from its removePromoPayload. The close, back and outside-tap paths all end in
 * userDismiss. Pay-now instead hands the whole RemovePromoParams to the callback and dismisses
 * directly.
 */
package com.Bralenor.paymentnexgen.dialog.promo

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.RemovePromoDialogBinding
import com.Bralenor.paymentnexgen.adapter.RemovePromoPriceAdapter
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.RemovePromoParams
import com.Bralenor.paymentnexgen.util.getPaymentMethodCodeIdOrBlank
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class NexGenRemovePromoActionDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: RemovePromoDialogBinding
    private var mCallback: Callback? = null
    /**
     * lateinit; it is set only from the arguments, so init and onClick depend on getDataFromBundle
     * having run first.
     */
    private lateinit var removePromoParams: RemovePromoParams

    companion object {
        val TAG: String = NexGenRemovePromoActionDialogFragment::class.java.simpleName

        /**
         * The key used here must match getDataFromBundle, and RemovePromoParams must be
         * Serializable.
         */
        @JvmStatic
        fun newInstance(removePromoParams: RemovePromoParams) =
            NexGenRemovePromoActionDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("remove_promo_param", removePromoParams)
                }
            }
    }

    private fun getDataFromBundle() {
        arguments?.apply {
            removePromoParams = getSerializable("remove_promo_param") as RemovePromoParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The theme wrapper applies NewMaterialAppTheme to the inflated views. This one is built
        // from activity rather than activityInstance.
        binding = RemovePromoDialogBinding.inflate(inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)), container, false)

        // The bundle is read before init, which dereferences removePromoParams right away.
        getDataFromBundle()
        setClickListener()
        init()

        NexGenPaymentEventManager.getInstance()
            .screenViewEvent("offer_not_applicable")

        return binding.root
    }

    private fun init() {
        // The button label formats netPrice with a rupee symbol inside the pay_amount string
        // resource.
        binding.payNow.text = getString(R.string.pay_amount, Util.withRupeeSymbol(removePromoParams.removePromoPayload.netPrice))

        // The header and message replace the layout's text only when they are not blank, so an
        // empty payload field keeps the default text.
        if (isNotBlankString(removePromoParams.removePromoPayload.header)) {
            binding.tvToolbarTitle.text = removePromoParams.removePromoPayload.header
        }
        if (isNotBlankString(removePromoParams.removePromoPayload.errorMsg)) {
            binding.tvMessage.text = removePromoParams.removePromoPayload.errorMsg
        }
        // Each item in amtBreakUp becomes a row in the price list through RemovePromoPriceAdapter.
        binding.rvPriceList.adapter = RemovePromoPriceAdapter(contextInstance, removePromoParams.removePromoPayload.amtBreakUp)
    }
    private fun setClickListener() {
        // Routes the close icon, the pay button and the outer rootCopy view into onClick.
        Util.setClickListeners(this, binding.toolbarCloseIcon, binding.payNow, binding.rootCopy)
    }

    /**
     * Shared by every cancelling path. The caller logs its own close event first, and then this
     * records the screen, notifies the host and dismisses.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("offer_not_applicable")
        mCallback?.onUserDismiss()
        this.safeDismiss()
    }

    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance()
            .genericCloseClickEvent("offer_not_applicable", isPhysicalClick = true)
        userDismiss()
    }

    /**
     * Unlike the other fragment, v is non-null here, so v.id is read directly.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.toolbar_close_icon -> {
                NexGenPaymentEventManager.getInstance()
                    .genericCloseClickEvent("offer_not_applicable", isCloseClick = true)
                userDismiss()
            }

            R.id.pay_now -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "place_order", paymentId = removePromoParams.paymentProvider.getPaymentMethodCodeIdOrBlank(),
                    screenName = "offer_not_applicable")
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("offer_not_applicable")
                // The host gets removePromoAndPlaceOrder but not onUserDismiss, so it can tell a
                // confirmed order apart from a dismissal.
                mCallback?.removePromoAndPlaceOrder(removePromoParams)
                safeDismiss()
            }

            // Compared at runtime against the bound view's id, so a tap outside the card closes
            // the dialog.
            binding.rootCopy.id -> {
                NexGenPaymentEventManager.getInstance()
                    .genericCloseClickEvent("offer_not_applicable", isOutSideClick = true)
                userDismiss()
            }
        }
    }

    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    /**
     * Exactly one method runs per user action: onUserDismiss for close, back or an outside tap,
     * and removePromoAndPlaceOrder for pay-now.
     */
    interface Callback {
        fun onUserDismiss()
        fun removePromoAndPlaceOrder(removePromoParams: RemovePromoParams)
    }

}
