package com.Bralenor.activity.homenextgen.menu

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.models.next_gen_home.AppThemeData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
import com.Bralenor.nextGenCart.repository.UserPreferencesRepositoryImpl
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.Bralenor.utils.Util
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports cohort, BPG and personalised data to the UI through the LiveData and single-fire events
 * declared below.
 */
class NextGenMenuViewModel : NetworkingBaseViewModel(), q {

    private val loadingEvent = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<Boolean>()
    private val refreshEvent = SingleLiveEvent<Boolean>()
    private val cohortEvent = SingleLiveEvent<Boolean>()
    private val homeInfoEvent = SingleLiveEvent<ArrayList<HomeInfoApiAdapterData>>()
    private val potpEnrollLiveData = MutableLiveData<Resource<PotpEnrollResponse>>()
    private val homeModuleLiveData = MutableLiveData<HomeViewModule>()
    private val homeModuleUpdateLiveData = MutableLiveData<HomeViewModule>()
    private val dealOfferData = DealOfferData(null, null, null)
    private var lastCohortCallTime: Long = 0
    private val menuItemsEvent = SingleLiveEvent<List<MenuItemModel>>()
    private val categoryImageEvent = SingleLiveEvent<Pair<String, Int>>()
    private val categoryMenuEvent = SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()
    private val codeMessageLiveData = MutableLiveData<Triple<Int, String, String>>()

    private val cartPriceEvent = SingleLiveEvent<Float>()
    private val booleanEvent = SingleLiveEvent<Boolean>()
    private val filtersEvent = SingleLiveEvent<FiltersData>()
    private val dismissEvent = SingleLiveEvent<Boolean>()
    private val appThemeEvent = SingleLiveEvent<AppThemeData>()

    private var menuSequenceResponse: MenuSequenceResponse? = null
    private val loyaltyOffer = LoyaltyOfferData(null, null, null)
    /**
     * Captured when the view model is built; it is refreshed only after a successful personalised
     * data call.
     */
    private var personalizedData = MyApplication.getInstance().personalizedData

    private var sectionTitle = ""
    private var lastProductId = ""

    private val displayedModules = ArrayList<HomeInfoApiAdapterData>()

    private val cartHelper: DeliveryTimeStateProvider

    private val homeInfoList = ArrayList<HomeInfoApiAdapterData>()
    private val productCategories = ArrayList<ProductCategory>()

    private var appliedSort: FilterTypeResponse? = null
    private var currentFilter = FilterTypeResponse()
    private var categoryDetailsMap = HashMap<String, CategoryDetails>()

    private val loyaltyOfferEvent = SingleLiveEvent<LoyaltyOfferData>()
    private var loyaltyOffer2 = LoyaltyOfferData(null, null, null)

    private val comboNudgeProps = MutableLiveData<ModuleProps>()

    private val productDefinitions = ArrayList<ProductDefinition>()

    private val addOnGroups = ArrayList<AddOnGroupDefinition>()
    private val addons = ArrayList<Addon>()
    private val attributes = ArrayList<Attribute>()
    private val menuItems = ArrayList<MenuItemModel>()
    private val filteredMenuItemsEvent = SingleLiveEvent<ArrayList<MenuItemModel>>()
    private val addToCartEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()

    private var isLoadingProductCategory = false
    private val productTagData = HomeProductTagData(null, null)

    private var lastLoadedProductCategoryId: String? = null

    /**
     * A LinkedHashSet keeps the selected keys in the order they were added.
     */
    private var selectedKeys: Set<String> = LinkedHashSet()

