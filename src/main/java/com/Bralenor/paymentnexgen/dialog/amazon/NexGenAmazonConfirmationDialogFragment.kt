/*
 * Shows an Amazon Pay order summary in a dialog and, after a configured wait shown by a filling
 * progress bar, hands the payment to the caller's Callback and dismisses itself. Arguments written
 * by newInstance are read in onCreateView before the summary text is filled in, and the timer
 * starts in onViewCreated. Tapping the outer layout, the cancel text or the close icon sets
 * isCanceled, stops the animator, logs a close event and reports onUserDismiss instead of paying.
 * isCanceled and mObjectAnimator are shared between the click handlers, the timer listener and
 * onDestroyView.
 */
package com.Bralenor.paymentnexgen.dialog.amazon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.AmazonConfirmationDialogBinding
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.util.NexGenOrderTypeInfoUtil
import com.Bralenor.paymentnexgen.util.getCartItemsNames
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getTotalCartItemsQuantity
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class NexGenAmazonConfirmationDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: AmazonConfirmationDialogBinding
    private lateinit var paymentParam: NexGenPaymentParam
    private var mCallback: Callback? = null
    /**
     * Kept so the click handlers and onDestroyView can stop the running timer.
     */
    private var mObjectAnimator: ObjectAnimator? = null

    private var mAmazonParam: AmazonPayParams? = null
    /**
     * Checked when the animation ends, because cancelling an Animator still delivers
     * onAnimationEnd. Without this flag, a cancelled wait would go on to pay.
     */
    private var isCanceled = false


    // Runs the wait progress bar and proceeds with the Amazon Pay payment when it completes, unless cancelled
    private fun cancelTimerProgressUpdate () {
        val configResponse = Util.loadConfigResponse()
        // The config value is in seconds and becomes milliseconds, so 5 gives 5000. A missing
        // config or a value of zero or less falls back to 3000.
        val totalTime: Long = if (configResponse != null && configResponse.orderProcessTimeForWalletInSec > 0) {
            configResponse.orderProcessTimeForWalletInSec * 1000
        } else {
            3 * 1000
        }

        // The bar's max equals the wait in milliseconds, so each progress unit is one millisecond.
        val codWaitTime = totalTime.toInt()
        binding.codWaitTimer.max = codWaitTime
        binding.codWaitTimer.progress = 0
        val progressAnimator = ObjectAnimator.ofInt(binding.codWaitTimer, "progress", 0, codWaitTime)
        progressAnimator.duration = totalTime
        // The bar starts filling 500 ms after start(), so the default wait lasts about 3.5 s in
        // all.
        progressAnimator.startDelay = 500
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isCanceled) {
                    NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("amazonpay_loader")
                    // If no callback was set, the safe call skips the payment, but the dialog
                    // still dismisses.
                    mCallback?.processAmazonPayPayment(paymentParam, mAmazonParam)
                    safeDismiss()
                }
            }
        })
        mObjectAnimator = progressAnimator
        progressAnimator.start()
    }

    private fun getDataFromBundle() {
        val bundle = arguments
        bundle?.let {
            // This assumes the fragment was built by newInstance. Without arguments, paymentParam
            // stays unset and setOrderDetails fails on first access.
            paymentParam = it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
            mAmazonParam = it.getSerializable("amazon_params") as AmazonPayParams?
        }
    }

    private fun setClickListener() {
        Util.setClickListeners(this,
            binding.ivToolbarClose,
            binding.tvCancelOrder,
            binding.parentLayout
        )
    }

    private fun setOrderDetails() {
        binding.tvOrderTypeTitle.text = NexGenOrderTypeInfoUtil.getOrderTypeTitleForConfirmation(contextInstance)
        binding.tvAddress.text = NexGenOrderTypeInfoUtil.getOrderAddressForConfirmation(paymentParam.selectedAddress)
        binding.tvItemDescription.text = paymentParam.getCartItemsNames()
        binding.tvTagItems.text = resources.getString(R.string.text_items_nexgen, paymentParam.getTotalCartItemsQuantity())
        // The price depends on the Amazon provider, and it is null when newInstance received no
        // AmazonPayParams.
        binding.tvAmount.text = Util.withRupeeSymbol(paymentParam.getPlaceOrderPrice(mAmazonParam?.paymentProvider))
    }


    /**
     * This exit is shared by the back press and all three click paths. It records the screen,
     * tells the caller and closes.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("amazonpay_loader")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    override fun onBackPressed(isPhysicalButton: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(screenName = "amazonpay_loader", isPhysicalClick = true,
            paymentId = "AMZPAY_WALLET")
        userDismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The outer layout is matched through the binding's id, while the other two views are
            // matched against resource ids.
            binding.parentLayout.id -> {
                // Each click path sets the flag before cancel(), so the onAnimationEnd that cancel
                // triggers sees the cancellation.
                isCanceled = true
                mObjectAnimator?.cancel()
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(screenName = "amazonpay_loader", isOutSideClick = true,
                    paymentId = "AMZPAY_WALLET")
                userDismiss()
            }
            R.id.tv_cancel_order -> {
                isCanceled = true
                mObjectAnimator?.cancel()
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(screenName = "amazonpay_loader",
                    isCashMessageActionClick=true, paymentId = "AMZPAY_WALLET")
                userDismiss()
            }
            R.id.iv_toolbar_close -> {
                isCanceled = true
                mObjectAnimator?.cancel()
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(screenName = "amazonpay_loader",
                    isCloseClick = true, paymentId = "AMZPAY_WALLET")
                userDismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a clone themed with AppTheme lets the layout resolve app theme
        // attributes, whatever the dialog style is.
        binding = AmazonConfirmationDialogBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(context, R.style.AppTheme)), container, false)
        getDataFromBundle()
        setOrderDetails()
        setClickListener()
        NexGenPaymentEventManager.getInstance().screenViewEvent("amazonpay_loader")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending payment once the view is gone. The flag is set before cancel() so the
        // resulting onAnimationEnd does nothing.
        isCanceled = true
        mObjectAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any earlier cancellation, so a recreated view runs a fresh wait.
        isCanceled = false
        cancelTimerProgressUpdate()
    }


    fun setCallback (callback: Callback) {
        mCallback = callback
    }

    /**
     * The host implements this to learn whether the user backed out or the wait finished and
     * payment should proceed.
     */
    interface  Callback {
        fun onUserDismiss()
        fun processAmazonPayPayment(paymentParam: NexGenPaymentParam, param: AmazonPayParams?)
    }

    companion object {

        val TAG: String = NexGenAmazonConfirmationDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(paymentParam: NexGenPaymentParam, param: AmazonPayParams? = null): NexGenAmazonConfirmationDialogFragment {
            val fragment = NexGenAmazonConfirmationDialogFragment()
            val bundle = Bundle().apply {
                putSerializable("nex_gen_payment_param_data", paymentParam)
                putSerializable("amazon_params", param)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


}
