/*
 * Shows an order-history screen made of a favourite-order card and a paged list of past orders,
 * with entry points to IRCTC orders and the menu, all fed by NewMyOrderViewModel through LiveData
 * observers. onCreate inflates the binding and subscribes every observer first. It then wires the
 * toolbar, clicks, scroll paging and the RecyclerView, and only after that asks the view model for
 * the favourite order. Each observer forwards its event to a private handler that updates views,
 * opens another screen or shows a dialog. Most user actions also fire paired AnalyticsTracker and
 * JFlEvents events, usually wrapped so a thrown exception is only logged.
 */
package com.Bralenor.activity.order

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ActivityNewMyOrdersBinding
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder
import com.bralenor.srilanka.R
import java.io.Serializable

/**
 * Acts as its own View.OnClickListener, so one onClick method dispatches on view id for the
 * favourite card, the reorder button, the IRCTC entry and the two empty-state buttons.
 */
class NewMyOrderActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Exposes the private TAG to other classes through a getter; the value is the simple class
         * name.
         */
        val tag: String
            get() = TAG
        private val TAG = NewMyOrderActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityNewMyOrdersBinding
    /**
     * The viewModels() delegate scopes the view model to this activity, so it and its loaded
     * orders outlive configuration changes such as rotation.
     */
    private val viewModel: NewMyOrderViewModel by viewModels()

    /**
     * Must run before anything touches binding: binding is lateinit and would throw on access, and
     * every observer and setup method reads it.
     */
    private fun bindViews() {
        binding = ActivityNewMyOrdersBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Each LiveData is observed with this activity as lifecycle owner, so callbacks arrive only
     * while the screen is at least started and are dropped on destroy. Registering here, before
     * fetchFavOrder in onCreate, ensures the first results have a listener.
     */
    private fun subscribeObservers() {
        viewModel.trackOrderEvent.observe(this, orderSummaryObserver)
        viewModel.ordersEvent.observe(this, ordersListObserver)
        viewModel.nextOrdersEvent.observe(this, appendOrdersObserver)
        viewModel.irctcOrdersEvent.observe(this, irctcOrderObserver)

        viewModel.emptyEvent.observe(this, noIrctcOrderObserver)
        viewModel.noDataEvent.observe(this, irctcMessageObserver)
        viewModel.irctcErrorEvent.observe(this, popupErrorObserver)
        viewModel.cancelResponseEvent.observe(this, cancelOrderObserver)

        viewModel.cancelFailureEvent.observe(this, okDialogObserver)
        viewModel.exceptionEvent.observe(this, alertObserver)
        viewModel.errorEvent.observe(this, errorObserver)
        viewModel.loaderCall.observe(this, loaderObserver)
        viewModel.noNetworkEvent.observe(this, noInternetObserver)
    }

    /**
     * A null response means there is no favourite order, so the whole favourite card is hidden
     * instead of being bound.
     */
    private val orderSummaryObserver = Observer<TrackOrderResponse?> { response ->
        if (response != null) {
            val order = response.orderSummary
            bindOrderSummary(order)
        } else {
            binding.llFavouriteOrder.visibility = View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val ordersListObserver = Observer<ArrayList<OrderResponse>?> { orders ->
        if (!orders.isNullOrEmpty()) {
            binding.layoutNoFound.llNoFound.visibility = View.GONE
            binding.orderLayout.visibility = View.VISIBLE

            ordersAdapter.setOrders(orders)
            ordersAdapter.notifyDataSetChanged()
        } else {
            updateEmptyState()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val appendOrdersObserver = Observer<ArrayList<OrderResponse>?> { orders ->
        if (!orders.isNullOrEmpty()) {
            ordersAdapter.addOrders(orders)
            ordersAdapter.notifyDataSetChanged()
        }
    }

    private val irctcOrderObserver = Observer<IrctcOrderResponse?> { orderResponse ->
        openIrctcOrders(orderResponse)
    }

    /**
     * Void events carry no payload; only the fact that they fired matters, and each one opens a
     * fixed dialog.
     */
    private val noIrctcOrderObserver = Observer<Void?> {
        showNoIrctcOrderDialog()
    }

    private val irctcMessageObserver = Observer<Void?> {
        showIrctcMessagePopup()
    }

    private val popupErrorObserver = Observer<ErrorResponseModel?> { error ->
        showPopupError(error)
    }

    private val cancelOrderObserver = Observer<BaseResponseModel?> { response ->
        onOrderCancelled(response)
    }

    private val okDialogObserver = Observer<Void?> {
        showOkDialog()
    }

    private val alertObserver = Observer<Void?> {
        showAlert()
    }

    private val errorObserver = Observer<ErrorResponseModel?> { error ->
        showError(error)
    }

    private val loaderObserver = Observer<Boolean> { isLoading ->
        toggleLoader(isLoading)
    }

    private val noInternetObserver = Observer<Void?> {
        showNoInternetDialog()
    }

    private fun setUpToolBar() {
        binding.toolbar.title = resources.getString(R.string.text_my_orders_history)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white))
        binding.toolbar.setNavigationIcon(R.drawable.back_white)
        setUpToolBar(binding.toolbar)
    }

    private fun setUpTextViews() {
        Util.setClickListeners(
            this,
            binding.layoutNoFound.tvAdd,
            binding.layoutItemOrder.itemOrder.tvReorderFav,
            binding.layoutItemOrder.cardItemOrder,
            binding.irctcOrderLayout,
            binding.layoutNoFound.tvExtra
        )
    }

    /**
     * Chooses one of three states from two inputs. No favourite and no orders shows the full empty
     * screen. A favourite with no orders keeps orderLayout for the favourite card but hides the
     * all-orders heading. Any orders show both. Example: summary present, list empty gives
     * orderLayout visible and tvAllOrder gone.
     */
    private fun updateEmptyState() {
        val isEmpty = viewModel.getOrdersList().isNullOrEmpty()

        if (viewModel.getOrderSummary() == null && isEmpty) {
            binding.orderLayout.visibility = View.GONE
            binding.layoutNoFound.llNoFound.visibility = View.VISIBLE

            binding.layoutNoFound.tvTitle.text = resources.getString(R.string.text_all_no_orders)
            binding.layoutNoFound.tvSubTitle.text = resources.getString(R.string.text_order_something)
            binding.layoutNoFound.tvAdd.text = resources.getString(R.string.text_explore_menu)
            binding.layoutNoFound.ivNoFound.setImageResource(R.drawable.empty_order)
            // tvExtra is made visible only in the empty state; clicking it requests IRCTC orders
            // through onClick.
            binding.layoutNoFound.tvExtra.visibility = View.VISIBLE
        } else if (isEmpty) {
            binding.orderLayout.visibility = View.VISIBLE
            binding.tvAllOrder.visibility = View.GONE
        } else {
            binding.tvAllOrder.visibility = View.VISIBLE
            binding.orderLayout.visibility = View.VISIBLE
        }

    }

    override fun onClick(v: View) {
        when (v.id) {

            // The analytics calls sit in their own try block, so fetchIrctcOrders still runs when
            // tracking throws.
            R.id.irctc_order_layout -> {
                try {
                    AnalyticsTracker.trackEventWithCd15(
                        this,
                        "myOrders",
                        "My Orders",
                        "IRCTC",
                        "IRCTC Orders",
                        "Yes",
                        "My Orders Screen",
                        MyApplication.getInstance().selectedAddressId
                    )
                    JFlEvents.getInstance().getGeneralEvents()
                        .setCategory("My Orders")
                        .setAction("IRCTC")
                        .setLabel("IRCTC Orders")
                        .setScreenName("My Orders Screen")
                        .fireEventByName("myOrders")
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.toString())
                }

                viewModel.fetchIrctcOrders()
            }

            // Same IRCTC request as the IRCTC entry layout, but from the empty screen and without
            // analytics.
            R.id.tv_extra -> {
                viewModel.fetchIrctcOrders()
            }

            // The navigation to the menu is inside the same try block as the analytics, so an
            // exception from tracking also skips opening NextGenMenuActivity.
            R.id.tv_add -> {
                try {
                    AnalyticsTracker.trackEventWithCd3(
                        this,
                        "myOrders",
                        "My Orders",
                        "Empty Orders",
                        "Explore Menu",
                        "My Orders Screen",
                        MyApplication.getInstance().selectedAddressId
                    )

                    JFlEvents.getInstance().getGeneralEvents()
                        .setCategory("My Orders")
                        .setAction("Empty Orders")
                        .setLabel("Explore Menu")
                        .setScreenName("My Orders Screen").fireEventByName("myOrders")

                    // selectedAddressId is set to the screen name before leaving, as each other
                    // exit from this screen does.
                    MyApplication.getInstance().selectedAddressId = "My Orders Screen"
                    val intent = Intent(this, NextGenMenuActivity::class.java)
                    startActivity(intent)
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.toString())
                }

            }

            // Opens the detail screen for the favourite card with startActivity, so unlike a list
            // row no refresh result comes back from it.
            R.id.layout_item_order -> {
                MyApplication.getInstance().selectedAddressId = "My Orders Screen"
                val intent = Intent(this, NewOrderDetailActivity::class.java)
                intent.putExtra("extra_data", viewModel.getOrderSummary())
                startActivity(intent)
            }

            // The reorder cart opens even when the summary is null, since the id is read with a
            // safe call. Tracking only happens when a summary exists, and its advanceOrder flag
            // selects the advance-order analytics branch.
            R.id.tv_reorder_fav -> {
                val orderId = viewModel.getOrderSummary()?.id
                showCartForReorder(orderId,false)
                if (viewModel.getOrderSummary() != null && viewModel.getOrderSummary()!!.advanceOrder) {
                    trackReorder(true, viewModel.getOrderSummary()!!.irctcOrder,"Easy Reorder")
                } else if (viewModel.getOrderSummary() != null) {
                    trackReorder(false, viewModel.getOrderSummary()!!.irctcOrder,"Easy Reorder")
                }
            }

        }
    }

    /**
     * The order matters. The binding must exist before observers and views are set up, and the
     * RecyclerView adapter must be attached before fetchFavOrder, because the favourite observer
     * calls ordersAdapter.markFavorite, which casts the RecyclerView adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        subscribeObservers()
        setUpToolBar()
        setUpTextViews()
        setUpScrollListener()
        setUpRecyclerView()

        binding.irctcOrderLayout.visibility = View.GONE
        // Nested scrolling is turned off so the list scrolls as part of the enclosing scroll view;
        // paging is therefore detected on nestedView in setUpScrollListener, not on the
        // RecyclerView.
        binding.rvAllOrders.isNestedScrollingEnabled = false

        viewModel.fetchFavOrder()
        showOfferAppliedDialog()
    }

    private fun setUpRecyclerView() {
        // The adapter is created once here and read back later through the ordersAdapter getter
        // rather than kept in a field.
        binding.rvAllOrders.adapter = OrderAdapter(object : OrderAdapter.OrderCallback {

            override fun onItemClick(position: Int) {
                // Rejects -1, the value RecyclerView uses for NO_POSITION, which would otherwise
                // index outside the orders list.
                if (position > -1) {
                    MyApplication.getInstance().selectedAddressId = "My Orders Screen"
                    val intent = Intent(this@NewMyOrderActivity, NewOrderDetailActivity::class.java)
                    // The order is cast to Serializable to travel as an extra, so OrderResponse
                    // must implement it or this cast throws. Launching through orderDetailLauncher
                    // lets the detail screen ask for a list refresh.
                    intent.putExtra("extra_data", ordersAdapter.getOrders()[position] as Serializable)
                    orderDetailLauncher.launch(intent)

                    try {
                        // Tracking runs after the detail screen is already launched, and its
                        // failure is only logged.
                        EventBuilder.createNamed("Order History Clicked")
                            .withObjectAttribute("Order Type", ordersAdapter.getOrders()[position].deliveryType)
                            .withObjectAttribute("Order ID", ordersAdapter.getOrders()[position].orderId)
                            .withObjectAttribute("Screen Name", "My Orders Screen")
                            .withObjectAttribute("Order Index", position)
                            .build()
                    } catch (e: Exception) {
                        DominosLog.logError(TAG, e.toString())
                    }
                }
            }

            // Records the favourite tap first, then asks for confirmation; the adapter position
            // travels through the dialog and comes back to onFavouriteClicked.
            override fun onFavoriteToggled(adapterPosition: Int, isAdvanceOrder: Boolean) {
                trackSetFavourite(isAdvanceOrder)
                showFavouriteDialog(adapterPosition)
            }

            // onOrderCancelled and onCancelConfirmed later read viewModel.selectedOrder and
            // selectedPosition, so those must refer to this order when the cancel response
            // arrives.
            override fun onCancelAdvanceOrder(orderResponse: OrderResponse, adapterPosition: Int) {
                viewModel.cancelOrder(orderResponse, adapterPosition)
            }

            override fun onReorder(reorderID: String, isAdvanceOrder: Boolean, isIrctcOrder: Boolean, reorderType: String) {
                showCartForReorder(reorderID,false)
                trackReorder(isAdvanceOrder, isIrctcOrder, reorderType)
            }
        }, this)
        // A vertical, non-reversed list; row order is the order of the list given to the adapter.
        binding.rvAllOrders.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }


    private fun setUpScrollListener() {
        // Loads the next page once the list is scrolled close to its bottom
        binding.nestedView.viewTreeObserver.addOnScrollChangedListener {
            // The last child of the scroll view is its content. distance is how far that content's
            // bottom lies below the visible bottom edge. Example: content bottom 3000, view height
            // 1200 and scrollY 1770 give 3000 - 2970 = 30, which is under the 50 px threshold.
            val view = binding.nestedView.getChildAt(binding.nestedView.childCount - 1)
            val distance = view.bottom - (binding.nestedView.height + binding.nestedView.scrollY)

            if (distance < 50) {
                // A null orders list means the first page has not loaded yet, and a null nextLink
                // means there are no more pages. This listener fires on every scroll change inside
                // the threshold, so fetchNextOrders can be called more than once while the user
                // stays near the bottom.
                if (viewModel.getOrdersList() != null && viewModel.nextLink != null) {
                    viewModel.fetchNextOrders()
                }
            }
        }
    }

    /**
     * The dialog callback forwards only its first argument. onFavouriteClicked reads that argument
     * as -1 for cancel, or otherwise as the adapter position passed in here.
     */
    fun showFavouriteDialog(adapterPosition: Int) {
        DialogUtil.showDefaultDialog(this,
            resources.getString(R.string.text_set_order_favourte),
            resources.getString(R.string.text_favourite_order_alert_message),
            resources.getString(R.string.text_ok_gotit),
            resources.getString(android.R.string.cancel),
            { position: Int, _: Int -> onFavouriteClicked(position) },
            adapterPosition,
            103)
    }

    private fun onFavouriteClicked(position: Int) {
        try {
            // -1 is the cancel path: it logs "Cancel" and does not change the favourite. Any other
            // value indexes ordersAdapter.getOrders(), so it must be a current adapter position.
            if (position == -1) {
                AnalyticsTracker.trackEventWithCd3(
                    this,
                    "myOrders",
                    "My Orders",
                    "Favourite",
                    "Cancel",
                    "My Orders Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().getGeneralEvents()
                    .setCategory("My Orders")
                    .setAction("Favourite")
                    .setLabel("Cancel").setScreenName("My Orders Screen")
                    .fireEventByName("myOrders")
                return
            }

            // The favourite is set by the order's id. An index that is no longer valid throws
            // inside the try block and is only logged, with no analytics sent.
            viewModel.setFavouriteOrder(ordersAdapter.getOrders()[position].id)

            AnalyticsTracker.trackEventWithCd3(
                this,
                "myOrders",
                "My Orders",
                "Favourite",
                "Got It",
                "My Orders Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance().getGeneralEvents()
                .setCategory("My Orders")
                .setAction("Favourite")
                .setLabel("Got It").setScreenName("My Orders Screen")
                .fireEventByName("myOrders")

        } catch (e3: Exception) {
            DominosLog.logError(TAG, e3.toString())
        }
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED; as a property
     * initializer it runs during construction, which meets that rule.
     */
    private var orderDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onOrderDetailResult(result)
        }


    /**
     * Only RESULT_OK with IsRefreshNeeded set to true reloads the orders. canLoadMore is
     * overwritten on every RESULT_OK, so an OK result without the extra sets it to false. A
     * cancelled result leaves it unchanged.
     */
    private fun onOrderDetailResult(result: ActivityResult) {
        val intent = result.data

        if (result.resultCode == RESULT_OK) {
            val shouldRefresh = intent?.getBooleanExtra("IsRefreshNeeded", false) == true
            viewModel.canLoadMore = shouldRefresh

            if (viewModel.canLoadMore) {
                viewModel.fetchMyOrders()
            }
        }
    }

    private fun onOkClicked(id: Int, position: Int) {

    }

    /**
     * Reports the cancellation using the view model's selectedOrder, then shows the server's
     * header and displayMsg. Pressing OK marks the row cancelled through onCancelConfirmed. Unlike
     * the other tracking calls, this one is not wrapped in try.
     */
    private fun onOrderCancelled(response: BaseResponseModel?) {
        AnalyticsTracker.trackProductEvent(
            this,
            "cancelOrder",
            "Ecommerce",
            "Order Cancel",
            viewModel.selectedOrder.store.orderId,
            viewModel.selectedOrder.store?.orderId,
            false,
            true,
            false,
            "My Orders Screen",
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance().getGeneralEvents().setCategory("Ecommerce")
            .setAction("Order Cancel")
            .setLabel(viewModel.selectedOrder.store.orderId)
            .setTransactionId(viewModel.selectedOrder.store.orderId)
            .setFlagOne(false).setFlagTwo(true).setFlagThree(false)
            .setScreenName("My Orders Screen").fireEventByName("cancelOrder")

        DialogUtil.showDefaultDialog(
            this,
            response?.header,
            response?.displayMsg,
            resources.getString(R.string.text_ok),
            "",
            { _, position: Int -> onCancelConfirmed(position) },
            0,
            0
        )
    }

    /**
     * Updates the local order instead of reloading, so the row shows CANCELLED and loses its
     * cancel option. The row is refreshed at viewModel.selectedPosition, not at the dialog's
     * position argument.
     */
    private fun onCancelConfirmed(position: Int) {
        viewModel.selectedOrder.orderState = "CANCELLED"
        viewModel.selectedOrder.cancellable = false
        ordersAdapter.notifyItemChanged(viewModel.selectedPosition)
    }

    /**
     * Passes no callback, so the OK button only dismisses the dialog.
     */
    private fun showNoIrctcOrderDialog() {
        DialogUtil.showDefaultDialog(
            this,
            resources.getString(R.string.no_irctc_order_heading),
            resources.getString(R.string.no_irctc_order_message),
            resources.getString(R.string.text_ok),
            "",
            null,
            0,
            0
        )
    }

    /**
     * The whole IRCTC response travels as the extra_data extra of the IRCTC orders screen.
     */
    private fun openIrctcOrders(orderResponse: IrctcOrderResponse?) {
        MyApplication.getInstance().selectedAddressId = "My Orders Screen"
        startActivity(
            Intent(this, IrctcOrdersActivity::class.java)
                .putExtra("extra_data", orderResponse)
        )
    }

    private fun showError(error: ErrorResponseModel?) {
        Util.showErrorMessage(this, error?.displayMsg, error?.header)
    }

    /**
     * The adapter is cast on every read, so this getter is only valid after setUpRecyclerView has
     * attached an OrderAdapter.
     */
    private val ordersAdapter: OrderAdapter
        get() = binding.rvAllOrders.adapter as OrderAdapter

    /**
     * Offers dismiss and go-back buttons; onAlertDismissed closes the screen only for the positive
     * button.
     */
    private fun showAlert() {
        DialogUtil.showDefaultDialog(
            this,
            getString(R.string.text_alert),
            getString(R.string.text_something_went_wrong),
            getString(R.string.text_dismiss),
            getString(R.string.text_go_back),
            { position: Int, _: Int -> onAlertDismissed(position) },
            0,
            109
        )
    }

    /**
     * Only DialogInterface.BUTTON_POSITIVE finishes the activity; any other button just closes the
     * dialog.
     */
    private fun onAlertDismissed(position: Int) {
        if (position == DialogInterface.BUTTON_POSITIVE) {
            finish()
        }
    }

    /**
     * The view model drives the loader through loaderCall: true shows the loading dialog and false
     * dismisses it.
     */
    private fun toggleLoader(isLoading: Boolean) {
        if (isLoading) {
            DialogUtil.showLoading(this, false)
        } else {
            DialogUtil.dismissLoading()
        }
    }

    private fun showNoInternetDialog() {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
    }

    /**
     * Shows a dialog with no title or message and a single OK button, whose handler does nothing.
     */
    private fun showOkDialog() {
        DialogUtil.showDefaultDialog(
            this,
            null,
            null,
            resources.getString(R.string.text_ok),
            "",
            { id: Int, position: Int -> this.onOkClicked(id, position) },
            0,
            0
        )
    }

    /**
     * Shows nothing on screen itself; it records a Popup analytics event whose label is the
     * no-IRCTC-order message text.
     */
    private fun showIrctcMessagePopup() {
        AnalyticsTracker.trackEventWithCd3(
            MyApplication.getInstance(),
            "Popup",
            "Popup",
            "My Orders Screen",
            resources.getString(R.string.no_irctc_order_message),
            "My Orders Screen",
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance().getGeneralEvents().setCategory("Popup")
            .setAction("My Orders Screen")
            .setLabel(resources.getString(R.string.no_irctc_order_message))
            .setScreenName("My Orders Screen").fireEventByName("Popup")
    }

    /**
     * Records a Popup analytics event labelled with the server's displayMsg, which is null when
     * the error is null; nothing is displayed here.
     */
    private fun showPopupError(error: ErrorResponseModel?) {
        AnalyticsTracker.trackEventWithCd3(
            MyApplication.getInstance(),
            "Popup",
            "Popup",
            "My Orders Screen",
            error?.displayMsg,
            "My Orders Screen",
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance().getGeneralEvents().setCategory("Popup")
            .setAction("My Orders Screen").setLabel(error?.displayMsg)
            .setScreenName("My Orders Screen").fireEventByName("Popup")
    }


    /**
     * Counts units, not lines: items with quantities 2 and 1 give 3. An empty list gives 0.
     */
    private fun countItems(items: ArrayList<OrderItems>): Int {
        var count = 0
        for (item in items) {
            count += item.quantity
        }
        return count
    }

    /**
     * Binds the favourite card. When the store order id is empty, the formatted order timestamp
     * replaces the order number. Status, tracking, advance and cancel views are hidden and reorder
     * is shown. Finally the matching list row is marked as favourite through the adapter.
     */
    private fun bindOrderSummary(order: OrderResponse) {
        if (StringUtils.isEmpty(order.store.orderId)) {
            binding.layoutItemOrder.itemOrder.tvOrderNo.setText(
                DateUtil.getFormattedDate(order.orderTimeStamp)
            )
        } else {
            binding.layoutItemOrder.itemOrder.tvOrderNo.setTextWithArgs(
                resources.getString(R.string.order_no),
                arrayOf(order.store.orderId)
            )
        }

        binding.layoutItemOrder.itemOrder.tvOrderStatus.visibility = View.GONE
        binding.layoutItemOrder.itemOrder.tvTrackOrder.visibility = View.GONE
        binding.layoutItemOrder.itemOrder.tvReorderFav.visibility = View.VISIBLE
        binding.layoutItemOrder.itemOrder.tvAdvanceOrder.visibility = View.GONE
        binding.layoutItemOrder.itemOrder.tvCancel.visibility = View.GONE
        binding.layoutItemOrder.itemOrder.tvItemCount
            .setTextWithArgs(
                resources.getString(R.string.items),
                arrayOf(countItems(order.items).toString())
            )

        binding.layoutItemOrder.itemOrder.tvItemNames.setText(
            Util.getItemNames(this, order.items))
        binding.layoutItemOrder.itemOrder.tvOrderDate.setTextWithArgs(
            resources.getString(R.string.for_this_order),
            arrayOf(DateUtil.getFormattedDate(order.orderTimeStamp))
        )
        // The paid text takes two arguments, the currency string and netPrice converted with
        // toString.
        binding.layoutItemOrder.itemOrder.tvPaid.setTextWithArgs(
            resources.getString(R.string.you_paid),
            arrayOf(resources.getString(R.string.rupees), order.netPrice.toString())
        )
        binding.llFavouriteOrder.visibility = View.VISIBLE
        binding.layoutItemOrder.itemOrder.ivFavourite.visibility = View.VISIBLE
        ordersAdapter.markFavorite(order.store.orderId)
    }

    /**
     * The advance-order flag wins over the IRCTC flag when both are true. Only the advance and
     * default branches pass reorderType as the label; the IRCTC branch always uses Reorder.
     */
    fun trackReorder(isAdvanceOrder: Boolean, isIrctcOrder: Boolean, reorderType: String?) {
        try {
            if (isAdvanceOrder) {
                AnalyticsTracker.trackEventWithCd13Cd14(
                    this,
                    "myOrders",
                    "My Orders",
                    "Reorder",
                    reorderType,
                    "Advance Order",
                    null,
                    "My Orders Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().getGeneralEvents()
                    .setCategory("My Orders")
                    .setAction("Reorder").setLabel(reorderType)
                    .setSubCategory("Advance Order")
                    .setScreenName("My Orders Screen")
                    .fireEventByName("myOrders")
            } else if (isIrctcOrder) {
                AnalyticsTracker.trackEventWithCd15(
                    this,
                    "myOrders",
                    "My Orders",
                    "IRCTC",
                    "Reorder",
                    "Yes",
                    "My Orders Screen",
                    MyApplication.getInstance().selectedAddressId
                )

                JFlEvents.getInstance().getGeneralEvents()
                    .setCategory("My Orders")
                    .setAction("IRCTC")
                    .setLabel("Reorder")
                    .setScreenName("My Orders Screen")
                    .fireEventByName("myOrders")
            } else {
                AnalyticsTracker.trackEventWithCd3(
                    this,
                    "myOrders",
                    "My Orders",
                    "Reorder",
                    reorderType,
                    "My Orders Screen",
                    MyApplication.getInstance().selectedAddressId
                )

                JFlEvents.getInstance().getGeneralEvents()
                    .setCategory("My Orders")
                    .setAction("Reorder").setLabel(reorderType)
                    .setScreenName("My Orders Screen")
                    .fireEventByName("myOrders")
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.toString())
        }
    }

    /**
     * The advance-order branch sends only the AnalyticsTracker event; the JFlEvents event is fired
     * in the other branch alone.
     */
    private fun trackSetFavourite(isAdvanceOrder: Boolean) {
        try {
            if (isAdvanceOrder) {
                AnalyticsTracker.trackEventWithCd13Cd14(
                    this,
                    "myOrders",
                    "My Orders",
                    "Set As Favourite",
                    null,
                    "Advance Order",
                    null,
                    "My Orders Screen",
                    MyApplication.getInstance().selectedAddressId
                )
            } else {
                AnalyticsTracker.trackEventWithCd3(
                    this,
                    "myOrders",
                    "My Orders",
                    "Set As Favourite",
                    null,
                    "My Orders Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().getGeneralEvents()
                    .setCategory("My Orders")
                    .setAction("Set As Favourite")
                    .setScreenName("My Orders Screen")
                    .fireEventByName("myOrders")
            }
        } catch (e1: Exception) {
            DominosLog.logError(TAG, e1.toString())
        }
    }

    /**
     * The screen-view call through JFlEvents is outside the try block, so it still runs after the
     * AnalyticsTracker call fails.
     */
    private fun trackScreenOpened() {
        try {
            AnalyticsTracker.postScreenViewWithCustomisation(
                this,
                "My Orders Screen",
                MyApplication.getInstance().selectedAddressId
            )
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.toString())
        }
        JFlEvents.getInstance().getScreenViewEvents().setScreenName("My Orders Screen")
            .send()
    }

    /**
     * The back event is tracked with the flag set to true, before selectedAddressId is
     * overwritten, so the event carries the previous value.
     */
    override fun onBackPressed() {
        try {
            AnalyticsTracker.trackBackClick(
                this,
                "My Orders Screen",
                true,
                "My Orders Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance().getGeneralEvents().setScreenName("My Orders Screen")
                .setBackFlag(true).fireBackClick()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.toString())
        }
        MyApplication.getInstance().selectedAddressId = "My Orders Screen"
        super.onBackPressed()
    }

    /**
     * The toolbar's home arrow is tracked with the back flag false and then closes the screen.
     * Every item, home included, still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            try {
                AnalyticsTracker.trackBackClick(
                    this,
                    "My Orders Screen",
                    false,
                    "My Orders Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().getGeneralEvents().setScreenName("My Orders Screen")
                    .setBackFlag(false).fireBackClick()
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.toString())
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every resume, so returning from the detail, IRCTC or menu screen also records a new
     * screen view.
     */
    override fun onResume() {
        trackScreenOpened()
        super.onResume()
    }
}
