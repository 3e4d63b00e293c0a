package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.collections.CollectionsResponse
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CollectionsData
import com.Bralenor.models.next_gen_home.DynamicComboProductsData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeBottomNavData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.nextGenCart.data.repository.CartSgInfoRepository
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.D0
import kotlinx.coroutines.a0
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    private var isFirstLoad = false

    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private var isInitialized = false
    private var lastRefreshTime = 0L

    private val cartController = StoreController(MyApplication.getInstance())
    private val addressController = StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()

    private val locationEvent = SingleLiveEvent<LocationData>()
    private val dismissEvent = SingleLiveEvent<Void>()

    private val addressLiveData =
        MutableLiveData<String>()

    private val flagLiveData = MutableLiveData<Boolean>()

    private val loyaltyOfferData = LoyaltyOfferData(null, null, null)

    private val v2dcpd: HashMap<String, DynamicComboProductsData> = HashMap()
    private val dismissEvent2 = SingleLiveEvent<Void>()
    private val postOrderWidgetData = NextGenPostOrderWidgetData(null, null, null)

    private val homeBottomNavData = HomeBottomNavData(null, null)
    private val productTagData = HomeProductTagData(null, null)

    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private var defaultFilterType: FilterTypeResponse = FilterTypeResponse()
    private var currentCategoryId: String = ""
    private val loadingLiveData2 : MutableLiveData<Boolean> = MutableLiveData()

    private val offersLiveData: MutableLiveData<OfferLandingModel> = MutableLiveData()

    companion object {
        val TAG: String = NextGenHomeViewModel::class.java.simpleName

        // Process-wide flags shared by all instances of the home screen
        private var homeRefreshNeeded = false
        private var offersLoaded = false
        private var walletLoaded = false
        private var offersRefreshNeeded = false

        fun isHomeRefreshNeeded(): Boolean = homeRefreshNeeded

        fun isOffersLoaded(): Boolean = offersLoaded

        fun isWalletLoaded(): Boolean = walletLoaded

        // offersRefreshNeeded is left as it is; only the other three flags are cleared.
        fun resetLoadFlags() {
            setHomeRefreshNeeded(false)
            setOffersLoaded(false)
            setWalletLoaded(false)
        }

        fun setOffersRefreshNeeded(value: Boolean) {
            offersRefreshNeeded = value
        }

        fun setHomeRefreshNeeded(value: Boolean) {
            homeRefreshNeeded = value
        }

        fun setOffersLoaded(value: Boolean) {
            offersLoaded = value
        }

        fun setWalletLoaded(value: Boolean) {
            walletLoaded = value
        }
    }

    /**
     * A null status is sent as an empty label. Any exception from analytics is logged and
     * swallowed so a tracking failure never reaches the caller.
     */
    private fun logOfferLandingApiFailure(status: String?) {
        try {
            JFlEvents.getInstance().generalEvents.setLabel(status ?: "")
                .trackEvent("Offer Landing API Failure")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Same handling as the failure logger: null becomes an empty label and analytics errors are
     * only logged.
     */
    private fun logOfferLandingApiException(status: String?) {
        try {
            JFlEvents.getInstance().generalEvents.setLabel(status ?: "")
                .trackEvent("Offer Landing API Exception")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Runs only when the enrolment response has a non-empty boostWeek and a widget apiUrl is
     * configured; otherwise returns before any network call.
     */
    private fun fetchBannerWidgetData(potpEnrollResponse: PotpEnrollResponse) {
        if (potpEnrollResponse.boostWeek.isNullOrEmpty())
            return
        if (loyaltyOfferData.apiUrl.isNullOrEmpty())
            return
        // A null loyaltyCardCode passes this check; a non-null code must equal POTP1 or POTP2,
        // ignoring case, or the banner is skipped.
        if (potpEnrollResponse.loyaltyCardCode != null
            && !potpEnrollResponse.loyaltyCardCode.equals(
                "POTP1",
                ignoreCase = true
            )
            && !potpEnrollResponse.loyaltyCardCode.equals(
                "POTP2",
                ignoreCase = true
            )
        )
            return

        try {
            viewModelScope.launch {
                val parameters = HashMap<String, String>().apply {
                    this["api_key"] = Constants.API_VALUE
                }
                val bannerWidgetResource: Any =
                    makeAPICallWithDynamicType(
                        endPoint = ApiEndpoint.REQUEST_LOYALTY_WIDGET,
                        apiRequest = loyaltyWidgetCall(
                            parameters,
                            viewModel = this@NextGenHomeViewModel
                        )
                    )
                val resource = bannerWidgetResource as Resource
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // The response maps a widget subType to its banner items, and only the key
                        // equal to moduleProps.subType is used.
                        val data = resource.data as HashMap<String, ArrayList<BannerWidgetItem>?>
                        data.keys.forEach { key ->
                            if (key == loyaltyOfferData.moduleProps?.subType) {
                                // Enrolled users are shown only items flagged as enrolled, and
                                // everyone else only items not flagged. Each match overwrites the
                                // shared loyaltyOfferItem and posts again, so with several matches
                                // the last one ends up stored.
                                data[key]?.forEach { bannerWidgetItem ->
                                    if (potpEnrollResponse.enrollmentStatus.equals(
                                            "ENROLLED",
                                            ignoreCase = true
                                        )
                                    ) {
                                        if (bannerWidgetItem.props?.isEnrolled.toBoolean()) {
                                            bannerWidgetItem.title = UtilKt.replaceLoyaltyPlaceholders(
                                                bannerWidgetItem.title.orEmpty()
                                            )
                                            bannerWidgetItem.subTitle =
                                                UtilKt.replaceLoyaltyPlaceholders(
                                                    bannerWidgetItem.subTitle.orEmpty()
                                                )
                                            loyaltyOfferData.loyaltyOfferItem = bannerWidgetItem
                                            homeModuleLiveData.m(
                                                HomeViewModule(
                                                    loyaltyOfferData,
                                                    127,
                                                    cartCounts["loyalty2x"]
                                                )
                                            )
                                        }
                                    } else if (!bannerWidgetItem.props?.isEnrolled.toBoolean())
                                    {
                                        bannerWidgetItem.title = UtilKt.replaceLoyaltyPlaceholders(
                                            bannerWidgetItem.title.orEmpty()
                                        )
                                        bannerWidgetItem.subTitle =
                                            UtilKt.replaceLoyaltyPlaceholders(
                                                bannerWidgetItem.subTitle.orEmpty()
                                            )
                                        loyaltyOfferData.loyaltyOfferItem = bannerWidgetItem
                                        homeModuleLiveData.m(
                                            HomeViewModule(
                                                loyaltyOfferData,
                                                127,
                                                cartCounts["loyalty2x"]
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        failureEvent.m(null)
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.m(null)
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            dismissEvent2.m(null)
        }

    }

    private fun getDeliveryETAUsingCartSgApi() {
        viewModelScope.launch(
            D0.b
        ) {
            // The completion callback is empty, so nothing here reacts to the result.
            CartSgInfoRepository.fetchSgInfoAndUpdateAddressETAIfApplicable({
            })
        }
    }

    /**
     * A missing preference reads as the empty default, which is blank, so no event is sent.
     */
    private fun loadBackupResponse() {
        val backupResponseCode =
            DominosPreferences.getInstance().getString(
                "backup_response_code",
                ""
            )
        if (backupResponseCode.isNotBlankString()) {
            viewModelScope.launch(
                a0.b()
            ) {
                pushApiErrorAmpEvent(backupResponseCode)
            }
        }
    }

    private fun updateStoreAndTakeAwayDineInDetailsMessageInCaseOfOfflineDeliveryOnly() {
        viewModelScope.launch(
            a0.b()
        ) {
            cartRepository.fetchStoreDetails(StoreStatusCallback(this@NextGenHomeViewModel))
        }
    }

    private fun fetchCollectionData(collectionId: String, cardKey: String, moduleProps: ModuleProps?) {
        viewModelScope.launch {
            val collectionResource: Resource =
                makeAPICall(
                    endPoint = ApiEndpoint.COLLECTIONS,
                    apiRequest = collectionsRequest(collectionId)
                )
            when (collectionResource.status) {
                ResourceStatus.SUCCESS -> {
                    // Only the first entry of the response data is used; an empty or null list
                    // yields a null collection.
                    val resource = collectionResource.data as CollectionsResponse?
                    val collectionData =
                        invokeV1(
                            resource?.data?.getOrNull(0)?.collection,
                            cardKey,
                            moduleProps?.collectionsDefaultMaxCount
                        )
                    val collectionView =
                        CollectionsData(
                            collectionData,
                            moduleProps,
                            collectionId,
                            cardKey
                        )
                    // Picks the first non-blank media url for the configured variant
                    collectionView.collection?.data?.children?.forEach { item ->
                        if (!item.mediaList.isNullOrEmpty()) {
                            val count = item.mediaList.size
                            for (index in 0 until count) {
                                val mediaUrls = item.mediaList[index].mediaUrls
                                item.selectedUrlBasisXLabs = mediaUrls?.get(
                                    pendingParams[cardKey]
                                        ?: moduleProps?.collectionsDefaultMediaVariant
                                        ?: "CollectionsV1"
                                )
                                if (item.selectedUrlBasisXLabs.isNotBlankString()) {
                                    break
                                }
                            }
                        }
                    }
                    // A null collection or an empty child list both count as zero items and hide
                    // the view.
                    val itemListSize = collectionView.collection?.data?.children?.size ?: 0
                    collectionView.hideView = !(itemListSize > 0)
                    homeViewModuleData.p(HomeViewModule(collectionView, 134, cartCounts[cardKey]))
                }
                ResourceStatus.FAILURE -> { failureEvent.m(null) }
                ResourceStatus.NO_NETWORK -> { noNetworkEvent.m(null) }
                else -> {}
            }
        }
    }

}
