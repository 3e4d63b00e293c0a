/*
 * Lets a user track an order by entering a phone number and order id, and lists recent orders when
 * the user is logged in. onCreate builds the view, obtains the view model, sets up the toolbar and
 * registers four LiveData observers, so every later request reports back through them. Submitting
 * calls trackOtherOrder, whose reply reaches onOtherOrder and opens one of three tracking screens.
 * onResume reloads order history, which fills the list and, for a deeplink launch, asks once for
 * the first order's status, handled by onTrackOrder. Each request shows a loading dialog, and each
 * of the four observer handlers dismisses it before reading the reply.
 */
package com.Bralenor.orderTracking.presentation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.order.OrderStatusActivity
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ActivityTrackOtherOrderBinding
import com.Bralenor.interfaces.OnRangeChangedListener
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.orderTracking.presentation.adapters.OrderTrackingAdapter
import com.Bralenor.orderTracking.presentation.viewmodel.TrackOrderViewModelNew
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrackOtherOrderActivity : Hilt_TrackOtherOrderActivity(), OnRangeChangedListener,
    View.OnClickListener {
    /**
     * Replaced with a new instance each time showOrders runs; not reused between history replies.
     */
    private var adapter: OrderTrackingAdapter? = null
    /**
     * Set once in onCreate and never cleared, so the safe calls below only matter before that
     * point.
     */
    private var viewModel: TrackOrderViewModelNew? = null
    lateinit var binding: ActivityTrackOtherOrderBinding
    /**
     * Read from the launching intent at the end of onCreate. onOrderHistory clears it the first
     * time a non-empty history arrives, so later refreshes, such as those from onResume, do not
     * request a status again.
     */
    private var isFromDeeplink: Boolean = false
    /**
     * Observers are kept as fields so each LiveData gets one fixed instance. observeViewModel
     * registers them with this activity as lifecycle owner, so they receive updates only while the
     * activity is at least started and are removed when it is destroyed.
     */
    private val orderHistoryObserver: Observer<OrderHistoryResponse?> = Observer { orderHistoryResponse ->
        onOrderHistory(orderHistoryResponse)
    }
    private val trackOrderObserver: Observer<TrackOrderResponse?> = Observer { trackOrderStatusResponse ->
        onTrackOrder(trackOrderStatusResponse)
    }
    private val otherOrderObserver: Observer<TrackOrderResponse?> = Observer { trackOrderStatusResponse ->
        onOtherOrder(trackOrderStatusResponse)
    }
    private val baseResponseObserver: Observer<BaseResponseModel?> = Observer { baseResponseModel ->
        onBaseResponse(baseResponseModel)
    }

    override fun onRangeChanged(position: Int, requestCode: Int) {
        TODO("Not yet implemented")
    }

    companion object {
        private val TAG: String = TrackOtherOrderActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrackOtherOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Scoped to this activity, so the view model and its LiveData outlive configuration
        // changes.
        viewModel = ViewModelProvider(this)[TrackOrderViewModelNew::class.java]
        // Sets the title, title colour and back icon on the toolbar before it is passed to
        // setUpToolBar.
        setupToolbar()
        setUpToolBar(binding.toolbar)
        setupTextWatchers()
        // Observers are in place before any request can fire, because requests start only from
        // onResume or from clicks, which both come after onCreate.
        observeViewModel()
        setupClickListeners()
        // Read before the first onResume, so the first history reply already sees the deeplink
        // flag.
        isFromDeeplink = intent.getBooleanExtra("is_from_deeplink", false)
    }

    private fun setupClickListeners() {
        // Only the submit button is routed to onClick, which matches it by R.id.tv_submit.
        Util.setClickListeners(this, binding.tvSubmit)
    }

    /**
     * The watchers clear the inline error that validateInputs sets as soon as the field holds text
     * again. Emptying the field does not bring the error back; it returns only on the next submit.
     */
    private fun setupTextWatchers() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isNotEmpty()) {
                    binding.etPhone.error = null
                }
            }
        })
        binding.etOrderId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isNotEmpty()) {
                    binding.etOrderId.error = null
                }
            }
        })
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(resources.getString(R.string.text_track_current_order))
        binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                this,
                R.color.dom_white
            )
        )
        binding.toolbar.setNavigationIcon(R.drawable.back_white)
    }

    /**
     * Handles the reply to cancelOrder. A null reply only dismisses the loading dialog. A reply
     * with an error model shows its header and message. Otherwise the status decides which dialog
     * appears, and any exception is logged rather than thrown.
     */
    private fun onBaseResponse(baseResponseModel: BaseResponseModel?) {
        try {
            DialogUtil.dismissLoading()
            if (baseResponseModel != null) {
                if (baseResponseModel.errorResponseModel == null) {
                    // Compared without regard to case, so "success" also matches. Pressing OK then
                    // reloads recent orders, so the list shows the order's new state.
                    if ("SUCCESS".equals(baseResponseModel.status, ignoreCase = true)) {
                        DialogUtil.showDefaultDialog(
                            this,
                            baseResponseModel.header,
                            baseResponseModel.displayMsg,
                            resources.getString(R.string.text_ok),
                            "",
                            { _, _ ->
                                fetchRecentOrders()
                            },
                            0, 0)
                    } else {
                        // No error model but a status other than SUCCESS: an OK-only dialog with
                        // null title and message, and a listener that does nothing.
                        DialogUtil.showDefaultDialog(
                            this, null, null,
                            resources.getString(R.string.text_ok),
                            "",
                            { _, _ -> },
                            0, 0
                        )
                    }
                } else {
                    DialogUtil.showDefaultDialog(
                        this, baseResponseModel.errorResponseModel.header,
                        baseResponseModel.errorResponseModel.displayMsg,
                        resources.getString(R.string.text_ok),
                        "",
                        { _, _ -> },
                        0, 0
                    )
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TrackOtherOrderActivity::class.java.simpleName, e.message)
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one field gets an
     * error per submit. For example, an 8-character phone gets the length error, and the order id
     * is not checked even if it is empty.
     */
    private fun validateInputs(): Boolean {
        return when {
            StringUtils.isEmpty(binding.etPhone.text.toString()) -> {
                binding.etPhone.error = resources.getString(R.string.error_mobile_number)
                false
            }

            // Length is counted on the raw text, before the trim that trackOtherOrder applies.
            binding.etPhone.text?.length!! < 9 -> {
                binding.etPhone.error =
                    resources.getString(R.string.error_mobile_number_length)
                false
            }

            StringUtils.isEmpty(binding.etOrderId.text.toString()) -> {
                binding.etOrderId.error = resources.getString(R.string.error_order_id)
                false
            }

            else -> true
        }
    }

    /**
     * Without a network nothing happens: no loading dialog and no request, so the list keeps its
     * current contents.
     */
    private fun fetchRecentOrders() {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showLoading(this, false)
            viewModel?.getRecentOrders()
        }
    }

    /**
     * Handles the order history reply. The recent-orders section is hidden when the reply is null,
     * has an error model (then the error is also shown) or holds no orders; otherwise it is shown
     * and refilled.
     */
    private fun onOrderHistory(orderHistoryResponse: OrderHistoryResponse?) {
        try {
            DialogUtil.dismissLoading()
            if (orderHistoryResponse != null) {
                if (orderHistoryResponse.errorResponseModel == null) {
                    if (orderHistoryResponse.orders != null && orderHistoryResponse.orders.size > 0) {
                        if (isFromDeeplink) {
                            isFromDeeplink = false
                            // Only the first entry in the list is checked. Its status comes back
                            // through trackOrderLiveData to onTrackOrder, while the list below
                            // still renders.
                            fetchTrackOrderStatus(orderHistoryResponse.orders[0].id)
                        }
                        ViewUtils.showView(binding.recentOrders)
                        showOrders(orderHistoryResponse.orders)
                    } else {
                        ViewUtils.hide(binding.recentOrders)
                    }
                } else {
                    ViewUtils.hide(binding.recentOrders)
                    Util.showErrorMessage(
                        this,
                        orderHistoryResponse.errorResponseModel.displayMsg,
                        orderHistoryResponse.errorResponseModel.header
                    )
                }
            } else {
                ViewUtils.hide(binding.recentOrders)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Runs on every resume, before super.onResume. It passes the intent's data URI to
     * Util.handleDeeplink with both flags false, then sends a screen-view event.
     */
    private fun trackScreenView() {
        Util.handleDeeplink(
            this,
            "Track Other Order Screen",
            intent.data,
            false,
            false
        )
        JFlEvents.getInstance().screenViewEvents.sendEvent("Track Other Order Screen")
            .sendScreenView()
    }

    /**
     * Builds a new adapter and layout manager on each call, so the whole list is replaced rather
     * than updated.
     */
    private fun showOrders(orders: ArrayList<OrderResponse>) {
        adapter = OrderTrackingAdapter(this, orders)
        binding.recentOrderList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recentOrderList.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel?.orderHistoryLiveData?.observe(this, orderHistoryObserver)
        viewModel?.trackOrderLiveData?.observe(this, trackOrderObserver)
        viewModel?.otherOrderLiveData?.observe(this, otherOrderObserver)
        viewModel?.baseResponseLiveData?.observe(this, baseResponseObserver)
    }

    /**
     * Sends the trimmed phone and order id. The reply arrives on otherOrderLiveData and is handled
     * by onOtherOrder; without a network the submit does nothing visible.
     */
    private fun trackOtherOrder() {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showLoading(this, false)
            viewModel?.trackOtherOrder(
                binding.etPhone.text.toString().trim(),
                binding.etOrderId.text.toString().trim()
            )
        }
    }

    /**
     * Handles status replies for orders picked from history, here only through the deeplink path.
     * A reply without a tracker, or a null reply, gets an error dialog with null text. A reply
     * with an error model shows that error and logs a "No Order Found" / "Dismiss" event.
     */
    private fun onTrackOrder(trackOrderResponse: TrackOrderResponse?) {
        try {
            DialogUtil.dismissLoading()
            if (trackOrderResponse != null) {
                if (trackOrderResponse.errorResponseModel == null) {
                    if (trackOrderResponse.tracker != null) {
                        // Written before navigating; the analytics calls in this class pass
                        // selectedAddressId as their last argument.
                        MyApplication.getInstance().selectedAddressId = "Track Other Order Screen"
                        // For deliveryType "D": the next-gen screen opens only when the variant
                        // flag is on and the order is neither an advance order nor an irctcOrder.
                        // With the flag on but advanceOrder true, OrderStatusActivity opens
                        // instead. Any other deliveryType opens TrackOrderActivity.
                        if (trackOrderResponse.orderSummary.deliveryType == "D") {
                            if (NextGenOrderTrackingUtil.nGPostOrderVariant && !trackOrderResponse.orderSummary.advanceOrder && !trackOrderResponse.orderSummary.irctcOrder) {

                                // Opened through the utility with the application instance as
                                // context, unlike onOtherOrder, which starts
                                // NextGenOrderTrackingActivity directly.
                                NextGenOrderTrackingUtil.openNextGenPostOrderActivity(
                                    MyApplication.getInstance(),
                                    "ng_post_order",
                                    trackOrderResponse.orderSummary.id,
                                    "track_other_order"
                                )
                                return
                            } else {
                                startActivity(
                                    Intent(this, OrderStatusActivity::class.java).putExtra(
                                        "order_status_response", trackOrderResponse
                                    ).putExtra("is_from_home", false)
                                )
                            }
                        } else {
                            startActivity(
                                Intent(this, TrackOrderActivity::class.java).putExtra(
                                    "track_order_response", trackOrderResponse
                                ).putExtra("is_from_home", false)
                            )
                        }
                    } else {
                        Util.showErrorDialogSimple(this, null, null)
                    }
                } else {
                    Util.showErrorDialogSimple(
                        this,
                        trackOrderResponse.errorResponseModel.displayMsg,
                        trackOrderResponse.errorResponseModel.header
                    )
                    // Analytics sit in their own try, so a tracking failure is logged after the
                    // error dialog has already been shown.
                    try {
                        AnalyticsTracker.trackEvent(
                            this,
                            "trackOrder",
                            "Track Order",
                            "No Order Found",
                            "Dismiss",
                            "Track Other Order Screen",
                            MyApplication.getInstance().selectedAddressId
                        )
                        JFlEvents.getInstance().generalEvents.setCategory("Track Order")
                            .setAction("No Order Found")
                            .setLabel("Dismiss")
                            .setScreenName("Track Other Order Screen")
                            .sendEvent("trackOrder")
                    } catch (e: Exception) {
                        DominosLog.logError(TrackOtherOrderActivity::class.java.simpleName, e.message)
                    }
                }
            } else {
                Util.showErrorDialogSimple(this, null, null)
            }
        } catch (e: Exception) {
            DominosLog.logError(TrackOtherOrderActivity::class.java.simpleName, e.message)
        }
    }

    /**
     * Handles replies to a manual phone and order id search. Unlike onTrackOrder, a null reply
     * only dismisses the loading dialog and shows nothing. On an error model, analytics come
     * before the error dialog, with the label "Got It".
     */
    private fun onOtherOrder(trackOrderResponse: TrackOrderResponse?) {
        DialogUtil.dismissLoading()
        if (trackOrderResponse != null) {
            val errorModel = trackOrderResponse.errorResponseModel
            try {
                if (errorModel == null) {
                    if (trackOrderResponse.tracker != null) {
                        MyApplication.getInstance().selectedAddressId = "Track Other Order Screen"
                        // irctcOrder is checked first, so an irctcOrder with deliveryType "D"
                        // still opens TrackOrderActivity. That is why the next-gen check below
                        // does not test irctcOrder.
                        if (trackOrderResponse.orderSummary.irctcOrder || trackOrderResponse.orderSummary.deliveryType != "D") {
                            startActivity(
                                Intent(
                                    this,
                                    TrackOrderActivity::class.java
                                ).putExtra(
                                    "track_order_response",
                                    trackOrderResponse
                                ).putExtra("is_from_home", false))
                        } else {
                            if (NextGenOrderTrackingUtil.nGPostOrderVariant && !trackOrderResponse.orderSummary.advanceOrder) {
                                // The stored mobile defaults to "", so when none is saved, any
                                // non-empty entered phone sets the flag. For example, "111111111"
                                // entered against a stored "222222222" also gives true; only a
                                // match ignoring case and surrounding spaces gives false.
                                var isFromShareOrder = false

                                //checking for if user has added other number and track order
                                if (!binding.etPhone.text.toString()
                                        .trim()
                                        .equals(
                                            PrefUtil.getString(
                                                MyApplication.getInstance(),
                                                "pref_user_mobile", ""
                                            ), true)
                                ) {
                                    isFromShareOrder = true
                                }
                                startActivity(
                                    Intent(
                                        this,
                                        NextGenOrderTrackingActivity::class.java
                                    ).putExtra(
                                        "source",
                                        "track_other_order"
                                    ).putExtra("tracking_id", trackOrderResponse.orderSummary.id)
                                        .putExtra("is_from_share_order", isFromShareOrder)
                                        .putExtra("from_order_history", false)
                                        .putExtra("order_status_response", trackOrderResponse)
                                )
                            } else {
                                // Unlike the OrderStatusActivity launch in onTrackOrder, no
                                // "is_from_home" extra is added here.
                                startActivity(
                                    Intent(
                                        this,
                                        OrderStatusActivity::class.java
                                    ).putExtra(
                                        "order_status_response",
                                        trackOrderResponse
                                    )
                                )
                            }
                        }
                    } else {
                        // Uses Util.showErrorDialog, not the showErrorDialogSimple variant used in
                        // onTrackOrder.
                        Util.showErrorDialog(this, null, null)
                    }
                } else {
                    try {
                        AnalyticsTracker.trackEvent(
                            this,
                            "trackOrder",
                            "Track Order",
                            "No Order Found",
                            "Got It",
                            "Track Other Order Screen",
                            MyApplication.getInstance().selectedAddressId
                        )
                        JFlEvents.getInstance().generalEvents.setCategory("Track Order")
                            .setAction("No Order Found")
                            .setLabel("Got It")
                            .setScreenName("Track Other Order Screen")
                            .sendEvent("trackOrder")
                    } catch (e: Exception) {
                        try {
                            DominosLog.logError(TAG, e.message)
                        } catch (e2: Exception) {
                            DominosLog.logError(TAG, e2.message)
                            return
                        }
                    }
                    // Kept in its own try, so a failure showing the dialog is logged and does not
                    // reach the outer catch.
                    try {
                        Util.showErrorDialog(
                            this,
                            trackOrderResponse.errorResponseModel.displayMsg,
                            trackOrderResponse.errorResponseModel.header
                        )
                    } catch (e3: Exception) {
                        DominosLog.logError(TAG, e3.message)
                    }
                }
            } catch (e4: Exception) {
                DominosLog.logError(TAG, e4.message)
            }
        }
    }

    /**
     * Public entry point for cancelling. The reply arrives through baseResponseLiveData to
     * onBaseResponse, whose success dialog reloads recent orders. Without a network nothing is
     * sent.
     */
    fun cancelOrder(orderResponse: OrderResponse?) {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showLoading(this, false)
            viewModel?.cancelOrder(orderResponse)
        }
    }

    /**
     * Public entry point for a status request by order id, used here by the deeplink path in
     * onOrderHistory. The reply goes to onTrackOrder; without a network nothing is sent.
     */
    fun fetchTrackOrderStatus(orderId: String?) {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showLoading(this, false)
            viewModel?.getTrackOrderStatus(orderId)
        }
    }

    /**
     * Logs a back event marked as hardware back; failures are only logged, so back navigation
     * always proceeds.
     */
    override fun onBackPressed() {
        try {
            AnalyticsTracker.trackBackClick(
                this,
                "Track Other Order Screen",
                true,
                "Track Other Order Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance().generalEvents.setScreenName("Track Other Order Screen")
                .setHardwareBack(true).sendBackEvent()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        MyApplication.getInstance().selectedAddressId = "Track Other Order Screen"
        super.onBackPressed()
    }

    /**
     * The tracking request is sent before the analytics events, so an analytics exception cannot
     * stop it. The catch only logs and returns. The event label is the order id as typed, without
     * trimming.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit -> {
                try {
                    if (validateInputs()) {
                        trackOtherOrder()
                        AnalyticsTracker.trackEvent(
                            this,
                            "trackOrder",
                            "Track Order",
                            "Submit",
                            binding.etOrderId.text.toString(),
                            "Track Other Order Screen",
                            MyApplication.getInstance().selectedAddressId
                        )
                        JFlEvents.getInstance().generalEvents.setCategory("Track Order")
                            .setAction("Submit")
                            .setLabel(binding.etOrderId.text.toString())
                            .setScreenName("Track Other Order Screen")
                            .sendEvent("trackOrder")
                    }
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                    return
                }
            }
        }
    }

    /**
     * The toolbar home button records a non-hardware back event, then finishes the activity. It
     * still falls through to the superclass and returns that result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                try {
                    AnalyticsTracker.trackBackClick(
                        this,
                        "Track Other Order Screen",
                        false,
                        "Track Other Order Screen",
                        MyApplication.getInstance().selectedAddressId
                    )
                    JFlEvents.getInstance().generalEvents.setScreenName("Track Other Order Screen")
                        .setHardwareBack(false)
                        .sendBackEvent()
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                }
                MyApplication.getInstance().selectedAddressId = "Track Other Order Screen"
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        trackScreenView()
        super.onResume()
        // History is requested only when the "is_login" preference is true. Otherwise nothing is
        // fetched, and the recent-orders section keeps whatever state it already has.
        if (PrefUtil.getBoolean(this, "is_login", false)) fetchRecentOrders()
    }
}
