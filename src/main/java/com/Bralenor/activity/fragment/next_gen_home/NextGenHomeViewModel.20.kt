package com.Bralenor.activity.fragment.next_gen_home

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.nexgencoupons.presentation.util.CouponModuleBuilder
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.API
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    /**
     * These flags live in the companion object, so one set is shared by every instance and
     * outlives any single view model.
     */
    companion object {
        var isRefreshPending: Boolean = false
        var isReloadPending: Boolean = false
        var isUpdatePending: Boolean = false
        var isStateChanged: Boolean = false
        val TAG: String = NextGenHomeViewModel::class.java.simpleName

        // Clears the three pending flags; isStateChanged is left as it is.
        fun resetPendingFlags() {
            isRefreshPending = false
            isReloadPending = false
            isUpdatePending = false
        }
    }

    private var dynamicComboReorder: DynamicComboReorder? = null
    private var isRefreshing = false
    private var job: kotlinx.coroutines.t0? = null
    private var selectedPosition: Int? = null
    private var baseStoreResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var isDataLoaded = false
    var lastUpdatedTime: Long = 0L
    private val storeController = StoreController(MyApplication.getInstance())
    private val storeLocationHelper = StoreLocationHelper(MyApplication.getInstance())
    private val selectPickUpLocationRepository = SelectPickUpLocationRepository()
    private val locationDataEvent = SingleLiveEvent<LocationData>()
    private val triggerEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<ErrorResponseModel>()
    val menuItemsEvent = SingleLiveEvent<List<MenuItemModel>>()
    private val homeViewModuleData = MutableLiveData<HomeViewModule>()
    private val statusEvent = SingleLiveEvent<Boolean>()
    private val progressEvent = SingleLiveEvent<Pair<Float, Boolean>>()
    private val homeProductTagData = HomeProductTagData(null, null)
    /**
     * A concurrent map, so category details can be read and written from different coroutines
     * without extra locking.
     */
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private var selectedId = ""
    private val loadingState = MutableLiveData<Boolean>()
    val namePositionEvent = SingleLiveEvent<Pair<String, Int>>()
    val toggleEvent = SingleLiveEvent<Boolean>()
    val countDownTimers = ArrayList<CountDownTimer>()
    private val timerStates: MutableMap<String, Pair<Long, Boolean>> = HashMap()

    fun termsConditionAPI(
        url: String,
        mRequestHeaders: Map<String, String>
    ) {
        viewModelScope.launch {
            val dataResponse =
                makeAPICall(ApiEndpoint.TERMS_CONDITION_PAYMENT_OFFER) {
                    API.getTermsCondition(
                        url,
                        mRequestHeaders
                    )
                }
            try {
                when (dataResponse.status) {
                    ResourceStatus.SUCCESS -> {
                        // A SUCCESS with null data is reported the same way as a FAILURE.
                        dataResponse.data?.let {
                            // Setting value directly needs the main thread. viewModelScope
                            // launches on the main dispatcher by default, so this runs there.
                            termsResponse.value = it
                        } ?: failureEvent.postValue(null)
                    }

                    ResourceStatus.FAILURE ->
                        failureEvent.postValue(null)

                    ResourceStatus.NO_NETWORK ->
                        noNetworkEvent.postValue(null)

                    else -> {
                        // Do nothing
                    }
                }
            } catch (ex: Exception) {
                DominosLog.logError(TAG, ex.message)
                failureEvent.postValue(null)
            }
        }
    }

    /**
     * Returns null whenever dynamicComboReorder is not set, whatever the arguments. Otherwise it
     * returns the display model paired with the combo definition whose skuId matches
     * comboData.skuId; that definition is null when none matches.
     */
    fun buildRepeatCombo(
        comboDefinition: ComboDefinition?,
        comboData: DynamicComboReorder.Data
    ): Pair<RepeatComboModel?, ComboDefinition?>? {
        var filterKey: List<String>? = null
        dynamicComboReorder?.let {
            val productName = comboData.product?.name
            // Missing prices are formatted as 0.0, so the model always carries price text.
            val depictionPriceText =
                com.Bralenor.utils.formatPrice(comboData.currentPrice ?: 0.0)
            val depictionRegularPriceText =
                com.Bralenor.utils.formatPrice(comboData.regularPrice ?: 0.0)
            val combineItems = ArrayList<RepeatComboModel.ChildItem>()
            // Only pizza items carry translated size and crust names; every other item gets null
            // for both. The item order follows comboData.menuItems.
            comboData.menuItems?.forEach { menuItem ->
                if (menuItem.isItemPizza()) {
                    val sizeName = StringExtensions.getTranslated(
                        menuItem.getSelectedSizeName(
                            menuItem.selectedSizeId
                        )
                    )
                    val crutName = StringExtensions.getTranslated(
                        menuItem.getSelectedCrutName(
                            menuItem.selectedCrustId
                        )
                    )
                    combineItems.add(
                        RepeatComboModel.ChildItem(
                            childName = menuItem.name,
                            size = sizeName,
                            crust = crutName
                        )
                    )
                } else {
                    combineItems.add(
                        RepeatComboModel.ChildItem(
                            childName = menuItem.name,
                            size = null,
                            crust = null
                        )
                    )
                }
            }
            val currentComboDefinition = dynamicComboReorder?.comboDefinitions
            // The first definition with a matching skuId wins if several share it.
            val foundComboDefinition = currentComboDefinition?.firstOrNull { comboDefinition ->
                comboDefinition.skuId == comboData.skuId
            }
            val filterKeys = foundComboDefinition?.metadataMap?.filterKeys
            // Only the values of the filter-key map are kept; with no match or no map, filterKey
            // stays null.
            filterKeys?.let { keys ->
                filterKey = keys.values
            }
            val repeatComboModel =
                RepeatComboModel(productName, depictionPriceText, depictionRegularPriceText, filterKey, combineItems)
            return repeatComboModel to foundComboDefinition
        }
        return null
    }

    fun trackCheesyRewardsClick(subCategory: String) {
        // Analytics failures are logged and swallowed, so a click never fails because of tracking.
        // The previous screen name is lowercased before sending.
        try {
            JFlEvents.getInstance().generalEvents.setCategory("cheesy rewards")
                .setSubCategory(subCategory).setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
                .setCurrentScreenName("nextgen home screen").setCheesyRewardsLabel()
                .setUserAction("Click").fireEventByName("CR_Click")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun deleteOfferAPI(
        mRequestHeaders: Map<String, String>,
        url: String
    ) {
        viewModelScope.launch {
            val dataResponse =
                makeAPICall(ApiEndpoint.TERMS_CONDITION_ENROLL_NOW) {
                    API.deleteOffer(
                        mRequestHeaders,
                        url
                    )
                }
            try {
                when (dataResponse.status) {
                    ResourceStatus.SUCCESS -> {
                        dataResponse.data?.let {
                            serverCartItem.value = it
                        } ?: failureEvent.postValue(null)
                    }

                    ResourceStatus.FAILURE ->
                        failureEvent.postValue(null)

                    ResourceStatus.NO_NETWORK ->
                        noNetworkEvent.postValue(null)

                    else -> {
                        // Do nothing
                    }
                }
                // The loading dialog is dismissed on every outcome, including the catch path, so
                // it never stays open after this call ends.
                DialogUtil.dismissLoading()
            } catch (ex: Exception) {
                DominosLog.logError(TAG, ex.message)
                failureEvent.postValue(null)
                DialogUtil.dismissLoading()
            }
        }
    }

    /**
     * Returns null when the model or its offerData is null. Otherwise the timestamp, or the
     * current time when it is absent, goes into the mapper.
     */
    fun convertOfferLanding(offerLandingModel: OfferLandingModel?): OffersResponseData? {
        return offerLandingModel?.offerData?.let {
            val offerResponse = CouponModuleBuilder.mapToOffersResponse(
                offerLandingModel.offerData, offerLandingModel.timestamp
                    ?: System.currentTimeMillis()
            )
            // Offset of the landing timestamp from the device clock, e.g. timestamp 1,000,500 with
            // clock 1,000,000 gives 500. A null timestamp falls back to the clock, so the offset
            // comes out at about zero.
            offerResponse.serverSystemTimeDiff =
                (offerLandingModel.timestamp ?: System.currentTimeMillis()) - System.currentTimeMillis()
            return offerResponse
        }
    }

    fun termsConditionPaymentOfferAPI(
        url: String,
        mRequestHeaders: Map<String, String>
    ) {
        viewModelScope.launch {
            val dataResponse =
                makeAPICall(ApiEndpoint.TERMS_CONDITION_PAYMENT_OFFER) {
                    API.getTermsConditionPaymentOffer(
                        url,
                        mRequestHeaders
                    )
                }
            try {
                when (dataResponse.status) {
                    ResourceStatus.SUCCESS -> {
                        // A SUCCESS with null data is reported the same way as a FAILURE.
                        dataResponse.data?.let {
                            termsResponse.value = it
                        } ?: failureEvent.postValue(null)
                    }

                    ResourceStatus.FAILURE ->
                        failureEvent.postValue(null)

                    ResourceStatus.NO_NETWORK ->
                        noNetworkEvent.postValue(null)

                    else -> {
                        // Do nothing
                    }
                }
            } catch (ex: Exception) {
                DominosLog.logError(TAG, ex.message)
                failureEvent.postValue(null)
            }
        }
    }

    fun dismissFeedbackHomeWidget(viralMoId: String?) {
        // Fire-and-forget on the IO dispatcher. No result or error is posted back to observers.
        viewModelScope.launch(Dispatchers.IO) {
            makeAPICallWithNoResponse(ApiEndpoint.FEEDBACK_DISMISS_WIDGET_API) {
                API.dismissFeedbackWidget(viralMoId)
            }
        }
    }

    /**
     * Action types not listed here are ignored. Any exception is logged and swallowed, so a
     * tracking failure never reaches the caller.
     */
    fun handleAction(details: HomePageAction) {
        try {
            when (details) {
                is HomePageAction.DeliveryGuaranteeWidgetImpression -> {
                    trackDeliveryGuaranteeImpression(details)
                }
                is HomePageAction.DeliveryGuaranteeBottomWidgetClick -> {
                    // The sheet details are requested before the floater click is tracked.
                    fetchSgDetailsForBottomSheet()
                    trackDeliveryFloaterClick()
                }
                is HomePageAction.DeliveryGuaranteeBottomSheetClicksEvent -> {
                    trackDeliveryGuaranteeClick(details)
                }
                else -> {}
            }
        } catch (exception: Exception) {
            DominosLog.logError(TAG, exception.message)
        }
    }
}
