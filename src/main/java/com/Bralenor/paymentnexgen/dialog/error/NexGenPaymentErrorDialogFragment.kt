/*
 * Shows a payment failure dialog built only from the arguments that newInstance packs into a
 * Bundle. onCreateView reads those arguments, wires clicks, picks button labels and tags from the
 * error's per-screen handling, and then fires impression analytics. Each button click logs an
 * event and routes on the ErrorCta stored in that button's tag. Home, menu, coupons and cart
 * actions launch a fresh task and finish the host activity; other actions, missing tags, back
 * presses and container taps call a host callback and dismiss. Both callbacks are optional, set
 * through setters, and skipped when absent.
 */
package com.Bralenor.paymentnexgen.dialog.error

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.MyApplication
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.PaymentErrorDialogBinding
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.ErrorCta
import com.Bralenor.models.ErrorHandling
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getDisplayMessageOrDefault
import com.Bralenor.utils.extension.getErrorHandlingForScreen
import com.Bralenor.utils.extension.getErrorHeader
import com.Bralenor.utils.extension.getOrderErrorReason
import com.Bralenor.utils.extension.getOrderErrorSource
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

/**
 * The fragment is its own click listener, so a single onClick serves both buttons and the
 * container view.
 */
class NexGenPaymentErrorDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Set only in getDataFromBundle, so the fragment must have arguments (normally from
     * newInstance); otherwise the first read in fireImpressionEvent throws.
     */
    private lateinit var paymentId: String
    private lateinit var paymentParam: NexGenPaymentParam

    private lateinit var binding: PaymentErrorDialogBinding

    /**
     * Null until setupViews swaps in the default payment error model, after which header, message
     * and analytics always read a non-null model.
     */
    private var errorResponse: ErrorResponseModel? = null
    /**
     * Derived in setupViews from errorResponse and paymentParam.isOpenedFrom; null means the
     * screen has no configured CTAs and the fallback buttons are used.
     */
    private var errorScreenHandling: ErrorHandling? = null
    /**
     * Changes two things: the fallback primary button shown when there is no screen handling, and
     * how the "payment" action is routed.
     */
    private var isOnceClickOrder: Boolean = false

    private var mCallback: Callback? = null
    private var mOneClickPaymentCallback: OneClickPaymentCallback? = null

    companion object {
        @JvmStatic
        fun newInstance(
            paymentId: String?,
            paymentParam: NexGenPaymentParam,
            errorResponse: ErrorResponseModel?,
            isOnceClickOrder: Boolean = false
        ): NexGenPaymentErrorDialogFragment {
            val dialogFragment = NexGenPaymentErrorDialogFragment()
            val args = Bundle().apply {
                // These keys must match the ones read in getDataFromBundle exactly, or the values
                // come back as defaults or null.
                putBoolean("is_one_click_order", isOnceClickOrder)
                putString("payment_id", paymentId)
                // putSerializable requires NexGenPaymentParam and ErrorResponseModel to be
                // Serializable; both survive fragment recreation through the arguments Bundle.
                putSerializable("nex_gen_payment_param_data", paymentParam)
                putSerializable("error_model", errorResponse)
            }
            dialogFragment.arguments = args
            return dialogFragment
        }

        val TAG: String = NexGenPaymentErrorDialogFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog and its view
        // are created.
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with a ContextThemeWrapper makes the layout use NewMaterialAppTheme
        // whatever the host activity's theme is.
        binding = PaymentErrorDialogBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    activityInstance,
                    R.style.NewMaterialAppTheme
                )
            ), container, false
        )
        // Order matters: setupViews needs paymentParam and errorResponse from the Bundle, and
        // fireImpressionEvent reads the button text and visibility that setupViews sets.
        getDataFromBundle()
        setClickListener()
        setupViews()
        fireImpressionEvent()
        return binding.root
    }

    /**
     * Back presses are reported with isPhysicalClick = true. The callback runs before dismissal.
     */
    override fun onBackPressed(isOnBackGesturesPressed: Boolean) {
        fireOnCloseEvent(true)
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    fun setOnceClickPaymentCallback(callback: OneClickPaymentCallback) {
        mOneClickPaymentCallback = callback
    }

    /**
     * onUserDismiss fires on every close path except one: a one-click order whose "payment" action
     * opens payment options instead.
     */
    interface Callback {
        fun onUserDismiss()
    }

    /**
     * Invoked only for a one-click order on the "payment" action when the wallet is not selected.
     */
    interface OneClickPaymentCallback {
        fun onShowPaymentOptions()
    }

    private fun getDataFromBundle() {
        arguments?.apply {
            isOnceClickOrder = getBoolean("is_one_click_order", false)
            // A null id turns into the literal text "null" through the string template, so
            // paymentId is never null.
            paymentId = "${getString("payment_id")}"
            // A missing param makes this non-null cast throw, so callers must always supply
            // paymentParam.
            paymentParam = getSerializable("nex_gen_payment_param_data")
                    as NexGenPaymentParam
            errorResponse = getSerializable("error_model") as ErrorResponseModel?
        }
    }

    private fun setupViews() {
        if (errorResponse == null) {
            errorResponse = NexGenPaymentUtil.getDefaultPaymentErrorModel()
        }

        binding.tvHeader.text = errorResponse.getErrorHeader()
        binding.tvMessage.text = errorResponse.getDisplayMessageOrDefault()

        // The same error can offer different CTAs depending on which screen opened the payment.
        errorScreenHandling = errorResponse.getErrorHandlingForScreen(paymentParam.isOpenedFrom)

        // Deliver-on-train overrides any screen handling. Only a Dismiss button is shown, and it
        // has no tag, so its click reaches handleNavigation(null) and just dismisses.
        if (LocalStorageAccessor.isDeliverOnTrain()) {
            ViewUtils.hide(binding.btnPrimary)
            ViewUtils.showView(binding.btnSecondary)
            binding.btnSecondary.text = getString(R.string.text_dismiss)
        } else {
            if (errorScreenHandling != null) {

                // A blank title hides the button. A title with a blank action leaves the tag
                // unset, so a click falls through to a plain dismiss.
                if (errorScreenHandling?.primaryCta?.title.isNotBlankString()) {
                    ViewUtils.showView(binding.btnPrimary)
                    binding.btnPrimary.text = errorScreenHandling?.primaryCta?.title
                    if (errorScreenHandling?.primaryCta?.action.isNotBlankString()) {
                        binding.btnPrimary.tag = errorScreenHandling?.primaryCta
                    }
                } else {
                    ViewUtils.hide(binding.btnPrimary)
                }

                if (errorScreenHandling?.secondaryCta?.title.isNotBlankString()) {
                    ViewUtils.showView(binding.btnSecondary)
                    binding.btnSecondary.text = errorScreenHandling?.secondaryCta?.title
                    if (errorScreenHandling?.secondaryCta?.action.isNotBlankString()) {
                        binding.btnSecondary.tag = errorScreenHandling?.secondaryCta
                    }
                } else {
                    // The secondary button is shown on every path, so the user always has a way
                    // out even when the primary is hidden.
                    ViewUtils.showView(binding.btnSecondary)
                    binding.btnSecondary.text = getString(R.string.text_dismiss)
                }

            } else {
                // With no screen handling, one-click orders still get a change-payment-mode
                // button; everyone else sees only Dismiss.
                if (isOnceClickOrder) {
                    ViewUtils.showView(binding.btnPrimary)
                    binding.btnPrimary.text = getString(R.string.text_change_payment_mode)
                    val errorCta = ErrorCta(getString(R.string.text_change_payment_mode), "payment")
                    // Stored as the tag so the click hands handleNavigation an ErrorCta rather
                    // than null.
                    binding.btnPrimary.tag = errorCta
                } else {
                    ViewUtils.hide(binding.btnPrimary)
                }

                ViewUtils.showView(binding.btnSecondary)
                binding.btnSecondary.text = getString(R.string.text_dismiss)
            }
        }

    }

    private fun setClickListener() {
        // The container is registered as well, so a tap on it closes the dialog as an outside
        // click.
        Util.setClickListeners(this, binding.btnPrimary, binding.btnSecondary, binding.container)
    }

    /**
     * Both buttons log the same action name; only ctaText tells them apart in analytics.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when {
            id == R.id.btn_primary -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    paymentId = paymentId,
                    action = "click_payment_popup",
                    ctaText = binding.btnPrimary.text.toString(),
                    message = binding.tvMessage.text.toString(),
                    screenName = MyApplication.getInstance().currentScreenName
                )
                // The tag is either the ErrorCta set in setupViews or null, and null means a plain
                // dismiss.
                handleNavigation(view?.tag)
            }
            id == R.id.btn_secondary -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    paymentId = paymentId,
                    action = "click_payment_popup",
                    ctaText = binding.btnSecondary.text.toString(),
                    message = binding.tvMessage.text.toString(),
                    screenName = MyApplication.getInstance().currentScreenName
                )
                handleNavigation(view?.tag)
            }
            id == R.id.container -> {
                fireOnCloseEvent(false)
                mCallback?.onUserDismiss()
                safeDismiss()
            }
        }
    }

    // Back press and outside taps are reported with different close flags
    private fun fireOnCloseEvent(isBackPressed: Boolean) {
        // Outside taps are reported with isOutSideClick = true.
        val eventManager = NexGenPaymentEventManager.getInstance()
        val currentScreenName = MyApplication.getInstance().currentScreenName
        if (isBackPressed) {
            eventManager.genericCloseClickEvent(currentScreenName, isPhysicalClick = true)
        } else {
            eventManager.genericCloseClickEvent(currentScreenName, isOutSideClick = true)
        }
    }

    private fun fireImpressionEvent() {
        // The payment status event is sent first, then the impression that describes the dialog's
        // content.
        NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(
            paymentId = paymentId
        )

        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
            action = "impression_payment_popup",
            paymentId = paymentId,
            primaryCta = getPrimaryCtaTitle(),
            secondaryCta = binding.btnSecondary.text.toString(),
            message = binding.tvMessage.text.toString(),
            screenName = MyApplication.getInstance().currentScreenName,
            errorReason = errorResponse.getOrderErrorReason(),
            errorSource = errorResponse.getOrderErrorSource(),
        )
    }

    /**
     * Returns null rather than stale text when the primary button is hidden, so the impression
     * records that there was no primary CTA.
     */
    private fun getPrimaryCtaTitle(): String? {
        return if (ViewUtils.isVisible(binding.btnPrimary)) {
            binding.btnPrimary.text.toString()
        } else {
            null
        }
    }

    private fun handleNavigation(data: Any?) {
        if (data != null && data is ErrorCta) {
            if (data.action != null) {
                when (data.action) {
                    "home" -> {
                        // The current screen is recorded before leaving, while currentScreenName
                        // still names this flow.
                        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(
                            MyApplication.getInstance().currentScreenName
                        )

                        // NEW_TASK plus CLEAR_TASK replaces the whole back stack with the target
                        // activity; finish then closes the host explicitly. subAction is forwarded
                        // as CTA_ACTION.
                        activityInstance?.startActivity(
                            Intent(
                                activityInstance, NextGenHomeActivity::class.java
                            ).putExtra("CTA_ACTION", data.subAction)
                                .setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                        )
                        activityInstance?.finish()
                    }

                    "menu" -> {
                        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(
                            MyApplication.getInstance().currentScreenName
                        )

                        // Control-group users land on the menu, which is told to go home when
                        // closed; other users go home with the same CTA_ACTION.
                        if (UtilKt.isControlGroup()) {
                            activityInstance?.startActivity(
                                Intent(
                                    activityInstance, NextGenMenuActivity::class.java
                                ).putExtra("CTA_ACTION", data.subAction)
                                    .setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    .putExtra("navigate_to_home_on_close", true)
                            )
                        } else {
                            activityInstance?.startActivity(
                                Intent(
                                    activityInstance, NextGenHomeActivity::class.java
                                ).putExtra("CTA_ACTION", data.subAction)
                                    .setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                            )
                        }
                        activityInstance?.finish()
                    }

                    "coupons" -> {
                        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(
                            MyApplication.getInstance().currentScreenName
                        )
                        activityInstance?.startActivity(
                            Intent(
                                activityInstance, NextGenOffersActivity::class.java
                            ).putExtra("CTA_ACTION", data.subAction)
                                .setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                        )
                        activityInstance?.finish()
                    }

                    "cart" -> {
                        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(
                            MyApplication.getInstance().currentScreenName
                        )
                        // The pref_cart_change flag is written before the cart activity starts, so
                        // it is already set when the cart opens.
                        PrefUtil.setBoolean(contextInstance, "pref_cart_change", true)
                        activityInstance?.startActivity(
                            Intent(
                                activityInstance, NextGenCartActivity::class.java
                            ).putExtra("CTA_ACTION", data.subAction)
                                .setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                        )
                        activityInstance?.finish()
                    }

                    "payment" -> {
                        // For example, a one-click order with the wallet selected calls
                        // onUserDismiss, while without the wallet it calls onShowPaymentOptions
                        // and not onUserDismiss. A regular order calls onUserDismiss. All three
                        // cases then dismiss.
                        if (isOnceClickOrder) {
                            if (paymentParam.isDominoWalletSelected) {
                                mCallback?.onUserDismiss()
                            } else mOneClickPaymentCallback?.onShowPaymentOptions()
                        } else {
                            mCallback?.onUserDismiss()
                        }
                        safeDismiss()
                    }

                    else -> {
                        // Unrecognised actions behave like a plain Dismiss.
                        mCallback?.onUserDismiss()
                        safeDismiss()
                    }
                }
            } else {
                // An ErrorCta with a null action is treated the same as no tag.
                mCallback?.onUserDismiss()
                safeDismiss()
            }
        } else {
            // Reached for a null tag or a tag that is not an ErrorCta, such as the
            // deliver-on-train Dismiss button.
            mCallback?.onUserDismiss()
            safeDismiss()
        }
    }
}
