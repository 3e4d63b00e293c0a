/*
 * Shows a bottom sheet that explains an order's delivery guarantee: a title built from the
 * fulfilment time, cooking and delivery time ranges, a benefit title and message, and an image
 * loaded with Glide. newInstance writes every value into the fragment arguments, and lazy
 * properties read them back, so the values only exist once the arguments are set. Opening the view
 * logs an impression, and dismissing the dialog logs two analytics events through the injected
 * NextGenCartEventsManager. Both buttons only forward to an optional ActionListener, so they do
 * nothing until setActionListener has been called.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.MyApplication
import com.Bralenor.databinding.DeliveryGuaranteeBottomsheetBinding
import com.Bralenor.nextGenCart.events.CartEventType
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeliveryGuaranteeBottomSheet : Hilt_DeliveryGuaranteeBottomSheet() {
    lateinit var binding: DeliveryGuaranteeBottomsheetBinding
    /**
     * Each lazy value is read once, on first access, and is null only when the fragment has no
     * arguments at all.
     */
    val orderFulfilmentTime by lazy {
        arguments?.getString(KEY_FULFILMENT_TIME)
    }
    val cookingTitle by lazy {
        arguments?.getString(KEY_COOKING_TITLE)
    }

    val deliveryTitle by lazy {
        arguments?.getString(DELIVERY_TITLE)
    }

    /**
     * Bundle.getDouble returns 0.0 for a missing key, so when arguments exist these values are
     * never null.
     */
    val minCookingTime by lazy {
        arguments?.getDouble(MIN_COOKING_TIME)
    }
    val maxCookingTime by lazy {
        arguments?.getDouble(MAX_COOKING_TIME)
    }
    val deliveryGuaranteeTitle by lazy {
        arguments?.getString(DELIVERY_GUARANTEE_BENEFIT_TITLE)
    }
    val deliveryGuaranteeMessage by lazy {
        arguments?.getString(DELIVERY_GUARANTEE_BENEFIT_MESSAGE)
    }

    val deliveryGuaranteeImage by lazy {
        arguments?.getString(DELIVERY_GUARANTEE_FEATURE_IMAGE)
    }

    val minDeliveryTime by lazy {
        arguments?.getDouble(DELIVERY_GUARANTEE_MIN_DELIVERY_TIME)
    }

    val maxDeliveryTime by lazy {
        arguments?.getDouble(DELIVERY_GUARANTEE_MAX_DELIVERY_TIME)
    }

    val refundAmount by lazy {
        arguments?.getDouble(REFUND_AMOUNT)
    }

    @Inject
    lateinit var nextGenCartEventsManager: NextGenCartEventsManager
    /**
     * Kept only on this instance and not in the arguments, so a recreated fragment starts with no
     * listener.
     */
    private var actionListener: ActionListener? = null

    companion object {
        private const val KEY_FULFILMENT_TIME = "order_fulfilment_time"
        private const val KEY_COOKING_TITLE = "cooking_title"
        private const val MIN_COOKING_TIME = "min_cooking_time"
        private const val MAX_COOKING_TIME = "max_cooking_time"
        private const val DELIVERY_GUARANTEE_BENEFIT_TITLE = "delivery_guarantee_title"
        private const val DELIVERY_GUARANTEE_BENEFIT_MESSAGE = "delivery_guarantee_benefit_message"
        private const val DELIVERY_GUARANTEE_FEATURE_IMAGE = "DELIVERY_GUARANTEE_FEATURE_IMAGE"
        private const val DELIVERY_GUARANTEE_MIN_DELIVERY_TIME = "DELIVERY_GUARANTEE_MIN_DELIVERY_TIME"
        private const val DELIVERY_GUARANTEE_MAX_DELIVERY_TIME = "DELIVERY_GUARANTEE_MAX_DELIVERY_TIME"
        private const val DELIVERY_TITLE = "delivery_title"
        private const val REFUND_AMOUNT = "refund_amount"

        /**
         * Nullable strings are stored as given, but each nullable Double is stored as 0.0, so a
         * missing time range later shows as "0-0".
         */
        fun newInstance(
            orderFulfilmentTime: String?,
            cookingTitle: String?,
            minCookingTime: Double?,
            maxCookingTime: Double?,
            minDeliveryTime: Double?,
            maxDeliveryTime: Double?,
            deliveryTitle: String?,
            deliveryGuaranteeBenefitTitle: String?,
            deliveryGuaranteeMessage: String?,
            deliveryGuaranteeFeatureImage: String?,
            refundAmount: Double?,
        ): DeliveryGuaranteeBottomSheet {
            val bottomSheet = DeliveryGuaranteeBottomSheet()
            val bundle =
                Bundle().apply {
                    putString(KEY_FULFILMENT_TIME, orderFulfilmentTime)
                    putString(KEY_COOKING_TITLE, cookingTitle)
                    putDouble(MIN_COOKING_TIME, minCookingTime ?: 0.0)
                    putDouble(MAX_COOKING_TIME, maxCookingTime ?: 0.0)
                    putString(DELIVERY_GUARANTEE_BENEFIT_TITLE, deliveryGuaranteeBenefitTitle)
                    putString(DELIVERY_GUARANTEE_BENEFIT_MESSAGE, deliveryGuaranteeMessage)
                    putString(DELIVERY_GUARANTEE_FEATURE_IMAGE, deliveryGuaranteeFeatureImage)
                    putDouble(DELIVERY_GUARANTEE_MIN_DELIVERY_TIME, minDeliveryTime ?: 0.0)
                    putDouble(DELIVERY_GUARANTEE_MAX_DELIVERY_TIME, maxDeliveryTime ?: 0.0)
                    putString(DELIVERY_TITLE, deliveryTitle)
                    putDouble(REFUND_AMOUNT, refundAmount ?: 0.0)
                }
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DeliveryGuaranteeBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Logged every time the view is created, before any field is bound.
        trackImpression()
        // Both dismissal events are sent from this listener on the dialog.
        dialog?.setOnDismissListener {
            trackDismiss()
        }
        binding.bottomSheetTitle.text = "${orderFulfilmentTime ?: ""} Delivery Guarantee"
        binding.cookingTime.text = cookingTitle ?: ""
        // Each bound is truncated to a whole number: 12.7 and 18.2 show as "12-18".
        binding.timeOfCooking.text = "${minCookingTime?.toInt()}-${maxCookingTime?.toInt()}"
        // Unlike the neighbouring texts, a null title is assigned as is instead of being replaced
        // with an empty string.
        binding.deliveryTime.text = deliveryTitle
        binding.timeOfDelivery.text = "${minDeliveryTime?.toInt()}-${maxDeliveryTime?.toInt()}"
        binding.benefitsDelivery.text = deliveryGuaranteeTitle ?: ""
        // A null message leaves the text null; otherwise UtilKt.toSpannedHtml converts the string
        // before it is shown.
        binding.benefitsDeliveryDescription.text = deliveryGuaranteeMessage?.let { UtilKt.toSpannedHtml(it) }
        // The stored image value goes through Util.resolveCdnUrl before Glide loads it, and the
        // request is tied to this fragment's lifecycle.
        Glide.with(this).load(Util.resolveCdnUrl(deliveryGuaranteeImage, context)).into(binding.deliveryBoy)
        binding.toolbarClose.setOnClickListener { onSecondaryClicked(it) }
        binding.doneButton.setOnClickListener {
            onPrimaryClicked(it)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Dismisses the sheet before the default cancel handling runs.
        dismiss()
        super.onCancel(dialog)
    }

    /**
     * Both click handlers ignore the clicked view and do nothing without a listener; neither one
     * closes the sheet.
     */
    private fun onSecondaryClicked(view: View) {
        actionListener?.onSecondaryAction()
    }

    private fun onPrimaryClicked(view: View) {
        actionListener?.onPrimaryAction()
    }

    interface ActionListener {
        fun onPrimaryAction()

        fun onSecondaryAction()
    }

    private fun trackImpression() {
        // Only the impression is reported here; this sheet passes no extra fields.
        nextGenCartEventsManager.trackDeliveryGuaranteeImpression()
    }

    fun setActionListener(deliveryGuaranteeBottomSheetActionListener: ActionListener) {
        this.actionListener = deliveryGuaranteeBottomSheetActionListener
    }

    /**
     * Sends two dismissal events in a fixed order: a generic cart event, then a detailed guarantee
     * event.
     */
    private fun trackDismiss() {
        // The first event carries only the event type, with every other field null or empty. In
        // the second, a refund of 150.0 is sent as "150.0", and a stored estimate of "30 mins"
        // becomes "30 " with its trailing space kept. An estimate without "mins" is sent
        // unchanged, and a missing preference falls back to the empty default.
        nextGenCartEventsManager.trackEvent(
            CartEventType.DeliveryGuaranteeDismissed,
            null,
            vertical = null,
            "",
            section = null,
            type = null,
            elementType = null,
        )
        // Time ranges are reported as whole minutes, the estimate without its "mins" suffix
        nextGenCartEventsManager.trackDeliveryGuaranteeEvent(
            "default dismiss",
            bannerText = orderFulfilmentTime + " " + MyApplication.getInstance().getString(R.string.delivery_guarantee_txt),
            deliveryTimeRange = "${minDeliveryTime?.toInt()}-${maxDeliveryTime?.toInt()}",
            compensationAmount = refundAmount.toString(),
            cookingTimeRange = "${minCookingTime?.toInt()}-${maxCookingTime?.toInt()}",
            deliveryTime = DominosPreferences.getInstance().getString("pref_store_time_distance", ""),
            estimatedDeliveryTime = DominosPreferences.getInstance().getString("pref_store_time_est_distance", "")?.substringBefore("mins"),
        )
    }
}
