package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.instance
import com.Bralenor.utils.isNxgEnabledForStore
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Home-screen view model that loads the home layout, the topping map and store data and publishes
 * them through the live data fields below.
 */
class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private var hasPendingRequest: Boolean = false
    private var isInitialized: Boolean = false
    private var excludedCategoryIds: List<String>? = null

    private val cartController = StoreController(MyApplication.getInstance())
    private val addressController = StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()

    private val locationEvent = SingleLiveEvent<LocationData>()
    private val refreshEvent = SingleLiveEvent<Void>()
    private val homeModuleLiveData = MutableLiveData<HomeViewModule>()
    private val termsLiveData = MutableLiveData<TermsConditionResponse>()
    private val milestoneOffersData = MilestoneOffersData(ArrayList(), null)
    private var categoryIdMap = HashMap<String, List<String>>()
    private val homeModuleLiveData2 = MutableLiveData<HomeViewModule>()
    private val loadingLiveData = SingleLiveEvent<Boolean>()
    private val homeProductTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private val positionEvent = SingleLiveEvent<Int>()
    private var selectedIndex: Int = -1
    private var selectedKey: String = ""
    private var isLoaded: Boolean = false
    private val stateLiveData = MutableLiveData<Boolean>()
    private val handler = Handler(Looper.getMainLooper())
    private val childPositionLiveData = SingleLiveEvent<Pair<String, Int>>()
    private val menuItems = ArrayList<MenuItemModel>()

    fun fetchHomePageInfo() {
        // Uses the shared flag, so a cart sync seen by any instance triggers a refresh here.
        if (cartSynced) {
            refreshEvent.m(null)
        }
        // Falls back to these three programs when the preference has never been stored.
        val list = PrefUtil.getStringArrayList(
            MyApplication.getInstance(), "pref_loyality_eligible_program",
            arrayListOf("PAYMENT", "POTP1", "POTP2")
        )
        val isLoggedIn = PrefUtil.getBoolean(MyApplication.getInstance(), "is_login", false)
        // The loader is skipped while auto fetch is paused, unless a cart sync is in progress.
        if (!autoFetchPaused || cartSyncInProgress) {
            loadingLiveData.p(true)
        }
        // A pending request is recorded only for logged-in users.
        hasPendingRequest = isLoggedIn
        setPinnedIds(list!!)
        viewModelScope.launch {
            runLoadCoroutine()
            triggerTrackOrder()
            refreshHomeData()
            // The topping map is only requested when the store is not on the next-gen flow
            val toppingDeferred: Deferred<Resource<BaseToppingMapResponse>>? =
                if (!isNxgEnabledForStore()) async { getToppingMapResource() } else null
            // Both requests are started before either is awaited, so they run concurrently. The
            // topping result is still applied before the home result is handled.
            val homeDeferred: Deferred<Resource<HomeResponseV2>> = async { getHomeResource() }
            val homeResource = homeDeferred.await()
            if (toppingDeferred != null) {
                val toppingResource = toppingDeferred.await()
                // Topping errors are only logged, so they never block the home response handling
                // below.
                try {
                    when (toppingResource.status) {
                        ResourceStatus.SUCCESS ->
                            MyApplication.getInstance().toppingMapResponse = toppingResource.data
                        ResourceStatus.NO_NETWORK -> getNoNetworkEvent().m(null)
                        else -> {}
                    }
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                }
            }
            try {
                when (homeResource.status) {
                    ResourceStatus.SUCCESS -> {
                        // The store reload needs both the instance check and the enaRuApi config
                        // flag.
                        if (instance.canFetchRuData()) {
                            val config: BaseConfigResponse? = Util.getBaseConfig()
                            if (config != null && config.enaRuApi) {
                                fetchStoreDetails()
                                reloadModules()
                            }
                        }
                        // A successful response counts only if the first hook has modules.
                        // Otherwise it takes the same path as a failure.
                        val hooks = homeResource?.data?.meta?.theme?.hooks
                        if (!hooks.isNullOrEmpty()) {
                            val modules = homeResource?.data?.meta?.theme?.hooks?.get(0)?.modules
                            if (!modules.isNullOrEmpty()) {
                                handleResponse(homeResource)
                                // Returning here keeps the valid response from also reaching
                                // onHomeDataFailure.
                                return@launch
                            }
                        }
                        onHomeDataFailure()
                    }
                    ResourceStatus.FAILURE -> onHomeDataFailure()
                    ResourceStatus.NO_NETWORK -> {
                        loadHomeContent(false)
                        getNoNetworkEvent().m(null)
                        getRefreshEvent3().p(false)
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception while handling the result stops the loading state and asks the
                // screen to refresh.
                DominosLog.logError(TAG, e.message)
                loadHomeContent(false)
                getRefreshEvent3().p(false)
                getRefreshEvent().m(null)
            }
        }
    }

    fun getCurrentIndex(): Int = selectedIndex

    fun getHomeViewModuleUpdates(): MutableLiveData<HomeViewModule> = homeModuleLiveData2

    /**
     * Tracks whether the given store matches the stored store id when the location came from IP.
     */
    fun trackStoreMatching(storeId: String?) {
        // No event fires for a null store id or when the location did not come from IP.
        if (storeId != null) {
            if (DominosPreferences.getInstance().getBoolean("location_from_ip", false)) {
                // An empty stored store id counts as not matching.
                if (StringUtils.isNotEmpty(DominosPreferences.getInstance().getString("pref_store_id", "")) &&
                    DominosPreferences.getInstance().getString("pref_store_id", "").equals(storeId, ignoreCase = true)
                ) {
                    try {
                        val events = JFlEvents.getInstance().generalEvents
                            .withEventName("Store Matching")
                            .withScreenName("nextgen home screen")
                        val previousScreenName = MyApplication.getInstance().previousScreenName
                        // Locale.ROOT keeps the lowercased screen name the same on every device
                        // locale.
                        events.withPreviousScreenName(previousScreenName.lowercase(Locale.ROOT))
                            .fireEventByName("Store_Matching")
                        return
                    } catch (e: Exception) {
                        // Analytics failures are logged and never reach the caller.
                        DominosLog.logError(TAG, e.message)
                        return
                    }
                }
                try {
                    JFlEvents.getInstance().generalEvents
                        .withEventName("Store Not Matching")
                        .withScreenName("nextgen home screen")
                        .fireEventByName("Store_Matching")
                    return
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                    return
                }
            }
        }
    }

    companion object {
        private val TAG: String = NextGenHomeViewModel::class.java.simpleName
        /**
         * These flags live in the companion object, so every instance shares them and they outlast
         * any single view model.
         */
        private var autoFetchPaused: Boolean = false
        private var cartSynced: Boolean = false
        private var cartSyncInProgress: Boolean = false
    }

}