    companion object {
        private val TAG: String = NextGenMenuViewModel::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * The application context is used so the repository holds no activity reference; sorting is
     * loaded once, when the view model is created.
     */
    init {
        val mContext: Context = MyApplication.getInstance().applicationContext
        cartHelper = UserPreferencesRepositoryImpl(mContext)
        loadMenuCategorySorting()
    }

    /**
     * Does nothing when DS cross-sell is off. While the stored cohort ID is still valid, the load
     * and algo events are logged with "-1" as the time taken and no request is made.
     */
    private fun dsCrossSellHitForCohortID() {
        if (!UtilKt.isDsCrossSellEnabled()) return

        val config = Util.loadConfigResponse()
        val variant = UtilKt.resolveDsCrossSellVariant(config?.dsCrossSellVariant)
        if (!UtilKt.isCohortIdExpired()) {
            logNghLoadWithCohort("-1")
            logNghLoad("-1")
            logAlgoEvent(variant)
            return
        }

        // The request and the preference writes run on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Taken just before the request so the logged time covers only the API round trip, in
            // milliseconds.
            val startTime = System.currentTimeMillis()
            val resource = makeAPICall<DsCrossSellResponse>(
                apiEndpoint = ApiEndpoint.DS_CROSS_SELL_API,
                coroutine = DsCrossSellCohortCoroutine(variant)
            )
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val timeTaken = (System.currentTimeMillis() - startTime).toString()
                    // A response without a cohort ID stores an empty string rather than leaving
                    // the earlier value in place.
                    DominosPreferences.getInstance().putString(
                        "pref_cohort_id",
                        resource.data?.meta?.cohortId ?: ""
                    )
                    // Saved only on success, so a failed call leaves the stored timestamp
                    // unchanged.
                    DominosPreferences.getInstance().putString(
                        "pref_cohort_id_call_timestamp",
                        System.currentTimeMillis().toString()
                    )
                    callLogNghLoadWithCohort(this@NextGenMenuViewModel, timeTaken)
                    callLogNghLoad(this@NextGenMenuViewModel, timeTaken)
                    logAlgoEvent(variant)
                }

                ResourceStatus.FAILURE -> {
                    val timeTaken = (System.currentTimeMillis() - startTime).toString()
                    // On failure no cohort ID is known, so "-1" is passed for both ID fields in
                    // each error event.
                    callLogNghCsErrorAlt(
                        this@NextGenMenuViewModel,
                        resource.error?.displayMsg.toString(),
                        timeTaken,
                        "-1",
                        "-1"
                    )
                    callLogAlgoEvent(this@NextGenMenuViewModel, "-1", true)
                    callLogNghCsError(
                        this@NextGenMenuViewModel,
                        resource.error?.displayMsg.toString(),
                        timeTaken,
                        "-1",
                        "-1"
                    )
                }

                else -> Unit
            }
        }
    }

    // Loads the menu sequence
    private fun loadMenuSequence() {
        menuSequenceResponse = UtilKt.getMenuSequenceResponse()
    }

    // BPG (Best Price Guarantee) data fetch
    private fun fetchBpgData(pageId: String, sectionKey: String, moduleProps: ModuleProps) {

        // Launched on the view model scope's main dispatcher, because the LiveData value below is
        // set directly.
        viewModelScope.launch {
            val respToken = makeAPICall<BpgPageData>(
                ApiEndpoint.BEST_PRICE_GUARANTEE,
                coroutine = FetchBpgDataCoroutine(pageId, sectionKey)
            )

            when (respToken.status) {
                ResourceStatus.SUCCESS -> {
                    val bpgData = buildBpgHeaderFor(
                        this@NextGenMenuViewModel,
                        respToken.data as BpgPageData,
                        moduleProps,
                        sectionKey
                    )
                    // Built with view type 136, the same type the check below looks for.
                    val bpgModule = HomeViewModule(bpgData, 136, -1, false, moduleProps)
                    moduleLiveData().value = bpgModule

                    // The strip is shown only when the first item of the first home module is
                    // already a 136 module, which is then swapped for the new data. In every other
                    // case, including an empty list, the strip stays hidden.
                    if (!getHomeModules(this@NextGenMenuViewModel).isEmpty()
                        && !getHomeModules(this@NextGenMenuViewModel)[0].getModuleItems().isEmpty()
                        && (getHomeModules(this@NextGenMenuViewModel)[0].getModuleItems()[0] as HomeViewModule).viewType == 136
                    ) {
                        getHomeModules(this@NextGenMenuViewModel)[0].getModuleItems()[0] = bpgModule
                        setStripVisibility("true")
                    } else {
                        setStripVisibility("false")
                    }
                }

                // Failure and no network both hide the strip, so no stale BPG header remains
                // visible.
                ResourceStatus.FAILURE -> {
                    setStripVisibility("false")
                }

                ResourceStatus.NO_NETWORK -> {
                    setStripVisibility("false")
                }

                else -> {}
            }

        }
    }

    /**
     * Any exception is logged and swallowed, so a failure here never stops the calling coroutine.
     */
    private suspend fun hitPersonalisedDataAPI() {
        try {
            // The request is skipped when the app-wide cache already holds recommended items.
            if (MyApplication.getInstance().personalizedData.recommendedItems != null && !MyApplication.getInstance().personalizedData.recommendedItems?.data.isNullOrEmpty()) {
                return
            }

            val respToken = makeAPICall<PersonalizedDataResponse>(
                ApiEndpoint.USER_PERSONALIZED_DATA_API,
                coroutine = PersonalisedDataCoroutine()
            )

            when (respToken.status) {
                ResourceStatus.SUCCESS -> {
                    // The app-wide copy is replaced first, and the local field is then read back
                    // from it so the two stay the same.
                    MyApplication.getInstance().personalizedData = respToken.data
                    personalizedData = MyApplication.getInstance().personalizedData
                }

                ResourceStatus.FAILURE -> {
                    // Personalised data API failed
                }

                ResourceStatus.NO_NETWORK -> {
                    // No network for personalised data API
                }

                else -> {}
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

}
