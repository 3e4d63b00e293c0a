package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeBottomNavData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.ServiceGuaranteeDetailsData
import com.Bralenor.models.next_gen_home.TwentyMinDeliveryData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.JsonObject
import com.dravato.androidnetworking.ApiEndpoint
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the next-gen home screen state; results reach the screen through LiveData and single-shot
 * events, posted from background coroutines.
 */
class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    private var storeResponse: BaseStoreResponse? = null
    var filterTypeResponse: FilterTypeResponse? = null
    private var isInitialized = false

    private val locationEvent = SingleLiveEvent<LocationData>()
    private val baseResponse = MutableLiveData<BaseResponseModel>()
    private val serviceGuaranteeLiveData = MutableLiveData<ServiceGuaranteeDetailsData>()
    val loadingLiveData2: MutableLiveData<Boolean>
    val pairEvent: SingleLiveEvent<Pair<String, Int>>
    private var moduleIndexes = ConcurrentHashMap<String, Int>()
    private val milestoneOffers = MilestoneOffersData(arrayListOf(), null)
    private val loyaltyOfferData = LoyaltyOfferData(null, null, null)
    private var categoryTitles = HashMap<String, String>()
    private val dismissEvent = SingleLiveEvent<Void>()
    private val refreshEvent2 = SingleLiveEvent<Void>()
    private val homeInfoCopy = HomeInfoApiAdapterData()
    private val cartController = StoreController(MyApplication.getInstance())
    private val addressController = StoreLocationHelper(MyApplication.getInstance())
    private val boolEvent = SingleLiveEvent<Boolean>()
    private val postOrderWidgetData = NextGenPostOrderWidgetData(null, null, null)
    private val productTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private val positionEvent2 = SingleLiveEvent<Int>()
    private var currentCategoryId = ""
    val boolEvent2: SingleLiveEvent<Boolean>
    lateinit var bottomNavData: MutableLiveData<HomeBottomNavData>
    private val pickUpLocationRepository = SelectPickUpLocationRepository()
    private val isFromCache = false
    private val menuItems: ArrayList<MenuItemModel>

    companion object {
        val TAG: String = NextGenHomeViewModel::class.java.simpleName
        var twentyMinFlag = false
        var isOffersRefreshNeeded = false
        var isHomeRefreshNeeded = false
        var isOffersLoaded = false

        // Clears the shared home flags together; the twenty-minute flag is left as is.
        fun resetFlags() {
            isOffersRefreshNeeded = false
            isHomeRefreshNeeded = false
            isOffersLoaded = false
        }
    }

    private fun hitPotpPostStatusAPI(body: JsonObject, isEnrolled: Boolean) {
        this.viewModelScope.launch {
            val response = makeAPICall(
                ApiEndpoint.HOME_NEXTGEN_CHESSYREWARD_STATUS,
                PotpPostStatusCoroutine(body, isEnrolled)
            )
            // Only handling of the response is guarded; an exception here, such as a null in the
            // wallet or points chain, is logged and reported as a failure.
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // A success with no data is treated as a failure.
                        response.data?.let {
                            cheesyReward.setPotpEnrollResponse(it)
                            // A new module is posted rather than mutating the old one, so
                            // observers rebind the cheesy reward card with the updated state.
                            tertiaryModuleData.postValue(
                                HomeViewModule(
                                    cheesyReward,
                                    106, cartCounts["CHEESY_REWARDS"]
                                )
                            )
                        } ?: run {
                            failureEvent().postValue(null)
                        }
                    }
                    ResourceStatus.FAILURE -> failureEvent().postValue(null)
                    ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(null)
                    else -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
                failureEvent().postValue(null)
            }
        }
    }
    private fun setLoggedInUserExactAddressBasisGps() {
        this@NextGenHomeViewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                // The address list is fetched only when no address id is saved, so that the
                // selected address below has something to resolve against.
                val addrResponse = DominosPreferences.getInstance().getString("address_id", "")
                if(addrResponse.isNullOrEmpty())
                    getHomeAddresses()
                val address = getSelectedAddress()
                // With no selected address an empty string is stored, so readers never see a stale
                // address.
                DominosPreferences.getInstance()
                    .putString(
                        "pref_formatted_user_address",
                        address?.formatted_address ?: ""
                    )
                // Posted from the IO dispatcher, so postValue is required rather than setting
                // value.
                tertiaryModuleData.postValue(
                    HomeViewModule(
                        cheesyReward,
                        106, cartCounts["CHEESY_REWARDS"]
                    )
                )
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }
    private fun hitWalletV3API() {
        this@NextGenHomeViewModel.viewModelScope.launch {
            val response = makeAPICall(
                ApiEndpoint.HOME_NEXTGEN_CHESSYREWARD_STATUS,
                WalletV3Coroutine()
            )
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS ->
                        response.data?.let { walletDataModelV3 ->
                            cheesyReward.setWalletDataModelV3(walletDataModelV3)
                            val potpBalance =
                                walletDataModelV3.wallet.totalBalance
                            // The balance is pushed application-wide before the module is posted,
                            // so other screens read the same figure.
                            MyApplication.getInstance().setWalletBalance(potpBalance)
                            tertiaryModuleData.postValue(
                                HomeViewModule(
                                    cheesyReward,
                                    106, cartCounts["CHEESY_REWARDS"]
                                )
                            )
                            // The whole wallet model is cached as JSON for later reads without a
                            // network call.
                            PrefUtil.setString(
                                MyApplication.getInstance(),
                                "pref_wallet_response",
                                Util.createGson().toJson(walletDataModelV3)
                            )
                            val potpPoints =
                                walletDataModelV3.loyaltyProgram.balance.overall.points

                            updateWalletBalance(potpBalance, potpPoints)

                        } ?: run {
                            failureEvent().postValue(null)
                        }

                    ResourceStatus.FAILURE -> failureEvent().postValue(null)
                    ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(null)
                    else -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
                failureEvent().postValue(null)
            }
        }
    }

    private fun addTwentyMinDeliveryModule(
        moduleProps: ModuleProps,
        deliveryTime: String,
        tempHomeInfoData: HomeInfoApiAdapterData
    ) {
        try {
            // The flag is cleared first; if setting the delivery tab throws, it stays false and
            // the module is not added.
            twentyMinFlag = false
            setDeliveryTabValue(moduleProps, deliveryTime)
            tempHomeInfoData.moduleItems.add(
                HomeViewModule(TwentyMinDeliveryData(moduleProps), 131)
            )
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
        }
    }

    private fun homeResponseSuccessTask(homeResponse: Resource<HomeResponseV2>) {
        homeResponse.data?.let { result ->
            this@NextGenHomeViewModel.viewModelScope.launch(Dispatchers.IO) {
                processHomeResponse(result)
                loadCategories()
                // When meta, lang or id is null, Kotlin's toString on a null yields the text
                // "null", and that is what gets stored.
                PrefUtil.setString(
                    MyApplication.getInstance().applicationContext,
                    "pref_selected_lang_id",
                    result.meta?.lang?.id.toString()
                )
                loadHomeContent(isMenuLoad = true)
            }
        } ?: run {
            // Without data the content loads without the menu, and the refresh event is still
            // posted so the screen can end its refresh state.
            loadHomeContent(isMenuLoad = false)
            // Assigned directly, so this path must run on the main thread.
            boolEvent.value = false
            refreshEvent2.postValue(null)
        }
    }
    /**
     * Returns the position of the first module with view type 107, or -1 when there is none; for
     * example, modules of types 106, 131 and 107 give 2.
     */
    fun getMenuModuleIndex(): Int {
        var index = -1
        var ii = 0
        homeInfoCopy.moduleItems.forEach { item ->
            if (item.viewType == 107) {
                index = ii
                // forEach is inline, so this return exits the whole function at the first match.
                return index
            }
            ii += 1
        }
        return index
    }
    fun getPostOrderWidgetData2(): NextGenPostOrderWidgetData {
        return postOrderWidgetData
    }
    fun isCoachmarkShown(): Boolean {
        return DominosPreferences.getInstance().getBoolean("PREF_IS_COACHMARK_SHOWN_AT_HOME", false)
    }
    fun refreshHomeData() {
        viewModelScope.launch(Dispatchers.Default) {
            PushScrollToTopAmpEvent(CommunicationRequest())
        }
    }
    fun setModuleIndexes(moduleIndexes: ConcurrentHashMap<String, Int>) {
        // The map itself is kept, not copied, so later changes by the caller are visible here.
        this.moduleIndexes = moduleIndexes
    }

}
