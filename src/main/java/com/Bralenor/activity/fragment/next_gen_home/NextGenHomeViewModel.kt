package com.Bralenor.activity.fragment.next_gen_home

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import com.Bralenor.Constants
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.VwoState
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.next_gen_home.BpgData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTagItem
import com.Bralenor.models.next_gen_home.CheesyRewardData
import com.Bralenor.models.next_gen_home.CollectionsData
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.DynamicComboProductsData
import com.Bralenor.models.next_gen_home.FeedbackwidgetData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeBottomNavData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.ModulesItem
import com.Bralenor.models.next_gen_home.OfferLandingData
import com.Bralenor.models.next_gen_home.OrderStatusData
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.models.next_gen_home.ProductCategoryResponse
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.next_gen_home.ServiceGuaranteeDetailsData
import com.Bralenor.models.next_gen_home.SgOneClickWidgetData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.transitions.TitleSubtitle
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.bralenor.srilanka.R
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {
    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private var hasPendingRequest = false
    lateinit var categoryIds: ArrayList<String>
    private var filterTags: MutableList<String>? = null
    private var isInitialized = false
    private var excludedCategoryIds: MutableList<String>? = null
    private var lastUpdateTime = 0L
    private var dynamicComboReorder: DynamicComboReorder? = null
    private var lastLoadTime = 0L
    private var isRulesChecked = false
    private var isMenuRequested = false
    private var isHomeRequested = false
    private var pollingJob: kotlinx.coroutines.t0? = null
    private var pendingScrollPosition: Int? = null
    private var isCrossSellShown = false

    private var isFirstLoad: Boolean = true
    private val cartController =
        StoreController(MyApplication.getInstance())
    private val addressController =
        StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository: SelectPickUpLocationRepository =
        SelectPickUpLocationRepository()
    private var productCategories = ArrayList<ProductCategory>()

    private val locationEvent: SingleLiveEvent<LocationData> = SingleLiveEvent()
    private val navigationEvent: SingleLiveEvent<TitleSubtitle> = SingleLiveEvent()
    private val refreshEvent = SingleLiveEvent<Void>()

    private val locationEvent2 = SingleLiveEvent<Boolean>()
    private val heroModule = MutableLiveData<HomeViewModule>()

    private val bannerModule = MutableLiveData<HomeViewModule>()
    private val couponModule = MutableLiveData<HomeViewModule>()
    private val homeModuleLiveData4 = MutableLiveData<HomeViewModule>()
    private val homeModuleLiveData =
        MutableLiveData<HomeViewModule>()
    private val categoryTagsLiveData =
        MutableLiveData<Pair<ProductCategoryResponse, Map<String, CategoryTagItem>>>()
    private val featuredModule = MutableLiveData<HomeViewModule>()
    private val homeViewModuleLiveData = MutableLiveData<HomeViewModule>()
    private val cartCount = MutableLiveData<Int>()

    private val tertiaryModuleData = MutableLiveData<HomeViewModule>()
    private val termsResponse = MutableLiveData<TermsConditionResponse>()
    private val termsConditionLiveData = MutableLiveData<TermsConditionResponse>()
    private val cartItemLiveData = MutableLiveData<ServerCartItem>()
    private val baseResponse = MutableLiveData<BaseResponseModel>()
    private val addressLiveData = MutableLiveData<String>()
    private val flagLiveData = MutableLiveData<Boolean>()
    private val serviceGuaranteeLiveData = MutableLiveData<ServiceGuaranteeDetailsData>()
    private var moduleIndexes = ConcurrentHashMap<String, Int>()
    private val cheesyReward = CheesyRewardData(null, null, null)
    private val milestoneOffers: MilestoneOffersData = MilestoneOffersData(ArrayList(), null)
    private val quickOrderData: QuickOrderData =
        QuickOrderData(null, OrderHistoryResponse(), null, null, null, false)
    private val loyaltyOfferData = LoyaltyOfferData(null, null, null)
    private val dealOfferData = DealOfferData(null, null, null)
    private var offerLandingData = OfferLandingData(null)
    private val top10ProductsMap = ConcurrentHashMap<String, Top10ProductsData>()
    private val dynamicComboProducts = HashMap<String, DynamicComboProductsData>()
    private val collectionsMap = ConcurrentHashMap<String, CollectionsData>()
    private val bpgDataMap = ConcurrentHashMap<String, BpgData>()

    private var categoryIdsMap = HashMap<String, List<String>>()
    private var categoryTitles = HashMap<String, String>()
    private val dismissEvent2 = SingleLiveEvent<Void>()

    private val refreshEvent2 = SingleLiveEvent<Void>()
    private val reloadEvent = SingleLiveEvent<Void>()
    private val errorEvent = SingleLiveEvent<ErrorResponseModel>()
    private val backEvent = SingleLiveEvent<Void>()
    private val dismissEvent = SingleLiveEvent<Void>()

    private val loaderCall = SingleLiveEvent<Boolean>()
    private val coachmarkEvent = SingleLiveEvent<Void>()
    private val homeInfoEvent = SingleLiveEvent<HomeInfoApiAdapterData>()
    private val menuItemsEvent = SingleLiveEvent<List<MenuItemModel>>()

    private val moduleEvent = SingleLiveEvent<HomeViewModule>()
    private val categoryEvent = SingleLiveEvent<SheetAction>()
    private val modulesItemEvent = SingleLiveEvent<ModulesItem>()
    private val positionEvent = SingleLiveEvent<Int>()
    private val homeInfo = HomeInfoApiAdapterData()

    private val homeInfoCopy = HomeInfoApiAdapterData()
    /**
     * A snapshot of the application cart quantity when the ViewModel is created. It does not
     * follow later changes.
     */
    private var cachedCount = MyApplication.getInstance().cartQuantity

    private val orderStatus = OrderStatusData(null, null)
    private val homeModuleLiveData2 = MutableLiveData<HomeViewModule>()
    private val feedbackModuleLiveData = MutableLiveData<HomeViewModule>()
    private val menuModule = MutableLiveData<HomeViewModule>()
    private val homeModuleLiveData3 = MutableLiveData<HomeViewModule>()
    private val boolEvent = SingleLiveEvent<Boolean>()

    private val scrollPositionEvent = SingleLiveEvent<Pair<Float, Boolean>>()
    private val feedbackWidgetData = FeedbackwidgetData(null, null)
    private val oneClickWidget = SgOneClickWidgetData(null, null)
    private val postOrderWidgetData = NextGenPostOrderWidgetData(null, null, null)
    private val homeBottomNavData = HomeBottomNavData(null, null)
    private val productTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap: ConcurrentHashMap<String, CategoryDetails> = ConcurrentHashMap()
    private val booleanEvent = SingleLiveEvent<Boolean>()
    private val positionEvent2 = SingleLiveEvent<Int>()

    private var defaultFilterType: FilterTypeResponse = FilterTypeResponse()
    /**
     * Captured at construction. It does not track later updates to the application's personalized
     * data.
     */
    private var personalizedData: PersonalizedDataResponse? = MyApplication.getInstance().personalizedData
    private var selectedIndex = -1
    private var currentCategoryId = ""
    private var currentCategoryTitle = ""

    private val boolEventA: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val loadingLiveData2 = MutableLiveData<Boolean>()
    /**
     * Both handlers post to the main looper, so callbacks on either run on the UI thread in
     * posting order.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val handler = Handler(Looper.getMainLooper())
    private val categorySelectionLiveData = MutableLiveData<Triple<Int, String, String>>()
    private val menuItemsSelectionEvent = SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()
    private val pairEvent: SingleLiveEvent<Pair<String, Int>> = SingleLiveEvent<Pair<String, Int>>()
    private val boolEvent2: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    private var bottomNavData: MutableLiveData<HomeBottomNavData> =
        MutableLiveData<HomeBottomNavData>()
    private val offersLiveData: MutableLiveData<OfferLandingModel> =
        MutableLiveData<OfferLandingModel>()
    /**
     * Read once at construction. A variant change later does not affect this instance.
     */
    private val isFromCache =
        XLabsImplementation.getCurrentInstance().influencerVariant == XLabsState.InfluencerVariant.NGH_INFLUENCER

    private val countDownTimers = ArrayList<CountDownTimer>()
    private val countdownModule = MutableLiveData<HomeViewModule>()

    private var productDefinitions = ArrayList<ProductDefinition>()
    private var addOnGroups = ArrayList<AddOnGroupDefinition>()
    private var addons = ArrayList<Addon>()
    private var attributes = ArrayList<Attribute>()

    private val menuItems = ArrayList<MenuItemModel>()
    private val menuItemsEvent2 = SingleLiveEvent<ArrayList<MenuItemModel>>()

    private val homeModulesLiveData = MutableLiveData<List<HomeViewModule>>()
    val homeModules: LiveData<List<HomeViewModule>> = homeModulesLiveData

    private val categoryLive = MutableLiveData<String>()
    /**
     * The variant is sampled once per instance, and isUpgradeVariant is fixed from this value.
     */
    private val vwoState = VwoImplementation.getInstance().getPmCoreUpgradeVariant()
    private val isUpgradeVariant = vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V1 ||
            vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITHOUT_DISCOUNT_V1 ||
            vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V2 ||
            vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITHOUT_DISCOUNT_V2

    /**
     * Properties are initialised in declaration order. Anything declared below this block, such as
     * dsCrossSellTimers, is still unset while fetchPizzaUpgradeData() runs from here.
     */
    init {
        if (isUpgradeVariant) {
            fetchPizzaUpgradeData()
        }
    }

    /**
     * withDefault only affects getValue(): a missing key yields a fresh (now, true) pair that is
     * not stored. Plain get() still returns null for it.
     */
    private val dsCrossSellTimers: MutableMap<String, Pair<Long, Boolean>> = mutableMapOf<String, Pair<Long, Boolean>>().withDefault ComputeIfAbsentMap@{ return@ComputeIfAbsentMap Pair(System.currentTimeMillis(), true) }

    private suspend fun applyCategoryExclusionLogic() {
        val elapsedTime = System.currentTimeMillis() - lastLoadTime
        val timeout: Long = Constants.WAIT_TIME_RULE_ENGINE_API
        // The wait is whatever is left of the rule-engine window since lastLoadTime, with a 100 ms
        // floor once the window has passed. For example, if the timeout were 3000 ms and 1200 ms
        // had elapsed, the wait would be 1800 ms. The elapsed time is read a second time here, so
        // it can be a few milliseconds later than elapsedTime.
        val remainingTime = if (elapsedTime > timeout) { 100L } else { timeout - (System.currentTimeMillis() - lastLoadTime) }
        val rulesResponseReceived = waitForRuleEngineResponse(remainingTime)
        // The session flag is written on every path, true or false, so a value left by an earlier
        // call never carries over. It is true if the rules arrive within the wait or, failing
        // that, if cached rules are accepted.
        if (rulesResponseReceived) {
            DominosPreferences.getInstance().putBoolean(
                "pref_use_category_exclusion_in_current_session", true
            )
        } else {
            if (UtilKt.checkRulesFromCache()) {
                DominosPreferences.getInstance().putBoolean(
                    "pref_use_category_exclusion_in_current_session", true
                )
            } else {
                DominosPreferences.getInstance().putBoolean(
                    "pref_use_category_exclusion_in_current_session", false
                )
            }
        }
    }

    /**
     * A null store leaves the saved previous store as it is, so the last known value is kept. The
     * four toggles are reset the same way on every call.
     */
    private fun resetStoreState(currentStore: String?) {
        currentStore?.let {
            DominosPreferences.getInstance().putString("pref_previous_store", currentStore)
        }
        UtilKt.setCartSyncEnabled(false)
        UtilKt.setPaginationEnabled(false)
        UtilKt.setLocationPromptEnabled(true)
        UtilKt.setAddressValidationEnabled(true)
    }

    /**
     * The address tag shows the "no location" text and the top-10 city is blanked until a location
     * is chosen again.
     */
    private fun resetLocationPrefs() {
        DominosPreferences.getInstance().putString(
            "pref_nex_gen_address_tag",
            MyApplication.getInstance().getString(R.string.status_no_location)
        )
        DominosPreferences.getInstance().putString("pref_top_10_city", "")
    }

    /**
     * An empty or missing frequency always hides the module. Otherwise "NL" admits logged-out
     * users, and logged-in users need their stored frequency to be in the list; an empty stored
     * frequency counts as "N". For example, "NL$R" shows to a logged-out user and to a logged-in
     * "R" user, but not to a logged-in user with no stored frequency.
     */
    private fun isModuleVisible(aliasName: String, moduleProps: ModuleProps?): Boolean {
        val frequency = moduleProps?.frequency ?: ""
        if (frequency.isEmpty()) return false

        val frequencyList = mutableListOf<String>()
        // Kotlin's split(String) treats "$" as a literal delimiter, not a regex. A frequency
        // without "$" would also split into one element, so both branches give the same list.
        if (frequency.contains("$")) {
            frequencyList.addAll(frequency.split("$"))
        } else {
            frequencyList.add(frequency)
        }

        // "NL" marks modules shown to users who are not logged in
        val containsNL = frequencyList.contains("NL")
        // Only one "NL" entry is removed. A frequency of just "NL" leaves an empty list, which
        // hides the module from every logged-in user.
        if (containsNL) frequencyList.remove("NL")

        val dominosPreferences = DominosPreferences.getInstance()
        val isUserLogin = dominosPreferences.getBoolean("is_login", false)
        // The cast assumes a non-null String comes back for this key.
        val userFrequency = dominosPreferences.getString("pref_user_frequency", "") as String
        val userFrequencyOrDefault = userFrequency.ifEmpty { "N" }

        return when {
            containsNL && !isUserLogin -> true
            else -> isUserLogin && frequencyList.isNotEmpty() && frequencyList.contains(userFrequencyOrDefault)
        }
    }

    /**
     * Stage "9" depends on delivery type: D and IRCTC map to "Delivered", P and DINEIN to the
     * pickup label. These strings are sent as-is as tracking keys.
     */
    private fun handleTrackOrderResponse(baseResponse: TrackOrderResponse) {
        var bttKey = ""
        when (baseResponse.tracker.stage) {
            "1" -> bttKey = "Confirmation"
            "2", "5" -> bttKey = "Cancelled"
            "4" -> bttKey = "in oven"
            "9" -> {
                when (baseResponse.orderSummary.deliveryType) {
                    "D" -> bttKey = "Delivered"
                    "P" -> bttKey = "Order Pickup up"
                    "DINEIN" -> bttKey = "Order Pickup up"
                    "IRCTC" -> bttKey = "Delivered"
                }
            }
        }
        // An unmatched stage or delivery type still reaches this call, with an empty key.
        MoengageUtils.trackOrder(baseResponse.orderSummary.orderId, bttKey)
    }

    /**
     * These flags are static, so every instance shares them and they outlive any single ViewModel.
     */
    companion object {
        private val TAG: String = NextGenHomeViewModel::class.java.getSimpleName()
        private var homeRefreshNeeded = false
        private var offersLoaded = false
        private var walletLoaded = false
        private var offersRefreshNeeded = false

        fun isHomeRefreshNeeded(): Boolean {
            return homeRefreshNeeded
        }

        fun isOffersLoaded(): Boolean {
            return offersLoaded
        }

        fun getTag(): String {
            return TAG
        }

        fun isWalletLoaded(): Boolean {
            return walletLoaded
        }

        /**
         * offersRefreshNeeded is not part of this reset and keeps its value.
         */
        fun resetFlags() {
            setHomeRefreshNeeded(false)
            setOffersLoaded(false)
            setWalletLoaded(false)
        }

        fun setOffersRefreshNeeded(flag: Boolean) {
            offersRefreshNeeded = flag
        }

        fun setHomeRefreshNeeded(flag: Boolean) {
            homeRefreshNeeded = flag
        }

        fun setOffersLoaded(flag: Boolean) {
            offersLoaded = flag
        }

        fun setWalletLoaded(flag: Boolean) {
            walletLoaded = flag
        }
    }
}
