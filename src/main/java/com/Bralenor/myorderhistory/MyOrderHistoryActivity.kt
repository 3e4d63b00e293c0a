/*
 * Shows a row of filters and a paged list of past orders, fed by LiveData streams from
 * MyOrderHistoryViewModel. onCreate inflates the layout, builds both adapters, subscribes the
 * observers and then asks for the first page. Scrolling near the end of the list asks the view
 * model for the next page, which is appended. Card actions (track, support, reorder, rate, claim)
 * are reported to the view model and then open another screen, the cart or a dialog. Results from
 * the detail and feedback screens can flag the list for reload through needsReload.
 */
package com.Bralenor.myorderhistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.order.OrderStatusActivity
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.databinding.MyOrderHistoryBinding
import com.Bralenor.inhousefeedback.presentation.activity.CSATActivity
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.MyOrderModel
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.myorderhistory.adapter.FilterAdapter
import com.Bralenor.myorderhistory.adapter.MyOrderHistoryAdapter
import com.Bralenor.myorderhistory.data.FilterData
import com.Bralenor.myorderhistory.viewmodel.MyOrderHistoryViewModel
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.sgoneclick.presentation.events.SgOneClickEventManager
import com.Bralenor.sgoneclick.presentation.fragment.SgOneClickDialogFragment
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.EndlessScrollListener
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint

