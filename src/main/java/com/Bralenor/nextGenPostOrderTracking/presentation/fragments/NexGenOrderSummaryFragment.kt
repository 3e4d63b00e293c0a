/*
 * Shows an order's post-placement summary as a full-screen dialog, built from a
 * PostOrderDeliveryOrderSummary and an optional TrackOrderResponse passed in the arguments.
 * onCreateView inflates a themed binding, wires the clicks, then inIt reads the arguments and
 * gives the summary to setupRecyclerView. That turns it into an ordered list of OrderSummary rows
 * for NextGenOrderSummaryModuleAdapter. Building the list chooses a cancelled, failed or
 * successful layout and, as a side effect, sets the back icon, the action button, the saving title
 * and the isCancelled flag. That flag later decides the close result, the reorder argument and
 * whether a sticky view follows scrolling. User actions go out through the callback registered
 * with setClickCallback.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.fragments

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.analytics.order.OrderAnalytics
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.NexGenOrderSummaryLayoutBinding
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenCart.util.getEffectiveNetPrice
import com.Bralenor.nextGenCart.util.playLottieAnimationThroughUrl
import com.Bralenor.nextGenPostOrderTracking.data.FooterView
import com.Bralenor.nextGenPostOrderTracking.data.OrderCanceled
import com.Bralenor.nextGenPostOrderTracking.data.OrderDetail
import com.Bralenor.nextGenPostOrderTracking.data.OrderFailed
import com.Bralenor.nextGenPostOrderTracking.data.OrderItemList
import com.Bralenor.nextGenPostOrderTracking.data.OrderSummary
import com.Bralenor.nextGenPostOrderTracking.data.PaymentSummary
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryOrderSummary
import com.Bralenor.nextGenPostOrderTracking.data.SavingDetail
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.NextGenOrderSummaryModuleAdapter
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil.formatNumber
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.loadImageUrl
import com.Bralenor.utils.ViewUtils.setBoldStyle
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.logCrashlytics
import com.bralenor.srilanka.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One onClick dispatches by view id for the back icon, the help text and the action button, which
 * setClickListener registers.
 */
class NexGenOrderSummaryFragment : BaseDialogFragment(), View.OnClickListener {
    private lateinit var binding: NexGenOrderSummaryLayoutBinding
    /**
     * Filled in inIt from the "DATA" argument; when it is null no rows are built and the back icon
     * never dismisses.
     */
    private var orderSummaryData: PostOrderDeliveryOrderSummary? = null
    /**
     * Read from "FAILED_DATA" and only attached to the OrderFailed row.
     */
    private var failedData: TrackOrderResponse? = null
    /**
     * Set true only by the cancelled branch of buildOrderSummaryList; the failed and success paths
     * leave it false.
     */
    private var isCancelled: Boolean = false

    companion object {
        val TAG: String = NexGenOrderSummaryFragment::class.java.simpleName
        /**
         * Either value may be null; the keys "DATA" and "FAILED_DATA" must match the ones read
         * back in inIt.
         */
        fun newInstance(
            orderData: PostOrderDeliveryOrderSummary?,
            failedData: TrackOrderResponse?
        ): NexGenOrderSummaryFragment {
            val orderSummaryFragment = NexGenOrderSummaryFragment()
            val args = Bundle()
            args.putParcelable("DATA", orderData)
            args.putSerializable("FAILED_DATA", failedData)
            orderSummaryFragment.arguments = args
            return orderSummaryFragment
        }
    }

