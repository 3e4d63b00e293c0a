/*
 * Shows a list of IRCTC orders in a RecyclerView and lets the user track or cancel each one. The
 * list is first filled from a serialized IrctcOrderResponse in the launching intent, and it is
 * replaced whenever the PNR view model publishes a new list. Row taps come back through the
 * adapter's listener with a row position. Tracking goes to the order view model, while cancelling
 * first asks for confirmation in a yes/no dialog. The id and position of the order being cancelled
 * are kept in activity fields so the later cancel result can be written into the right row.
 */
package com.Bralenor.activity.order

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.irctc.IrctcOrderAdapter
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ActivityIrctcOrdersBinding
import com.Bralenor.models.CancelIrctcorder
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.CheckPNRViewModel
import com.Bralenor.viewModel.IrctcOrderViewModel
import com.bralenor.srilanka.R

/**
 * Acts as the adapter's OrderActionListener for row taps and as the click listener for the
 * header's back and refresh views.
 */
class IrctcOrdersActivity : BaseActivity(), IrctcOrderAdapter.OrderActionListener,
    View.OnClickListener {

    private val irctcViewModel: IrctcOrderViewModel by viewModels()
    private val pnrViewModel: CheckPNRViewModel by viewModels()

    private lateinit var binding: ActivityIrctcOrdersBinding

    private var adapter: IrctcOrderAdapter? = null
    /**
     * The same list instance is passed to the adapter. Later updates change it in place with
     * clear, addAll and element writes, each followed by a notify call, rather than assigning a
     * new list.
     */
    private var orders: ArrayList<IrctcOrderResponse.Result>? = null

    /**
     * Set by requestCancel and read back when the cancel result arrives. Only one pending cancel
     * is remembered, so a second request before the first result overwrites both values.
     */
    private var selectedOrderId: String? = null
    private var selectedPosition = 0

    /**
     * Order matters here. The list must exist before processInitialIntent adds to it and before
     * setupRecyclerView hands it to the adapter. Observers are registered before the adapter
     * exists, which is why updateOrders checks the adapter for null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        orders = ArrayList<IrctcOrderResponse.Result>()
        applyBoldTypeface()
        observeViewModels()
        setupHeader()
        processInitialIntent()
        setupRecyclerView()
    }

    private fun bindViews() {
        binding = ActivityIrctcOrdersBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    private fun applyBoldTypeface() {
        binding.tvTitle.typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Copies the intent's orders only when the extra is present and its result list is non-null
     * and non-empty; otherwise the screen starts with an empty list.
     */
    private fun processInitialIntent() {
        if (intent.getSerializableExtra("extra_data") != null) {
            val result =
                intent.getSerializableExtra("extra_data") as IrctcOrderResponse
            val list = result.result
            if (list != null) {
                if (list.size > 0) {
                    orders!!.addAll(list)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = IrctcOrderAdapter(
            this, binding.rvIrctcOrders,
            orders
        )
        binding.rvIrctcOrders.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        binding.rvIrctcOrders.adapter = adapter
        // The listener is attached after the adapter is installed, so row callbacks reach
        // onTrackClick and onCancelClick.
        adapter?.setListener(this)
    }

    private fun setupHeader() {
        // onClick dispatches on the ids of these two views.
        Util.setClickListeners(this, binding.tvRefresh, binding.ivBack)
    }

    private fun observeViewModels() {
        irctcViewModel.cancelResult.observe(this, cancelOrderObserver)
        irctcViewModel.orderError.observe(this, errorListObserver)
        irctcViewModel.networkError.observe(this, noInternetObserver)
        irctcViewModel.loading.observe(this, loadingObserver)
        pnrViewModel.irctcOrders.observe(this, ordersObserver)
        pnrViewModel.networkError.observe(this, singleErrorObserver)
        pnrViewModel.ordersEmptyEvent.observe(this, noIrctcOrderObserver)
        irctcViewModel.trackResult.observe(this, trackOrderObserver)
        irctcViewModel.trackEmpty.observe(this, noOrderFoundObserver)
        irctcViewModel.trackError.observe(this, genericErrorObserver)
    }

    private val cancelOrderObserver = Observer<CancelIrctcorder> { onOrderCancelled(it) }

    /**
     * Only the status code from the response is copied, into the row at selectedPosition. Example:
     * cancelling row 2 stores 2 in requestCancel, and the result's statusCode is then written into
     * orders[2] before notifyItemChanged(2). If a refresh replaces the list in between, that
     * position indexes the new contents.
     */
    private fun onOrderCancelled(responseModel: CancelIrctcorder?) {
        if (orders?.isNotEmpty() == true && responseModel != null) {
            orders?.get(selectedPosition)?.status?.statusCode =
                responseModel.result.status.statusCode
            adapter?.notifyItemChanged(selectedPosition)
            AnalyticsTracker.trackProductEvent(
                this, "cancelOrder", "Ecommerce",
                "Order Cancel", selectedOrderId, selectedOrderId, false,
                false, true, "Irctc Orders Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.get().generalEvents
                .setCategory("Ecommerce")
                .setAction("Order Cancel")
                .setLabel(selectedOrderId)
                .setId(selectedOrderId)
                .setFlagOne(false)
                .setFlagTwo(false)
                .setFlagThree(false)
                .setScreenName("Irctc Orders Screen")
                .fireEventByName("cancelOrder")
        }
    }

    /**
     * The position and id are stored before the null check, so a null orderId updates the fields
     * but sends no request.
     */
    fun requestCancel(orderId: String?, position: Int) {
        selectedOrderId = orderId
        selectedPosition = position
        irctcViewModel.cancelOrder(orderId ?: return)
    }

    private val errorListObserver = Observer<ErrorResponseModel> { showErrorList(it) }

    /**
     * Only the first entry of the error list is shown.
     */
    private fun showErrorList(error: ErrorResponseModel?) {
        if (error != null && error.errors != null && error.errors.isNotEmpty()) {
            Util.showErrorMessage(
                this, error.errors[0].displayMsg,
                error.errors[0].header
            )
        }
    }

    private val singleErrorObserver = Observer<ErrorResponseModel> { showSingleError(it) }

    private fun showSingleError(error: ErrorResponseModel?) {
        if (error != null) {
            Util.showErrorMessage(
                this, error.displayMsg,
                error.header
            )
        }
    }

    private val noIrctcOrderObserver = Observer<Boolean> { showNoIrctcOrderDialog(it) }

    /**
     * The dialog has a single OK button and no click callback.
     */
    private fun showNoIrctcOrderDialog(show: Boolean) {
        if (show) {
            DialogUtil.showDefaultDialog(
                this, resources.getString(R.string.no_irctc_order_heading),
                resources.getString(R.string.no_irctc_order_message),
                resources.getString(R.string.text_ok),
                "", null, 0, 0
            )
        }
    }

    private val ordersObserver = Observer<IrctcOrderResponse> { updateOrders(it) }

    /**
     * Replaces the contents of the shared list with the response's result list rather than
     * merging, then redraws every row.
     */
    private fun updateOrders(response: IrctcOrderResponse?) {
        orders?.clear()
        orders?.addAll(response?.result!!)
        if (adapter != null && orders != null) {
            adapter?.notifyDataSetChanged()
        }
    }

    private val noInternetObserver = Observer<ErrorResponseModel> { showNoInternet(it) }

    private fun showNoInternet(error: ErrorResponseModel?) {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
    }

    private val loadingObserver = Observer<Boolean> { handleLoading(it) }

    /**
     * A null loading value changes nothing; true shows the loading indicator and false dismisses
     * it.
     */
    private fun handleLoading(loading: Boolean?) {
        if (loading != null) {
            if (loading) {
                DialogUtil.showLoading(this, false)
            } else {
                DialogUtil.dismissLoading()
            }
        }
    }

    private val genericErrorObserver = Observer<ErrorResponseModel> { showGenericError(it) }

    private fun showGenericError(error: ErrorResponseModel?) {
        Util.showErrorDialog(this, null, null)
    }

    private val trackOrderObserver = Observer<TrackOrderResponse> { openTrackOrder(it) }

    private fun openTrackOrder(response: TrackOrderResponse?) {
        MyApplication.getInstance().selectedAddressId = "Irctc Orders Screen"
        val intent = Intent(this, TrackOrderActivity::class.java)
            .putExtra("track_order_response", response)
            .putExtra("is_from_home", false)
        startActivity(intent)
    }

    private val noOrderFoundObserver = Observer<Boolean> { onNoOrderFound(it) }

    /**
     * Only fires analytics; no message is shown from this observer.
     */
    private fun onNoOrderFound(show: Boolean?) {
        if (show != null && show) {
            AnalyticsTracker.trackEventWithCd3(
                this, "trackOrder",
                "Track Order",
                "No Order Found",
                "Got It", "Irctc Orders Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.get().generalEvents
                .setCategory("Track Order")
                .setAction("No Order Found")
                .setLabel("Got It")
                .setScreenName("Irctc Orders Screen")
                .fireEventByName("trackOrder")
        }
    }

    /**
     * Analytics failures are caught and logged so they cannot block tracking. A non-empty
     * trackOrderId requests tracking, and the result arrives through trackOrderObserver. Without a
     * trackOrderId, statusCode 0 selects one message and any other code, or a missing status,
     * selects the other.
     */
    override fun onTrackClick(pos: Int) {
        try {
            AnalyticsTracker.trackEventWithCd15(
                this, "irctcOrder", "IRCTC Order",
                "Track Order", null, null, "Irctc Orders Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.get().generalEvents
                .setCategory("IRCTC Order")
                .setAction("Track Order")
                .setScreenName("Irctc Orders Screen")
                .fireEventByName("irctcOrder")
        } catch (e: Exception) {
            DominosLog.logError("IrctcOrdersActivity", e.message)
        }
        if (!StringUtils.isEmpty(orders!![pos].trackOrderId)) {
            trackOrder(orders!![pos].trackOrderId)
        } else if (orders!![pos].status?.statusCode == 0) {
            Util.showErrorMessage(
                this,
                resources.getString(R.string.text_order_tracking_irctc), "Track Order"
            )
        } else {
            Util.showErrorMessage(
                this,
                resources.getString(R.string.text_order_error_tracking_irctc), "Track Order"
            )
        }
    }

    fun trackOrder(orderId: String?) {
        irctcViewModel.trackOrder(orderId)
    }

    /**
     * The analytics call is guarded as in onTrackClick. The cancel request itself is only sent
     * from the dialog listener below.
     */
    override fun onCancelClick(pos: Int) {
        try {
            AnalyticsTracker.trackEventWithCd15(
                this, "irctcOrder", "IRCTC Order",
                "Cancel Order", null, null, "Irctc Orders Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.get().generalEvents
                .setCategory("IRCTC Order")
                .setAction("Cancel Order")
                .setScreenName("Irctc Orders Screen")
                .fireEventByName("irctcOrder")
        } catch (e: Exception) {
            DominosLog.logError("IrctcOrdersActivity", e.message)
        }
        DialogUtil.showDefaultDialog(
            this,
            resources.getString(R.string.cancel_irctc_order),
            resources.getString(R.string.cancel_irctc_order_message),
            resources.getString(R.string.text_yes),
            resources.getString(R.string.text_no),
            { dlg, i -> this.confirmCancel(pos, dlg, i) }, 0, 0
        )
    }

    /**
     * Rows with an empty order id are skipped, so no cancel request is sent for them.
     */
    private fun confirmCancel(pos: Int, dialog: Int, which: Int) {
        if (!StringUtils.isEmpty(orders!![pos].orderId)) {
            requestCancel(orders!![pos].orderId, pos)
        }
    }

    /**
     * The new list arrives through ordersObserver, or through noIrctcOrderObserver when there are
     * no orders.
     */
    fun refreshOrders() {
        pnrViewModel.getIrctcOrders()
    }

    /**
     * The hardware back path reports its back flag as true, while the toolbar home path below
     * reports false.
     */
    override fun onBackPressed() {
        try {
            AnalyticsTracker.trackBackClick(
                this, "Irctc Orders Screen", true, "Irctc Orders Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.get().generalEvents
                .setScreenName("Irctc Orders Screen")
                .setBackFlag(true)
                .fireBackClick()
        } catch (e: Exception) {
            DominosLog.logError("IrctcOrdersActivity", e.message)
        }
        MyApplication.getInstance().selectedAddressId = "Irctc Orders Screen"

        super.onBackPressed()
    }

    /**
     * For the home item the activity finishes, but the call still falls through to the
     * superclass's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            try {
                AnalyticsTracker.trackBackClick(
                    this, "Irctc Orders Screen", false, "Irctc Orders Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.get().generalEvents
                    .setScreenName("Irctc Orders Screen")
                    .setBackFlag(false)
                    .fireBackClick()
            } catch (e: Exception) {
                DominosLog.logError("IrctcOrdersActivity", e.message)
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Ids other than these two are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
                return
            }

            R.id.tv_refresh -> {
                refreshOrders()
                return
            }
        }
    }

    /**
     * The screen-view event is sent before the superclass's onResume runs.
     */
    override fun onResume() {
        sendScreenViewEvent("Irctc Orders Screen")
        super.onResume()
    }
}