class MyOrderHistoryActivity : Hilt_MyOrderHistoryActivity(),View.OnClickListener, FilterAdapter.OnFilterSelectedListener,
    MyOrderHistoryAdapter.OrderActionListener{

    /**
     * Set in bindViews. Every view access and both adapter getters depend on it, so bindViews must
     * run first in onCreate.
     */
    private lateinit var binding: MyOrderHistoryBinding
    private val viewModel: MyOrderHistoryViewModel by viewModels()
    /**
     * Read from the cached config in init. Its ratingTags go to the order adapter and are null
     * when nothing is cached.
     */
    private var baseConfig : BaseConfigResponse? = null

    companion object {
        private val TAG = MyOrderHistoryActivity::class.java.simpleName
    }

    private val filtersObserver = Observer<ArrayList<FilterData>> { list ->
        filterAdapter.setFilterList(list)
    }

    /**
     * Full-list updates replace the adapter's contents, while appendOrdersObserver below adds a
     * following page. A null value is ignored in both, so the shown list stays as it was.
     */
    private val ordersObserver = Observer<ArrayList<MyOrderModel>?> { list ->
        list?.let {
            orderHistoryAdapter.replaceOrders(it)
        }
    }

    private val appendOrdersObserver = Observer<ArrayList<MyOrderModel>?> { list ->
        list?.let {
            orderHistoryAdapter.appendOrders(it)
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. The support and rating flows share it, and only an OK result
     * that carries an Intent is read.
     */
    private val orderDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            val data = result.data!!
            val requestCode = data.getIntExtra("request_code", -1)
            // 7: result coming back from the order status flow
            if (requestCode == 7) {
                val isRefresh = data.getBooleanExtra("refresh_order_history_list", false)
                // This only records the flag; the reload itself is left to the view model.
                viewModel.needsReload = isRefresh
            }
        }
    }

    /**
     * Picks the screen for a tracked order. With the next-gen variant on, a delivery order ("D")
     * that is neither IRCTC nor advance opens the next-gen tracking screen and returns early. A
     * "D" advance order under the same variant falls through to OrderStatusActivity. A null
     * response opens nothing.
     */
    private val trackOrderObserver = Observer<TrackOrderResponse?> { response ->
        viewModel.setCurrentScreen()
        if (response != null) {
            if (NextGenOrderTrackingUtil.nGPostOrderVariant) {
                val model : OrderResponse = response.orderSummary

                if ((!model.irctcOrder) && model.deliveryType.equals("D")) {
                    if(!model.advanceOrder) {
                        NextGenOrderTrackingUtil.openNextGenPostOrderActivity(trackingId = model.id, source = "order_history")
                        return@Observer
                    }
                }
            }
            // Delivery type "D" opens OrderStatusActivity and any other type opens
            // TrackOrderActivity. Both receive the full response and the order id.
            startActivity(
                Intent(this, if (response.orderSummary.deliveryType.equals("D")) OrderStatusActivity::class.java else TrackOrderActivity::class.java)
                    .putExtra("order_status_response", response)
                    .putExtra("from_order_history", true)
                    .putExtra("key_track_id", response.orderSummary.id)
            )
        }
    }

    /**
     * Adds or removes a loader row at the end of the list while a next page is loading.
     */
    private val adapterLoadingObserver = Observer<Boolean> { show ->
        if (show) orderHistoryAdapter.addLoader() else orderHistoryAdapter.removeLoader()
    }

    private val noOrderObserver = Observer<Boolean> { visible ->
        setNoOrderVisible(visible)
    }

    private val noOrderSpecificObserver = Observer<Boolean> { visible ->
        setNoOrderSpecificVisible(visible)
    }

    private val filterShimmerObserver = Observer<Boolean> { visible ->
        setFilterShimmerVisible(visible)
    }

    private val shimmerObserver = Observer<Boolean> { visible ->
        setShimmerVisible(visible)
    }

    private val loaderObserver = Observer<Boolean> { show ->
        showProgress(show)
    }

    private val errorObserver = Observer<ErrorResponseModel?> { error ->
        showError(error)
    }

    /**
     * These Void events carry no payload. A generic error shows a dialog and closes the screen
     * when its callback fires.
     */
    private val finishObserver = Observer<Void?> { finishWithDialog() }

    private val noInternetObserver = Observer<Void?> { showNoInternet() }

    /**
     * The order matters: the binding must exist before the toolbar and adapters use it, and the
     * adapters must exist before observers that reach them through the getters are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        setUpToolBar()
        init()
        subscribeObservers()
        // Read before the first fetch so the view model already holds the flag when that load
        // runs. A missing extra counts as false.
        viewModel.pageViewPending = intent.getBooleanExtra("open_from_home", false)
        // Runs last, after the adapters exist and every observer is attached.
        viewModel.fetchOrders(null)
    }

    private fun bindViews() {
        binding = MyOrderHistoryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    private fun init() {
        // Registers the view model as a lifecycle observer, so it receives this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        Util.setClickListeners(this, binding.btnMenu)
        baseConfig = Util.getCachedConfigResponse(this)
        binding.filterListview.addItemDecoration(FilterItemDecoration())
        binding.filterListview.adapter = FilterAdapter(
            context = this,
            recyclerView = binding.filterListview,
            mFilterList = ArrayList(),
            mCallback = this
        )
        binding.orderListView.addItemDecoration(OrderHistoryItemDecoration())
        binding.orderListView.adapter = MyOrderHistoryAdapter(
            mOrderList = ArrayList(),
            callback = this,
            context = this,
            ratingTags = baseConfig?.ratingTags,
        )
        // The cast requires the layout to give orderListView a LinearLayoutManager; any other
        // manager, or none, makes it fail here.
        binding.orderListView.addOnScrollListener(object :
            EndlessScrollListener(binding.orderListView.layoutManager as LinearLayoutManager) {

            override val isLoading: Boolean get() = !viewModel.hasNext

            override val isLastPage: Boolean get() = viewModel.loadingMore

            override fun loadMoreItems() {
                viewModel.loadNextOrders()
            }
        })
    }

    /**
     * Both getters re-read the adapter from its RecyclerView on each call, so using them before
     * init sets the adapters throws.
     */
    private val filterAdapter: FilterAdapter
        get() = binding.filterListview.adapter as FilterAdapter

    private val orderHistoryAdapter: MyOrderHistoryAdapter
        get() = binding.orderListView.adapter as MyOrderHistoryAdapter

    /**
     * Reports the click, then applies the filter. The filtered orders come back through
     * ordersObserver or the empty-state events.
     */
    override fun onFilterSelected(filter: FilterData, position: Int) {
        viewModel.onFilterClicked(filter, position)
        viewModel.applyFilter(filter)
    }

    /**
     * The hardware back path passes true to trackDeliveryType, while the toolbar home button
     * passes false.
     */
    override fun onBackPressed() {
        viewModel.trackDeliveryType(true)
        viewModel.setCurrentScreen()
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_menu) {
            viewModel.onExploreMenuClicked()
            viewModel.setCurrentScreen()
            navigateToHome()
        }
    }

    override fun onTrackOrderClicked(order: MyOrderModel, position: Int) {
        viewModel.onTrackOrderClicked(order, position)
        // The response arrives later through trackOrderResult and is handled by
        // trackOrderObserver.
        viewModel.trackOrder(order.id)
    }

    override fun onSupportClicked(order: MyOrderModel, position: Int) {
        viewModel.onOrderCardClicked(order, position)
        viewModel.setCurrentScreen()
        // The detail screen's result returns through orderDetailLauncher and may flag a reload.
        orderDetailLauncher.launch(
            Intent(this, MyOrderDetailActivity::class.java)
                .putExtra("order_id", order.id)
        )
    }

    /**
     * Before reordering, saves one section entry per unit of each item, so an item with quantity 2
     * saves two entries and one with quantity 0 saves none. Dynamic combos use the DC identifier,
     * and other items use the EDV key when they have an EDV promo or the plain order-item key
     * otherwise.
     */
    override fun onReorderClicked(order: MyOrderModel, position: Int) {
        UtilKt.clearPizzaCategorySectionEvents()
        order.items.forEach { item ->
            for (i in 0 until item.quantity) {
                if (item.menuType == "DYNAMIC_COMBO") {
                    UtilKt.savePizzaCategorySection(
                        UtilKt.getSectionNameIdentifierDC(item),
                        MyApplication.getInstance().currentScreenName,
                        MyApplication.getInstance().resources.getString(R.string.text_my_orders_history)
                    )
                } else {
                    val key = if (UtilKt.hasEdvPromo(item)) {
                        UtilKt.buildEdvOrderItemKey(item, true)
                    } else {
                        UtilKt.buildOrderItemKey(item, false)
                    }
                    UtilKt.savePizzaCategorySection(
                        key,
                        MyApplication.getInstance().currentScreenName,
                        MyApplication.getInstance().resources.getString(R.string.text_my_orders_history)
                    )
                }
            }
        }
        viewModel.onReorderClicked(order, position)
        showCartForReorder(order.id, false)
    }

    /**
     * The chosen rating is always sent as SELECTED_RATING and is also sent as
     * SELECTED_DELIVERY_RATING only when the rating came from the delivery section.
     */
    override fun onRatingSelected(
        order: MyOrderModel,
        position: Int,
        selectedRating: Int,
        isComeFromDelivery: Boolean
    ) {
        viewModel.setCurrentScreen()
        val intent = Intent(this, CSATActivity::class.java)
        intent.putExtra("SELECTED_RATING", selectedRating)
        if (isComeFromDelivery) {
            intent.putExtra("SELECTED_DELIVERY_RATING", selectedRating)
        }
        // The key evaluates to "orderid", and the id is passed as a string.
        intent.putExtra("ORDERID".lowercase(), order.id.toString())
        intent.putExtra("COME_FROM", "ORDER_LISTING_SCREEN")
        orderDetailLauncher.launch(intent)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            viewModel.trackDeliveryType(false)
            viewModel.setCurrentScreen()
            finish()
        }
        // Even after finish, super is still called, so the return value is whatever the base class
        // reports.
        return super.onOptionsItemSelected(item)
    }

    override fun onClaimSgClicked(order: MyOrderModel, position: Int) {
        if(isNotFinishing){
            try {
                val dialogFragment =
                    SgOneClickDialogFragment.newInstance(order.oneClickSgWidget, false)
                dialogFragment.show(
                    supportFragmentManager, SgOneClickDialogFragment.TAG
                )

                // Refetches the orders only when the dialog reports "successfulDismiss", compared
                // ignoring case. A missing value compares as false and changes nothing.
                dialogFragment.setFragmentResultListener("sgOneClickRequestKey") { _, bundle ->
                    if (bundle.getString("sgBundleKey").equals("successfulDismiss", true))
                        viewModel.fetchOrders(null)
                }
                MyApplication.getInstance().selectedAddressId = TAG
            }catch ( e :Exception){
                // A failure while building or showing the dialog is logged and not rethrown.
                Util.logCrash(e)
            }
            // This call sits outside the try block, so the click event is sent even if the dialog
            // failed. Null guarantee fields are passed through as null.
            SgOneClickEventManager.getInstance().sendRefundEvent(
                SgOneClickEventManager.EventType.CLICK.value.lowercase(),
                serviceGuaranteeMins = order.oneClickSgWidget?.timeServiceGuarantee?.type,
                sgRefundAmount = order.oneClickSgWidget?.timeServiceGuarantee?.amount,
                screenName = SgOneClickEventManager.EventType.MY_ORDERS_SCREEN.value,
                eventName = SgOneClickEventManager.EventType.CLICK.value
            )
        }
    }

    private fun setUpToolBar() {
        setUpToolBar(binding.toolbar)
    }

    /**
     * Each stream is bound to this activity as LifecycleOwner, so updates arrive only while it is
     * started and stop when it is destroyed.
     */
    private fun subscribeObservers() {
        viewModel.loadingEvent.observe(this, shimmerObserver)
        viewModel.filterLoadingEvent.observe(this, filterShimmerObserver)
        viewModel.filters.observe(this, filtersObserver)
        viewModel.orders.observe(this, ordersObserver)
        viewModel.loadMoreEvent.observe(this, adapterLoadingObserver)
        viewModel.nextOrders.observe(this, appendOrdersObserver)
        viewModel.emptyOrdersEvent.observe(this, noOrderObserver)
        viewModel.emptyFilteredEvent.observe(this, noOrderSpecificObserver)
        viewModel.trackOrderResult.observe(this, trackOrderObserver)
        viewModel.loaderCall.observe(this, loaderObserver)
        viewModel.errorResponse.observe(this, errorObserver)
        viewModel.genericErrorEvent.observe(this, finishObserver)
        viewModel.noNetworkEvent.observe(this, noInternetObserver)
    }

    private fun setFilterShimmerVisible(visible: Boolean) {
        ViewUtils.setVisibleOrGone(binding.shimmerLoadingFilterLl, visible)
    }

    private fun setShimmerVisible(visible: Boolean) {
        ViewUtils.setVisibleOrGone(binding.shimmerLoadingLl, visible)
    }

    private fun setNoOrderVisible(visible: Boolean) {
        ViewUtils.setVisibleOrGone(binding.noOrderContent, visible)
    }

    private fun setNoOrderSpecificVisible(visible: Boolean) {
        ViewUtils.setVisibleOrGone(binding.noOrderSpecificContentLl, visible)
    }

    private fun showProgress(show: Boolean) {
        DialogUtil.toggleLoading(this, show)
    }

    private fun showError(error: ErrorResponseModel?) {
        Util.showErrorDialog(this, error)
    }

    private fun showNoInternet() {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
    }

    private fun finishWithDialog() {
        // Both nulls go to the error dialog helper, and finish runs from its callback.
        Util.showErrorDialogWithCallback(this, null, null) { finish() }
    }

    private fun navigateToHome() {
        // The control group is sent to the menu screen and everyone else to the home screen, both
        // tagged with the same "from" extra.
        val intent = if (UtilKt.isControlGroup()) {
            Intent(this, NextGenMenuActivity::class.java)
                .putExtra("from", "from_order_history")
        } else {
            Intent(this, NextGenHomeActivity::class.java)
                .putExtra("from", "from_order_history")
        }

        startActivity(intent)
    }
}