    /**
     * Held only as a field and not put in the arguments, so a fragment the system recreates has no
     * callback until setClickCallback is called again.
     */
    private var clickCallback: ((OrderTrackingClickActions) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyleNew)
        dialog?.setCanceledOnTouchOutside(true)
        // setWindowColors casts the host, so this fragment must be attached to
        // NextGenOrderTrackingActivity or it throws ClassCastException.
        setWindowColors()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cloned inflater wraps the context in NewMaterialAppTheme_NoActionBar, so the
        // layout's views resolve that theme whatever theme the dialog uses.
        binding = NexGenOrderSummaryLayoutBinding
            .inflate(
                inflater.cloneInContext(
                    ContextThemeWrapper(
                        activityInstance, R.style.NewMaterialAppTheme_NoActionBar
                    )
                ), container, false
            )
        // Both calls need binding to be assigned, which is why they follow the inflate.
        setClickListener()
        inIt()
        return binding.getRoot()
    }

    private fun inIt() {
        // API 33 and above use the typed getters; older versions fall back to the untyped ones.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            orderSummaryData = arguments?.getParcelable(
                "DATA", PostOrderDeliveryOrderSummary::class.java
            )
        } else
            orderSummaryData =
                arguments?.getParcelable("DATA")
        // On older versions the nullable cast yields null for a missing key, but an object of
        // another type would throw.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            failedData = arguments?.getSerializable(
                "FAILED_DATA", TrackOrderResponse::class.java
            )
        } else
            failedData =
                arguments?.getSerializable("FAILED_DATA") as TrackOrderResponse?

        setupRecyclerView(orderSummaryData)

        // By this point setupRecyclerView has already run the list builder, which also sets the
        // back icon, the button and possibly tvTitle. The toolbar title is replaced only when the
        // configured title is not blank; otherwise the layout's text stays.
        val title = orderSummaryData?.moduleProps?.orderSummaryPageTitle

        if (title.isNotBlankString()) {
            binding.toolbarTitle.text = orderSummaryData?.moduleProps?.orderSummaryPageTitle
        }

        val lottieUrl = orderSummaryData?.moduleProps?.offerLottie
        val iconUrl = orderSummaryData?.moduleProps?.offerIcon

        bindOfferStrip(lottieUrl, iconUrl)
    }

    /**
     * Chooses at most one source. A non-blank lottie URL wins and hides ivOffer; otherwise a
     * non-blank icon URL is loaded into ivOffer; otherwise ivOffer is only shown with whatever the
     * layout holds.
     */
    private fun bindOfferStrip(lottieUrl: String?, fallbackIcon: String?) {
        if (lottieUrl.isNotBlankString()) {
            binding.ivOffer.hide()
            binding.lottieStripIcon.showView()
            playLottieAnimationThroughUrl(binding.lottieStripIcon, lottieUrl)
            // Writes a Crashlytics log line under the activity's tag each time the lottie path is
            // taken.
            logCrashlytics(
                NextGenOrderTrackingActivity.getTag(),
                "crash in order summary lottie"
            )
        } else if (fallbackIcon.isNotBlankString()) {
            binding.lottieStripIcon.hide()
            // ivOffer is not shown explicitly here, so it keeps whatever visibility it already
            // has.
            binding.ivOffer.loadImageUrl(fallbackIcon, R.drawable.ic_discountstarpercent)
        } else {
            binding.lottieStripIcon.hide()
            binding.ivOffer.showView()
        }
    }

    /**
     * Replaces each old string with the new string at the same index, ignoring case, in list
     * order. For example, "Save ### and @@@ points" with ["###","@@@"] and ["S12","40"] gives
     * "Save S12 and 40 points". A replacement that itself contains a later placeholder is replaced
     * again.
     */
    private fun replaceStrings(
        sentence: String,
        oldStringList: ArrayList<String>,
        newStringList: ArrayList<String>
    ): String {
        var newSentence = sentence
        if (oldStringList.size != newStringList.size)
            // Lists of unequal size leave the sentence untouched rather than pairing them
            // partially.
            return newSentence
        newStringList.forEachIndexed { index, value ->
            newSentence = newSentence.replace(
                oldStringList[index], value, true
            )
        }
        return newSentence
    }

    /**
     * Returns the rows in display order and also changes the UI: the back icon, the action button,
     * tvTitle and isCancelled. It must therefore run after binding is inflated.
     */
    private fun buildOrderSummaryList(data: PostOrderDeliveryOrderSummary): ArrayList<OrderSummary> {
        val orderSummaryList = ArrayList<OrderSummary>()

        // The status code "5" is checked before orderState, so this branch is taken even when
        // orderState is "SUCCESS".
        if (data.orderStatusResponse!=null && data.orderStatusResponse?.orderStatusCode == "5"){
            BaseActivity.sendScreenViewEvent("order cancelled screen")
            binding.ivBack.setImageResource(R.drawable.down_arrow)
            val orderCanceled = OrderCanceled()

            // Cash on delivery is assumed whenever the payment response map has a "cash" key,
            // whatever its value.
            if (data.trackOrderResponse?.orderSummary?.paymentResponse != null &&
                data.trackOrderResponse?.orderSummary?.paymentResponse?.containsKey("cash") == true
            ) {
                orderCanceled.isCod = true
            }

            orderCanceled.moduleProps = data.moduleProps

            // totalRefund takes the value of the "grand_total" item; if several items match, the
            // last one wins, and if none match it keeps its default.
            data.trackOrderResponse?.orderSummary?.paymentSummary?.paymentSummaryItem?.let {
                if (it.isNotEmpty()) {
                    it.forEach { value ->
                        if(value?.key.equals("grand_total",ignoreCase = true)){
                            orderCanceled.totalRefund=value?.value
                        }
                    }
                }
            }
            // Cancelled rows are ordered as: the cancel banner, then items, payment summary and
            // order detail (only when orderSummary exists), then the footer, which is always
            // added.
            orderSummaryList.add(orderCanceled)
            binding.clContainerButton.showView()
            binding.btnAction.setBoldStyle()
            // The button's text is built from the order_again string plus "!".
            binding.btnAction.text = getString(R.string.order_again) + "!"
            isCancelled = true

            if (data.trackOrderResponse?.orderSummary != null) {
                addOrderItems(data, orderSummaryList)
                addPaymentSummary(data, orderSummaryList)
                addOrderDetail(data, orderSummaryList)
            }
            addFooter(data, orderSummaryList)
        }else if (!data.trackOrderResponse?.orderSummary?.orderState.equals("SUCCESS")) {
            binding.ivBack.setImageResource(
                R.drawable.down_arrow
            )
            binding.clContainerButton.showView()
            binding.btnAction.setBoldStyle()
            binding.btnAction.text = getString(R.string.retry_placing_order)
            isCancelled = false
            val orderFailed = OrderFailed()
            BaseActivity.sendScreenViewEvent("order failed screen")

            // add cod
            if (data.trackOrderResponse?.orderSummary?.paymentResponse != null &&
                data.trackOrderResponse?.orderSummary?.paymentResponse?.containsKey("cash") == true
            ) {
                orderFailed.isCod = true
            }
            orderFailed.moduleProps = data.moduleProps
            // Passes along the failure response from the arguments; it may be null, and the order
            // ID below then falls back to "".
            orderFailed.failedData = failedData
            orderSummaryList.add(orderFailed)

            if (data.trackOrderResponse?.orderSummary != null) {
                addOrderItems(data, orderSummaryList)
                addPaymentSummary(data, orderSummaryList)
                addOrderDetail(data, orderSummaryList)
            }
            addFooter(data, orderSummaryList)

            // The event is wrapped in try so that a failure while building it is only logged and
            // the list is still returned.
            try {
                val orderUUID = orderFailed.failedData?.orderFailure?.encodedOrderId ?: ""

                // Records a failed-order status with both point counts fixed at 0.
                EventBuilder.createNamed("Order Confirmation Status")
                    .withObjectAttribute("Order ID", orderUUID)
                    .withObjectAttribute("Status", "Order Failed")
                    .withObjectAttribute("Points Earned", 0)
                    .withObjectAttribute("Points Burned", 0)
                    .withScreenName("Order Failed Screen")
                    .build()
            } catch (e: Exception) {
                AppLogger.logError(throwable = e)
            }

        } else {
            // The success layout hides the action button and adds no footer; the saving row goes
            // first when addSavingDetail keeps it.
            binding.ivBack.setImageResource(
                R.drawable.toolbar_charcol_grey_back_btn
            )
            binding.clContainerButton.hide()
            addSavingDetail(data, orderSummaryList)
            addOrderItems(data, orderSummaryList)
            addPaymentSummary(data, orderSummaryList)
            addOrderDetail(data, orderSummaryList)
        }
        return orderSummaryList
    }

    /**
     * Picks a template by which values are above zero. For example, discount 25.5 and earnable 40
     * use discountRewardSaving, with ### replaced by the currency symbol plus formatNumber(25.5)
     * and @@@ replaced by "40". When both are null or zero it returns "".
     */
    private fun buildSavingMessage(orderSaving: SavingDetail): String {
        if ((orderSaving.earnable ?: 0) > 0 && (orderSaving.discount ?: 0f) > 0f) {
            // data is present for both earnable reward and discount saving
            val currencySymbol =
                MyApplication.getInstance().getString(R.string.rupees)
            // The discount cannot be null here, because the condition above required it to be
            // greater than zero.
            val discountAmount = orderSaving.discount!!.toDouble().formatNumber()
            return replaceStrings(
                orderSaving.moduleProps?.discountRewardSaving.orEmpty(),
                arrayListOf("###", "@@@"),
                arrayListOf("$currencySymbol$discountAmount", orderSaving.earnable.toString())
            )
        } else if ((orderSaving.discount ?: 0f) > 0f) {
            // data is present for discount saving only
            val currencySymbol =
                MyApplication.getInstance().getString(R.string.rupees)
            return replaceStrings(
                orderSaving.moduleProps?.discountSaving.orEmpty(),
                arrayListOf("###"),
                arrayListOf("$currencySymbol${orderSaving.discount!!.toDouble().formatNumber()}")
            )
        } else if ((orderSaving.earnable ?: 0) > 0) {
            // data is present for earnable rewards only
            return replaceStrings(
                orderSaving.moduleProps?.rewardSaving.orEmpty(),
                arrayListOf("@@@"), arrayListOf(orderSaving.earnable.toString())
            )
        } else {
            return ""
        }
    }

    /**
     * Unconditional, so the cancelled and failed layouts always end with a footer, even when
     * orderSummary is missing.
     */
    private fun addFooter(
        data: PostOrderDeliveryOrderSummary,
        orderSummaryList: ArrayList<OrderSummary>
    ) {
        val footerView = FooterView()
        footerView.moduleProps = data.moduleProps
        orderSummaryList.add(footerView)
    }

    /**
     * The row is added only when orderSummary exists; its fields may still be null one by one.
     */
    private fun addOrderDetail(
        data: PostOrderDeliveryOrderSummary,
        orderSummaryList: ArrayList<OrderSummary>
    ) {
        data.trackOrderResponse?.let {
            if (it.orderSummary != null) {
                val orderDetail = OrderDetail()
                orderDetail.paymentResponse = it.orderSummary?.paymentResponse
                orderDetail.orderTimeStamp = it.orderSummary?.orderTimeStamp
                orderDetail.deliveryFor = it.orderSummary?.deliveryAddress?.formatted_address
                orderDetail.deliveryFrom = it.orderSummary?.store?.addressLine
                orderDetail.moduleProps = data.moduleProps
                orderSummaryList.add(orderDetail)
            }
        }
    }

    /**
     * Skipped when items is null or empty, so no empty list row is shown.
     */
    private fun addOrderItems(
        data: PostOrderDeliveryOrderSummary,
        orderSummaryList: ArrayList<OrderSummary>
    ) {
        data.trackOrderResponse?.orderSummary?.items?.let {
            if (it.isNotEmpty()) {
                val list = OrderItemList()
                list.itemList = data.trackOrderResponse?.orderSummary?.items
                list.moduleProps = data.moduleProps
                orderSummaryList.add(list)
            }
        }
    }

    /**
     * Added only when the summary has at least one item. The discount and the grand-total label
     * come from the items, while the grand total itself comes from getEffectiveNetPrice and not
     * from the "grand_total" value.
     */
    private fun addPaymentSummary(
        data: PostOrderDeliveryOrderSummary,
        orderSummaryList: ArrayList<OrderSummary>
    ) {
        data.trackOrderResponse?.orderSummary?.paymentSummary?.paymentSummaryItem?.let {
            if (it.isNotEmpty()) {
                val paymentSummary = PaymentSummary()
                paymentSummary.paymentCalculation =
                    data.trackOrderResponse?.orderSummary?.paymentSummary?.paymentSummaryItem
                paymentSummary.moduleProps = data.moduleProps
                data.trackOrderResponse?.orderSummary?.paymentSummary?.let { summary ->
                    summary.paymentSummaryItem?.forEach { item ->
                        if (item?.key.equals("discount", ignoreCase = true)) {
                            // Rounded to two places with HALF_UP; for example, 12.346 becomes
                            // 12.35. If several "discount" items exist, the last one wins.
                            paymentSummary.discount = item?.value?.let { value ->
                                BigDecimal(value.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                            }
                        }
                        if (item?.key.equals("grand_total", ignoreCase = true)) {
                            paymentSummary.grandTotalLabel = item?.label
                        }
                    }
                }
                paymentSummary.grandTotal = data.trackOrderResponse?.orderSummary?.let {summary->
                    summary.getEffectiveNetPrice()
                }
                orderSummaryList.add(paymentSummary)
            }
        }
    }

    /**
     * Only the back icon and the help text get the hold-alpha feedback; btnAction just gets the
     * click listener.
     */
    private fun setClickListener() {
        binding.ivBack.setHoldClickAlphaFeedback()
        binding.tvHelp.setHoldClickAlphaFeedback()
        Util.setClickListeners(this, binding.ivBack, binding.tvHelp, binding.btnAction)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_help -> {
                clickCallback?.invoke(OrderTrackingClickActions.HelpButtonClick)
                OrderAnalytics.trackHelpClick()
            }

            R.id.iv_back -> {
                // A cancelled order always reports true, but only when orderState is non-null;
                // otherwise the tap does nothing.
                if (isCancelled) {
                    if (orderSummaryData?.trackOrderResponse?.orderSummary?.orderState != null) {
                        clickCallback?.invoke(OrderTrackingClickActions.CrossButtonClick(true))
                        safeDismiss()
                    }
                } else {
                    // Reports true for any orderState other than "SUCCESS" (ignoring case); with a
                    // null orderState nothing is sent and the dialog stays open.
                    orderSummaryData?.trackOrderResponse?.orderSummary?.orderState?.let {
                        clickCallback?.invoke(
                            OrderTrackingClickActions.CrossButtonClick(
                                !it.equals(
                                    "SUCCESS", true
                                )
                            )
                        )
                        safeDismiss()
                    }
                }

            }

            R.id.btn_action -> {
                // Sends 1 on the failed screen (retry) and 0 on the cancelled screen (order
                // again). The dialog is not dismissed here.
                clickCallback?.invoke(
                    OrderTrackingClickActions.ReorderClick(
                        if (!isCancelled) 1 else 0
                    )
                )
            }
        }
    }

    /**
     * Mirrors the back-icon logic in onClick; isPhysical is not used, so hardware and toolbar back
     * behave alike.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        if (isCancelled) {
            if (orderSummaryData?.trackOrderResponse?.orderSummary?.orderState != null) {
                clickCallback?.invoke(OrderTrackingClickActions.CrossButtonClick(true))
                safeDismiss()
            }
        } else {
            orderSummaryData?.trackOrderResponse?.orderSummary?.orderState?.let {
                clickCallback?.invoke(
                    OrderTrackingClickActions.CrossButtonClick(
                        !it.equals(
                            "SUCCESS", true
                        )
                    )
                )
                safeDismiss()
            }
        }
    }

    /**
     * With null data the adapter is never initialized and the list stays empty. setupScrollFooter
     * runs last because it reads the isCancelled flag that buildOrderSummaryList sets.
     */
    private fun setupRecyclerView(data: PostOrderDeliveryOrderSummary?) {
        val adapter = NextGenOrderSummaryModuleAdapter()
        data?.let {
            adapter.initialize(MyApplication.getInstance(), buildOrderSummaryList(it), binding.recyclerViewOrderSummary)
        }
        binding.recyclerViewOrderSummary.layoutManager =
            LinearLayoutManager(MyApplication.getInstance())
        binding.recyclerViewOrderSummary.adapter = adapter
        setupScrollFooter()
    }

    /**
     * The row and tvTitle are set only when a discount or earnable points above zero produce a
     * non-blank message.
     */
    private fun addSavingDetail(
        data: PostOrderDeliveryOrderSummary,
        orderSummaryList: ArrayList<OrderSummary>
    ) {
        val savingDetail = SavingDetail()
        savingDetail.moduleProps = data.moduleProps

        data.trackOrderResponse?.let {
            if (it.orderSummary != null) {
                // Only positive points are kept, so zero leaves earnable null.
                if ((it.orderSummary?.earnableBurnable?.earnablePoints ?: 0) > 0) {
                    savingDetail.earnable = it.orderSummary?.earnableBurnable?.earnablePoints
                }
                it.orderSummary?.paymentSummary?.paymentSummaryItem?.let { paySummaryItem ->
                    if (paySummaryItem.isNotEmpty()) {
                        paySummaryItem.forEach { value ->
                            if (value?.key.equals("discount", ignoreCase = true)) {
                                // The same two-place HALF_UP rounding as in the payment summary;
                                // the last "discount" item wins.
                                savingDetail.discount =
                                   value?.value?.let { amount ->
                                       BigDecimal(amount.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                                   }
                            }
                        }
                    }
                }
            }

        }
        if ((savingDetail.discount ?: 0f) > 0f || (savingDetail.earnable ?: 0) > 0) {
            val savingString = buildSavingMessage(savingDetail)
            if (savingString.isNotBlankString()) {
                // The saving message is written to tvTitle as well as being carried by the row.
                binding.tvTitle.text = savingString
                orderSummaryList.add(savingDetail)
            }
        }
    }


    /**
     * Sets the host window's status bar to dom_white and its navigation bar to transparent.
     */
    private fun setWindowColors() {
        (activity as NextGenOrderTrackingActivity).window.statusBarColor =
            ContextCompat.getColor(activity as NextGenOrderTrackingActivity, R.color.dom_white)
        (activity as NextGenOrderTrackingActivity).window.navigationBarColor =
            ContextCompat.getColor(activity as NextGenOrderTrackingActivity, R.color.transparent)
    }

    /**
     * Adds the scroll behaviour only for a successful, not-cancelled order that has a discount
     * above zero or earnable points; every other case hides stickyView once and adds no listener.
     */
    private fun setupScrollFooter() {
        var discount = 0f
        orderSummaryData?.trackOrderResponse?.orderSummary?.paymentSummary?.paymentSummaryItem?.let {
            if (it.isNotEmpty()) {
                it.forEach { item ->
                    if (item?.key.equals("discount", ignoreCase = true)) {
                        // A discount item whose value is null resets the discount to 0f.
                        discount = item?.value?.let { value ->
                            BigDecimal(value.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                        } ?: 0f
                    }
                }
            }
        }
        val shouldAnimate = discount > 0f ||
                (orderSummaryData?.trackOrderResponse?.orderSummary?.earnableBurnable?.earnablePoints ?: 0) > 0

        if (shouldAnimate && orderSummaryData?.trackOrderResponse?.orderSummary?.orderState?.equals(
                "SUCCESS",
                ignoreCase = true
            ) == true && !isCancelled
        ) {
            binding.recyclerViewOrderSummary.addOnScrollListener(object :
                androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The cast holds because setupRecyclerView installs a LinearLayoutManager
                    // before this runs.
                    val firstVisibleItemPosition =
                        (recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                        // stickyView shows once the first row (the saving row, when present)
                        // scrolls off the top. For example, a first visible position of 1 shows it
                        // and a position of 0 hides it.
                        if (firstVisibleItemPosition > 0) {
                            binding.stickyView.visibility = View.VISIBLE
                        } else {
                            binding.stickyView.visibility = View.GONE
                        }
                    } else {
                        binding.stickyView.visibility = View.GONE
                    }
                }
            })
        } else {
            binding.stickyView.visibility = View.GONE
        }
    }

    /**
     * Replaces any earlier callback; only the latest one receives help, close and reorder actions.
     */
    fun setClickCallback(onClick: (OrderTrackingClickActions) -> Unit) {
        clickCallback = onClick
    }
}
