package com.Bralenor.activity.fragment.next_gen_home

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.OrderStatusData
import com.Bralenor.myorderhistory.data.MyOrderHistoryResponse
import com.Bralenor.nextGenPostOrderTracking.data.BaseNgPostOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.NGOrderDetails
import com.Bralenor.nextGenPostOrderTracking.data.VisibleDataForNGPOWidget
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.extension.isIrctcOrder
import com.Bralenor.utils.extension.isOrderSuccessful
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    companion object {
        /**
         * Companion flags are process-wide and shared by every instance of this view model.
         */
        var shouldRefreshHome = false
        var shouldRefreshMenu = false
        var shouldRefreshOffers = false
        var isAppLaunched = false
        val TAG: String = NextGenHomeViewModel::class.java.simpleName

        fun resetRefreshFlags() {
            shouldRefreshHome = false
            shouldRefreshMenu = false
            shouldRefreshOffers = false
        }
    }

    private val storeLocationHelper = StoreLocationHelper(MyApplication.getInstance())
    private val storeController = StoreController(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()
    private var storeResponse: BaseStoreResponse?=null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private var isDataLoaded = false
    private val locationEvent = SingleLiveEvent<LocationData>()
    val homeInfo = HomeInfoApiAdapterData()
    val orderStatus = OrderStatusData(null, null)
    private val productTagData = HomeProductTagData(null, null)
    private val refreshEvent : SingleLiveEvent<Void> = SingleLiveEvent()
    val homeModuleLiveData = MutableLiveData<HomeViewModule>()
    private val positionEvent2: SingleLiveEvent<Int> = SingleLiveEvent()
    private lateinit var loadingLiveData2: MutableLiveData<Boolean>
    private lateinit var offersLiveData: MutableLiveData<OfferLandingModel>
    private var currentCategoryId = ""
    private var isCategorySelected = false
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private lateinit var countDownTimers: ArrayList<CountDownTimer>

    fun fetchNGPostOrderData() {
        try {
            // Users who are not logged in trigger no request and no event.
            if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                viewModelScope.launch(Dispatchers.IO) {
                    var resource: Resource<MyOrderHistoryResponse>? = null
                    try {
                        // Any exception here is only logged. resource then stays null and falls
                        // through to the failure branch below.
                        resource = makeAPICall(ApiEndpoint.NG_POST_ORDER_API) {
                            fetchNgPostOrders()
                        }
                    } catch (e: IOException) {
                        AppLogger.logError("Cache Error: " + e.getLocalizedMessage())
                    } catch (e: Exception) {
                        AppLogger.logError("Unexpected Error: " + e.getLocalizedMessage())
                    }

                    try {
                        // A null resource or any status other than SUCCESS or NO_NETWORK posts
                        // failureEvent.
                        when (resource?.status) {
                            ResourceStatus.SUCCESS -> {
                                val response = resource?.data

                                // If error response is null, proceed
                                if (response != null && response.errorResponseModel == null) {
                                    // Collects the orders that pass the advance, IRCTC, delivery
                                    // and success filters, in response order.
                                    val dataList = ArrayList<NGOrderDetails>()

                                    // No orders: clear the temporarily tracked order id
                                    if (response.orders==null || response.orders.isEmpty()) {
                                        // Orders are still iterated after this, so the list is
                                        // only filtered, never posted, when it is empty.
                                        DominosPreferences.getInstance().remove("pref_track_order_id_temp")
                                    }

                                    response.orders.forEach { it2 ->
                                        // Skip advance and IRCTC orders
                                        if (!it2.advanceOrder && !it2.isIrctcOrder()) {
                                            // Elvis binds tighter than ==, so a null delivery type
                                            // code compares as "" and the order is dropped. Only
                                            // "D" orders whose id is not in recentAddressIds get
                                            // through.
                                            if (it2.deliveryOrderType?.deliveryTypeCode ?: "" == "D" && !MyApplication.getInstance().recentAddressIds.contains(it2.orderId)) {

                                                // With several orders, only successful ones are
                                                // kept. A lone order is kept even when it failed,
                                                // and isOrderFailed then tells the widget so.
                                                if (response.orders.size > 1) {
                                                    // PO into graph if status == Success | Else don't do anything.
                                                    if (it2.isOrderSuccessful()) {
                                                        // Reuse the previous entry for the same order id, if any
                                                        val oldModelMapped: Map<String?, NGOrderDetails?>? =
                                                            ngPostOrderData.ngPostOrderWidgetResponse?.data?.associateBy({ it?.orderData?.orderId })
                                                        // Carrying over viewType, status data, visible data
                                                        // and the animation flag from the held entry keeps a
                                                        // refresh from resetting a widget already on screen.
                                                        // An order not held before starts at viewType 0 with
                                                        // a fresh VisibleDataForNGPOWidget.
                                                        val oldModel: NGOrderDetails? = oldModelMapped?.get(it2.orderId)

                                                        dataList.add(
                                                            NGOrderDetails(
                                                                // Part fetched with API
                                                                it2,
                                                                oldModel?.viewType ?: 0,
                                                                oldModel?.orderStatusData,
                                                                // True when no status data is held yet
                                                                oldModel?.orderStatusData == null,
                                                                isOrderFailed = !it2.isOrderSuccessful(),
                                                                // Visible Data Holder
                                                                visibleData = oldModel?.visibleData ?: VisibleDataForNGPOWidget(),
                                                                hasPlayedBorderAnimation = oldModel?.hasPlayedBorderAnimation ?: false
                                                            )
                                                        )
                                                    } // Order successful check

                                                } // Order Is More than 1 Check
                                                else {
                                                    // Reuse the previous entry for the same order id, if any
                                                    val oldModelMapped: Map<String?, NGOrderDetails?>? =
                                                        ngPostOrderData.ngPostOrderWidgetResponse?.data?.associateBy({ it?.orderData?.orderId })
                                                    val oldModel: NGOrderDetails? = oldModelMapped?.get(it2.orderId)

                                                    dataList.add(
                                                        NGOrderDetails(
                                                            // Part fetched with API
                                                            it2,
                                                            oldModel?.viewType ?: 0,
                                                            oldModel?.orderStatusData,
                                                            // True when no status data is held yet
                                                            oldModel?.orderStatusData == null,
                                                            isOrderFailed = !it2.isOrderSuccessful(),
                                                            // Visible Data Holder
                                                            visibleData = oldModel?.visibleData ?: VisibleDataForNGPOWidget(),
                                                            hasPlayedBorderAnimation = oldModel?.hasPlayedBorderAnimation ?: false
                                                        )
                                                    )
                                                } // Order Is Less / Equal to 1

                                            } // Delivery Type Check

                                        } // Advance & IsIRCTC Check

                                    } // Order Forloop Ends

                                    // When nothing passes the filters, nothing is posted and the
                                    // previously held widget data stays as it was.
                                    if (dataList.isNotEmpty()) {

                                        // Setting Default Fetch Time And Status TO MAP
                                        dataList.forEach {
                                            val orderId = it.orderData?.orderId ?: ""
                                            if (orderId.isNotEmpty()) {
                                                // Every kept order with an id gets its entry reset
                                                // to (0L, true). Orders with a null or empty id get
                                                // no entry.
                                                orderFetchTimes[orderId] = Pair(0L, true)
                                            }
                                        }

                                        // NG PO List Checker Checks With Previous Record On PreLoad
                                        var isAlreadyAttached = ngPostOrderData.ngPostOrderWidgetResponse?.data?.isNotEmpty() == true
                                        val lastOrderIds = ngPostOrderData.ngPostOrderWidgetResponse?.data?.mapNotNull { it?.orderData?.orderId }
                                        val currentOrderIds = dataList.mapNotNull { it.orderData?.orderId }
                                        // List equality is order-sensitive, so [A, B] against [B,
                                        // A] counts as changed and is posted again.
                                        val alreadySame = lastOrderIds == currentOrderIds

                                        // Attach It
                                        AppLogger.logInfo("ngpo", "was alreadySame : $alreadySame | was previously filled : $isAlreadyAttached")
                                        // The held response is always replaced with the newest
                                        // data, even when the post below is skipped.
                                        ngPostOrderData.ngPostOrderWidgetResponse = null
                                        ngPostOrderData.ngPostOrderWidgetResponse = BaseNgPostOrderResponse(response, dataList)

                                        // The post is skipped only when a non-empty list was
                                        // already held and the order ids match in the same order.
                                        if (isAlreadyAttached && alreadySame) {
                                            AppLogger.logInfo("ngpo", "\ud83d\uded1 Skipping postValue: same data or already filled.")
                                        } else {
                                            homeModuleLiveData.postValue(HomeViewModule(ngPostOrderData, 135, cartCounts["MODULE_NG_TRACK_ORDER"]))
                                        }

                                    }

                                } else {
                                    // A null body or a body carrying an error model is treated as
                                    // a failure.
                                    failureEvent.postValue(null)
                                }
                            }

                            ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(null)
                            else -> failureEvent.postValue(null)
                        }
                    } catch (exp: Exception) {
                        AppLogger.logError(TAG, throwable = exp)
                    }
                }
            }
        } catch (exp: Exception) {
            // Catches only what is thrown while launching. Errors inside the coroutine are caught
            // by its own handlers.
            AppLogger.logError(TAG, throwable = exp)
        }
    }

    /**
     * Clears the shared refresh flags from an IO coroutine, so the caller does not wait on it.
     */
    fun resetRefreshFlagsInBackground() {
        viewModelScope.launch(Dispatchers.IO) {
            resetRefreshFlags()
        }
    }
}
