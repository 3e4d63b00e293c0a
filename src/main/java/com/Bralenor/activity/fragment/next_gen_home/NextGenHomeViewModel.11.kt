package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.inhousefeedback.data.response.FeedBackWidgetResponse
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTagItem
import com.Bralenor.models.next_gen_home.FeedbackwidgetData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.ModulesItem
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.models.next_gen_home.ProductCategoryResponse
import com.Bralenor.models.next_gen_home.ServiceGuaranteeDetailsData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null

    private var hasPendingRequest = false
    private var isInitialized = false

    private var lastLoadTime: Long = 0
    private var lastRefreshTime: Long = 0
    private val refreshEvent = SingleLiveEvent<Void>()
    lateinit var categoryIds: ArrayList<String>
    private val cartController: StoreController = StoreController(MyApplication.getInstance())
    private val addressController: StoreLocationHelper = StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()

    private val locationEvent = SingleLiveEvent<LocationData>()
    private val pairEvent: SingleLiveEvent<Pair<String, Int>>

    private val serviceGuaranteeLiveData = MutableLiveData<ServiceGuaranteeDetailsData?>()
    /**
     * A concurrent map lets coroutines that finish on different threads update the indexes without
     * extra locking.
     */
    private var moduleIndexes = ConcurrentHashMap<String, Int>()

    private val offersLiveData: MutableLiveData<OfferLandingModel>
    private val categoryEvent = SingleLiveEvent<SheetAction>()
    private val modulesItemEvent = SingleLiveEvent<ModulesItem?>()
    private val positionEvent = SingleLiveEvent<Int>()
    private val feedbackModuleLiveData = MutableLiveData<HomeViewModule?>()
    private val feedbackWidgetData: FeedbackwidgetData = FeedbackwidgetData(feedbackWidget = null, showWidget = null)
    private val postOrderWidgetData: NextGenPostOrderWidgetData = NextGenPostOrderWidgetData(postOrderData = null, iconData = null, status = null)
    private val productTagData: HomeProductTagData = HomeProductTagData(data = null, isUpdate = null)
    /**
     * ConcurrentHashMap rejects null keys and values, so a null CategoryDetails cannot be stored
     * even though the value type allows it.
     */
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails?>()
    private var defaultFilterType: FilterTypeResponse = FilterTypeResponse()
    private var personalizedData: PersonalizedDataResponse? = MyApplication.getInstance().personalizedData
    private val loadingLiveData2: MutableLiveData<Boolean>
    private var selectedIndex: Int = -1
    private var currentCategoryId: String = ""


    companion object{
        val TAG: String = NextGenHomeViewModel::class.java.simpleName

        /**
         * offersRefreshNeeded is left unchanged and has to be reset on its own.
         */
        fun resetFlags() {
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

        fun isFlagSet(): Boolean {
            return flagSet
        }

        fun getRewardsLoaded(): Boolean {
            return rewardsLoaded
        }

        fun isStoreSelected(): Boolean {
            return storeSelected
        }
    }

    private fun fetchFeedbackStatus() {
        // Users who are not logged in skip the network call and the widget is shown straight away.
        val isLogin = DominosPreferences.getInstance().getBoolean("is_login", false)
        if (isLogin) {
            viewModelScope.launch {

                val response = makeAPICall(ApiEndpoint.FEEDBACK_WIDGET_API, callback = FetchFeedbackStatusCall())

                // Only the response handling is inside the try; an exception thrown by makeAPICall
                // itself is not caught here.
                try {
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            // If data is not a FeedBackWidgetResponse, this cast throws and the
                            // catch below reports a failure.
                            val respResponse = response.data as FeedBackWidgetResponse?
                            if (respResponse != null && respResponse.errorResponseModel == null) {
                                feedbackWidgetData.setFeedbackWidgetResponse(respResponse)
                                setLoading(false)
                            } else {
                                setLoading(true)
                                failureEvent.m(null)
                            }
                        }

                        ResourceStatus.FAILURE -> {
                            setLoading(true)
                            failureEvent.m(null)
                        }

                        ResourceStatus.NO_NETWORK -> {
                            setLoading(true)
                            noNetworkEvent.m(null)
                        }

                        else -> {}
                    }
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                    setLoading(true)
                    failureEvent.m(null)
                }
            }
        } else {
            // showFeedbackWidget(true) is passed directly here, with no response data set on
            // feedbackWidgetData.
            showFeedbackWidget(true)
        }
    }

    private fun sendErrorEvent(errorMessage: String?, loadTime: String?, menuCode: String?, sectionName: String?) {
        // The cast needs getString to return a non-null value; the "" default covers a key that is
        // missing.
        val userFrequency = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        JFlEvents.getInstance().getGeneralEvents()
            .setLoadTime(loadTime)
            .setOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
            .setErrorMessage(errorMessage)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequency)
            .setMenuCode(menuCode)
            .setSectionName(sectionName)
            .fireEventByName("nghCSError")
    }

    private fun sendOfferLandingModuleName(data: String?) {
        try {
            // A null module name is sent as an empty string, never as null.
            JFlEvents.getInstance().getGeneralEvents()
                .setFetchOfferModule(data ?: "")
                .fireEventByName("Offer Landing Module Name 2")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun fetchHomeBpgData(alias: String?, pageCode: String?, pageType: String?) {
        viewModelScope.launch {
            val response = makeAPICall(
                ApiEndpoint.HOME_MENU_BOTTOMSHEET_API,
                callback = FetchBpgPageData(pageCode, pageType)
            )

            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    if (response.data != null) {
                        // A null alias is looked up under the empty-string key, here and in
                        // cartCounts, so the two lookups always use the same key.
                        val bpgData = getBpgDataMap()[alias ?: ""]
                        val bpgPageData = response.data as BpgPageData
                        bpgData?.setPageData(bpgPageData)
                        // hideView is true only when a bpg entry exists for the alias and its
                        // first group has no items. If groups is null or empty, itemsSize falls
                        // back to 0 and the view is hidden. If the alias has no map entry, bpgData
                        // is null and hideView is false.
                        val hideView = (bpgData?.let {
                            val itemsSize =
                                bpgPageData.groups?.getOrNull(0)?.items?.size ?: 0
                            itemsSize <= 0
                        } ?: false)

                        if (bpgData != null) {
                            bpgData.setHideView(hideView)
                        }
                        // orEmpty treats a LiveData with no value yet as an empty list, so the
                        // first module still gets published.
                        val currentItems = getModulesLiveData().value.orEmpty()
                        val homeBpgModule = HomeViewModule(
                            bpgData = bpgData,
                            modulesUIType = 137,
                            totalCartCount = cartCounts[alias ?: ""]
                        )

                        // This publishes a new list made from the current modules plus this one;
                        // the existing list is not changed in place. Each successful call appends
                        // another module, so calling it twice for one alias adds two entries.
                        getModulesLiveData().p(currentItems + homeBpgModule)
                        trackBpgBannerVisibility(
                            alias,
                            "true",
                        )
                    } else {
                        trackBpgBannerVisibility(alias, "false")
                    }
                }

                else -> {
                    trackBpgBannerVisibility(
                        alias,
                        "false",
                    )
                }
            }

            // The delay runs only after the module is published and the banner is tracked, so it
            // does not hold back the UI update.
            delay(200)
        }
    }

    /**
     * This matches sendErrorEvent except that the cohort id is always "-1" and the event name is
     * different.
     */
    private fun sendErrorEventWithPosition(errorMessage: String?, loadTime: String?, menuCode: String?, sectionName: String?) {
        val userFrequency = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        JFlEvents.getInstance().getGeneralEvents()
            .setLoadTime(loadTime)
            .setOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
            .setErrorMessage(errorMessage)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequency)
            .setMenuCode(menuCode)
            .setCohortId("-1")
            .setSectionName(sectionName)
            .fireEventByName("nghCSError1")
    }

    private fun sendOfferLandingPrepare(category: String?) {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .setFetchOfferModule(category ?: "")
                .fireEventByName("Offer Landing Module prepare")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun fetchHomeMenuBottomSheetData(requestParam: String, categoryTags: Map<String, CategoryTagItem>) {
        viewModelScope.launch {

            val response = makeAPICall(ApiEndpoint.HOME_MENU_BOTTOMSHEET_API, callback = FetchMenuBottomSheetData(requestParam)
            )

            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    val respResponse = response.data as ProductCategoryResponse?
                    if (respResponse != null && respResponse.data != null && respResponse.data!!.isNotEmpty()) {
                        categoryTagsLiveData.m(Pair(respResponse, categoryTags))
                    }

                }

                ResourceStatus.FAILURE -> {
                    // Only FAILURE is forwarded; NO_NETWORK and other statuses are ignored for
                    // this sheet.
                    forwardError(response.error?.message)
                }

                else -> {}
            }
        }
    }

    private fun sendLoadEvent(cohortIDLoadTime: String?) {
        val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "")
        val userFrequency = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        JFlEvents.getInstance().getGeneralEvents()
            .setOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
            .setCohortId(cohortId)
            .setLastRefreshTime(lastRefreshTime.toString())
            .setCohortLoadTime(cohortIDLoadTime)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequency)
            .fireEventByName("nghLoad")
    }


    private fun sendCsatNpsImpression(categoryType: String?) {
        try {
            // The TikTok call runs first; if it throws, the JFL impression event is skipped and
            // only the crash is logged.
            TikTokEventHandler.trackCsatNpsImpression(categoryType)
            JFlEvents.getInstance().getGeneralEvents()
                .setEventType("impression")
                .setCategoryType(categoryType)
                .setOutletName("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("CSAT_NPS_Impression")
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    private fun sendLoadEventWithCohort(cohortIDLoadTime: String?) {
        val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "")
        val userFrequency = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        JFlEvents.getInstance().getGeneralEvents()
            .setOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
            .setCohortId(if (StringExtensions.isNotBlankString(cohortId)) cohortId else "-1")
            .setLastRefreshTime(lastRefreshTime.toString())
            .setCohortLoadTime(cohortIDLoadTime)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequency)
            .fireEventByName("nghLoad1")
    }

    private fun trackNghModule(aliasName: String, visibility: String) {
        try {
            JFlEvents.getInstance().getUserPropertyBuilder()
                .addProperty("NGH_$aliasName", visibility)
                .send()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }
}
