package com.Bralenor.activity.fragment.next_gen_home

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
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
import com.Bralenor.models.IpLocationModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.next_gen_home.BpgData
import com.Bralenor.customviews.bottom_nav.BottomNavItem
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
import com.Bralenor.repository.AddressRepository
import com.Bralenor.repository.OrderRepository2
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
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.next_gen_home.modules.SortingBottomSheet
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.Item
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.TrackOrderMapResponse
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.DeliveryGuaranteeData
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.dravato.androidnetworking.ApiEndpoint
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.Bralenor.Controllers.CatalogHelper
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.nextGenCart.data.repository.CartSgInfoRepository
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.storestatus.StoreMessageStatus
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.database.SavedAddressORM
import com.Bralenor.models.MyAddress
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.models.next_gen_home.TwentyMinDeliveryData
import com.Bralenor.nextGenCart.domain.CartUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import android.text.SpannableStringBuilder
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.next_gen_home.BannerData
import com.Bralenor.models.next_gen_home.CategoryData
import com.Bralenor.models.next_gen_home.Cta
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.PaymentOffersData
import com.Bralenor.models.next_gen_home.ProductTagsResponse
import com.Bralenor.storestatus.StoreMessageStatus.StoreOnlineStatus
import com.Bralenor.utils.extension.isNotNullOrEmpty
import java.util.Locale
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import com.Bralenor.models.collections.CollectionsResponse
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.rest.Resource
import com.Bralenor.storestatus.StoreMessageModel
import com.Bralenor.utils.AppLogger
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.dynamiccombo.data.DynamicComboProductsModel
import com.Bralenor.inhousefeedback.data.response.FeedBackWidgetResponse
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.database.MenuORM
import com.Bralenor.database.menuroom.MenuRoomRepository
import com.Bralenor.database.menuroom.MenuDatabaseRepository
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.orders.ReorderItemsResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.nexgencoupons.presentation.util.CouponModuleBuilder
import com.Bralenor.utils.extension.isSuccessResponse
import com.google.gson.JsonObject
import com.Bralenor.models.collections.Collection
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.iplocation.IpLocationHelper
import com.Bralenor.jfllocation.JflLocationData
import com.Bralenor.dynamiccombo.data.ComboOutOfStockModel
import com.Bralenor.dynamiccombo.data.Group
import kotlinx.coroutines.isActive
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.rest.API
import com.Bralenor.utils.DialogUtil
import java.util.Timer
import java.util.TimerTask
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.utils.UtilKt.instance
import com.Bralenor.utils.UtilKt.isNxgEnabledForStore
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import com.Bralenor.myorderhistory.data.MyOrderHistoryResponse
import com.Bralenor.nextGenPostOrderTracking.data.BaseNgPostOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.NGOrderDetails
import com.Bralenor.nextGenPostOrderTracking.data.VisibleDataForNGPOWidget
import com.Bralenor.utils.extension.isIrctcOrder
import com.Bralenor.utils.extension.isOrderSuccessful
import java.io.IOException
import com.Bralenor.nextGenPostOrderTracking.util.setVisibleData
import com.Bralenor.utils.logCrashlytics
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import com.Bralenor.sgoneclick.presentation.extentions.hasItems
import com.Bralenor.utils.extension.isTrueOrNull
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingEventModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

class NextGenHomeViewModel : NetworkingBaseViewModel(), LifecycleObserver {
    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private var hasPendingRequest = false
    lateinit var categoryIds: ArrayList<String>
    private var filterTags: List<String?>? = null
    private var isInitialized = false
    private var excludedCategoryIds: List<String>? = null
    internal var lastUpdateTime = 0L
    private var dynamicComboReorder: DynamicComboReorder? = null
    private var lastLoadTime = 0L
    private var isRulesChecked = false
    private var isMenuRequested = false
    private var isHomeRequested = false
    private var pollingJob: kotlinx.coroutines.Job? = null
    private var pendingScrollPosition: Int? = null
    private var isCrossSellShown = false

    private var isFirstLoad: Boolean = true
    private val cartController =
        StoreController(MyApplication.getInstance())
    private val addressController =
        StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository: SelectPickUpLocationRepository =
        SelectPickUpLocationRepository()


    var productCategories = arrayListOf<ProductCategory>()

    private val locationEvent: SingleLiveEvent<LocationData> = SingleLiveEvent()
    private val navigationEvent: SingleLiveEvent<TitleSubtitle> = SingleLiveEvent()
    private val cartSyncRefreshEvent = SingleLiveEvent<Void>()

    private val locationEvent2 = SingleLiveEvent<Boolean>()
    private val heroModule = MutableLiveData<HomeViewModule>()

    private val bannerModule = MutableLiveData<HomeViewModule>()
    private val couponModule = MutableLiveData<HomeViewModule>()
    private val homeModuleLiveData4 = MutableLiveData<HomeViewModule>()
    private val categoryTagsLiveData =
        MutableLiveData<Pair<ProductCategoryResponse, Map<String, CategoryTagItem>?>?>()
    private val featuredModule = MutableLiveData<HomeViewModule>()
    private val homeViewModuleLiveData = MutableLiveData<HomeViewModule?>()
    private val cartCount = MutableLiveData<Int>()

    private val tertiaryModuleData = MutableLiveData<HomeViewModule>()
    private val termsResponse = MutableLiveData<TermsConditionResponse?>()
    private val termsConditionLiveData = MutableLiveData<TermsConditionResponse>()
    private val cartItemLiveData = MutableLiveData<ServerCartItem>()
    private val baseResponse = MutableLiveData<BaseResponseModel>()
    private val addressLiveData = MutableLiveData<String>()
    private val flagLiveData = MutableLiveData<Boolean>()
    private val serviceGuaranteeLiveData = MutableLiveData<ServiceGuaranteeDetailsData>()
    internal var moduleIndexes = ConcurrentHashMap<String, Int>()
    private val cheesyReward = CheesyRewardData(null, null, null)
    private val milestoneOffers: MilestoneOffersData = MilestoneOffersData(ArrayList(), null)
    internal val quickOrderData: QuickOrderData =
        QuickOrderData(null, OrderHistoryResponse(), null, null, null, false)
    internal val loyaltyOfferData = LoyaltyOfferData(null, null, null)
    private val dealOfferData = DealOfferData(null, null, null)
    private var offerLandingData = OfferLandingData(null)
    private val top10ProductsMap = ConcurrentHashMap<String, Top10ProductsData>()
    private val dynamicComboProducts = HashMap<String, DynamicComboProductsData>()
    private val collectionsMap = ConcurrentHashMap<String, CollectionsData>()
    private val bpgDataMap = ConcurrentHashMap<String, BpgData>()

    private var categoryIdsMap = HashMap<String, List<String>>()
    private var categoryTitles = HashMap<String, String>()
    private val dismissEvent2 = SingleLiveEvent<Void>()

    private val refreshEvent = SingleLiveEvent<Void>()
    private val reloadEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<ErrorResponseModel>()
    private val backEvent = SingleLiveEvent<Void?>()
    private val dismissEvent = SingleLiveEvent<Void>()

    private val loaderCall = SingleLiveEvent<Boolean>()
    private val coachmarkEvent = SingleLiveEvent<Void>()
    private val homeInfoEvent = SingleLiveEvent<HomeInfoApiAdapterData>()
    private val menuItemsEvent = SingleLiveEvent<List<MenuItemModel>>()

    internal val moduleEvent = SingleLiveEvent<HomeViewModule?>()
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
    private val homeViewModuleUpdates = MutableLiveData<HomeViewModule>()
    private val menuModule = MutableLiveData<HomeViewModule>()
    private val homeModuleLiveData3 = MutableLiveData<HomeViewModule>()
    private val refreshFlagEvent = SingleLiveEvent<Boolean>()

    private val scrollPositionEvent = SingleLiveEvent<Pair<Float, Boolean>>()
    private val feedbackWidgetData = FeedbackwidgetData(null, null)
    internal val oneClickWidget = SgOneClickWidgetData(null, null)
    internal val postOrderWidgetData = NextGenPostOrderWidgetData(null, null, null)
    private val homeBottomNavData = HomeBottomNavData(null, null)
    private val productTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap: ConcurrentHashMap<String, CategoryDetails> = ConcurrentHashMap()
    private val categoryLoadedEvent = SingleLiveEvent<Boolean>()
    private val sortEvent = SingleLiveEvent<Int>()

    private var defaultFilterType: FilterTypeResponse = FilterTypeResponse()
    /**
     * Captured at construction. It does not track later updates to the application's personalized
     * data.
     */
    private var personalizedData: PersonalizedDataResponse? = MyApplication.getInstance().personalizedData
    private var selectedIndex = -1
    private var currentCategoryId = ""
    private var currentCategoryTitle = ""

    private val _bottomBarEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val refreshStateLiveData = MutableLiveData<Boolean>()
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
    private val offersLiveData: MutableLiveData<OfferLandingModel?> =
        MutableLiveData<OfferLandingModel?>()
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

    internal val menuItems = ArrayList<MenuItemModel>()
    internal val menuItemsEvent2 = SingleLiveEvent<ArrayList<MenuItemModel>>()

    private val homeModulesLiveData = MutableLiveData<List<HomeViewModule>>()
    private val homeModules: LiveData<List<HomeViewModule>> = homeModulesLiveData

    private val categoryLive = MutableLiveData<String>()
    /**
     * The variant is sampled once per instance, and isUpgradeVariant is fixed from this value.
     */
    private val vwoState = VwoImplementation.getInstance().getPmCoreUpgradeVariant()
    private val isUpgradeVariant = vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V1 ||
            vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITHOUT_DISCOUNT_V1 ||
            vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V2 ||
            vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITHOUT_DISCOUNT_V2


    private var isCartSynced: Boolean = false
    private var hasLoadedHome = false
    private val boolLiveData = MutableLiveData<Boolean>()
    private val boolLiveData2 = MutableLiveData<Boolean>()

    private var prepareJob: Job? = null

    private var selectedFilterType: FilterTypeResponse? = null

    private val storeController = StoreController(MyApplication.getInstance())

    private val storeLocationHelper = StoreLocationHelper(MyApplication.getInstance())

    private val baseResponseLiveData = MutableLiveData<BaseResponseModel>()

    private val visibilityLiveData = MutableLiveData<Boolean>()

    private val milestoneOffersData = MilestoneOffersData(ArrayList(), null)

    val menuItemsEvent3: SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>> = SingleLiveEvent()

    private var bottomNavLiveData = MutableLiveData<HomeBottomNavData>()
    private var selectedFilter: FilterTypeResponse? = null
    private var autoFetchPaused = false
    private var lastRefreshTime: Long = 0
    private val serverCartItemLiveData = MutableLiveData<ServerCartItem>()
    private val homeRefreshEvent = SingleLiveEvent<Void>()
    private val cartRefreshEvent = SingleLiveEvent<Void>()
    private var userFrequency = MyApplication.getInstance().userFrequency
    private val secondaryModuleLiveData = MutableLiveData<HomeViewModule>()
    private val showLoaderEvent = SingleLiveEvent<Boolean>()
    private var selectedPosition = -1
    private var selectedCategoryId = ""
    private val locationWarningEvent = SingleLiveEvent<Boolean>()
    private val cartUpdateLiveData = MutableLiveData<Boolean>()
    private val scrollToCategoryEvent = SingleLiveEvent<Pair<String, Int>>()
    private val noDealOfferEvent = SingleLiveEvent<Boolean>()
    private var addOnGroupDefinitions: ArrayList<AddOnGroupDefinition>? = null

    private var tags: List<String>? = null

    private var mInitialise = false

    private var mLastRefreshTime: Long = 0

    /**
     * instance of [SelectPickUpLocationRepository]
     */
    private val selectPickUpLocationRepository: SelectPickUpLocationRepository = SelectPickUpLocationRepository()

    private val locationRespLD = SingleLiveEvent<LocationData>()

    private val refreshLD = SingleLiveEvent<Void?>()

    private val itemCountLD = MutableLiveData<ServerCartItem?>()


    /**
     * variable which will be used to save milestone rewards data
     */
    private val mMilestoneOffersData = MilestoneOffersData(ArrayList(), null)


    private val suggestionsLiveData = SingleLiveEvent<List<MenuItemModel>>()

    /**
     * home modules data that is displayed on the home screen
     */

    /**
     * copy of [homeInfo].
     */

    private val homeModuleLDN1 = MutableLiveData<HomeViewModule?>()

    private val openBottomSheetLD = SingleLiveEvent<Boolean>()


    private var mSelectedIndex = -1

    private var mWaitForOnResume = false



    private var isStoreChecked = false
    private var selectedFilters: List<String>? = null
    private var isDataLoaded = false
    private val locationDataEvent = SingleLiveEvent<LocationData>()
    private val cheesyRewardData = CheesyRewardData(null, null, null)
    private val homeProductTagData = HomeProductTagData(null, null)
    private val loaderEvent = SingleLiveEvent<Boolean?>()

    private val refreshLiveData = SingleLiveEvent<Void?>()

    private val booleanState = MutableLiveData<Boolean>()

    private var isCohortPending: Boolean = false
    private var fetchPosition: Int? = null
    private var updateFlag = false
    private var store: BaseStoreResponse? = null
    private lateinit var appliedSort: FilterTypeResponse
    private var statusFlag = false
    private val BaseResponse: MutableLiveData<BaseResponseModel> = MutableLiveData()
    private var offerLanding = OfferLandingData(null)
    private val noNetworkEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val showSortingShimmerAnimationEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private var loadFlag = false
    private val currentAddressLiveData: MutableLiveData<String> = MutableLiveData()
    private val intEvent = SingleLiveEvent<Int>()
    private val couponMessageLiveData = MutableLiveData<Triple<Int, String, String>>()

    /**
     * Exposes the module list as read-only LiveData, so only this class can post to it.
     */
    private val moduleList: LiveData<List<HomeViewModule>> = homeModules
    private var fetchJob: Job? = null
    private var isRefreshing = false
    private var job: kotlinx.coroutines.Job? = null
    private var baseStoreResponse: BaseStoreResponse? = null
    var lastUpdatedTime: Long = 0L
    private val triggerEvent = SingleLiveEvent<Void>()
    private val statusEvent = SingleLiveEvent<Boolean>()
    private val progressEvent = SingleLiveEvent<Pair<Float, Boolean>>()
    private var selectedId = ""
    private val loadingState = MutableLiveData<Boolean>()
    val namePositionEvent = SingleLiveEvent<Pair<String, Int>>()
    val toggleEvent = SingleLiveEvent<Boolean>()
    private val timerStates: MutableMap<String, Pair<Long, Boolean>> = HashMap()
    private val addrController = StoreLocationHelper(MyApplication.getInstance())
    private val pickupLocationRepository = SelectPickUpLocationRepository()

    private val locationLiveData = SingleLiveEvent<LocationData?>()

    private val homeModulesData = MutableLiveData<HomeViewModule?>()

    private val secondaryModulesData = MutableLiveData<HomeViewModule?>()

    private val offerApiLoadedLiveData = MutableLiveData<Boolean>()

    private val failureLiveData = SingleLiveEvent<Void?>()
    private val sectionEvent = SingleLiveEvent<Void?>()
    private val moduleRefreshLiveData = MutableLiveData<HomeViewModule?>()
    private val menuUpdateLiveData = MutableLiveData<HomeViewModule?>()
    private val scrollToPositionLiveData = SingleLiveEvent<Pair<Float?, Boolean?>?>()

    private val homeProductTagLiveData = HomeProductTagData(null, null)


    private val addToCartEvent = SingleLiveEvent<Boolean?>()

    private val scrollStateEvent = SingleLiveEvent<Int?>()

    private val _menuItemsEvent = SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()

    private val _uiEvent = MutableSharedFlow<HomePageAction>()
    val uiEvent = _uiEvent.asSharedFlow()

    private val _errorState = MutableLiveData<Triple<Int, String, String>?>()


    private var _bottomNavData = MutableLiveData<HomeBottomNavData?>()


    private val productModules = MutableLiveData<HomeViewModule?>()

    private val dsCrossSellTimerMap: MutableMap<String, Pair<Long, Boolean>> = mutableMapOf()
    private var dynamicComboResp: DynamicComboReorder? = null
    private var hasFetchedNghHome = false
    private var isEnable = false

    var storeTimingsMap: BaseStoreResponse? = null

    private var filterResponse: FilterTypeResponse? = null
    private val termsLiveData = MutableLiveData<TermsConditionResponse>()
    private var categoryIdMap = HashMap<String, List<String>>()
    private var selectedKey: String = ""
    private var isLoaded: Boolean = false
    private val stateLiveData = MutableLiveData<Boolean>()
    private val childPositionLiveData = SingleLiveEvent<Pair<String, Int>>()
    private var isCategorySelected = false
    private var isStoreDataLoaded = false

    /**
     * This returns the same event object as _bottomBarEvent.
     */
    val bottomBarEvent: SingleLiveEvent<Boolean>
        get() = _bottomBarEvent

    internal lateinit var defaultStore: BaseStoreResponse
    private var isProcessing = false
    private val homeSignalEvent = SingleLiveEvent<Void>()
    private val serviceGuaranteeDetails = MutableLiveData<ServiceGuaranteeDetailsData>()
    val sheetActionEvent = SingleLiveEvent<SheetAction>()
    private var currentKey = ""


    private var storeResponse2: BaseStoreResponse? = null
    private var selectedTag = ""
    lateinit var loyaltyProgramList: ArrayList<String>
    private var resumedOnce = false
    private var productAttributes: ArrayList<Attribute>? = null

    private val _addressLiveData = MutableLiveData<String>()
    private var storeData: BaseStoreResponse? = null


    private var menuVisible = false

    private var timestamp = 0L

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
        val TAG: String = NextGenHomeViewModel::class.java.simpleName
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

        fun isRewardsLoaded(): Boolean = getRewardsLoaded()

        fun isFlagEnabled(): Boolean = isFlagSet()

        fun updateOffersRefreshNeeded(value: Boolean) {
            setOffersRefreshNeeded(value)
        }

        fun updateHomeRefreshNeeded(value: Boolean) {
            setHomeRefreshNeeded(value)
        }

        fun updateOffersLoaded(value: Boolean) {
            setOffersLoaded(value)
        }

        fun updateWalletLoaded(value: Boolean) {
            setWalletLoaded(value)
        }
        var autoFetchPaused: Boolean = false
        var isHomeRefreshed: Boolean = false
        var isStoreRefreshed: Boolean = false
        var isMenuRefreshed: Boolean = false

        fun resetRefreshFlags() {
            isHomeRefreshed = false
            isStoreRefreshed = false
            isMenuRefreshed = false
        }
        var deliveryTimeFlag: Boolean = false

        /**
         * offersRefreshNeeded and deliveryTimeFlag are not cleared here.
         */
        fun resetHomeFlags() {
            homeRefreshNeeded = false
            offersLoaded = false
            walletLoaded = false
        }

        private var rewardsLoaded = false
        private var storeSelected = false
        private var flagSet = false

        fun getRewardsLoaded(): Boolean = rewardsLoaded

        fun isStoreSelected(): Boolean = storeSelected

        fun isFlagSet(): Boolean = flagSet

        var isHomeRefreshRequired = false
        /** Set once NextGenHome has been shown and another screen (not login OTP or splash) is created. */
        var nextGenHomeRequired = false
        var isMenuRefreshRequired = false
        var isOfferRefreshRequired = false
        var isCartRefreshRequired = false

        /**
         * These flags live in the companion object, so all instances of this view model share
         * them.
         */
        private var mAutoRefreshPause = false
        private var shouldRefreshCartOnResume = false
        private var homeStateFlag = false

        // offersRefreshNeeded is left as it is; only the other three flags are cleared.
        fun resetLoadFlags() {
            setHomeRefreshNeeded(false)
            setOffersLoaded(false)
            setWalletLoaded(false)
        }


        private var flagYes: Boolean = false

        fun hasRewardsLoaded(): Boolean {
            return getRewardsLoaded()
        }

        fun hasStoreSelected(): Boolean {
            return isStoreSelected()
        }

        fun hasFlagSet(): Boolean {
            return isFlagSet()
        }


        fun setRewardsLoaded(value: Boolean) {
            rewardsLoaded = value
        }
        private var refreshPending = false
        private var scrollPostion = false
        private var updatePending = false
        private var reloadPending = false

        fun setRefreshPending(refreshPending: Boolean) {
            NextGenHomeViewModel.refreshPending = refreshPending
        }

        fun getScrollPostion(): Boolean {
            return scrollPostion
        }

        fun setScrollPostion(scrollPostion: Boolean) {
            NextGenHomeViewModel.scrollPostion = scrollPostion
        }

        fun isUpdatePending(): Boolean {
            return updatePending
        }

        fun setUpdatePending(updatePending: Boolean) {
            NextGenHomeViewModel.updatePending = updatePending
        }

        fun isReloadPending(): Boolean {
            return reloadPending
        }

        fun setReloadPending(reloadPending: Boolean) {
            NextGenHomeViewModel.reloadPending = reloadPending
        }


        /**
         * Companion state lives for the whole process, so it is shared across ViewModel instances
         * and survives a recreated screen.
         */
        private var flagP: Boolean = false
        private var flagQ: Boolean = false
        private var flagU: Boolean = false

        fun isFlagP(): Boolean {
            return flagP
        }

        fun isFlagQ(): Boolean {
            return flagQ
        }

        fun isFlagU(): Boolean {
            return flagU
        }

        fun setFlagP(value: Boolean) {
            flagP = value
        }

        fun setFlagQ(value: Boolean) {
            flagQ = value
        }

        fun setFlagU(value: Boolean) {
            flagU = value
        }

        fun isOffersRefreshNeeded(): Boolean {
            return offersRefreshNeeded
        }
        var twentyMinFlag = false
        private var isOffersRefreshNeeded = false
        private var isHomeRefreshNeeded = false
        private var isOffersLoaded = false

        /**
         * Lives in the companion, so the value is shared by every instance and outlives any single
         * ViewModel.
         */
        private var transitionEnded = false

        var isStateChanged: Boolean = false

        // Clears the three pending flags; isStateChanged is left as it is.
        fun resetPendingFlags() {
            refreshPending = false
            reloadPending = false
            updatePending = false
        }

        /**
         * These flags live in the companion object, so they are shared by every instance and
         * outlive any single view model.
         */
        var irctcStoreFlag = false
        var irctcSessionFlag = false
        var irctcFlag = false

        /**
         * Clears only the three train-related flags. offersRefreshNeeded is left as it is.
         */
        fun resetIrctcFlags() {
            irctcStoreFlag = false
            irctcSessionFlag = false
            irctcFlag = false
        }
        private var cartSynced: Boolean = false
        private var cartSyncInProgress: Boolean = false

        /**
         * Companion flags are process-wide and shared by every instance of this view model.
         */
        var shouldRefreshHome = false
        var shouldRefreshMenu = false
        var shouldRefreshOffers = false
        var isAppLaunched = false
        var isInitialFlag = false

        /**
         * These flags live in the companion, so every instance of this view model shares them, and
         * they outlive each instance.
         */
        private var isRefreshNeededP = false
        private var isRefreshNeededQ = false
        private var isRefreshNeededO = false
        private var isRefreshNeededU = false

        fun getisFlagP() = isRefreshNeededP

        fun getisFlagQ() = isRefreshNeededQ

        fun getisFlagO() = isRefreshNeededO
        fun setFlagO(value: Boolean) { isRefreshNeededO = value }
        var isLaunchHandled = false
        var isLocationHandled = false
        var isStoreHandled = false
        var isPopupHandled = false

        /**
         * isLaunchHandled is left as it is here; only the location, store and popup flags are
         * cleared.
         */
        fun resetHandledFlags() {
            isLocationHandled = false
            isStoreHandled = false
            isPopupHandled = false
        }

        private var isStoreUpdated = false
        private var isHomeDataRefreshed = false
    }

    private fun setOrderTypeDeliveryTabValue(moduleProps: ModuleProps, deliveryTime: String) {
        val deliveryTimeMap =
            Gson().fromJson<Map<String, DeliveryGuaranteeData>?>(
                moduleProps.deliveryGuaranteeMap, object : TypeToken<Map<String, DeliveryGuaranteeData>>() {}.type
            ) ?: emptyMap()

        // A missing key or a blank value clears the delivery tab text rather than leaving the old
        // text.
        if (StringUtils.hasValue(deliveryTimeMap[deliveryTime]?.deliveryTabValue)) {
            UtilKt.setDeliveryTabText(deliveryTimeMap[deliveryTime]?.deliveryTabValue.toString())
        } else {
            UtilKt.setDeliveryTabText("")
        }
    }

    private fun sortMenuItemsByCategory(
        categoryId: String,
        homeMenuItems: ArrayList<MenuItemModel>,
        top10ProductIds: List<String>?
    ) {
        val seq = menuSequenceResponse?.sequence?.find { item ->
            item?.categoryId == categoryId
        }
        val itemCodes = ArrayList<MenuItemModel>()
        if (seq != null && seq.menuCodes != null) {
            // Each menu code in turn moves its matches, in list order, into itemCodes, and removes
            // them so later codes cannot take them. Example: codes [B, A] over items [A, B, C]
            // give [B, A, C]. The flags below are only set when a sequence exists for the
            // category.
            for (menuCode in seq.menuCodes!!) {
                val menuIterator: MutableListIterator<MenuItemModel> = homeMenuItems.listIterator()
                while (menuIterator.hasNext()) {
                    val productData: MenuItemModel = menuIterator.next()
                    if (categoryId != "1") {
                        // Category "1" keeps whatever best-seller flag the item already had.
                        productData.isBestSeller = top10ProductIds?.contains(productData.id) ?: false
                    }
                    productData.isPreviousOrder =
                        GenericApiController.previousOrderProductIds?.contains(productData.id) ?: false
                    // When menuCode is a String, this is a substring test, so one code can match
                    // several item codes.
                    if (menuCode.contains(productData.code)) {
                        itemCodes.add(productData)
                        menuIterator.remove()
                    }
                }
            }
        }
        if (itemCodes.size > 0) {
            homeMenuItems.addAll(0, itemCodes)
            itemCodes.clear()
        }
    }

    private fun applySortToModules(
        sort: SortingBottomSheet.SortType?,
        homeInfo: ArrayList<HomeViewModule>
    ): ArrayList<HomeViewModule> {
        if (sort == SortingBottomSheet.SortType.Reset) {
            return homeInfo
        } else {
            val moduleList: ArrayList<HomeViewModule> = ArrayList()
            val moduleItems: ArrayList<HomeViewModule> = ArrayList()
            var lastCategoryId = "-1"
            val homeInfoApiAdapterData1 = HomeInfoApiAdapterData()
            homeInfoApiAdapterData1.moduleItems.addAll(homeInfo)
            // Reset returns the caller's list untouched; any other sort copies it and then clears
            // it, so afterwards the caller's list is empty and only the returned list holds the
            // modules.
            homeInfo.clear()
            /*Extract Category Items*/
            homeInfoApiAdapterData1.moduleItems.forEachIndexed { index: Int, module: HomeViewModule ->
                when (module.viewType) {
                    105 -> {
                        val menuItem = module.module as MenuItemModel
                        if (lastCategoryId != menuItem.categoryId) {
                            //next category started, lets sort the category items if needed
                            if (moduleItems.isNotEmpty()) {
                                //sort the items
                                sortHomeViewModules(sort, moduleItems)
                                moduleList.addAll(moduleItems)
                                moduleItems.clear()
                            }
                            //add category title and Update the category id
                            moduleList.add(HomeViewModule(
                                CategoryTitleData(menuItem.categoryId, menuItem.categoryName, menuItem.moduleProps), 115, module.modulePos))
                            moduleItems.add(module)
                        } else {
                            //add module items
                            moduleItems.add(module)
                        }
                        lastCategoryId = menuItem.categoryId
                    }

                    110 -> {
                        val horizontalProductsData1 = module.module as HorizontalProductsData
                        val homeHorizontalItems = ArrayList<MenuItemModel>()
                        // Sorting a copy and wrapping it in a new HorizontalProductsData keeps the
                        // original row's list in its old order. Sort types other than the two
                        // price orders keep the items as they are.
                        homeHorizontalItems.addAll(horizontalProductsData1.menuItems)
                        if (homeHorizontalItems.isNotEmpty()) {
                            when (sort) {
                                SortingBottomSheet.SortType.HighToLow -> {
                                    Collections.sort<MenuItemModel>(homeHorizontalItems, MenuItemModel.NGSortByHighToLowPrice())
                                }

                                SortingBottomSheet.SortType.LowToHigh -> {
                                    Collections.sort<MenuItemModel>(homeHorizontalItems, MenuItemModel.NGSortByLowToHighPrice())
                                }

                                else -> {}
                            }
                        }
                        moduleList.add(HomeViewModule(HorizontalProductsData(horizontalProductsData1.categoryName, horizontalProductsData1.moduleProps, homeHorizontalItems),
                            110, module.modulePos))
                    }
                    115 -> {

                    }
                    else -> {
                        moduleList.add(module)
                    }
                }
            }
            /*Sort the Last category items*/
            sortHomeViewModules(sort, moduleItems)
            moduleList.addAll(moduleItems)

            return moduleList
        }
    }

    private fun refreshAfterStoreReload() {
        // The offers flag is cleared before the banner is scheduled and the dismiss event fires.
        offersRefreshNeeded = false
        topDeliveryGuaranteeBannerTimerHandler()
        dismissEvent.value = null
    }

    private fun isItemDisabledForOrderType(item: Item?): Boolean {
        val disabledOrderTypes = item?.disabledOrderTypes
        if (disabledOrderTypes.isNullOrEmpty()) return false
        // The delivery preference wins over the stored order type.
        if (DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)) {
            if (item != null) {
                return item.disabledOrderTypes?.containsIgnoreCase("DELIVERY") == true
            }
            return false
        }

        return try {
            // A missing or unknown order type makes valueOf throw, and the catch below then falls
            // back to the delivery check.
            val orderType =
                DeliveryType.valueOf(DominosPreferences.getInstance().getString("order_type", "") ?: "")
            // Used as an expression, this when must cover every DeliveryType, so adding a constant
            // needs a new branch here.
            return when (orderType) {
                DeliveryType.DINEIN -> {
                    if (item != null) {
                        return item.disabledOrderTypes?.containsIgnoreCase("DINE_IN") == true
                    }
                    return false
                }
                DeliveryType.CURBSIDE,
                DeliveryType.P -> {
                    if (item != null) {
                        return item.disabledOrderTypes?.containsIgnoreCase("PICKUP") == true
                    }
                    return false
                }
            }
        } catch (e: Exception) {
            if (item != null) {
                return item.disabledOrderTypes?.containsIgnoreCase("DELIVERY") == true
            }
            return false
        }
    }

    internal fun notifyOrderTypeTab() {
        // A missing or negative index sends no event.
        moduleIndexes["ORDER_TYPE_TABS"]?.takeIf { it >= 0 }?.let { index ->
            positionEvent.value = index
        }
    }

    private fun finishLoading() {
        // A null token removes every pending callback and message on this handler, not just the
        // loading timeout.
        handler.removeCallbacksAndMessages(null)
        UtilKt.setPaginationEnabled(true)
        refreshStateLiveData.value = true
    }

    private fun resolveCustomerAddressTag(): String {
        var addressTag = ""
        try {
            // Logged-out users never get a tag or an updated address id.
            if (!DominosPreferences.getInstance().getBoolean("is_login", false)) return ""
            // A missing coordinate reads as 0.0, which only matches an address saved at 0,0.
            val latitude = PrefUtil.getDouble(MyApplication.getInstance(), "lat", 0.0).toString()
            val longitude = PrefUtil.getDouble(MyApplication.getInstance(), "long", 0.0).toString()
            val savedAddresses = MyApplication.getInstance().mMyAddressList
            val addressHistory = MyApplication.getInstance().mLocalMyAddressList

            // Fall back to the locally stored addresses when no saved address is available
            val usesLocalAddresses = savedAddresses.isEmpty() && addressHistory.isNotEmpty()
            val addresses = if (usesLocalAddresses) addressHistory else savedAddresses

            // There is no break, so when several addresses match, the last one decides the stored
            // address id, tag and city.
            for (myAddress in addresses) {
                if (StringUtils.hasValue(myAddress.latitude) && StringUtils.hasValue(myAddress.longitude)) {
                    if (!BaseActivity.checkIfNewLocationNotMatchesSavedAddress(latitude, longitude, myAddress)) {
                        // The address id is stored even when the address has no name, but the tag
                        // is only set when there is one.
                        DominosPreferences.getInstance().putString("address_id", myAddress.address_id)
                        if (StringUtils.hasValue(myAddress.customer_address_name)) {
                            DominosPreferences.getInstance().putString("pref_nex_gen_address_tag", myAddress.customer_address_name)
                            DominosPreferences.getInstance().putString("pref_top_10_city", myAddress.city)
                            addressTag = myAddress.customer_address_name
                            // The analytics event is logged only when the match came from the
                            // local fallback list.
                            if (usesLocalAddresses) {
                                try {
                                    JFlEvents.getInstance().generalEvents()
                                        .setEventName("emptyAddressList")
                                        .setEventDescription("AddressList is Empty")
                                        .logEvent("emptyAddressList")
                                } catch (ex: Exception) {
                                    DominosLog.logError(TAG, ex.message)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        return addressTag
    }

    private fun getOrderETA(recentOrder: TrackOrderResponse) {
        viewModelScope.launch {
            val resource = makeAPICall(ApiEndpoint.REQUEST_TRACK_ORDER) {
                OrderRepository2.getTrackOrderMap(recentOrder.orderSummary.store.id, recentOrder.orderSummary.orderId, recentOrder.tracker.orderTime)
            }
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data as? TrackOrderMapResponse
                        // An empty ETA leaves the track-order module unchanged.
                        if (!response?.eta.isNullOrEmpty()) {
                            orderStatus.orderETA = response?.eta
                            // View type 109 is the track-order module, placed at the index stored
                            // under "TRACK_ORDER".
                            getHomeViewModuleUpdates().value = HomeViewModule(orderStatus, 109, moduleIndexes.get("TRACK_ORDER"))
                        }
                    }
                    ResourceStatus.FAILURE -> failureEvent().value = null
                    ResourceStatus.NO_NETWORK -> getNoNetworkEvent().value = null
                    else -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(getTag(), e.message)
            }
        }
    }

    private fun isComboVegetarian(comboItem: DynamicComboReorder.Data): Boolean {
        // Any NON_VEG marker makes the combo non-vegetarian. A missing foodType counts as
        // vegetarian, and an empty combo returns true.
        if ("NON_VEG".equals(comboItem.product?.foodType, ignoreCase = true)) return false
        for (childItem in comboItem.childItems ?: ArrayList<DynamicComboReorder.Data.ChildItem>()) {
            if ("NON_VEG".equals(childItem?.product?.foodType, ignoreCase = true)) return false
            // Added and replaced toppings are only checked on children marked as pizza.
            if (childItem != null && childItem.pizza == true) {
                for (addTop in childItem.addTopngs ?: ArrayList<DynamicComboReorder.Data.ChildItem.Topping>()) {
                    if ("NON_VEG".equals(addTop?.foodType, ignoreCase = true)) return false
                }
                for (repTop in childItem.repTopngs ?: ArrayList<DynamicComboReorder.Data.ChildItem.Topping>()) {
                    if ("NON_VEG".equals(repTop?.foodType, ignoreCase = true)) return false
                }
            }
        }
        return true
    }

    private fun isLowFrequencyUser(): Boolean {
        if (!DominosPreferences.getInstance().getBooleanFromSharedPreferences("is_login", false)) return true

        val frequency = DominosPreferences.getInstance().getStringFromSharedPreferences(
            "pref_user_frequency",
            ""
        )

        // A user who is not logged in, or has no stored frequency, counts as low frequency.
        return frequency.equals("N", true) ||
                frequency.equals("L", true) ||
                frequency.equals("S", true) ||
                frequency == ""
    }

    /**
     * There is no login check here, and an empty frequency returns false.
     */
    private fun isMediumOrHighFrequency(): Boolean {
        val frequency = DominosPreferences.getInstance().getStringFromSharedPreferences(
            "pref_user_frequency",
            ""
        )

        return frequency.equals("M", true) ||
                frequency.equals("H", true)
    }

    private fun sendLocationAccurateEvents() {
        val context = MyApplication.getInstance()

        // Both start from the discovery source. Later checks override them in order: GPS or a
        // synced cart first, then an IP default store for source only, then the default store for
        // accuracy only.
        var source = UtilKt.getDiscoverySource()
        var accuracy = UtilKt.getDiscoverySource()
        if (LocationUtil.hasLocationPermission(context) && LocationUtil.isGpsEnabled(context)) {
            source = "gps"
            accuracy = if (isCartSynced) "previous store" else "gps"
        } else {
            if (isCartSynced) {
                source = "previous store"
                accuracy = "previous store"
            }
        }
        if (DominosPreferences.getInstance().getBooleanFromSharedPreferences("is_ip_default_store", false)) {
            source = "ip"
        }
        // When pref_store_id is absent, the default argument is the configured store id itself, so
        // a missing store id also reports accuracy "default".
        if (DominosPreferences.getInstance().getStringFromSharedPreferences(
                "pref_store_id",
                StoreConfig.getStoreId()
            )?.equals(StoreConfig.getStoreId(), true) == true
        ) {
            accuracy = "default"
        }
        // These are separate try blocks so a failure setting the user property still lets the
        // event fire.
        try {
            JFlEvents.getInstance()
                .userPropertyBuilder
                .setCustomerLocation(source)
                .submit()
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
        try {
            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("nghLocationAccurate")
                .setSource(source)
                .setAccuracy(accuracy)
                .setStoreId(
                    DominosPreferences.getInstance()
                        .getStringFromSharedPreferences("pref_store_id", StoreConfig.getStoreId()) as String
                )
                .setScreenName("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("nghLocationAccurate")
        } catch (ex: Exception) {
            DominosLog.logError("", ex.message)
        }
    }

    private fun sendNghLocationEvents() {
        val source = UtilKt.getDiscoverySource()
        try {
            JFlEvents.getInstance()
                .userPropertyBuilder
                .setCustomerLocation(source)
                .submit()
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
        try {
            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("nghLocation")
                .setSource(source)
                .setStoreId(
                    DominosPreferences.getInstance()
                        .getStringFromSharedPreferences("pref_store_id", StoreConfig.getStoreId()) as String
                )
                .setScreenName("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("nghLocation")
        } catch (ex: Exception) {
            DominosLog.logError("", ex.message)
        }
    }

    private fun showAlert() {
        viewModelScope.launch(Dispatchers.Default) {
            // The 750 ms wait delays the first alert. The state flow skips an alert that repeats
            // the one just shown. Collection runs until the view model is cleared.
            delay(750)
            CatalogHelper
                .alertMessageFlow
                .collect {
                    it?.let { message -> errorEvent.postValue(ErrorResponseModel().apply { displayMsg = message }) }
                }
        }
    }

    private fun showDeliveryEtaProgress() {
            viewModelScope.launch(Dispatchers.Default) {
                // The in-progress flag is set and the widget refreshed only when the repository
                // reports that SG delivery info should be used.
                if (CartSgInfoRepository.doGetDeliveryInfoFromSgAPI()) {
                    CartSgInfoRepository.setPrefDeliveryTimeFromSgInProgress(true)
                    notifyOrderTypeTab()
                }
            }
    }

    /**
     * Every failure path does the same three things: load home content without fallback data, post
     * false on refreshFlagEvent, and fire refreshEvent. The outer catch only covers errors thrown before
     * the coroutine starts.
     */
    private fun callDiscoveryFallbackApi() {
        try {
            val cachedResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
            if(cachedResponse != null && cachedResponse.disableNextgenFallbackAPI){
                loadHomeContent(false)
                refreshFlagEvent.value = false
                refreshEvent.postValue(null)
                return;
            }
            // viewModelScope runs on the main dispatcher, which is why refreshFlagEvent.value can be set
            // directly inside this block.
            viewModelScope.launch {
                val resource = makeAPICall(
                    ApiEndpoint.NEXTGEN_FALLBACK_API
                ) { discoveryFallbackResponse()!! }

                try {
                    // Statuses other than SUCCESS, FAILURE and NO_NETWORK change nothing, so the
                    // screen waits for a later emission.
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> homeResponseSuccessTask(resource)
                        ResourceStatus.FAILURE -> {
                            loadHomeContent(false)
                            refreshFlagEvent.value = false
                            refreshEvent.postValue(null)
                        }

                        ResourceStatus.NO_NETWORK -> {
                            loadHomeContent(false)
                            refreshFlagEvent.value = false
                            refreshEvent.postValue(null)
                        }

                        else -> {}
                    }
                } catch (e: Exception) {
                    loadHomeContent(false)
                    refreshFlagEvent.value = false
                    refreshEvent.postValue(null)
                }

            }
        } catch (e: Exception) {
            loadHomeContent(false)
            refreshFlagEvent.value = false
            refreshEvent.postValue(null)
        }
    }

    /**
     * A null product, or one with no disabled order types, is never treated as disabled.
     */
    private fun isProductDisabledForOrderType(product: Product?): Boolean {
            // Check if we have any disabled order types
            if (product?.disabledOrderTypes == null || product.disabledOrderTypes!!.isEmpty()) {
                return false
            }

            // Get the current order type
            val isDeliverySelected =
                DominosPreferences.getInstance().getBooleanFromSharedPreferences("pref_is_delivery", false)

            if (isDeliverySelected) {
                // Delivery selected: check if DELIVERY is disabled
                return product.disabledOrderTypes?.containsIgnoreCase("DELIVERY") ?: false
            } else {
                try {
                    val orderType = DominosPreferences.getInstance().getStringFromSharedPreferences(
                        "order_type",
                        ""
                    )

                    // An empty or unknown order_type makes valueOf throw IllegalArgumentException,
                    // so the catch below falls back to checking DELIVERY.
                    val currentOrderType =
                        DeliveryType.valueOf(orderType ?: "")

                    when (currentOrderType) {
                        // Curbside shares the PICKUP restriction with takeaway.
                        DeliveryType.P, DeliveryType.CURBSIDE -> {
                            return product.disabledOrderTypes?.containsIgnoreCase("PICKUP")
                                ?: false
                        }

                        DeliveryType.DINEIN -> {
                            return product.disabledOrderTypes?.containsIgnoreCase("DINE_IN")
                                ?: false
                        }
                    }
                } catch (e: Exception) {
                    return product.disabledOrderTypes?.containsIgnoreCase("DELIVERY") ?: false
                }
            }
        }


    private fun sendAlgoEvent(algo: String, isError: Boolean = false) {
        try {
            val cohortId = DominosPreferences.getInstance().getStringFromSharedPreferences(
                "pref_cohort_id",
                ""
            ).toString()
            // On error, the cohort is sent as "-1" instead of the stored cohort id.
            JFlEvents.getInstance()
                .userPropertyBuilder
                .setCohort(if (isError) "-1" else cohortId)
                .setAlgo(algo)
                .submit()
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }
    private fun loadModules() {
        // Loyalty data is requested before any module fetch whenever the cached config enables it.
        // A missing config counts as disabled.
        val nghPlpInCartEnabled = Util.getCachedConfigResponse(MyApplication.getInstance())?.isLoyaltyEnable ?: false
        if (nghPlpInCartEnabled) {
            hitCheesyRewardStatusAPI()
        }

        // Iteration order over the ConcurrentHashMap is not defined, so these fetches start in no
        // fixed order. Keys not listed below are ignored.
        moduleIndexes.forEach { (key, value) ->
            when (key) {
                "OFFERS" -> {
                    hitHomeOfferRailApi()
                }

                "MODULE_SG_ONE_CLICK" -> {
                    fetchSgOneClickData()
                }

                "MODULE_OFFER_LANDING_COUPON_POPUP" -> {
                    sendOfferLandingPrepare("MODULE_OFFER_LANDING_COUPON_POPUP")
                    showOfferLandingPopup()
                }

                "REORDER_ITEMS_WISE" -> {
                    if (UtilKt.isLegacyFlowEnabled()) {
                        fetchReorderData()
                    } else {
                        fetchDynamicComboReorder()
                    }
                }

                "STORE_MESSAGE" -> {
                    // In delivery mode the message depends on the store's NO_DELIVERY status.
                    // Takeaway and dine-in always use the offline message.
                    if (PrefUtil.getBoolean(MyApplication.getInstance(), "pref_is_delivery", false)) {
                        if (StoreMessageStatus.getInstanceLazy().status == StoreMessageStatus.StoreOnlineStatus.NO_DELIVERY
                        ){
                            updateTakeAwayDineInDetailsMessageInCaseOfNoDelivery()
                        } else {
                            updateStoreAndTakeAwayDineInDetailsMessageInCaseOfOfflineDeliveryOnly()
                        }
                    } else {
                        updateStoreOfflineMessageInCaseOfTakeAwayDineIn()
                    }
                }

                "TRACK_ORDER" -> {
                    hitOrderStatusAPI()
                }

                "MODULE_NPS_FEEDBACK" -> {
                    fetchFeedbackStatus()
                }

                "MODULE_NG_TRACK_ORDER" -> {
                    // The new tracking module loads only when the post-order variant is on and a
                    // temporary order id is stored.
                    if (NextGenOrderTrackingUtil.nGPostOrderVariant && DominosPreferences.getInstance()
                            .getStringFromSharedPreferences(
                                "pref_track_order_id_temp",
                                ""
                            ).isNotBlankString()
                    ) {
                        fetchNGPostOrderData()
                    }
                }
            }
        }

        // The URL passed is dataHandler when set, else apiUrl, else an empty string. For example,
        // a null dataHandler with apiUrl "x" passes "x", and both null passes "". A missing alias
        // passes "" as its alias.
        top10ProductsMap.forEach { (alias, _) ->
            fetchAliasedModule(
                top10ProductsMap[alias]?.dataHandler
                    ?: if (top10ProductsMap[alias]?.apiUrl != null) top10ProductsMap[alias]?.apiUrl
                        ?: "" else "",
                top10ProductsMap[alias]?.alias
                    ?: "", top10ProductsMap[alias]?.moduleProps
            )
        }

        val iterator = bpgDataMap.iterator()

        // LiveData.setValue must run on the main thread, so loadModules has to be called from it.
        // The list is cleared before the BPG fetches start.
        homeModulesLiveData.value = emptyList()

        while (iterator.hasNext()) {
            val next = iterator.next()
            // With BPG disabled, an entry is neither fetched nor tracked as hidden.
            if (UtilKt.isBpgEnabled()) {
                UtilKt.findModuleAliasPair(next.value.alias.orEmpty())?.let { keyPair ->
                    fetchHomeBpgData(next.value.alias, keyPair.first, keyPair.second)
                } ?: run {
                    // agar key pair null hai to vo alias kahi pe display nahi hoga
                    trackBpgBannerVisibility(
                        bpgBannerAlias = next.value.alias,
                        visible = false.toString()
                    )
                }
            }
        }
        
        fetchTempDynamicComboData()

        fetchAllCollections()
    }

    private fun addModuleItem(
        modulesItem: ModulesItem,
        tempHomeInfoData: HomeInfoApiAdapterData,
        modulePos: Int
    ) {
        // && binds tighter than ||, so a module with an apiUrl qualifies even when its alias or
        // dataHandler is null; with no apiUrl, both alias and dataHandler must be present.
        if (modulesItem.alias != null && modulesItem.dataHandler != null || modulesItem.apiUrl != null) {
            val isVisible =
                isModuleVisible(StringExtensions.nonBlankOrEmpty(modulesItem.alias), modulesItem.moduleProps)
            if (isVisible) {
                val top10ProductsData = Top10ProductsData(
                    modulesItem.dataHandler as String?,
                    modulesItem.alias,
                    modulesItem.apiUrl as String?,
                    modulesItem.moduleProps,
                    null
                )
                // ConcurrentHashMap rejects null keys, so a null alias is stored under the
                // empty-string key. A later module with the same alias, or also without one,
                // replaces the earlier map entry, while both are still added to moduleItems.
                top10ProductsMap[modulesItem.alias ?: ""] = top10ProductsData
                tempHomeInfoData.moduleItems.add(
                    HomeViewModule(
                        top10ProductsData,
                        125, modulePos, false,
                        modulesItem.moduleProps
                    )
                )
            } else {
                // Hidden modules are tracked but never added to moduleItems or top10ProductsMap.
                trackNghModule(StringExtensions.nonBlankOrEmpty(modulesItem.alias), "not visible")
            }
        }
    }
    private fun trackDeliveryGuaranteeClick(action: HomePageAction.DeliveryGuaranteeBottomSheetClicksEvent) {
        // Analytics failures are only logged, so tracking never breaks the caller.
        try {
            JFlEvents.factory.create().generalEvents
                .setUserAction(action.userAction)
                .setSectionName(action.sectionName).setSectionPosition(action.sectionPos)
                .setSgTime(action.sgTime).setCategory(action.category)
                .setSubCategory(action.subCategory).setDeliveryTime(action.deliveryTime)
                .setWidgetName(action.widgetName).setRefundAmount(action.refundAmount)
                .setPositionWithinSection(action.positionWithinSection)
                .setDelTimeOverall(action.delTimeOverall)
                .setCurrentScreen(action.currentScreenName)
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .setTimestamp(System.currentTimeMillis().toString())
                .sendEvent(action.eventName)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }
    private fun sortHomeViewModules(
        sort: @JvmSuppressWildcards SortingBottomSheet.SortType?,
        listToBeSorted: @JvmSuppressWildcards ArrayList<HomeViewModule>
    ) {
        // A null or any other sort type leaves the list in its current order. Collections.sort is
        // stable, so equal prices keep their relative order.
        when (sort) {
            SortingBottomSheet.SortType.LowToHigh ->
                Collections.sort(listToBeSorted, HomeInfoApiAdapterData().SortByLowToHighPrice())
            SortingBottomSheet.SortType.HighToLow ->
                Collections.sort(listToBeSorted, HomeInfoApiAdapterData().SortByHighToLowPrice())
            else -> {}
        }

    }
    private fun matchesApplicableCategory(applicableCategories: String?): Boolean {
        if (applicableCategories != null) {
            // Parts are not trimmed, so "5, 6" yields " 6", which will not equal "6". Matching
            // ignores case.
            val categories: List<String> = applicableCategories.split(",")
            for (category in categories) {
                // forEach is inline, so this return exits matchesApplicableCategory with true. The
                // ids are the session's excluded categories.
                UtilKt.getExcludedCategoryIds().forEach { if(category.equals(it, ignoreCase = true)) return true}
            }
        }
        return false
    }
    private fun trackDeliveryFloaterClick() {
        try {
            var delArea = ""
            if (StringUtils.isNotEmpty(UtilKt.instance.getDeliveryTimeEstimate())) {
                val estTime = UtilKt.instance.getDeliveryTimeEstimate()
                // For example, "30-35mins" gives "30-35 min delivery", and "30" gives "30 min
                // delivery guarantee". An empty estimate leaves the category empty.
                delArea = if (UtilKt.instance.getDeliveryTimeEstimate().contains("mins")) {
                    estTime.substringBefore("mins") + " min delivery"
                } else {
                    "$estTime min delivery guarantee"
                }
            }
            JFlEvents.factory.create().generalEvents
                .setUserAction("Click".lowercase())
                .setSectionName("delivery floater icon".lowercase()).setSectionPosition("-1").setSgTime("-1")
                .setCategory(delArea.lowercase())
                .setCurrentScreen("nextgen home screen".lowercase())
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .setTimestamp(System.currentTimeMillis().toString())
                .sendEvent("Click")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    // Moves the personalised items stored under the given key to the top of the menu list.
    private fun applyPersonalisedItems(
        menuItems: ArrayList<MenuItemModel>,
        key: String
    ) {
        val tempList: ArrayList<MenuItemModel> = ArrayList()

        // The !! throws if the key is absent, so callers must first check containsKey on
        // menuItemsByCategory, as markBestSellersAndPrevious does.
        val listPI: ArrayList<MenuItemModel> =
            MyApplication.getInstance().menuItemsByCategory[key]!!

        for (pi in listPI) {
            val i = menuItems.listIterator()
            while (i.hasNext()) {
                val menuItem = i.next()
                // Items with crusts stop at the first code match, so one personalised entry moves
                // at most one of them. Items without crusts have no break, so every matching size
                // variant is moved.
                if (menuItem.crust != null && menuItem.crust!!.size > 0) {
                    if (menuItem.code != null && menuItem.code.equals(
                            pi.menuCode,
                            ignoreCase = true
                        )
                    ) {
                        menuItem.isPersonalised = true
                        tempList.add(menuItem)
                        // Removing through the iterator avoids a ConcurrentModificationException.
                        // A moved item also can't match a duplicate personalised entry later.
                        i.remove()
                        break
                    }
                } else {
                    if (menuItem.code != null && menuItem.code.equals(
                            pi.menuCode,
                            ignoreCase = true
                        )
                    ) {
                        // When either size code is null, a code match alone is enough to move the
                        // item.
                        if (menuItem.sizeCode != null && pi.sizeCode != null) {
                            if (menuItem.sizeCode.equals(pi.sizeCode, ignoreCase = true)) {
                                menuItem.isPersonalised = true
                                tempList.add(menuItem)
                                i.remove()
                            }
                        } else {
                            menuItem.isPersonalised = true
                            tempList.add(menuItem)
                            i.remove()
                        }
                    }
                }
            }
        }
        if (tempList.size > 0) {
            // Inserting at index 0 keeps tempList's order, which follows the personalised list
            // rather than the original menu order.
            menuItems.addAll(0, tempList)
            tempList.clear()
        }
    }




    private fun containsApplicableCategoryId(applicableCategories: ArrayList<Int>?): Boolean {
        if (applicableCategories != null) {
            for (category in applicableCategories) {
                // Ids are compared as strings, exactly: category 12 matches "12" but not "012".
                UtilKt.getExcludedCategoryIds().forEach { if(category.toString() == it) return true}
            }
        }
        return false
    }



    private fun trackDeliveryUserProperties() {
        try {
            val dominosPreferences = DominosPreferences.getInstance()
            // Delivery properties are sent only when delivery mode is stored as true.
            if (dominosPreferences.getBoolean("pref_is_delivery", false)) {
                JFlEvents.factory.create().userPropertyBuilder
                    .setNghDeliveryTime(
                        dominosPreferences.getString(
                            "pref_store_time_distance",
                            ""
                        )
                    )
                    .setNghTakeawayDistance("-1")
                    .setNghDineInDistance("-1")
                    .setNghSgTime(MyApplication.getInstance().currentCouponCode)
                    .setNghDg(
                        dominosPreferences.getString(
                            "pref_store_time_est_distance",
                            ""
                        )?.substringBefore("mins")
                    )
                    .sendAmplitudeEvent()
                JFlEvents.factory.create().generalEvents
                    .setNghSgTime(MyApplication.getInstance().currentCouponCode)
                    .setCurrentScreen(MyApplication.getInstance().selectedOutletName)
                    .sendEvent("ngh_Rain_SG")
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }




    private fun markBestSellersAndPrevious(
        categoryId: String?, menuItems: ArrayList<MenuItemModel>,
        bestSellerIds: List<String>?
    ) {

        for (menuItem in menuItems) {
            // For category "1", isBestSeller is left as it was, not reset to false. A null
            // bestSellerIds marks every item as not a best seller.
            if (categoryId != "1") menuItem.isBestSeller =
                bestSellerIds?.contains(menuItem.id) ?: false
            menuItem.isPreviousOrder =
                GenericApiController.previousOrderProductIds?.contains(menuItem.id)
                    ?: false
        }

        // Personalised reordering runs only while the cart is syncing. The "-1" list takes
        // priority over a category-specific one.
        if (MyApplication.getInstance().isCartSyncing) {
            if (MyApplication.getInstance().menuItemsByCategory != null && !MyApplication.getInstance().menuItemsByCategory.isEmpty()) {

                if (MyApplication.getInstance().menuItemsByCategory.containsKey("-1")) {
                    applyPersonalisedItems(
                        menuItems,
                        "-1"
                    )
                } else if (MyApplication.getInstance().menuItemsByCategory.containsKey(
                        categoryId
                    )
                ) {
                    applyPersonalisedItems(menuItems, categoryId ?: "")
                }
            }
        }
    }

    private fun offerLandingPageCouponValidCheck(couponCode: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val response =
                makeAPICall(
                    ApiEndpoint.OFFER_LANDING_PAGE_COUPON_VALID_CHECK
                ) { offerLandingCouponCheckCoroutine(couponCode) }

            // Only the response handling is inside the try. Every handled path ends in
            // onOfferLandingCheckComplete, whether the check succeeds, fails or throws.
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        if (response.data != null) {
                            // postValue can be called from any thread.
                            offersLiveData.postValue(response.data)

                            // Loads the terms linked from the offer's T&C popup link
                            response.data?.data?.tnc?.links?.find { it.action == "tncpopup" }
                                ?.let {
                                    termsConditionAPIOfferLanding(
                                        Util.parseTncUrl(
                                            (it.href)
                                        )
                                    )}
                        }
                        // Success is logged even when response.data is null.
                        logOfferLandingApiSuccess(response.data?.toString() ?: "")
                        resetOfferLandingPopup()
                    }
                    else -> {
                        logOfferLandingApiFailure(response.toString())
                        resetOfferLandingPopup()
                    }
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
                logOfferLandingApiException(e.message.toString())
                resetOfferLandingPopup()
            }
        }
    }
    private fun trackDeliveryGuaranteeImpression(action: HomePageAction.DeliveryGuaranteeWidgetImpression) {
        try {
            JFlEvents.factory.create().generalEvents
                .setUserAction(action.userAction?.lowercase())
                .setSectionName(action.sectionName?.lowercase())
                .setSectionPosition(action.sectionPos)
                .setCurrentScreen(action.currentScreenName?.lowercase())
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .setTimestamp(System.currentTimeMillis().toString())
                .sendEvent(action.eventName)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }
    private fun isFrequencyMatch(frequency: String?): Boolean {
        var isVisible = true
        // A null or blank frequency keeps the module visible. Otherwise the comma list must
        // contain the user's frequency, ignoring case, so "new,LOYAL" matches "loyal".
        if (StringExtensions.isNotNullOrBlank(frequency)) {
            val splitFreq = frequency?.split(",")
            val userFreq = if (PrefUtil.getBoolean2(
                    MyApplication.getInstance(),
                    "is_login",
                    false
                )
            ) {
                DominosPreferences.getInstance().getString(
                    "pref_user_frequency",
                    ""
                ) as String
            } else {
                // Logged-out users are matched against a fixed resource string instead of the
                // stored frequency.
                MyApplication.getInstance().resources.getString(R.string.frequency_not_logged_in)
            }
            val isMatched: Boolean =
                splitFreq?.any { it.equals(userFreq, ignoreCase = true) } == true
            isVisible = isMatched
        }
        return isVisible
    }


    // Parses "title@coupon" pairs separated by '#'.
    private fun parseCouponMap() {
        UtilKt.instance.getOfferCouponTitles()?.split("#")?.forEach {
            val titleCouponPair = it.split("@")
            // For example, "Title A@CODE1#Title B@CODE2" maps Title A to CODE1 and Title B to
            // CODE2. Entries without '@' are skipped, text after a second '@' is dropped, and a
            // repeated title keeps the last coupon.
            if (titleCouponPair.size > 1) {
                categoryTitles[titleCouponPair[0]] = titleCouponPair[1]
            }
        }
    }

    private fun resetOfferLandingPopup() {
        // After this, the preferences report the popup as already shown and hold no pending coupon
        // code.
        DominosPreferences.getInstance().putBoolean("pref_is_offer_landing_popup_shown", true)
        DominosPreferences.getInstance().putString("pref_offer_landing_popup_coupon_code", "")
    }

    /**
     * Parses "categoryId@tag1,tag2#categoryId@tag3". For example, "12@Veg,New#7@Best" adds 12 ->
     * [veg, new] and 7 -> [best]. Tags are lowercased but keys are not. Segments without "@" are
     * skipped, and text after a second "@" is ignored. Entries are added to the existing map
     * without clearing it, so a repeated key overwrites the earlier one.
     */
    private fun applyTagFilters() {
        if (isLowFrequencyUser()) {
            val tagData = UtilKt.getNewUserSortingLabel()
            val split = tagData?.split("#")
            split?.forEach { categoryIds ->
                val find = categoryIds.split("@")
                if (find.size > 1) {
                    categoryIdsMap[find[0]] = find[1].lowercase().split(",")
                }
            }
        } else if (isMediumOrHighFrequency()) {
            val tagData = UtilKt.getRepeatUserSortingLabel()
            val split = tagData?.split("#")
            split?.forEach { categoryIds ->
                val find = categoryIds.split("@")
                if (find.size > 1) {
                    categoryIdsMap[find[0]] = find[1].lowercase().split(",")
                }
            }
        }
    }

    /**
     * A null list never contains anything, so the result is false.
     */
    private fun List<String?>?.containsIgnoreCase(value: String): Boolean {
        this?.forEach {
            if (it.equals(value, true)) {
                return true
            }
        }
        return false
    }

    private fun updateBottomNavData(data: HomeBottomNavData) {
        _bottomNavData.postValue(data)
    }

    private fun termsConditionAPIOfferLanding(code: String) {
        viewModelScope.launch {
            val fields = HashMap<String, String>()
            val mUtmSource = PrefUtil.getString(MyApplication.getInstance(), "pref_utm_source", "")
            fields["utm_source"] = mUtmSource
            val storeId = PrefUtil.getString(MyApplication.getInstance(), "pref_store_id", "")
            fields["storeId"] = if (storeId.isEmpty()) "" else storeId
            val userId = PrefUtil.getString(MyApplication.getInstance(), "user_id", "")
            fields["userId"] = if (userId.isEmpty()) "" else userId
            val pref_user_frequency = PrefUtil.getString(MyApplication.getInstance(), "pref_user_frequency", "")
            fields["userFrequency"] = if (pref_user_frequency.isEmpty()) "" else pref_user_frequency
            fields["tenantKey"] = "YOUR_TENANT_KEY"
            fields["channelId"] = Constants.API_VALUE
            fields["orderType"] = CartUtil.getOrderType()
            val res = makeAPICall(ApiEndpoint.TERMS_AND_CONDITION_API_OFFER_LANDING) {
                TermsConditionOfferLandingFetch(code, fields)
            }
            // Only the status dispatch is guarded. An exception thrown inside makeAPICall is not
            // caught here. Statuses other than success, failure and no-network are ignored.
            try {
                when (res.status) {
                    ResourceStatus.SUCCESS -> {
                        if (res.data != null) {
                            getTermsResponseAlt().postValue(res.data)
                        } else {
                            failureEvent().postValue(null)
                        }
                    }

                    ResourceStatus.FAILURE -> failureEvent().postValue(null)
                    ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(null)
                    else -> {
                    }
                }
            } catch (ex : Exception) {
                DominosLog.logError(TAG, ex.message)
                failureEvent().postValue(null)
            }
        }
    }

    private fun getSavedAddress(): MyAddress? {
        val isUserNotLoggedIn =
            !PrefUtil.getBoolean(MyApplication.getInstance(), "is_login", false)

        // The second argument is the inverse of is_login. A missing preference counts as not
        // logged in.
        return SavedAddressORM.getSavedAddress(
            MyApplication.getInstance(),
            isUserNotLoggedIn,
            PrefUtil.getString(
                MyApplication.getInstance().applicationContext,
                "address_id", ""
            )
        )
    }

    private fun trackWalletAndLoyalty(refreshedWalletBalance: Double, mPointsInWallet: Int) {
        try {
            // The loyalty balance is tracked only when a loyalty card code is stored. Points are
            // sent either way.
            if (!StringUtils.isEmptyString(
                    PrefUtil.getString(
                        MyApplication.getInstance().applicationContext,
                        "pref_loyality_card_code", ""
                    )
                )
            ) {
                MoengageUtils.trackLoyaltyBalance(
                    MyApplication.getInstance().applicationContext,
                    refreshedWalletBalance
                )
            }
            JFlEvents.getInstance()
                .userPropertyBuilder
                .setLoyaltyPoints(mPointsInWallet)
                .send()

        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun playBannerAnimations(banner: ArrayList<DataItem>) {
        try {
            // The try wraps the whole loop, so one failing item stops the animations for the items
            // after it.
            for (item in banner) {
                if (item.animationJsonDroid != null)
                    com.airbnb.lottie.LottieCompositionFactory.fromUrl(
                        MyApplication.getInstance().applicationContext,
                        item.animationJsonDroid
                    )
            }
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun updateEmUserProperties(emCount: String, emVisible: String, gridType: String) {
        try {
            JFlEvents.getInstance()
                .userPropertyBuilder
                .setEmCount(emCount)
                .setEmVisible(emVisible)
                .setGridType(gridType)
                .send()
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun topDeliveryGuaranteeBannerTimerHandler() {
        try {
            // Only the first module with view type 131 is used. Its module is cast to
            // TwentyMinDeliveryData below, so a module of another type throws and ends in the
            // catch with no timer set.
            val twentyModVi = homeInfo.moduleItems.filter { vi -> vi.viewType == 131 }.firstOrNull()

            if (twentyModVi != null) {
                if (UtilKt.getRatingsEnabled()) {
                    val twentyMinModel = twentyModVi.module as TwentyMinDeliveryData
                    val moduleProps = twentyMinModel.moduleProps

                    val gson = Gson()
                    val type = object : TypeToken<Map<String?, DeliveryGuaranteeData?>>() {
                    }.type
                    // A null or malformed deliveryGuaranteeMap throws here and lands in the catch,
                    // so no banner timer is started.
                    val map: Map<String, DeliveryGuaranteeData> =
                        gson.fromJson(moduleProps?.deliveryGuaranteeMap, type)

                    // The map is keyed by the store distance string. A distance with no entry
                    // leaves the banner flags and any running timer untouched.
                    if (map[UtilKt.getStoreDistance()] != null) {
                        UtilKt.setTopBannerEnabled(false)
                        // The timer fires only if UtilKt.getRatingsEnabled() is true. The banner
                        // is turned off first; the callback later marks it timed out and signals
                        // loadingLiveData.
                        var time: String =
                            map[UtilKt.getStoreDistance()]?.topBannerVisibilityTime.toString()
                        // Clears every pending callback on this handler, so only one banner timer
                        // is ever pending and a repeat call restarts the countdown. This runs
                        // before time.toLong() is evaluated, so a non-numeric time (including
                        // "null") drops the old timer and then throws.
                        mainHandler.removeCallbacksAndMessages(null)
                        mainHandler.postDelayed(
                            {
                                mainHandler.removeCallbacksAndMessages(null)
                                UtilKt.setTopBannerTimedOut(true)
                                loadingLiveData.postValue(true)
                            },
                            time.toLong()
                        )
                    }
                }
            }
        } catch (ex : Exception) {
            DominosLog.logError(TAG, ex.message)
        }

    }

    /**
     * For each code in the response, in response order, it picks one type-105 module with that
     * code. A single match is used as is. With several matches, it uses the one in category "4" if
     * exactly one exists, otherwise the first match. For example, codes [A, B] with modules A(cat
     * 4), A(cat 2), B(cat 3) gives [A(cat 4), B]. Codes with no module are skipped, and a
     * duplicate code adds a duplicate entry.
     */
    private fun fillCrossSellItems(
        crossSellItems: DsCrossSellResponse?,
        productId: String,
        productPos: Int
    ) {
        val fullMenuList = mutableListOf<MenuItemModel>()
        val moduleList = homeInfo.moduleItems
        val crossSellModuleList = moduleList
            .filter { it.viewType == 105 }
            .map { it.module as MenuItemModel }
        if (crossSellItems?.items?.isNotEmpty() == true && crossSellModuleList.isNotEmpty()) {
            crossSellItems.items?.forEach { item ->
                val groupProducts = mutableListOf<MenuItemModel>()
                for (menuItem in crossSellModuleList) {
                    if (menuItem.code == item) {
                        groupProducts.add(menuItem)
                    }
                }

                if (groupProducts.isNotEmpty()) {
                    if (groupProducts.size == 1) {
                        fullMenuList.add(groupProducts[0])
                    } else if (groupProducts.size > 1) {
                        val crossSellItems = mutableListOf<MenuItemModel>()
                        for (menuItem in groupProducts) {
                            if (menuItem.categoryId  == "4") {
                                crossSellItems.add(menuItem)
                            }
                        }

                        if (crossSellItems.size == 1) {
                            fullMenuList.add(crossSellItems[0])
                        } else {
                            fullMenuList.add(groupProducts[0])
                        }
                    }
                }
            }
        }
        // Emitted on every call, including with an empty list when the response or the modules are
        // empty.
        menuItemsEvent3.postValue(Triple(fullMenuList, productId, productPos))
    }

    /**
     * Runs only when DS cross-sell is enabled. A new cohort is requested only after the stored one
     * expires; otherwise the stored cohort is reused.
     */
    private fun dsCrossSellHitForCohortID() {
        if (UtilKt.isDsCrossSellEnabled()) {
            val configResponse = Util.loadConfigResponse()
            val variant = UtilKt.resolveUserFrequencySequence(configResponse?.dsCrossSellVariant)
            if (UtilKt.isCohortIdExpired()) {
                viewModelScope.launch(Dispatchers.IO) {
                    val startTime = System.currentTimeMillis()
                    val res = makeAPICall(ApiEndpoint.DS_CROSS_SELL_API) {
                        dsCrossSellHitForCohortId(variant)!!
                    }
                    when (res.status) {
                        ResourceStatus.SUCCESS -> {
                            // Elapsed request time in milliseconds, reported as a string in the
                            // load events.
                            val requestEndTime = System.currentTimeMillis() - startTime
                            DominosPreferences.getInstance().putString(
                                "pref_cohort_id",
                                (res.data as DsCrossSellResponse?)?.meta?.cohortId ?: ""
                            )
                            // The timestamp is taken after the response arrives, so expiry is
                            // measured from response time rather than request time.
                            DominosPreferences.getInstance().putString(
                                "pref_cohort_id_call_timestamp",
                                System.currentTimeMillis().toString()
                            )

                            sendLoadEventWithCohort(requestEndTime.toString())

                            sendLoadEvent(requestEndTime.toString())

                            // In this branch the fetch runs on the IO dispatcher. In the
                            // non-expired branch it runs on the caller's thread.
                            sendAlgoEvent(variant)
                        }

                        ResourceStatus.FAILURE -> {
                            val requestEndFailureTime = (System.currentTimeMillis() - startTime)
                            val toString = res.error?.displayMsg.toString()
                            sendErrorEventWithPosition(
                                toString,
                                requestEndFailureTime.toString(),
                                "-1",
                                "-1"
                            )
                            // A failed request records "-1" as the cohort; "-1" is also passed for
                            // the fields the failure events cannot fill.
                            sendAlgoEvent(variant, true)
                            sendErrorEvent(
                                toString,
                                requestEndFailureTime.toString(),
                                "-1",
                                "-1"
                            )
                        }

                        else -> {

                        }
                    }
                }
            } else {
                // "-1" stands in for the duration because no request was made.
                sendLoadEventWithCohort("-1")

                sendLoadEvent("-1")

                sendAlgoEvent(variant)
            }
        }
    }

    /**
     * Rebuilds every home row and side table from one response. Helper state is reset first, rows
     * are added in response order, and everything is published together on the main thread.
     */
    private suspend fun prepareModulesData(
        homeApiResponse: HomeResponseV2?
    ) {
        try {
            val mainModuleItem = HomeInfoApiAdapterData()
            val indexes = ConcurrentHashMap<String?, Int>()
            val productCategories: ArrayList<ProductCategory> = ArrayList<ProductCategory>()
            val categoryDetails: ConcurrentHashMap<String, CategoryDetails> =
                ConcurrentHashMap<String, CategoryDetails>()
            var themeModule: ModulesItem? = null
            var locationWarning = false
            // Per-load maps are emptied before rebuilding. The collection, category-id and title
            // maps are reset only when category tracking is skipped.
            top10ProductsMap.clear()
            if (UtilKt.shouldSkipCategoryTracking()) {
                collectionsMap.clear()
                categoryIdsMap.clear()
                categoryTitles.clear()
                // Exclusions are lowercased and split on commas.
                excludedCategoryIds = UtilKt.getCollectionExclude()?.lowercase(Locale.ROOT)
                    ?.split(",")
                applyTagFilters()
                parseCouponMap()
            }

            dynamicComboProducts.clear()
            bpgDataMap.clear()
            // These holders are shared objects reused across loads, and rows hold references to
            // them. Anything one load sets must be cleared here, or it leaks into the next load.
            homeBottomNavData.bottomNavData = null
            homeBottomNavData.moduleProps = null
            MyApplication.getInstance().isCouponApplied = false
            // Clearing this reopens the single hero-banner slot that isBannerEligible hands out.
            isFirstLoad = false

            // This flag and "pref_deal_offer" below start false on every load. The APP_THEMES and
            // DEAL_OFFER branches set them true, and "pref_deal_offer" is read back after the
            // loop.
            PrefUtil.setBoolean(
                MyApplication.getInstance().applicationContext,
                "home_theme",
                false
            )

            PrefUtil.setBoolean(
                MyApplication.getInstance().applicationContext,
                "pref_deal_offer",
                false
            )

            // The cheesy-reward row is always the first row, whatever the response holds.
            mainModuleItem.moduleItems.add(
                HomeViewModule(
                    cheesyReward,
                    101,
                    null
                )
            )

            // Added when permission is missing or GPS is off. locationWarning then hides the login
            // row and is passed inverted to the filters row.
            if (!LocationUtil.hasLocationPermission(MyApplication.getInstance()) ||
                !LocationUtil.isGpsEnabled(MyApplication.getInstance())) {

                mainModuleItem.moduleItems.add(
                    HomeViewModule(null, 113, null, true)
                )
                indexes["MODULE_CURRENT_LOCATION"] = mainModuleItem.moduleItems.size - 1
                locationWarning = true
            }

            if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                setLoggedInUserExactAddressBasisGps()
            }

            sendOfferLandingPrepare(UtilKt.getNghCategory())

            // Delivery: an online store shows the message row unless the location came from IP,
            // and an offline or no-delivery store always shows it. A previous-location store adds
            // no row and raises the unservicable and location-warning events instead. Pickup shows
            // the row only for online or offline stores.
            if (DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)) {
                when (StoreMessageStatus.getInstance().status) {
                    StoreOnlineStatus.STORE_ONLINE -> {
                        if (!DominosPreferences.getInstance().getBoolean("location_from_ip", false)) {
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    null,
                                    114
                                )
                            )
                            indexes["STORE_MESSAGE"] = mainModuleItem.moduleItems.size - 1
                        }
                    }

                    StoreOnlineStatus.STORE_OFFLINE,
                    StoreOnlineStatus.NO_DELIVERY -> {
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                null,
                                114
                            )
                        )
                        indexes["STORE_MESSAGE"] = mainModuleItem.moduleItems.size - 1
                    }

                    StoreOnlineStatus.PREVIOUS_LOCATION_SET -> {
                        trackUnservicableEvent()
                        showLocationWarning()
                        hasLoadedHome = true
                    }

                    else -> {}
                }
            } else {
                val status = StoreMessageStatus.getInstance().status
                if (status == StoreOnlineStatus.STORE_ONLINE || status == StoreOnlineStatus.STORE_OFFLINE) {
                    mainModuleItem.moduleItems.add(
                        HomeViewModule(
                            null,
                            114
                        )
                    )
                    indexes["STORE_MESSAGE"] = mainModuleItem.moduleItems.size - 1
                }
            }

            // ids of the products in the first "VERTICAL_PRODUCT_SCROLL" module of category "1"
            filterTags = homeApiResponse?.meta?.theme?.hooks?.get(0)?.modules?.firstOrNull { module ->
                module?.moduleProps?.type == "VERTICAL_PRODUCT_SCROLL" &&
                        module.data?.get(0)?.categoryId == "1"
            }?.data?.get(0)?.data?.map { it?.id }

            // Only the first hook's modules are read, and their order in the response is the row
            // order.
            homeApiResponse?.meta?.theme?.hooks?.get(0)?.modules?.forEachIndexed { index, _item ->
                val item = _item ?: return@forEachIndexed
                // i is the row count before this module adds anything, so it is the position of
                // the module's first row. It is still written into indexes when the branch adds no
                // row, and then it equals the position of whatever row comes next.
                val i = mainModuleItem.moduleItems.size
                // The cta string is parsed once here so later readers use ctaJsonObj.
                if (!item.moduleProps?.cta.isNullOrEmpty()) {
                    item.moduleProps.ctaJsonObj = UtilKt.getGson().fromJson(
                        item.moduleProps.cta, Cta::class.java
                    )
                }
                when (item.moduleProps?.type) {

                    "OFFERS" -> {
                        milestoneOffers.moduleProps = item.moduleProps
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                milestoneOffers,
                                107
                            )
                        )
                    }

                    "SEARCH" -> mainModuleItem.moduleItems.add(
                        HomeViewModule(item.moduleProps, 104, i, false, item.moduleProps)
                    )

                    "DEAL_OFFER" -> {
                        dealOfferData.moduleProps = item.moduleProps
                        dealOfferData.apiUrl = item.apiUrl as String?
                        fetchSpecialOfferWidgetData(dealOfferData)
                        PrefUtil.setBoolean(
                            MyApplication.getInstance().applicationContext,
                            "pref_deal_offer",
                            true
                        )
                    }

                    "FESTIVE_OFFERS_V4" -> if (!item.data.isNullOrEmpty()) {
                        // isBannerEligible goes last on purpose. It changes isFirstLoad, and the
                        // short-circuit means only a banner that already passed visibility and
                        // frequency can claim the hero slot.
                        val canShowModule = UtilKt.checkModuleExperimentsVisibility(item.moduleProps) &&
                                isFrequencyMatch(item.moduleProps.frequency) &&
                                isBannerEligible(item.moduleProps)

                        if (canShowModule) {
                            // The untyped data is round-tripped through JSON to get a typed
                            // DataItem list.
                            val bannerList = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                                Gson().toJson(
                                    item.data
                                ),
                                object :
                                    TypeToken<ArrayList<DataItem>>() {
                                }.getType()
                            )
                            playBannerAnimations(bannerList)

                            if (!item.moduleProps.deliveryType.isNullOrEmpty()) {
                                val orderCode = UtilKt.getDeliveryCode()
                                val deliveryTypes =
                                    item.moduleProps.deliveryType?.split(",")

                                // Every matching entry in the comma list adds a row, so a delivery
                                // code listed twice adds the banner twice. Codes are compared
                                // without trimming.
                                deliveryTypes?.forEach { deliveryType ->
                                    if (deliveryType.equals(orderCode, ignoreCase = true)) {

                                        mainModuleItem.moduleItems.add(
                                            HomeViewModule(
                                                BannerData(
                                                    bannerList,
                                                    item.moduleProps
                                                ),
                                                128
                                            )
                                        )
                                    }
                                }
                            } else {
                                mainModuleItem.moduleItems.add(
                                    HomeViewModule(
                                        BannerData(
                                            bannerList,
                                            item.moduleProps
                                        ),
                                        128
                                    )
                                )
                            }

                            // Lottie repeat counts are reset per animation key. Banners sharing
                            // one animation share one counter.
                            for (dataItem in bannerList) {
                                MyApplication.getInstance()
                                    .festiveBannerLottieRepeatCount[dataItem.animationJsonDroid] = 0
                            }
                        }
                    }

                    "HORIZONTAL_BANNER_WITH_TEXT" -> if (item.data != null) {
                        val categoryList = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                            Gson().toJson(item.data),
                            object : TypeToken<ArrayList<DataItem>>() {
                            }.getType()
                        )
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                CategoryData(categoryList, item.moduleProps),
                                103
                            )
                        )
                    }

                    "MODULE_DELIVERY_TIME_MAP" -> {
                        val preferences = DominosPreferences.getInstance()
                        val previousStore: CharSequence? = preferences.getString("pref_previous_store", "")
                        val storeId = preferences.getString("pref_store_id", "")
                        val deliveryTimeValue = UtilKt.getStoreDistance()
                        // On delivery, a missing or different previous store triggers
                        // onStoreChanged. On pickup the current store is saved as the previous
                        // one, so the next delivery load compares against it.
                        if (preferences.getBoolean("pref_is_delivery", false)) {
                            if (previousStore.isNullOrEmpty() || previousStore != storeId) {
                                resetStoreState(storeId)
                            }
                            // Only when both the feature and its variant are on does the value go
                            // to the delivery tab instead of a separate module.
                            if (UtilKt.isDeliveryTimeMapEnabled() && UtilKt.isDeliveryTimeMapVariant()) {
                                setOrderTypeDeliveryTabValue(item.moduleProps, deliveryTimeValue)
                            } else {
                                addTwentyMinDeliveryModule(item.moduleProps, deliveryTimeValue, mainModuleItem)
                            }
                        } else {
                            if (storeId != null) {
                                preferences.putString("pref_previous_store", storeId)
                            }
                            setOrderTypeDeliveryTabValue(item.moduleProps, deliveryTimeValue)
                        }
                    }

                    "ORDER_TYPE_TABS" -> {
                        if (item.data != null) {
                            val itemsList = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                                Gson().toJson(item.data),
                                object : TypeToken<ArrayList<DataItem>>() {
                                }.getType()
                            )

                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    itemsList,
                                    102,
                                    i,
                                    false,
                                    item.moduleProps
                                )
                            )

                            // An empty string is stored when the module has no background colour.
                            DominosPreferences.getInstance().putString(
                                "pref_store_message_background_color",
                                item.moduleProps?.backgroundColor ?: ""
                            )

                            trackDeliveryUserProperties()
                            trackNghModule(item.moduleProps?.type ?: "", "visible")
                        }
                    }

                    "MODULE_SG_ONE_CLICK" -> {
                        oneClickWidget.moduleProps = item.moduleProps
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                oneClickWidget,
                                129
                            )
                        )
                    }

                    "MODULE_PRODUCT_TAGS" -> {
                        if (item.data != null) {
                            // Tags are applied to products inside this same loop, so they reach
                            // only product modules that come after this one in the response.
                            // productTagData is never reset at the start of a load, so tags from
                            // an earlier load stay until a new tag module replaces them.
                            productTagData.productTagsArr =
                                UtilKt.getGson().fromJson<ArrayList<ProductTagsResponse>>(
                                    Gson().toJson(item.data),
                                    object : TypeToken<ArrayList<ProductTagsResponse>>() {
                                    }.getType()
                                )

                            productTagData.moduleProps = item.moduleProps
                        }
                    }

                    "MODULE_OFFER_LANDING_COUPON_POPUP" -> {
                        offerLandingData.moduleProps = item.moduleProps
                        sendOfferLandingModuleName(item.moduleProps?.type ?: "")
                    }

                    "PAYMENT_OFFERS" -> {
                        if (item.data != null) {

                            val data = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                                Gson().toJson(item.data),
                                object : TypeToken<ArrayList<DataItem>>() {
                                }.getType()
                            )

                            val paymentOffersData = PaymentOffersData(data, item.moduleProps)
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    paymentOffersData,
                                    119,
                                    i
                                )
                            )
                        }
                    }

                    "REORDER_ITEMS_WISE" -> {
                        if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                            // With dynamic combos on, the reorder URL comes from the module props
                            // instead of the module's api URL.
                            quickOrderData.reorderApiUrl = if (UtilKt.isDynamicComboEnabled())
                                item.moduleProps?.reorderDynamicComboUrl else item.apiUrl?.toString()
                            quickOrderData.moduleProps = item.moduleProps
                            item.apiUrl?.let {
                                PrefUtil.setString(
                                    MyApplication.getInstance().applicationContext,
                                    "pref_ngh_reorder_itemwise_api_url",
                                    it.toString()
                                )
                            }
                            quickOrderData.isComboExp = UtilKt.isDynamicComboEnabled()
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    quickOrderData,
                                    121,
                                    i
                                )
                            )
                        }
                    }

                    "MODULE_COLLECTIONS" -> {

                        // Collections are built only when category tracking is skipped, matching
                        // the clearing of their maps at the start.
                        if (UtilKt.shouldSkipCategoryTracking()) {

                            val collection = filterAndSortChildren(
                                item.data?.get(0)?.collection,
                                item.alias,
                                item.moduleProps.collectionsDefaultMaxCount
                            )

                            val collectionsData = CollectionsData(
                                collection,
                                item.moduleProps,
                                item.apiUrl as String?,
                                item.alias
                            )

                            // For each child, the first media entry that has a URL for the chosen
                            // variant wins. The variant is the stored category title for this
                            // alias, else the module default, else "CollectionsV1". If no entry
                            // matches, the field keeps the last lookup result.
                            collectionsData.collection?.data?.children?.forEach { child ->
                                if (!child.mediaList.isNullOrEmpty()) {
                                    val count = child.mediaList.size
                                    for (mediaIndex in 0 until count) {
                                        child.selectedUrlBasisXLabs =
                                            child.mediaList[mediaIndex].mediaUrls?.get(
                                                categoryTitles[item.alias]
                                                    ?: item.moduleProps.collectionsDefaultMediaVariant
                                                    ?: "CollectionsV1"
                                            )
                                        if (child.selectedUrlBasisXLabs.isNotNullOrEmpty()) {
                                            break
                                        }
                                    }
                                }
                            }

                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    collectionsData,
                                    134,
                                    i
                                )
                            )

                            // Only "ServiceLater" collections are kept for later lookup by alias.
                            if (item.dataType == "ServiceLater") {
                                collectionsMap[item.alias ?: ""] = collectionsData
                            }

                            // Default sort orders are stored lowercased and split on commas.
                            // Low-frequency users get the new-user order and the rest get the
                            // repeat-user order. An order already stored for the alias is never
                            // replaced.
                            val alias = item.alias
                            if (alias != null && isLowFrequencyUser()) {
                                if (categoryIdsMap[alias].isNullOrEmpty()) {
                                    categoryIdsMap[alias] =
                                        item.moduleProps.collectionsNewUserDefaultSorting
                                            ?.lowercase(Locale.ROOT)
                                            ?.split(",").orEmpty()
                                }
                            }

                            if (alias != null && isMediumOrHighFrequency()) {
                                if (categoryIdsMap[alias].isNullOrEmpty()) {
                                    categoryIdsMap[alias] =
                                        item.moduleProps.collectionsRepeatUserDefaultSorting
                                            ?.lowercase(Locale.ROOT)
                                            ?.split(",").orEmpty()
                                }
                            }
                        }
                    }

                    "PRODUCT_TOP_10" -> addModuleItem(
                        item,
                        mainModuleItem,
                        i
                    )

                    "PRODUCT_BD_TOP_10" -> addModuleItem(
                        item,
                        mainModuleItem,
                        i
                    )

                    "PRODUCT_SL_TOP_10" -> addModuleItem(
                        item,
                        mainModuleItem,
                        i
                    )

                    "HORIZONTAL_BANNERS" -> {
                        if (item.data != null) {
                            val bannerList = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                                Gson().toJson(item.data),
                                object : TypeToken<ArrayList<DataItem>>() {}.type
                            )

                            // An explicit iterator lets EDV banners be removed during the walk.
                            // position counts every original banner, removed ones included, so
                            // queryData logos line up with the banners' original order.
                            val qIterator = bannerList.iterator()
                            var position = 0
                            while (qIterator.hasNext()) {
                                val banner = qIterator.next()
                                if (item.alias == "MODULE_BANNERS" &&
                                    !DominosPreferences.getInstance().getBoolean(
                                        "PREF_EDV_ENABLE", true
                                    )
                                ) {
                                    val containsEdv = (banner.links ?: ArrayList()).any { link ->
                                        link?.action.equals("edv", ignoreCase = true)
                                    }
                                    if (containsEdv) {
                                        qIterator.remove()
                                    }
                                } else {
                                    // Banner at original position p takes the logo of
                                    // queryData[p]. Banners past the end of queryData get no logo.
                                    val matches = item.queryData
                                    if (matches != null && position < matches.size) {
                                        banner.edvImageUrl = item.queryData[position]?.logo
                                    }
                                }
                                position++
                            }
                            // The EDV banner module is dropped entirely when EDV is off; the
                            // setting defaults to on.
                            if (item.alias != "MODULE_EDV_BANNERS" || DominosPreferences.getInstance().getBoolean(
                                    "PREF_EDV_ENABLE", true
                                )) {
                                mainModuleItem.moduleItems.add(
                                    HomeViewModule(
                                        BannerData(bannerList, item.moduleProps),
                                        108
                                    )
                                )
                            }
                        }
                    }

                    "FILTERS" -> {
                        val filtersJson = Gson().toJson(item.data)
                        val filters = UtilKt.getGson().fromJson<ArrayList<FilterTypeResponse>>(
                            filtersJson,
                            object : TypeToken<ArrayList<FilterTypeResponse>>() {
                            }.getType()
                        )
                        val filterList = ArrayList<FilterTypeResponse>()
                        val sortList = ArrayList<String>()
                        for (filterType in filters) {
                            if (filterType.viewType == "toggle") {
                                filterList.add(filterType)
                            } else if (filterType.viewType == "sort") {
                                sortList.add(filterType.title ?: "")
                            }
                        }
                        // Sort options are folded into one synthetic "sort" filter appended after
                        // the toggles. Its second argument is filterList.size + 1, so 3 toggles
                        // give 4. View types other than toggle and sort are dropped.
                        if (sortList.isNotEmpty()) filterList.add(
                            FilterTypeResponse(
                                "sort",
                                filterList.size + 1,
                                "Sort by",
                                null,
                                null,
                                false,
                                SortingBottomSheet.SortType.Reset,
                                sortList
                            )
                        )
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                FiltersData(filterList, item.moduleProps),
                                111,
                                i,
                                !locationWarning,
                                item.moduleProps
                            )
                        )
                    }

                    "LOGIN" -> {
                        // The login prompt appears only for logged-out users without a location
                        // warning.
                        if (!DominosPreferences.getInstance().getBoolean("is_login", false)) {
                            if (!locationWarning) {
                                mainModuleItem.moduleItems.add(
                                    HomeViewModule(
                                        null,
                                        112, i, false, item.moduleProps
                                    )
                                )
                            }
                        }
                    }

                    "APP_THEMES" -> {
                        PrefUtil.setBoolean(
                            MyApplication.getInstance().applicationContext,
                            "home_theme",
                            true
                        )
                        // The last APP_THEMES module wins. The event is sent after the loop even
                        // when it is null.
                        themeModule = item
                    }

                    "HORIZONTAL_PRODUCT_SCROLL" -> {
                        val horizontalProducts = HorizontalProductsData(
                            item.data?.get(0)?.categoryName,
                            item.moduleProps,
                            ArrayList<MenuItemModel>()
                        )
                        // This row records the position of the row before it (i - 1) rather than
                        // i, as do the category title and product rows below.
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                horizontalProducts,
                                110,
                                mainModuleItem.moduleItems.size - 1
                            )
                        )
                    }

                    "MODULE_HOME_BPG_DATA" -> if (item.alias != null) {
                        val bpgData = BpgData(null, item.moduleProps, item.alias)
                        // The branch only runs with a non-null alias, so the empty-key fallback is
                        // never used here.
                        bpgDataMap[item.alias ?: ""] = bpgData
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                bpgData,
                                137,
                                i,
                                false,
                                item.moduleProps
                            )
                        )
                    }

                    "TRACK_ORDER" -> {
                        val trackOrderId: CharSequence? =
                            DominosPreferences.getInstance().getString("pref_track_order_id", "")
                        // The tracking row needs a stored track-order id.
                        if (!trackOrderId.isNullOrEmpty()) {
                            orderStatus.moduleProps = item.moduleProps
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    orderStatus,
                                    109
                                )
                            )
                        }
                    }

                    "CHEESY_REWARDS" -> if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                        cheesyReward.moduleProps = item.moduleProps
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                cheesyReward,
                                106,
                                i,
                                false,
                                item.moduleProps
                            )
                        )
                    } else cheesyReward.moduleProps = null

                    "MODULE_NPS_FEEDBACK" -> {
                        feedbackWidgetData.moduleProps = item.moduleProps
                        // An NPS response gets its own view type; any other or missing response
                        // uses the other one.
                        if (feedbackWidgetData.feedbackWidgetResponse != null &&
                            feedbackWidgetData.feedbackWidgetResponse?.type.equals("NPS")
                        ) {
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    feedbackWidgetData,
                                    123
                                )
                            )
                        } else {
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    feedbackWidgetData,
                                    122
                                )
                            )
                        }
                    }

                    "MODULE_NG_TRACK_ORDER" -> {
                        postOrderWidgetData.apiUrl = item.apiUrl as String?
                        postOrderWidgetData.moduleProps = item.moduleProps
                        // Widget props are always updated, but the row appears only for the
                        // post-order variant.
                        if (NextGenOrderTrackingUtil.nGPostOrderVariant) {
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    postOrderWidgetData,
                                    135
                                )
                            )
                        }
                    }

                    "MODULE_MENU_POPUP" -> {
                        if (UtilKt.isMenuPopupEnabled()) {
                            try {
                                // A missing api URL or unparsable tag list throws inside this
                                // local catch, so only the popup is skipped and the rest of the
                                // home still builds.
                                val apiUrl = item.apiUrl as String
                                val mapType = CategoryTagMapTypeToken().type
                                val settingsMap: Map<String, CategoryTagItem> =
                                    Gson().fromJson(
                                        item.moduleProps.categoryTagList,
                                        mapType
                                    )
                                fetchHomeMenuBottomSheetData(apiUrl, settingsMap)
                            } catch (e: Exception) {
                                DominosLog.logError(
                                    TAG,
                                    e.message)
                            }
                        }
                    }

                    "MODULE_BOTTOM_NAV_V2" -> if (item.data != null) {
                        homeBottomNavData.bottomNavData = UtilKt.getGson().fromJson<ArrayList<BottomNavItem>>(
                            Gson().toJson(item.data),
                            BottomNavItemListTypeToken().type
                        )
                        homeBottomNavData.moduleProps = item.moduleProps
                    }

                    "VERTICAL_PRODUCT_SCROLL" -> {
                        if (item.data != null) {

                            val products = UtilKt.getGson().fromJson<ArrayList<MenuItemModel>>(
                                UtilKt.getGson().toJson(item.data[0].data),
                                object : TypeToken<ArrayList<MenuItemModel>>() {}.type
                            )

                            // Sorting happens before rows are built, so product rows follow the
                            // sorted order.
                            if (products != null && products.isNotEmpty()) {
                                sortMenuItemsByCategory(
                                    item.data[0].categoryId ?: "",
                                    products,
                                    filterTags?.filterNotNull()
                                )

                                var isCategoryHeaderAdded = 0
                                var isMenuNameAdded = 0 // the category title goes once, before the first product
                                for (menuItem in products) {

                                    // A missing rating is formatted as -1.0.
                                    val rating = UtilKt.getBestRating(menuItem)
                                    if (isMenuNameAdded == 0) {
                                        mainModuleItem.moduleItems.add(HomeViewModule(
                                            CategoryTitleData(item.data[0].categoryId, item.data[0].categoryName, item.moduleProps),
                                            115, mainModuleItem.moduleItems.size - 1
                                        ))
                                        productCategories.add(
                                            ProductCategory(
                                                item.data[0].categoryId,
                                                item.data[0].categoryName,
                                                item.data[0]
                                                    .categoryImages
                                                    ?.firstOrNull { "MenuV1" == it?.mediaSize }?.mediaPath,
                                                item.data[0].data?.size
                                            )
                                        )
                                        isMenuNameAdded = 1
                                    }
                                    if (!productTagData.productTagsArr.isNullOrEmpty()) {

                                        // A missing sku is looked up as "-1". Only the top-left
                                        // tag considers whether the item was ordered before.
                                        menuItem.topLeftTag = UtilKt.getProductTag(
                                            menuItem.skuId ?: "-1",
                                            productTagData.productTagsArr ?: ArrayList(),
                                            "top_left",
                                            menuItem.isPreviousOrder
                                        )

                                        menuItem.topRightTag = UtilKt.getProductTag(
                                            menuItem.skuId ?: "-1",
                                            productTagData.productTagsArr ?: ArrayList(),
                                            "top_right"
                                        )

                                        menuItem.bottomLeftTag = UtilKt.getProductTag(
                                            menuItem.skuId ?: "-1",
                                            productTagData.productTagsArr ?: ArrayList(),
                                            "bottom_left"
                                        )
                                    }
                                    menuItem.productRating = UtilKt.formatRating(rating.first ?: -1.0)
                                    menuItem.productRatingType = rating.second
                                    UtilKt.applyDefaultPizzaSelection(menuItem)

                                    // pizza customization changes
                                    val product: MenuItemModel = if (menuItem.isItemPizza) {
                                        if (StringUtils.isEmptyOrNull(menuItem.defaultselectedCrustId)) {
                                            menuItem.defaultselectedCrustId = menuItem.selectedCrustId
                                            menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                                        }
                                        if (StringUtils.isEmptyOrNull(menuItem.defaultselectedSizeId)) {
                                            menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                                        }
                                        CustomizedMenuItemORM.fillCustomizedDetails(
                                            MyApplication.getInstance(), menuItem, false
                                        )
                                    } else {
                                        menuItem
                                    }

                                    // The HomeProductV1 image is preferred. Without it, the plain
                                    // image field is resolved against the CDN instead.
                                    val homeImagePath = product.images
                                        ?.firstOrNull { "HomeProductV1" == it.mediaSize }
                                        ?.mediaPath
                                    if (homeImagePath != null) {
                                        product.productImageMediaPath = Util.resolveCdnUrl(
                                            homeImagePath,
                                            MyApplication.getInstance()
                                        )
                                    } else {
                                        product.image = Util.resolveCdnUrl(
                                            product.image,
                                            MyApplication.getInstance()
                                        )
                                    }

                                    product.categoryId = item.data[0].categoryId
                                    product.categoryName = item.data[0].categoryName

                                    // The product may be a different object from menuItem once the
                                    // stored copy is looked up, so the seeded defaults are copied
                                    // onto it.
                                    product.defaultselectedCrustId = menuItem.defaultselectedCrustId
                                    product.defaultselectedSizeId = menuItem.defaultselectedSizeId
                                    product.moduleProps = item.moduleProps

                                    if (product.isCustomizable) {
                                        product.toppingInfoCount = SpannableCache.addSpannable(
                                            UtilKt.describeToppingChanges(product, MyApplication.getInstance()).first
                                        )
                                    }

                                    mainModuleItem.moduleItems.add(
                                        HomeViewModule(
                                            product,
                                            105,
                                            mainModuleItem.moduleItems.size - 1,
                                            false,
                                            item.moduleProps
                                        )
                                    )

                                    isCategoryHeaderAdded = 1
                                }
                                if (isCategoryHeaderAdded != 0) {
                                    categoryDetails[item.data[0].categoryId ?: ""] =
                                        CategoryDetails(
                                            item.data[0].categoryId,
                                            item.data[0].categoryName,
                                            products.size
                                        )
                                }
                            } else {
                                // Returning here also skips the index bookkeeping at the bottom of
                                // the loop, so a product module with no products gets no entry in
                                // indexes.
                                return@forEachIndexed
                            }
                        }
                    }

                    "loyalty2x" -> {
                        loyaltyOfferData.moduleProps = item.moduleProps
                        loyaltyOfferData.apiUrl = item.apiUrl as String?
                        if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    loyaltyOfferData,
                                    127,
                                    i
                                )
                            )
                        }
                    }

                    "MODULE_DYNAMIC_VALUE_COMBOS" -> {
                        // A combo needs either an alias together with a data handler, or an api
                        // URL. Combos without an alias share the empty key, so the last one wins.
                        if ((item.alias != null && item.dataHandler as String? != null) ||
                            item.apiUrl as String? != null
                        ) {

                            val dynamicCombo = item.dataHandler as String?
                            val comboApiUrl = item.apiUrl as String?
                            val comboAlias = item.alias
                            val dynamicComboProductsData = DynamicComboProductsData(
                                dynamicCombo,
                                comboAlias,
                                comboApiUrl,
                                item.moduleProps,
                                null
                            )
                            dynamicComboProducts[item.alias ?: ""] = dynamicComboProductsData
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    dynamicComboProductsData,
                                    132,
                                    i,
                                    false,
                                    item.moduleProps
                                )
                            )
                        }
                    }

                    "MENU_GRID" -> if (item.data != null &&
                        item.data.size == 1 && item.data[0].meta != null) {

                        val products = UtilKt.getGson()
                            .fromJson<ArrayList<DataItem>>(
                                Gson().toJson(item.data[0].data),
                                object : TypeToken<ArrayList<DataItem>>() {
                                }.getType()
                            )

                        // In a legacy session with category exclusion, an item is kept only if its
                        // first link's href is not in the excluded list. A null excluded list
                        // keeps nothing, which leaves the grid empty.
                        if (UtilKt.isLegacyMode() && DominosPreferences.getInstance()
                                .getBoolean("pref_use_category_exclusion_in_current_session", false)) {
                            val filteredProducts = ArrayList<DataItem>()
                            for (dataItem in products) {
                                val excludedCategories = UtilKt.getExcludedCategoryList()
                                if (excludedCategories != null) {
                                    if (!excludedCategories.contains(dataItem.links?.get(0)?.href)) {
                                        filteredProducts.add(dataItem)
                                    }
                                }
                            }
                            // The count is capped at what survived exclusion. For example, "6"
                            // with 4 items left shows 4, and "3" with 4 left shows 3. A count that
                            // does not parse keeps every surviving item.
                            if (item.moduleProps?.afterExclusionItemCount?.toIntOrNull() != null) {
                                products.clear()
                                val moduleCount =
                                    item.moduleProps.afterExclusionItemCount.toInt()
                                val capCount = if (moduleCount > filteredProducts.size) filteredProducts.size else moduleCount
                                for (productIndex in 0 until capCount) {
                                    products.add(filteredProducts[productIndex])
                                }
                            } else {
                                products.clear()
                                products.addAll(filteredProducts)
                            }
                        }
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                CategoryData(products, item.moduleProps, item.data[0].meta),
                                103
                            )
                        )
                        // Set whenever the grid row is added.
                        MyApplication.getInstance().isAddressVerified = true

                        // Reports how many grid items were actually shown after exclusion.
                        updateEmUserProperties(
                            products.size.toString(),
                            "Yes",
                            item.data[0].meta?.menuType ?: "menuType"
                        )
                    } else {
                        updateEmUserProperties("0", "No", "not visible")
                    }

                    "FILTER_MENU" -> {
                        val filtersJson = Gson().toJson(item.data)
                        val filters = UtilKt.getGson().fromJson<ArrayList<FilterTypeResponse>>(
                            filtersJson,
                            object : TypeToken<ArrayList<FilterTypeResponse>>() {
                            }.getType()
                        )
                        val filterList = ArrayList<FilterTypeResponse>()
                        val sortList = ArrayList<String>()
                        for (filterType in filters) {
                            if (filterType.viewType == "toggle") {
                                filterList.add(filterType)
                            } else if (filterType.viewType == "sort") {
                                sortList.add(filterType.title ?: "")
                            }
                        }
                        if (sortList.isNotEmpty()) filterList.add(
                            FilterTypeResponse(
                                "sort",
                                filterList.size + 1,
                                "Sort by",
                                null,
                                null,
                                false,
                                SortingBottomSheet.SortType.Reset,
                                sortList
                            )
                        )
                    }

                    "UPGRADE_PRODUCT" -> {
                        // The upgrade props are stored as a JSON string for later reads.
                        val upgradeProductData = Gson().toJson(item.moduleProps)
                        DominosPreferences.getInstance().putString(
                            "pref_pm_core_upgrade_props",
                            upgradeProductData
                        )
                    }
                }
                // top-10, collection, combo and BPG modules are indexed by alias, all others by type
                if (item.moduleProps?.type != null) {
                    // Types that can occur several times are keyed by alias so each copy keeps its
                    // own position. Every other type is keyed by type, and a later module of the
                    // same type overwrites the earlier position.
                    if (item.moduleProps?.type != "PRODUCT_TOP_10"
                        && item.moduleProps?.type != "PRODUCT_SL_TOP_10"
                        && item.moduleProps?.type != "MODULE_COLLECTIONS"
                        && item.moduleProps?.type != "MODULE_DYNAMIC_VALUE_COMBOS"
                        && item.moduleProps?.type != "MODULE_HOME_BPG_DATA"
                        && item.moduleProps?.type != "PRODUCT_BD_TOP_10"
                    ) {
                        indexes[item.moduleProps?.type] = i
                    } else {
                        indexes[item.alias] = i
                    }
                }
            }
            // Rows are built off the main thread. All adapter-facing tables are cleared and
            // replaced together here, so observers never see a half-built mix of old and new
            // tables.
            withContext(Dispatchers.Main) {
                homeInfo.moduleItems.clear()
                homeInfoCopy.moduleItems.clear()
                this@NextGenHomeViewModel.productCategories.clear()
                categoryDetailsMap.clear()
                moduleIndexes.clear()
                homeInfo.moduleItems = mainModuleItem.moduleItems
                this@NextGenHomeViewModel.productCategories = productCategories
                categoryDetailsMap = categoryDetails
                @Suppress("UNCHECKED_CAST")
                setModuleIndexes(indexes as ConcurrentHashMap<String, Int>)
                updateStickyIndex()
                handleExclusiveOfferCoupon()
                homeInfoEvent.value = homeInfo
                hitWalletV3API()
            }
            updateBottomNavData(homeBottomNavData)
            modulesItemEvent.postValue(themeModule)

            // This is a duration, not a timestamp. It is the milliseconds since the stored
            // "home_load_time_stamp". For example, a stored 1,000,000 and a current time of
            // 1,060,000 give 60,000. With nothing stored it falls back to 0 and so holds the whole
            // epoch time.
            lastRefreshTime =
                System.currentTimeMillis() - DominosPreferences.getInstance().getLong("home_load_time_stamp", 0L)

            // Fires only when no DEAL_OFFER module appeared in this response.
            if (!PrefUtil.getBoolean(
                    MyApplication.getInstance().applicationContext,
                    "pref_deal_offer",
                    false
                )
            ) {
                noDealOfferEvent.postValue(true)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun showLocationWarning() {
        try {
            val preferences = DominosPreferences.getInstance()
            val addressTag = preferences.getString("pref_nex_gen_address_tag", "")
            val message = MyApplication.getInstance().resources
                .getString(R.string.your_location_is_set_to_home, addressTag)
            val addressType = UtilKt.getAddressType()
            // Tells apart a default store from a previously chosen one for analytics.
            val storeType = if (preferences.getBoolean("pref_is_default_store", false)) "default store" else "previous store"
            val events: GeneralEvents = JFlEvents.getInstance().generalEvents
                .setEventCategory("nghOODA")
                .setEventAction("location warning")
                .setEventPosition("-1")
                .setEventLabel(message)
                .setCtaText("use current location anyway")
                .setPopupType("ooda")
                .setErrorMessage(
                    if (MyApplication.getInstance().isLocationUndetected) "We were unable to detect your location."
                    else "Your current location is unservicable"
                )
                .setAddressType(addressType)
                .setStoreType(storeType)
                .setScreenName("nextgen home screen")
            // The screen name is lowercased with the root locale so results do not vary by device
            // language.
            val previousScreen = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
            events.setPreviousScreenName(previousScreen).sendEvent("nghOODA")
            val map: MutableMap<String, Any> = HashMap()
            if (preferences.getBoolean("is_login", false)) {
                val userId = preferences.getString("user_id", "")
                // When logged in, the user id is attached. A null id fails the cast and is caught
                // below, so no event is tracked.
                map["userId"] = userId as String
            }
            AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), map, "OODA")
        } catch (e: Exception) {
            DominosLog.logError("", e.message)
        }
    }

    /**
     * At most one hero banner passes per load, and isFirstLoad records that one has. Non-hero
     * banners always pass. In a legacy session with category exclusion, a hero banner whose
     * applicable categories are excluded is refused without taking the slot, so a later hero
     * banner can still claim it.
     */
    private fun isBannerEligible(moduleProps: ModuleProps): Boolean {
        if (moduleProps.isHeroBanner.equals("true", ignoreCase = true) && !isFirstLoad) {
            if (UtilKt.isLegacyMode() && DominosPreferences.getInstance()
                    .getBoolean("pref_use_category_exclusion_in_current_session", false)) {
                if (matchesApplicableCategory(moduleProps.applicableCategories)) {
                    return false
                }
                isFirstLoad = true
                return true
            }
            isFirstLoad = true
            return true
        }
        // Reached when the banner is not a hero, or a hero banner has already been accepted this
        // load; only the first case returns true.
        return !moduleProps.isHeroBanner.equals("true", ignoreCase = true)
    }


    /**
     * Prepares the recommended products and the upsell suggestions of the home modules from the personalized data.
     */
    private suspend fun preparePersonalizationData() {
        val upsell = personalizedData?.upsell?.data
        val personalziedData = personalizedData?.recommendedItems?.data
        // Despite the name, this holds the menu codes of recommended items whose type is not
        // "PIZZA"; those codes drive the suggestions below.
        val pizzaRecommendationList =
            personalziedData?.filter { !("PIZZA" == it?.type) }?.map { it?.menuCode }

        // Every module with viewType 105 must hold a MenuItemModel, or the cast throws
        // ClassCastException.
        val vertData =
            this.homeInfo.moduleItems.filter { it.viewType == 105 }
                .map { it.module as MenuItemModel }

        val vPizzaList = vertData.filter { it.isItemPizza }
        val vertical = vertData.filter { !it.isItemPizza }

        val verticalFilteredList: ArrayList<MenuItemModel> = ArrayList()

        if (!pizzaRecommendationList.isNullOrEmpty() && vertical.isNotEmpty()) {
            // Suggestions keep the order of the recommendation list. Codes with no matching item
            // are dropped, and a code that repeats adds its item again.
            for (item in pizzaRecommendationList) {
                val filtered = vertical.filter {
                    it.code == item
                }
                if (filtered.size == 1) {
                    verticalFilteredList.add(filtered[0])
                } else if (filtered.size > 1) {
                    // prefer the item of category "4" when the code matches several items
                    val conclusive = filtered.filter {
                        it.categoryId?.equals("4") == true
                    }
                    if (conclusive.size == 1) {
                        verticalFilteredList.add(conclusive[0])
                    } else {
                        verticalFilteredList.add(filtered[0])
                    }
                }
            }
        }
        // Set even when the list is empty, so observers always receive a result. setValue must run
        // on the main thread, so this function has to be resumed there.
        suggestionsLiveData.value = verticalFilteredList

        // Pizza recommended
        val verticalPizza: ArrayList<MenuItemModel> = ArrayList()
        val pizzaListP = personalziedData?.filter { "PIZZA" == it?.type }

        if (pizzaListP != null) {
            for (pizza in pizzaListP) {
                val pizzaPro = pizza?.product

                if (pizzaPro != null) {
                    if (pizzaPro.isItemPizza) {
                        // Default crust and size only if either saved location is disabled or user is in regular only mode.
                        val currentSize = if (UtilKt.instance.isSavedLocationDisabled()) {
                            "7"
                        } else if (UtilKt.instance.isRegularOnlyMode()) {
                            "6"
                        } else {
                            null
                        }
                        // With no forced size, the crust and size of the product are left as
                        // received.
                        if (currentSize != null) {
                            if (StringUtils.c(pizzaPro.selectedCrustId)) {
                                pizzaPro.selectedCrustId = "1"
                                pizzaPro.defaultselectedCrustId = "1"
                            }
                            if (StringUtils.c(pizzaPro.defaultselectedCrustId)) {
                                pizzaPro.defaultselectedCrustId = pizzaPro.selectedCrustId
                            }
                            val size = pizzaPro.getSizeByCrustId(pizzaPro.selectedCrustId, true)
                            val isAvailable: Boolean = (size.find {
                                it.sizeId == currentSize
                            }) != null
                            // The forced size is applied only if the selected crust offers it;
                            // otherwise the size stays unchanged.
                            if (isAvailable) {
                                pizzaPro.selectedSizeId = currentSize
                                pizzaPro.defaultselectedSizeId = currentSize
                            }
                        }
                    }
                    val productValue: MenuItemModel = CustomizedMenuItemORM.fillCustomizedDetails(
                        MyApplication.getInstance(), pizzaPro, false
                    )
                    val product = Ref.ObjectRef<MenuItemModel>()
                    product.element = productValue
                    // Overwrites categoryName, and sets it to null when no vertical pizza has the
                    // same id.
                    product.element.categoryName = vPizzaList.filter { it.id == product.element.id }
                        .map { it.categoryName }.firstOrNull()
                    if (StringUtils.c(product.element.categoryId)) {
                        val category = Ref.ObjectRef<String?>()
                        category.element = vPizzaList.filter { it.id == product.element.id }
                            .map { it.categoryId }.firstOrNull()

                        // The lookup runs inside withContext and suspends this function until it
                        // finishes, so categoryId below already holds the looked-up value.
                        if (StringUtils.c(category.element)) withContext(Dispatchers.IO) {
                            // look up the category of the product in the local menu
                            category.element = MenuDatabaseRepository.getMenuItemByProductId(product.element.id)?.categoryId
                        }
                        product.element.categoryId = category.element
                    }
                    // The "RecommendedProductV1" image takes precedence; only without it is the
                    // plain image URL resolved.
                    val recommendedImage =
                        product.element?.images?.find { "RecommendedProductV1" == it.mediaSize }
                    if (recommendedImage?.mediaPath != null) {
                        product.element.productImageMediaPath = Util.getImageUrl(
                            recommendedImage.mediaPath, MyApplication.getInstance()
                        )
                    } else {
                        product.element.image = Util.getImageUrl(
                            product.element.image, MyApplication.getInstance()
                        )
                    }

                    if (StringUtils.c(product.element.defaultselectedCrustId)) {
                        product.element.defaultselectedCrustId = product.element.selectedCrustId
                        product.element.defaultselectedSizeId = product.element.selectedSizeId
                    }

                    if (product.element.isItemPizza && StringUtils.c(product.element.defaultselectedSizeId)) {
                        product.element.defaultselectedSizeId = product.element.selectedSizeId
                    }

                    val rating: Pair<Double?, String?> =
                        UtilKt.instance.getBestRating(product.element)
                    // A missing rating is formatted from -1.0.
                    product.element.productRating = UtilKt.formatRating(rating.first ?: -1.0)
                    product.element.productRatingType = rating.second
                    verticalPizza.add(product.element)
                }
            }
        }

        // Best-seller marking applies only to the built pizza products. The fallback list is used
        // only when no recommended pizza produced a product.
        if (verticalPizza.isNotEmpty()) {
            markBestSellersAndPrevious(null, verticalPizza, tags)
        } else {
            // fall back to the pizzas of the vertical modules that match the recommended pizzas
            for (item in vPizzaList) {
                if (pizzaListP != null) {
                    for (pizza in pizzaListP) {
                        if (pizza?.menuCode.equals(item.code)) {
                            // A recommended size code, when present, must also match. An empty
                            // size code matches any size of the item.
                            if (!pizza?.sizeCode.isNullOrEmpty() && !pizza?.sizeCode.equals(item.sizeCode)) {
                                continue
                            }
                            // Skips items already added, so one vertical pizza appears once even
                            // if several recommendations match it.
                            if (verticalPizza.filter { it?.id == item.id }.isEmpty()) {
                                val rating = UtilKt.instance.getBestRating(item)
                                item.productRating = UtilKt.formatRating(rating.first ?: -1.0)
                                item.productRatingType = rating.second
                                verticalPizza.add(item)
                            }
                        }
                    }
                }
            }
        }

        trackNghModule("MODULE_RECOMMENDATION", "visible")

        // The stored index must point into moduleItems at a HorizontalProductsData entry. A stale
        // index throws IndexOutOfBoundsException or ClassCastException.
        val moduleIndex = this.moduleIndexes["HORIZONTAL_PRODUCT_SCROLL"]
        if (moduleIndex != null) {
            val horizontalData = (homeInfo.moduleItems[moduleIndex].module as
                    HorizontalProductsData)
            // The menu items are replaced even when the list is empty, which clears the scroll
            // module.
            horizontalData.menuItems =
                verticalPizza
        }

        // upsell
        for (items in this.homeInfo.moduleItems) {
            if (items.module is MenuItemModel) {
                val menuItemData = items.module as MenuItemModel
                if (upsell != null) {
                    for (sugg in upsell) {
                        // Each matching upsell entry resets upSellData. When several entries match
                        // the same crust and size, the last one wins.
                        if (sugg?.crustId.equals(menuItemData.selectedCrustId) &&
                            sugg?.sizeId.equals(menuItemData.selectedSizeId)
                        ) {
                            menuItemData.upSellData = ArrayList()
                            if (sugg != null) {
                                // Suggestions are ordered by position, and a null position sorts
                                // first.
                                sugg.suggestions?.sortedBy { it?.position }?.let {
                                    menuItemData.upSellData.addAll(
                                        it
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        openBottomSheetLD.value = false
        // Published before the copy is refreshed. An observer reading homeInfoCopy synchronously
        // here still sees the previous modules.
        homeInfoEvent.value = homeInfo
        if (homeInfoCopy.moduleItems.isNotEmpty()) {
            homeInfoCopy.moduleItems.clear()
        }
        // The copy shares the same module objects, so later changes to a module also show through
        // the copy.
        homeInfoCopy.moduleItems.addAll(homeInfo.moduleItems)
        if (shouldRefreshCartOnResume) {
            refreshLD.value = null
        }

        if (mAutoRefreshPause) {
            trackOrderTypeAnalytics()
        }
        topDeliveryGuaranteeBannerTimerHandler()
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
                    makeAPICallWithDynamicType(ApiEndpoint.REQUEST_LOYALTY_WIDGET) {
                        fetchBannerWidgetResponse(parameters, this@NextGenHomeViewModel)
                    }
                val resource = bannerWidgetResource as Resource<*>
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
                                            homeViewModuleUpdates.postValue(
                                                HomeViewModule(
                                                    loyaltyOfferData,
                                                    127,
                                                    moduleIndexes["loyalty2x"]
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
                                        homeViewModuleUpdates.postValue(
                                            HomeViewModule(
                                                loyaltyOfferData,
                                                127,
                                                moduleIndexes["loyalty2x"]
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        failureEvent().postValue(null)
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.postValue(null)
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            dismissEvent2.postValue(null)
        }

    }

    private fun getDeliveryETAUsingCartSgApi() {
        viewModelScope.launch(
            Dispatchers.IO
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
                Dispatchers.IO
            ) {
                pushApiErrorAmpEventCoroutine(backupResponseCode)
            }
        }
    }

    private fun updateStoreAndTakeAwayDineInDetailsMessageInCaseOfOfflineDeliveryOnly() {
        viewModelScope.launch(
            Dispatchers.IO
        ) {
            cartController.checkStoreStatusWithPickUp(StoreStatusCallback(this@NextGenHomeViewModel))
        }
    }

    private fun fetchCollectionData(collectionId: String, cardKey: String, moduleProps: ModuleProps?) {
        viewModelScope.launch {
            val collectionResource =
                makeAPICall(ApiEndpoint.COLLECTIONS) { fetchCollectionsResponse(collectionId)!! }
            when (collectionResource.status) {
                ResourceStatus.SUCCESS -> {
                    // Only the first entry of the response data is used; an empty or null list
                    // yields a null collection.
                    val resource = collectionResource.data as CollectionsResponse?
                    val collectionData =
                        filterAndSortChildren(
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
                                    categoryTitles[cardKey]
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
                    homeViewModuleLiveData.setValue(HomeViewModule(collectionView, 134, moduleIndexes[cardKey]))
                }
                ResourceStatus.FAILURE -> { failureEvent().postValue(null) }
                ResourceStatus.NO_NETWORK -> { noNetworkEvent.postValue(null) }
                else -> {}
            }
        }
    }

    private fun getSgDetailsInfoForBottomSheet() {
        // The outer try only catches failures in starting the coroutine. Errors thrown inside the
        // coroutine never reach it.
        try {
            viewModelScope.launch {
                loadingLiveData.postValue(true)
                val resource = makeAPICall(ApiEndpoint.SG_DETAILS_API) { ServiceGuaranteeDetailsFetch() }
                // This try covers only the status handling. An exception here clears the loading
                // flag and is logged.
                try {
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            // Details are published only when data is present, sgDataInfo is
                            // non-empty and analyticsMap is non-null. Anything less is reported
                            // through sectionEvent.
                            if (resource.data != null && StringUtils.isNotEmpty(
                                    resource.data.sgDataInfo
                                ) && (resource.data.analyticsMap != null)
                            ) {
                                loadingLiveData.postValue(false)

                                serviceGuaranteeLiveData.postValue(resource.data)
                            } else {
                                loadingLiveData.postValue(false)
                                sectionEvent.postValue(null)
                            }
                        }

                        ResourceStatus.FAILURE -> {
                            loadingLiveData.postValue(false)
                            errorEvent.postValue(resource.error)
                        }

                        // With no network, this goes back through backEvent instead of showing an
                        // error.
                        ResourceStatus.NO_NETWORK -> {
                            loadingLiveData.postValue(false)
                            backEvent.postValue(null)
                        }

                        else -> {}
                    }
                } catch (ex: Exception) {
                    loadingLiveData.postValue(false)

                    AppLogger.logError(TAG, throwable = ex)
                }
            }
        } catch (ex: Exception) {
            loadingLiveData.postValue(false)

            AppLogger.logError(TAG, throwable = ex)
        }
    }

    private fun logOfferLandingApiSuccess(message: String?) {
        try {
            // A null message is sent as an empty label. Analytics failures are only logged, so
            // they never break the caller.
            JFlEvents.getInstance().generalEvents.setEventLabel(message?: "").sendEvent("Offer Landing API Success")
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun updateStoreOfflineMessageInCaseOfTakeAwayDineIn() {
        // The store-online check runs on the IO dispatcher. Its result comes back through
        // StoreMessageCallback, not as a return value.
        viewModelScope.launch(Dispatchers.IO) {
            cartController.checkStoreOnline(StoreMessageCallback(this@NextGenHomeViewModel))
        }
    }

    private fun fetchAllCollections() {
        if (UtilKt.shouldSkipCategoryTracking()) {
            // ConcurrentHashMap iteration is weakly consistent, so entries added or removed during
            // this loop may or may not be fetched, and no exception is thrown.
            collectionsMap.forEach { it ->
                val collectionData = it.value
                // A collection without an apiUrl is still fetched, with an empty URL.
                fetchCollectionData(collectionData.apiUrl ?: "", collectionData.alias ?: "", collectionData.moduleProps)
            }
        }
    }

    private fun logOfferLandingMethodCall(message: String) {
        try {
            JFlEvents.getInstance().generalEvents.setEventLabel(message).sendEvent("Offer Landing Method Call")
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun updateTakeAwayDineInDetailsMessageInCaseOfNoDelivery() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both pick-up flags must be non-null when the callback fires, or the non-null
            // assertions throw.
            cartController.checkPickUpOptions { isGoToSt, isDineIn ->
                // The store message is only shown when the home layout has a slot for it
                val index = moduleIndexes["STORE_MESSAGE"]
                if (index != null) {
                    moduleEvent.postValue(
                        HomeViewModule(StoreMessageModel(true, "", isGoToSt!!, isDineIn!!), 114, index)
                    )
                }
            }
        }

    }

    /**
     * Returns false when RuleEngineResponseWait does not finish within timeoutMillis. withTimeout
     * cancels the wait and throws TimeoutCancellationException, which is caught here. Other
     * exceptions propagate.
     */
    private suspend fun waitForRuleEngineResponse(timeoutMillis: Long): Boolean {
        return try {
            withTimeout(timeoutMillis) {
                RuleEngineResponseWait()
            }
        } catch (e: TimeoutCancellationException) {
            false
        }
    }


    private fun fetchDynamicComboData(menuType: String, title: String, dynamicComboProps: ModuleProps?) {
        // The definitions are emptied before the request starts, so they stay empty if the call
        // fails or returns no data.
        productDefinitions?.clear()
        addOnGroups?.clear()
        // Taken before the coroutine starts so the error event reports time from the moment the
        // request was issued.
        val startTime = System.currentTimeMillis()

        viewModelScope.launch {

            val apiResponse = makeAPICall(
                ApiEndpoint.REQUEST_DYNAMIC_COMBO
            ) {
                fetchDynamicComboCall(
                    menuType, dynamicComboProps
                )
            }
            when (apiResponse.status) {
                ResourceStatus.SUCCESS -> {
                    // A successful call with no data ends here, with no menu-item clear, no module
                    // posted and no error event.
                    if (apiResponse.data == null) return@launch
                    menuItems.clear()
                    val data = apiResponse.data as DynamicComboProductsModel?
                    val responseData = data?.responseData
                    // Each list is copied into a new ArrayList, and a missing list becomes an
                    // empty one, so the setters never receive null.
                    productDefinitions = ArrayList(
                            responseData?.productDefinitions ?: ArrayList()
                        )
                    addOnGroups = ArrayList(
                            responseData?.addOnGroupDefinitions ?: ArrayList()
                        )
                    addons = ArrayList(responseData?.addons ?: ArrayList())
                    attributes = ArrayList(
                            responseData?.productAttributes ?: ArrayList()
                        )
                    val comboMap = responseData?.comboDefinitions

                    // Combos are ordered by the SKU order carried in dynamicComboProps before they
                    // are shown.
                    val itemCombos =
                        UtilKt.sortCombosBySkuOrder(comboMap, dynamicComboProps)

                    // The holder is looked up by title; if none is registered, the updates below
                    // do nothing, but a module is still posted with null data.
                    val comboData =
                        dynamicComboProducts[title] as DynamicComboProductsData?
                    for (combo in itemCombos ?: emptyList()) {
                        // Each combo is filled in from the definitions, add-ons and attributes
                        // just stored, before it is added to the home list.
                        updateComboItems(
                            combo,
                            getProductDefinitions(),
                            getAddOnGroups() as ArrayList<AddOnGroupDefinition?>?,
                            getAddons() as ArrayList<Addon?>?,
                            getAttributes() as ArrayList<Attribute?>?
                        )
                    }
                    // A fresh list each time, so repeated fetches replace the shown combos rather
                    // than append to them.
                    comboData?.comboHomeItem = ArrayList()
                    if (itemCombos?.isNotEmpty() == true) {
                        comboData?.comboHomeItem?.addAll(
                            itemCombos
                        )
                    }
                    // The props object itself is added last as the explore entry, and only when at
                    // least one combo exists.
                    if (dynamicComboProps?.comboExploreBtnVisible == true) {
                        if (itemCombos != null && itemCombos.size > 0) {
                            comboData?.comboHomeItem?.add(dynamicComboProps)
                        }
                    }
                    // Elvis binds tighter than the comparison, so this reads (size ?: 0) <= 0 and
                    // hides the view when the list is null or empty.
                    comboData?.hideView = itemCombos?.size?:0 <=0


                    // The cart count is looked up with the same title key used for the combo
                    // holder.
                    val homeModule = HomeViewModule(
                        comboData, 132, moduleIndexes[title]
                    )
                    val dynamicComboProductsLiveData = getProductModules()
                    dynamicComboProductsLiveData.postValue(
                        homeModule
                    )
                }

                else -> {
                    // Falls back to a fixed message when the error carries no display text.
                    ComboAnalytics.trackDynamicComboError(
                        apiResponse.error?.displayMsg ?: "Value Combos Error",
                        startTime
                    )
                }
            }
        }

    }

    private fun logOfferMethodCheckFail(
        screenName: String?,
        fetchOffersUsingXlabs: Boolean?,
        disableOfferFromConfig: Boolean?,
        isLoggedIn: Boolean,
        isFrequency: String,
        lastSelectedOrderType: String?,
        extractedStoreName: String?,
        appliedCouponCode: String?,
        disableForOrderType: String?,
        disabledForStores: String?
    ) {
        // Analytics failures are only logged, so a broken event never interrupts the offer flow.
        try {
            // Null inputs are sent as empty strings, except the store name, which is passed
            // through as is.
            JFlEvents.getInstance()
                .generalEvents
                .setFetchOfferModule(screenName ?: "")
                .setOrderType(lastSelectedOrderType ?: "")
                .setLoginStatus(if (isLoggedIn) "Logged In " else "Not Logged In")
                .setFrequency(isFrequency)
                .setXlabsImplementation(
                    if (fetchOffersUsingXlabs == true) "xlab"
                    else "na"
                )
                .setStoreName(extractedStoreName)
                .setCouponCode(appliedCouponCode ?: "")
                .setDisableForStores(disabledForStores ?: "")
                .setDisableForOrderType(disableForOrderType ?: "")
                .setDisableOfferFromConfig(
                    if (disableOfferFromConfig == true) "disabled"
                    else "not disabled"
                )
                .fireEventByName("Offer Landing Method Check Fail")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Sends the same module field as logOfferModuleName but under a different event name.
     */
    private fun logOfferMethodCheckPass(isFrequency: String?) {
        try {
            JFlEvents.getInstance().generalEvents.setFetchOfferModule(isFrequency ?: "")
                .fireEventByName("Offer Landing Method Check Pass")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Runs only for a logged-in user whose quick-order data has a reorder URL.
     */
    private fun fetchDynamicComboReorder() {
        viewModelScope.launch {
            if (!DominosPreferences.getInstance().getBoolean(
                    "is_login",
                    false
                )
            ) {
                return@launch
            }
            val endpoint = quickOrderData.reorderApiUrl
            // A null or empty URL skips the network call entirely.
            if (endpoint.isNullOrEmpty()) {
                return@launch
            }
            val apiResponse = makeAPICall(
                ApiEndpoint.REQUEST_REORDER_COMBO
            ) { fetchDynamicComboReorderCall()!! }
            when (apiResponse.status) {
                ResourceStatus.SUCCESS -> {
                    // Stored first; the loop below then edits the items returned by
                    // getDynamicComboReorder() in place.
                    setComboReorder(apiResponse.data as DynamicComboReorder?)
                    val dynamicComboReorderData1 = getDynamicComboReorder()
                    dynamicComboReorderData1?.data?.let { lis ->
                        for (data in lis) {
                            if (data?.menuType == "DYNAMIC_COMBO") {
                                val reorderData = (apiResponse.data as DynamicComboReorder?)
                                val comboItem =
                                    reorderData?.comboDefinitions?.firstOrNull { combo -> combo?.skuId == data.parentId }
                                // Defaults to 0 when no quantity has been recorded for this SKU.
                                val appliedLimit =
                                    MyApplication.getInstance().productQuantities?.get(comboItem?.skuId)
                                        ?: 0

                                val result = calculateComboItems(
                                    comboItem,
                                    reorderData?.productDefinitions as ArrayList<ProductDefinition>?,
                                    reorderData?.addOnGroupDefinitions as ArrayList<AddOnGroupDefinition?>?,
                                    reorderData?.addOn as ArrayList<Addon?>?,
                                    appliedLimit,
                                    data,
                                    reorderData?.productAttributes as ArrayList<Attribute?>?
                                )
                                // The triple holds the regular price first, the current price
                                // second and the menu items third; a null result sets all three to
                                // null.
                                data.currentPrice = result?.second
                                data.regularPrice = result?.first
                                data.menuItems = result?.third
                                data.imageUrl = Util.resolveCdnUrl(
                                    data.product?.imageUrl,
                                    MyApplication.getInstance().applicationContext
                                )
                                // Veg status comes from the priced menu items when there are any,
                                // otherwise from the item itself.
                                data.isItemVeg =
                                    if (result?.third?.isNotEmpty() == true) {
                                        !UtilKt.hasNonVegItems(result?.third!!)
                                    } else {
                                        isComboVegetarian(data)
                                    }
                            }
                        }
                    }

                    //Category level filtering
                    val filteredReorderComboData = ArrayList<DynamicComboReorder.Data>()
                    getDynamicComboReorder()?.data?.let { items ->
                        for (data in items.filterNotNull()) {
                            // Only non-combo items in legacy mode with session category exclusion
                            // on are filtered, and they are kept only when isApplicableCategory
                            // returns false. All other items are kept.
                            if (data.menuType != "DYNAMIC_COMBO" && UtilKt.isLegacyMode() && DominosPreferences.getInstance().getBoolean(
                                    "pref_use_category_exclusion_in_current_session",
                                    false
                                )
                            ) {
                                //do filtering for legacy only
                                val isCategoryAllowed =
                                    containsApplicableCategoryId(data.categoryIdSet)
                                if (!isCategoryAllowed)
                                    filteredReorderComboData.add(data)
                            } else {
                                filteredReorderComboData.add(data)
                            }
                        }
                    }
                    // Always replaced, so a response with no data leaves an empty reorder list.
                    quickOrderData.reorderItemsCombo = filteredReorderComboData
                    val homeModule = HomeViewModule(
                        quickOrderData,
                        121,
                        moduleIndexes["REORDER_ITEMS_WISE"]
                    )
                    // Posted to the secondary module stream, with the cart count read under the
                    // "REORDER_ITEMS_WISE" key.
                    getSecondaryModuleData().postValue(homeModule)
                }

                else -> {

                }
            }

        }
    }

    private fun logOfferModuleName(isFrequency: String?) {
        try {
            JFlEvents.getInstance().generalEvents.setFetchOfferModule(isFrequency ?: "")
                .fireEventByName("Offer Landing Module Name")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun fetchFeedbackStatus() {
        // Users who are not logged in skip the network call and the widget is shown straight away.
        val isLogin = DominosPreferences.getInstance().getBoolean("is_login", false)
        if (isLogin) {
            viewModelScope.launch {

                val response = makeAPICall(ApiEndpoint.FEEDBACK_WIDGET_API) { fetchFeedbackStatusCall() }

                // Only the response handling is inside the try; an exception thrown by makeAPICall
                // itself is not caught here.
                try {
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            // If data is not a FeedBackWidgetResponse, this cast throws and the
                            // catch below reports a failure.
                            val respResponse = response.data as FeedBackWidgetResponse?
                            if (respResponse != null && respResponse.errorResponseModel == null) {
                                feedbackWidgetData.feedbackWidgetResponse = respResponse
                                showFeedbackWidget(false)
                            } else {
                                showFeedbackWidget(true)
                                failureEvent().postValue(null)
                            }
                        }

                        ResourceStatus.FAILURE -> {
                            showFeedbackWidget(true)
                            failureEvent().postValue(null)
                        }

                        ResourceStatus.NO_NETWORK -> {
                            showFeedbackWidget(true)
                            noNetworkEvent.postValue(null)
                        }

                        else -> {}
                    }
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                    showFeedbackWidget(true)
                    failureEvent().postValue(null)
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
        JFlEvents.getInstance().generalEvents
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
            JFlEvents.getInstance().generalEvents
                .setFetchOfferModule(data ?: "")
                .fireEventByName("Offer Landing Module Name 2")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun fetchHomeBpgData(alias: String?, pageCode: String?, pageType: String?) {
        viewModelScope.launch {
            val response = makeAPICall(
                ApiEndpoint.HOME_MENU_BOTTOMSHEET_API
                ) { FetchBpgPageData(pageCode ?: "", pageType ?: "")() }

            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    if (response.data != null) {
                        // A null alias is looked up under the empty-string key, here and in
                        // moduleIndexes, so the two lookups always use the same key.
                        val bpgData = getBpgDataMap()[alias ?: ""]
                        val bpgPageData = response.data as BpgPageData
                        bpgData?.pageData = bpgPageData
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
                            bpgData.hideView = hideView
                        }
                        // orEmpty treats a LiveData with no value yet as an empty list, so the
                        // first module still gets published.
                        val currentItems = homeModulesLiveData.value.orEmpty()
                        val homeBpgModule = HomeViewModule(
                            bpgData,
                            137,
                            moduleIndexes[alias ?: ""]
                        )

                        // This publishes a new list made from the current modules plus this one;
                        // the existing list is not changed in place. Each successful call appends
                        // another module, so calling it twice for one alias adds two entries.
                        homeModulesLiveData.setValue(currentItems + homeBpgModule)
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
        JFlEvents.getInstance().generalEvents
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
            JFlEvents.getInstance().generalEvents
                .setFetchOfferModule(category ?: "")
                .fireEventByName("Offer Landing Module prepare")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun fetchHomeMenuBottomSheetData(requestParam: String, categoryTags: Map<String, CategoryTagItem>) {
        viewModelScope.launch {

            val response = makeAPICall(ApiEndpoint.HOME_MENU_BOTTOMSHEET_API) { FetchMenuBottomSheetData(requestParam)() }

            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    val respResponse = response.data as ProductCategoryResponse?
                    if (respResponse != null && respResponse.data != null && respResponse.data!!.isNotEmpty()) {
                        categoryTagsLiveData.postValue(Pair(respResponse, categoryTags))
                    }

                }

                ResourceStatus.FAILURE -> {
                    // Only FAILURE is forwarded; NO_NETWORK and other statuses are ignored for
                    // this sheet.
                    showErrorMessage(response.error?.message ?: "")
                }

                else -> {}
            }
        }
    }

    private fun sendLoadEvent(cohortIDLoadTime: String?) {
        val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "")
        val userFrequency = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        JFlEvents.getInstance().generalEvents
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
            JFlEvents.getInstance().generalEvents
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
        JFlEvents.getInstance().generalEvents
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
            JFlEvents.getInstance().userPropertyBuilder
                .addProperty("NGH_$aliasName", visibility)
                .send()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Track the unserviceable event
     */
    private fun trackUnservicableEvent() {
        // Preference reads and event building sit inside the try, so a cast failure on a stored
        // value is caught as well.
        try {
            val prefManager = DominosPreferences.getInstance()
            val nearbyStore =
                if (prefManager.getBoolean("pref_is_default_store", false)) "default store" else "previous store"
            val events = JFlEvents.getInstance().generalEvents
                .setUserAction("Unservicable_Events")
                .setEventType("Unservicable")
                .setEventLocation("Near by Stores")
                .setScreenName("next gen home")
                .setLocationType("previous location")
                .setStoreLabel(nearbyStore)
                .setStoreType(nearbyStore)
                .setCount(1)
                .setSource("nextgen home screen")
            // Locale.ROOT keeps lowercasing independent of the device locale, for example Turkish
            // dotted and dotless i.
            events.setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .fireEventByName("Unservicable_Events")
            val singularEventList: MutableMap<String, Any> = HashMap()
            // userId is added only for logged-in users, so the Singular event may go out with an
            // empty map.
            if (prefManager.getBoolean("is_login", false)) singularEventList["userId"] =
                prefManager.getString("user_id", "") as String
            AnalyticsTracker.trackSingularEvent(
                MyApplication.getInstance(),
                singularEventList,
                "OODA"
            )
        } catch (e: Exception) {
            DominosLog.logError("", e.message)
        }
    }

    /**
     * Track the undetectable location event with the nearby store type
     */
    private fun saveLocationType(storeType: String) {
        try {
            val prefManager = DominosPreferences.getInstance()
            val defaultStoreId = prefManager.getString(
                "pref_store_id",
                StoreConfig.getStoreId()
            ) as String
            //get default location event
            val events = JFlEvents.getInstance().generalEvents
                .setUserAction("Undetectable_Events")
                .setEventType("UnDetectable")
                .setEventLocation("Near by Stores")
                .setScreenName("next gen home")
                .setStoreType(if ((defaultStoreId == StoreConfig.getStoreId())) "default" else storeType)
                .setCount(1)
                .setSource("nextgen home screen")
            events.setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .fireEventByName("Undetectable_Events")
            val singularEventList: MutableMap<String, Any> = HashMap()
            if (prefManager.getBoolean("is_login", false)) singularEventList["userId"] =
                prefManager.getString("user_id", "") as String
            AnalyticsTracker.trackSingularEvent(
                MyApplication.getInstance(),
                singularEventList,
                "OODA")
        } catch (e: Exception) {
            DominosLog.logError("", e.message)
        }
    }

    /**
     * Check the conditions to show the offer landing popup
     */
    private fun showOfferLandingPopup() {
        val disableOfferLandingPopup = Util.getCachedConfigResponse(MyApplication.getInstance())?.disableOfferLandingPopup ?: false
        // Null module props give an empty list, which places no delivery restriction. Entries are
        // split on commas and not trimmed, so "A, B" yields "A" and " B".
        val deliveryStores: List<String?> = (offerLandingData?.moduleProps?.deliveryType?.split(",") ?: ArrayList())
        val deliveryType = UtilKt.getDeliveryCode()
        val disableStores = offerLandingData?.moduleProps?.disableForStores?.split(",") ?: ArrayList()
        val prefManager = DominosPreferences.getInstance()
        // When no store id is saved, the configured store id is used, so the store check still has
        // a value to compare.
        val defaultStoreId = prefManager.getString("pref_store_id", StoreConfig.getStoreId()) as String
        // The popup runs only when every check holds: data came from cache, the user is logged in,
        // a coupon code is saved, the shown flag is false, and config does not disable it. The
        // current delivery code must also be listed or the list empty, and the saved store must
        // not be listed in disableForStores. A missing shown flag defaults to true, so the popup
        // is treated as already shown.
        if (isFromCache && prefManager.getBoolean("is_login", false) && StringUtils.isNotNullOrEmpty(
                prefManager.getString(
                    "pref_offer_landing_popup_coupon_code",
                    ""
                )
            ) && !prefManager.getBoolean(
                "pref_is_offer_landing_popup_shown",
                true
            ) && !disableOfferLandingPopup && (deliveryStores.isEmpty() || deliveryStores.contains(
                deliveryType
            )) && (disableStores.isEmpty() || !disableStores.contains(defaultStoreId))
        ) {
            logOfferMethodCheckPass(prefManager.getString("pref_offer_landing_popup_coupon_code", ""))
            offerLandingPageCouponValidCheck(prefManager.getString("pref_offer_landing_popup_coupon_code", "") ?: "")
        } else {
            // On any failed check, the raw inputs are logged rather than the failing condition, so
            // the cause must be worked out from these values.
            logOfferMethodCheckFail(
                "MODULE_OFFER_LANDING_COUPON_POPUP",
                isFromCache,
                disableOfferLandingPopup,
                prefManager.getBoolean("is_login", false),
                prefManager.getString(
                    "pref_user_frequency", ""
                ) ?: "",
                UtilKt.getDeliveryCode(),
                prefManager.getString("pref_store_id", StoreConfig.getStoreId()),
                prefManager.getString("pref_offer_landing_popup_coupon_code", ""),
                offerLandingData?.moduleProps?.deliveryType,
                offerLandingData?.moduleProps?.disableForStores
            )

            // The popup state is reset on every failed check, not only when the coupon is missing.
            resetOfferLandingPopup()
        }
    }

    /**
     * Fetch the upgrade pizza data and save into local storage
     */
    private fun fetchPizzaUpgradeData() {
        viewModelScope.launch {
            val response = makeAPICall(ApiEndpoint.PIZZA_UPGRADE) { FetchPizzaUpgrade().run() }
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    // The upgrade data is saved only on SUCCESS with non-null data. Otherwise the
                    // previously stored JSON stays in place.
                    response.data?.let {
                        val json = Gson().toJson(it)
                        DominosPreferences.getInstance().putString("pref_upgrade_pizza_data", json)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Call the offer landing coupon valid check for the pending exclusive coupon tagging.
     */
    private fun handleExclusiveCouponPendingTagging(couponCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = makeAPICall(ApiEndpoint.OFFER_LANDING_PAGE_COUPON_VALID_CHECK) { ExclusiveCouponTaggingFetch(couponCode) }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> Unit
                    else -> Unit
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }


    /**
     * Runs on the IO dispatcher. It ends without posting anything when the user is not logged in
     * or the reorder URL is null or empty.
     */
    private fun fetchReorderData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reorder items are only fetched for logged-in users
            val isLoggedIn = DominosPreferences.getInstance()
                .getBoolean("is_login", false)

            if (!isLoggedIn) {
                return@launch
            }
            val reorderUrl = quickOrderData.reorderApiUrl
            if (reorderUrl.isNullOrEmpty()) {
                return@launch
            }
            val reorderItemsApiResponse = makeAPICall(ApiEndpoint.REQUEST_ORDER_HISTORY_V2) {
                FetchReorderItems(this@NextGenHomeViewModel).run()!!
            }
            // Stored before the status is checked, so it is updated on every outcome, including a
            // null response.
            val reorderItemsData = reorderItemsApiResponse.data as ReorderItemsResponse?
            HomeNextGenRepository.saveReorderItemwiseData(reorderItemsData)
            // Any exception in the processing below, including a failed cast of a module, is only
            // logged, and no reorder module is posted.
            try {
                when (reorderItemsApiResponse.status) {
                    ResourceStatus.SUCCESS -> {
                        val reorderItems = ArrayList<MenuItemModel>()
                        val homeViewModuleList = homeInfo.moduleItems

                        // Modules with view type 105 hold menu items
                        val reorderModules = homeViewModuleList.filter { it.viewType == 105 }

                        // Each type-105 module is cast to MenuItemModel. A module of another type
                        // throws here and lands in the catch.
                        val reorderModuleData = reorderModules.map { it.module as MenuItemModel }

                        val pizzaList = reorderModuleData.filter { it.isItemPizza }
                        val reorderItemsResp = reorderItemsApiResponse.data as ReorderItemsResponse?
                        val items = reorderItemsResp?.items
                        if (items != null) {
                            for (item in items) {
                                val productRating = UtilKt.getProductRating(item)
                                item.productRating = UtilKt.formatRating(productRating.first ?: -1.0)
                                item.productRatingType = productRating.second
                                // Category lookup order: a pizza module on the home screen with
                                // the same id, then the stored menu (Room or ORM, chosen by flag).
                                // If both miss, the id stays null or empty.
                                if (StringUtils.isEmpty(item.categoryId)) {
                                    var categoryId = pizzaList.filter { pizzaItem -> pizzaItem.id == item.id }
                                        .map { it.categoryId }.firstOrNull()
                                    if (StringUtils.isEmpty(categoryId)) {
                                        // Fall back to the stored menu for the category
                                        val menuItem = if (UtilKt.isMenuRoomEnabled()) {
                                            MenuRoomRepository.getMenuItem(item.id)
                                        } else {
                                            MenuORM.getMenuItem(
                                                MyApplication.getInstance().applicationContext,
                                                item.id
                                            )
                                        }
                                        categoryId = menuItem?.categoryId
                                    }
                                    item.categoryId = categoryId
                                }
                                // An item is dropped only when both exclusion switches are on and
                                // its category set is excluded. Dropped items never reach
                                // reorderItems.
                                if (UtilKt.isCategoryExclusionEnabled() &&
                                    DominosPreferences.getInstance().getBoolean(
                                        "pref_use_category_exclusion_in_current_session",
                                        false
                                    ) &&
                                    containsApplicableCategoryId(item.categoryIdSet)
                                ) {
                                    continue
                                }
                                // Taken only from the home pizza modules, so non-pizza items get a
                                // null name.
                                item.categoryName = pizzaList.filter { pizzaItem -> pizzaItem.id == item.id }
                                    .map { it.categoryName }.firstOrNull()
                                val bestSellers = tags
                                // A null best-seller list marks nothing as a best seller.
                                item.isBestSeller = bestSellers != null && bestSellers.contains(item.id)
                                // The defaults are copied before the ordered crust and size
                                // overwrite the selection, so they keep the item's own defaults.
                                item.defaultselectedCrustId = item.selectedCrustId
                                item.defaultselectedSizeId = item.selectedSizeId
                                // Preselect the crust and size that were ordered
                                if (!item.orderedCrustId.isNullOrEmpty()) {
                                    item.selectedCrustId = item.orderedCrustId
                                }
                                if (!item.orderedSizeId.isNullOrEmpty()) {
                                    item.selectedSizeId = item.orderedSizeId
                                }
                                // The SearchProductV1 image wins. Without a media path, item.image
                                // is replaced by its resolved URL instead.
                                val searchImage = item.images?.firstOrNull { it.mediaSize == "SearchProductV1" }
                                if (searchImage?.mediaPath != null) {
                                    item.productImageMediaPath =
                                        Util.getImageUrl(searchImage.mediaPath, MyApplication.getInstance())
                                } else {
                                    item.image = Util.getImageUrl(item.image, MyApplication.getInstance())
                                }
                                if (item.isItemPizza) {
                                    // When both size flags are on, the size-7 branch wins and the
                                    // size-6 branch is skipped. The default size changes only if
                                    // the selected crust offers that size.
                                    if (UtilKt.isDefaultSizeSevenEnabled()) {
                                        // If a selected crust came from the order, it is kept, and
                                        // the default crust is filled only when still empty.
                                        if (StringUtils.isEmpty(item.selectedCrustId)) {
                                            item.selectedCrustId = "1"
                                            item.defaultselectedCrustId = "1"
                                        }
                                        if (StringUtils.isEmpty(item.defaultselectedCrustId)) {
                                            item.defaultselectedCrustId = item.selectedCrustId
                                        }
                                        if (item.getSizeByCrustId(item.selectedCrustId, true).any { it.sizeId == "7" }) {
                                            item.defaultselectedSizeId = "7"
                                        }
                                    } else if (UtilKt.isDefaultSizeSixEnabled()) {
                                        if (StringUtils.isEmpty(item.selectedCrustId)) {
                                            item.selectedCrustId = "1"
                                            item.defaultselectedCrustId = "1"
                                        }
                                        if (StringUtils.isEmpty(item.defaultselectedCrustId)) {
                                            item.defaultselectedCrustId = item.selectedCrustId
                                        }
                                        if (item.getSizeByCrustId(item.selectedCrustId, true).any { it.sizeId == "6" }) {
                                            item.defaultselectedSizeId = "6"
                                        }
                                    }
                                }
                                reorderItems.add(
                                    CustomizedMenuItemORM.fillCustomizedDetails(
                                        MyApplication.getInstance(),
                                        item,
                                        false
                                    )
                                )
                            }
                        }
                        // Set even when empty, for example when the response has no items or every
                        // item was excluded, so an empty reorder module is still posted.
                        quickOrderData.reorderItems = reorderItems
                        val reorderLayoutModule = HomeViewModule(
                            quickOrderData,
                            121,
                            moduleIndexes["REORDER_ITEMS_WISE"]
                        )
                        getModuleUpdate().postValue(reorderLayoutModule)
                    }

                    // Failure and no-network post null as the event value. Other statuses post
                    // nothing.
                    ResourceStatus.FAILURE -> {
                        failureEvent().postValue(null)
                    }

                    ResourceStatus.NO_NETWORK -> {
                        getNoNetworkEvent().postValue(null)
                    }

                    else -> {

                    }
                }


            } catch (e: java.lang.Exception) {
                DominosLog.log(Companion.getTag(), e.message)
            }
        }
    }

    /**
     * Type "NPS" (any case) selects view type 123, anything else 122. Both use the
     * MODULE_NPS_FEEDBACK index.
     */
    private fun showFeedbackWidget(isComeFromError: Boolean) {
        val size = if (feedbackWidgetData.feedbackWidgetResponse != null && feedbackWidgetData.feedbackWidgetResponse?.type
                .equals(
                    "NPS",
                    ignoreCase = true
                )
        ) {
            // On error, the response is cleared after the NPS/CSAT choice, so the view type still
            // follows the old response but no impression is sent.
            if (isComeFromError) {
                feedbackWidgetData.feedbackWidgetResponse = null
            }
            if (feedbackWidgetData.feedbackWidgetResponse != null) sendCsatNpsImpression(
                "NPS"
            )
            HomeViewModule(
                feedbackWidgetData,
                123,
                moduleIndexes["MODULE_NPS_FEEDBACK"]
            )
        } else {
            if (isComeFromError) {
                feedbackWidgetData.feedbackWidgetResponse = null
            }
            if (feedbackWidgetData.feedbackWidgetResponse != null) sendCsatNpsImpression(
                "CSAT"
            )
            HomeViewModule(
                feedbackWidgetData,
                122,
                moduleIndexes["MODULE_NPS_FEEDBACK"]
            )
        }
        homeViewModuleUpdates.postValue(size)
    }

    /**
     * Processes the offers list on a background thread.
     */
    private fun processOffersList(mAllOffersList: ArrayList<OffersResponseData>) {
        viewModelScope.launch(Dispatchers.IO) {
            pushMarketingOffersMoEngageEvent(mAllOffersList)
        }
    }

    private fun fetchSpecialOfferWidgetData(dealOfferData: DealOfferData) {
        try {
            viewModelScope.launch {
                val params = HashMap<String, String>()
                val resource =
                    makeAPICallWithDynamicType(ApiEndpoint.REQUEST_LOYALTY_WIDGET) {
                        SpecialOfferWidgetFetcher(params, dealOfferData).fetch()
                    }
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // The safe cast checks only that the payload is a HashMap at runtime. Key
                        // and value types are not verified, and any other payload type becomes
                        // null.
                        val list = resource.data as? HashMap<String, ArrayList<BannerWidgetItem>>?
                        if (list.isNullOrEmpty()) {
                            noDealOfferEvent.value = true
                        } else {
                            var found = false
                            // Only the entry keyed by this module's subtype is shown
                            for (key in list.keys) {
                                // Map keys are unique, so at most one entry matches. An entry
                                // whose value is null is treated as absent.
                                if (key == dealOfferData.moduleProps?.subType && list[key] != null) {
                                    dealOfferData.dealOfferDataList = list[key]
                                    getHomeModules().value =
                                        HomeViewModule(
                                            dealOfferData,
                                            130,
                                            moduleProps = dealOfferData.moduleProps
                                        )
                                    // False is set only here, after a module has been posted.
                                    // Every other outcome sets true.
                                    noDealOfferEvent.value = false
                                    found = true
                                }
                            }
                            if (!found) {
                                noDealOfferEvent.value = true
                            }
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        noDealOfferEvent.value = true
                        failureEvent().value = null
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noDealOfferEvent.value = true
                        getNoNetworkEvent().value = null
                    }

                    // Loading states are ignored, so no event fires until a final status arrives.
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            dismissEvent2.value = null
        }
    }

    private fun showErrorMessage(errorMessage: String) {
        viewModelScope.launch {
            pushMenuPopUpFailureEvent(errorMessage)
        }
    }

    private fun processOffers(offers: ArrayList<OffersResponseData>) {
        // This runs on Dispatchers.Default, off the main thread. LiveData values touched from here
        // must be posted rather than set, because setValue requires the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            pushMilestoneOfferMoEngageEvent(offers)
        }
    }

    private fun hitCheesyRewardStatusAPI() {
        val dp = DominosPreferences.getInstance()
        // Logged-out users get no call and no event.
        if (!dp.getBoolean("is_login", false)) return
//------------------Cheesy Reward LOGIC-----------------------
        viewModelScope.launch {
            val resource = makeAPICall(ApiEndpoint.HOME_NEXTGEN_CHESSYREWARD_STATUS) {
                CheesyRewardStatusFetch()
            }
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data as? PotpEnrollResponse
                        if (response != null) {
                            try {
                                val dp = DominosPreferences.getInstance()
                                // The full response is stored as JSON, and its enrollment status
                                // under a separate key, before the loyalty status event is sent.
                                val potpEnrollStr = Util.createGson().toJson(response)
                                dp.putString("pref_user_loyalty_response", potpEnrollStr)
                                dp.putString("pref_user_loyalty_status", response.enrollmentStatus)
                                JFlEvents.getInstance().getUserPropertyBuilder().withLoyaltyStatus().sendUserProperties()
                                fetchBannerWidgetData(response)
                                // With no card code, the address value is cleared first. If the
                                // program list contains "POTP2", a response carrying that code is
                                // forwarded and the address value becomes "POTP2". Otherwise, when
                                // a card code is present, a refresh is triggered.
                                if (StringUtils.isNullOrEmpty(response.loyaltyCardCode)) {
                                    getCurrentAddressLiveData().value = ""
                                    if (loyaltyProgramList.contains("POTP2")) {
                                        val jsonObject = JsonObject()
                                        jsonObject.addProperty("loyaltyCardCode", "POTP2")
                                        hitPotpPostStatusAPI(jsonObject, false)
                                        getCurrentAddressLiveData().value = "POTP2"
                                    }
                                } else {
                                    hitWalletV3API()
                                }
                            } catch (e: Exception) {
                                DominosLog.logError(TAG, e.message)
                            }
                            cheesyReward.potpEnrollResponse = response
                            getTertiaryModuleData().setValue(
                                HomeViewModule(
                                    cheesyReward,
                                    106,
                                    moduleIndexes.get("CHEESY_REWARDS")
                                )
                            )
                        } else {
                            // A null payload, or one that is not a PotpEnrollResponse, counts as a
                            // failure.
                            failureEvent().value = null
                        }
                    }

                    ResourceStatus.FAILURE -> failureEvent().value = null
                    ResourceStatus.NO_NETWORK -> getNoNetworkEvent().value = null
                    else -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
                failureEvent().value = null
            }
        }
    }

    //------------------COUPONS LOGIC-----------------------
    private fun hitHomeOfferRailApi() {
        viewModelScope.launch {
            val resource = makeAPICall(ApiEndpoint.HOME_NEXTGEN_CHESSYREWARD_STATUS) {
                HomeOfferRailFetch()
            }
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val allOffers = ArrayList<OffersResponseData>()
                        val milestoneOffers = ArrayList<OffersResponseData>()
                        val baseModel = resource.data as? BaseNextGenCouponsModelV2
                        baseModel?.coupons?.forEach { offersDatamodels ->
                            if (offersDatamodels.category != "PAYMENT_OFFERS") {
                                offersDatamodels.data.forEach {
                                    if (it.applicable) {  // show applicable offers in this list
                                        val offerResponseData = CouponModuleBuilder.mapToOffersResponse(it, resource.data?.timestamp ?: 0L)
                                        // Offset of the offer's timestamp from the device clock at
                                        // parse time: a timestamp 5,000 ms ahead of the device
                                        // gives 5000, and one behind it gives a negative value.
                                        offerResponseData.serverSystemTimeDiff =
                                            offerResponseData.timestamp - System.currentTimeMillis()
                                        allOffers.add(offerResponseData)
                                        // The label match is an exact, case-sensitive comparison
                                        // with "General_Milestone".
                                        if (offerResponseData.labelType.equals("General_Milestone")) milestoneOffers.add(
                                            offerResponseData
                                        )
                                    }
                                }
                            }
                        }

                        // Both lists are built before this check, but they are published only when
                        // the payload's own status is a success; otherwise they are dropped and a
                        // failure event fires.
                        if (resource.data != null && resource.data?.status.isSuccessResponse()) {
                            processOffersList(allOffers)
                            processOffers(milestoneOffers)
                            // The milestone module gets every applicable offer, while
                            // forwardOffersList above gets only the "General_Milestone" subset.
                            this@NextGenHomeViewModel.milestoneOffers.milestoneOffers = allOffers
                            getSecondaryModuleData().value =
                                HomeViewModule(
                                    this@NextGenHomeViewModel.milestoneOffers,
                                    107,
                                    moduleIndexes.get("OFFERS"),
                                )
                        } else {
                            failureEvent().value = null
                        }
                    }

                    ResourceStatus.FAILURE -> failureEvent().value = null
                    ResourceStatus.NO_NETWORK -> getNoNetworkEvent().value = null
                    // Loading states are ignored here as well.
                    else -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
                failureEvent().value = null
            }
        }
    }

    private fun fetchAliasedModule(jsonUrl: String, aliasName: String, module: ModuleProps?) {
        // This runs on Dispatchers.Default and hands this view model to the coroutine, so work on
        // the view model's state from there happens off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            val resource = makeAPICall(ApiEndpoint.REQUEST_TOP_10_PRODUCT_API) {
                HomeNextGenRepository.getTop10ProductsApi(jsonUrl, module, null, null)!!
            }
            // The rail keeps its slot; with no products it is hidden.
            top10ProductsMap[aliasName]?.let { top10 ->
                top10.menuItems = resource.data?.items
                top10.hideView = top10.menuItems.isNullOrEmpty()
                productModules.postValue(HomeViewModule(top10, 125, moduleIndexes[aliasName]))
            }
        }
    }

    private fun loadMenuSequence() {
        menuSequenceResponse = UtilKt.getMenuSequenceResponse()
    }

    private fun trackOrderTypeAnalytics() {
        var takeAwayOrderSubType: String? = ""
        var timeDistance = ""
        var distance = ""
        var orderType = ""
        if (DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)) {
            orderType = "Delivery"
            // The same preference holds the travel time for delivery and the distance otherwise.
            // An empty delivery value is reported as "---".
            timeDistance = if (DominosPreferences.getInstance().getString("pref_store_time_distance", "").orEmpty().isNotEmpty()) DominosPreferences.getInstance().getString("pref_store_time_distance", "") + " MIN" else "---"
            distance = ""
        } else {
            distance = DominosPreferences.getInstance().getString("pref_store_time_distance", "") ?: ""
            val deliveryTypeStr = DominosPreferences.getInstance().getString("order_type", "") ?: ""
            // The stored order type must be the exact name of a DeliveryType constant. Other
            // constants leave orderType and the sub-type unchanged.
            when (DeliveryType.valueOf(deliveryTypeStr)) {
                DeliveryType.P -> {
                    orderType = "Takeaway"
                    takeAwayOrderSubType = "Restaurant"
                }

                DeliveryType.CURBSIDE -> {
                    orderType = "Takeaway"
                    takeAwayOrderSubType = "Drive and Pick"
                }

                DeliveryType.DINEIN -> {
                    orderType = "Dinein"
                    takeAwayOrderSubType = ""
                }

                else -> {}
            }
        }

        try {
            val splashToHomeTs = PrefUtil.getLong(MyApplication.getInstance(), "pref_splash_to_home", 0L)
            val launchedFromSplash = PrefUtil.getBoolean(MyApplication.getInstance(), "pref_launch_from_splash", false)
            val endTs = System.currentTimeMillis()
            // Elapsed time from the stored splash timestamp. It is sent only when home was reached
            // from splash, otherwise "Invalid".
            val diff = endTs - splashToHomeTs
            EventBuilder.createNamed("Type Of Order")
                .withStoreDetails()
                .withObjectAttribute("Order Type", orderType)
                .withObjectAttribute("Takeaway Sub Type", takeAwayOrderSubType)
                .withObjectAttribute("Delivery time", timeDistance)
                .withObjectAttribute("Distance", distance)
                .withObjectAttribute("SPLASH_TO_HOME_TS", if (launchedFromSplash) diff.toString() else "Invalid")
                .withScreenName("nextgen home screen")
                .build()
            // Clearing the flag means only the first home arrival after splash reports a timing.
            PrefUtil.setBoolean(MyApplication.getInstance(), "pref_launch_from_splash", false)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun filterAndSortChildren(modal: Collection?, name: String?, data: String?): Collection? {
        var colMazCount: Int? = null
        // Entries look like "<name>@<maxCount>" separated by "#"
        val collectionlist = if (name.isNotBlankString()) UtilKt.collectionMaxCount?.split("#") else null
        if (collectionlist != null) {
            for (collection in collectionlist) {
                // An entry matches when it contains the name anywhere. A later matching entry
                // overwrites the count taken from an earlier one.
                if (collection.contains(name!!)) {
                    val maxCount = collection.split("@")
                    if (maxCount.size > 1) {
                        colMazCount = maxCount[1].toInt()
                    }
                }
            }
        }

        // The legacy exclusion compares only the first menuCategoryId value. Children without one
        // are kept.
        if (UtilKt.isLegacyMode() && DominosPreferences.getInstance().getBoolean("pref_use_category_exclusion_in_current_session", false)) {
            val excludedCategoryIds = UtilKt.getExcludedCategoryIds()
            modal?.data?.children = modal?.data?.children?.filterNot { child ->
                child.metadataMap?.menuCategoryId?.values?.get(0)?.let {
                    excludedCategoryIds.containsIgnoreCase(it)
                } ?: false
            }
        }


        // Children whose lower-cased nodeName equals an excluded id (case ignored) are dropped.
        // The rest are ordered by their position in categoryIdsMap[name]. Names not in that list
        // sort last with Integer.MAX_VALUE, and since sortedWith is stable they keep their
        // relative order.
        modal?.data?.children = modal?.data?.children?.filterNot { child ->
            child.nodeName?.lowercase(Locale.ROOT) == excludedCategoryIds?.find { child.nodeName?.lowercase(Locale.ROOT) == it.lowercase(Locale.ROOT) }
        }?.sortedWith { first, second ->
            val maxValueIndex = Integer.MAX_VALUE
            val menuSequenceIndexFirst = categoryIdsMap[name]?.indexOf(first.nodeName?.lowercase(Locale.ROOT))?.takeIf { it >= 0 } ?: maxValueIndex
            val menuSequenceIndexSecond = categoryIdsMap[name]?.indexOf(second.nodeName?.lowercase(Locale.ROOT))?.takeIf { it >= 0 } ?: maxValueIndex
            compareValues(menuSequenceIndexFirst, menuSequenceIndexSecond)
        }?.take(
            (colMazCount ?: if (data != null) data.toIntOrNull() else null).let {
                it ?: Integer.MAX_VALUE
            }
        )

        return modal
    }


    private fun hitOrderStatusAPI() {
        viewModelScope.launch {
            val orderTrackId = PrefUtil.getString(MyApplication.getInstance().applicationContext, "pref_track_order_id", "")
            // Polling happens only while a track-order id is stored.
            if (orderTrackId!!.length > 0) {
                val responseHit: Resource<TrackOrderResponse?> = makeAPICall(ApiEndpoint.ORDER_STATUS_API) { OrderStatusFetch(orderTrackId) }

                try {
                    when (responseHit.status) {
                        ResourceStatus.SUCCESS -> {
                            val trackOrderResponse = responseHit.data

                            if (trackOrderResponse == null) {
                                // A successful call with no body is reported the same way as a
                                // failure.
                                failureEvent().value = null
                            } else if (trackOrderResponse.errorResponseModel == null) {
                                val dominosPreferences = DominosPreferences.getInstance()

                                // Delivery orders shown by the next-gen tracking module only drop the stored id
                                if (trackOrderResponse.orderSummary.deliveryType.equals("D") && !trackOrderResponse.orderSummary.irctcOrder &&
                                    !trackOrderResponse.orderSummary.advanceOrder && NextGenOrderTrackingUtil.nGPostOrderVariant &&
                                    moduleIndexes.containsKey("MODULE_NG_TRACK_ORDER")
                                ) {
                                    // Returning here skips setting the order status and posting
                                    // the track-order module for this response.
                                    dominosPreferences.remove("pref_track_order_id")
                                    return@launch
                                }

                                orderStatus.trackOrderResponse = trackOrderResponse
                                if (trackOrderResponse.tracker.trackOnMap) {
                                    getOrderETA(trackOrderResponse)
                                }

                                // At stage 5 both stored ids are cleared so later calls stop
                                // polling. The module below is still posted with this final
                                // response.
                                if (trackOrderResponse.tracker.stage == "5") {
                                    dominosPreferences.remove("pref_track_order_id")
                                    dominosPreferences.remove("pref_track_order_id_temp")
                                }

                                homeViewModuleUpdates.value = HomeViewModule(orderStatus, 109, moduleIndexes["TRACK_ORDER"])
                                handleTrackOrderResponse(trackOrderResponse)
                            } else if (trackOrderResponse.errorResponseModel.errors != null) {
                                val dominosPreferences = DominosPreferences.getInstance()
                                dominosPreferences.remove("pref_track_order_id")
                                dominosPreferences.remove("pref_track_order_id_temp")
                            }
                        }
                        ResourceStatus.FAILURE -> failureEvent().value = null
                        ResourceStatus.NO_NETWORK -> noNetworkEvent.value = null
                        else -> {}
                    }
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                    failureEvent().value = null
                }
            }
        }
    }


    private suspend fun hitPersonalisedDataAPI() {
        try {
            // Skip the API call when recommended items are already cached on the application
            if (MyApplication.getInstance().personalizedData != null && MyApplication.getInstance().personalizedData.recommendedItems != null) {
                val recommendedItems = MyApplication.getInstance().personalizedData.recommendedItems
                if (!recommendedItems?.data.isNullOrEmpty()) {
                    return
                }
            }

            val response: Resource<PersonalizedDataResponse?> = makeAPICall(ApiEndpoint.USER_PERSONALIZED_DATA_API) { hitPersonalisedDataCoroutine() }

            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // Cache the response on the application
                        val data: PersonalizedDataResponse? = response.data
                        // The application-wide value is replaced even when the body is null. The
                        // local copy is then re-read so both stay the same.
                        MyApplication.getInstance().personalizedData = data
                        personalizedData = MyApplication.getInstance().personalizedData
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }


    private fun updateStickyIndex() {
        if (homeInfo.moduleItems.isNotEmpty()) {
            // Becomes -1 when no item is sticky. An empty list leaves the previous selectedIndex
            // untouched.
            val index = homeInfo.moduleItems.indexOfFirst { it.isSticky }
            selectedIndex = index
        }
    }

    private fun hitPotpPostStatusAPI(body: JsonObject, isEnrolled: Boolean) {
        this.viewModelScope.launch {
            val response = makeAPICall(
                ApiEndpoint.HOME_NEXTGEN_CHESSYREWARD_STATUS
            ) { potpPostStatusCoroutine(body, isEnrolled) }
            // Only handling of the response is guarded; an exception here, such as a null in the
            // wallet or points chain, is logged and reported as a failure.
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // A success with no data is treated as a failure.
                        response.data?.let {
                            cheesyReward.potpEnrollResponse = it
                            // A new module is posted rather than mutating the old one, so
                            // observers rebind the cheesy reward card with the updated state.
                            tertiaryModuleData.postValue(
                                HomeViewModule(
                                    cheesyReward,
                                    106, moduleIndexes["CHEESY_REWARDS"]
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
                    AddressRepository.fetchUserAddresses(HashMap())
                val address = getSavedAddress()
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
                        106, moduleIndexes["CHEESY_REWARDS"]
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
                ApiEndpoint.HOME_NEXTGEN_CHESSYREWARD_STATUS
            ) { walletV3Coroutine() }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS ->
                        response.data?.let { walletDataModelV3 ->
                            cheesyReward.walletDataModelV3 = walletDataModelV3
                            val potpBalance =
                                walletDataModelV3.wallet.totalBalance
                            // The balance is pushed application-wide before the module is posted,
                            // so other screens read the same figure.
                            MyApplication.getInstance().setWalletBalance(potpBalance)
                            tertiaryModuleData.postValue(
                                HomeViewModule(
                                    cheesyReward,
                                    106, moduleIndexes["CHEESY_REWARDS"]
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

                            trackWalletAndLoyalty(potpBalance, potpPoints)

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
            setOrderTypeDeliveryTabValue(moduleProps, deliveryTime)
            tempHomeInfoData.moduleItems.add(
                HomeViewModule(TwentyMinDeliveryData(moduleProps), 131)
            )
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
        }
    }

    /**
     * Runs once the home document is laid out (or failed): waits for the category rules, reads the
     * menu sequence, adds the personalised rows when the menu loaded, then starts each module's fetch.
     */
    private fun loadHomeContent(isMenuLoad: Boolean) {
        viewModelScope.launch {
            applyCategoryExclusionLogic()
            loadMenuSequence()
            if (isMenuLoad) {
                hitPersonalisedDataAPI()
                preparePersonalizationData()
            }
            loadModules()
        }
    }

    private fun homeResponseSuccessTask(homeResponse: Resource<HomeResponseV2>) {
        homeResponse.data?.let { result ->
            this@NextGenHomeViewModel.viewModelScope.launch(Dispatchers.IO) {
                prepareModulesData(result)
                maintainCategoryCountMap()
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
            refreshFlagEvent.value = false
            refreshEvent.postValue(null)
        }
    }
    /**
     * Returns the position of the first module with view type 107, or -1 when there is none; for
     * example, modules of types 106, 131 and 107 give 2.
     */
    fun getMenuModuleIndex(): Int {
        var index = -1
        var position = 0
        homeInfoCopy.moduleItems.forEach { item ->
            if (item.viewType == 107) {
                index = position
                // forEach is inline, so this return exits the whole function at the first match.
                return index
            }
            position += 1
        }
        return index
    }
    fun getPostOrderWidgetData(): NextGenPostOrderWidgetData {
        return postOrderWidgetData
    }
    fun isCoachmarkShown(): Boolean {
        return DominosPreferences.getInstance().getBoolean("PREF_IS_COACHMARK_SHOWN_AT_HOME", false)
    }
    fun refreshHomeData() {
        viewModelScope.launch(Dispatchers.Default) {
            PushScrollToTopAmpEvent().run()
        }
    }
    fun setModuleIndexes(moduleIndexes: ConcurrentHashMap<String, Int>) {
        // The map itself is kept, not copied, so later changes by the caller are visible here.
        this.moduleIndexes = moduleIndexes
    }

    /**
     * The callback gets (-1, index) for a top-level product and (module index, position inside it)
     * for a product nested in a row. It may fire several times when the id appears in more than
     * one module.
     */
    fun forEachProductPosition(itemId: String, notifyProductCallback: (position: Int, pos: Int) -> Unit) {
        homeInfo.moduleItems.forEachIndexed { index, it ->
            // 105: product item, 110: horizontal products, 121: quick reorder,
            // 125: top 10 products, 132: dynamic combo products
            if (it.viewType == 105 && (it.module as MenuItemModel).id == itemId) {
                notifyProductCallback(-1, index)
            }

            if (it.viewType == 110) {
                (it.module as HorizontalProductsData).menuItems.forEachIndexed { pos, item ->
                    if (item.id == itemId)
                        notifyProductCallback(index, pos)
                }
            } else if (it.viewType == 121) {
                // When the combo reorder list has items, reorderItems is not searched at all, even
                // if it also holds a match.
                if (!(it.module as QuickOrderData).reorderItemsCombo.isNullOrEmpty()) {
                    (it.module as QuickOrderData).reorderItemsCombo?.let { menuItemModel ->
                        menuItemModel.forEachIndexed { pos, item ->
                            if (item.menuType == "DYNAMIC_COMBO") {
                                // Dynamic combos are matched by parentId. Other combo entries are
                                // matched by id converted to a string.
                                if (item.parentId == itemId) {
                                    notifyProductCallback(index, pos)
                                }
                            } else if (item.id.toString() == itemId) {
                                notifyProductCallback(index, pos)
                            }
                        }
                    }
                } else if (!(it.module as QuickOrderData).reorderItems.isNullOrEmpty()) {
                    (it.module as QuickOrderData).reorderItems?.let { menuItemModel ->
                        menuItemModel.forEachIndexed { pos, item ->

                            if (item.id == itemId)
                                notifyProductCallback(index, pos)

                        }
                    }
                }
            } else if (it.viewType == 125) {
                (it.module as Top10ProductsData?)?.menuItems?.let { menuItemModel ->
                    menuItemModel.forEachIndexed { pos, item ->
                        if (item.id == itemId)
                            notifyProductCallback(index, pos)
                    }
                }
            } else if (it.viewType == 132) {

                (it.module as DynamicComboProductsData?)?.comboHomeItem?.forEachIndexed { pos, item ->
                    if (item is ComboDefinition && item.skuId == itemId)
                        notifyProductCallback(index, pos)
                }
            }
        }
    }

    fun getNoNetworkEvent(): SingleLiveEvent<Void> {
        return noNetworkEvent
    }

    fun isCoachmarkShownAtHome(): Boolean {
        return DominosPreferences.getInstance().getBoolean(
            "PREF_IS_COACHMARK_SHOWN_AT_HOME_AB",
            false
        )
    }

    fun loadCategoryDetails(categoryId: String, categoryTitle: String?, categoryPos: Int) {
        // Runs on the Default dispatcher, not the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            PushSelectedCategoryEvent(categoryTitle ?: "", categoryId, categoryPos).run()
        }
    }

    /**
     * A "toggle" filter replaces the stored type filter and anything else becomes the sort, so
     * each call changes one of them and keeps the other. Starts from homeInfoCopy rather than
     * homeInfo, so repeated calls re-filter the full list instead of narrowing an already filtered
     * one.
     */
    fun getFilteredModules(
        filter: FilterTypeResponse,
        showShimmerAnim: Boolean
    ): List<HomeViewModule> {
        if (showShimmerAnim)
            // postValue, so this may be called off the main thread; the shimmer is switched off
            // again on both return paths.
            showSortingShimmerAnimationEvent.postValue(true)
        val newHomeModules = ArrayList<HomeViewModule>()
        if (filter.viewType == "toggle") {
            defaultFilterType = filter
        } else {
            appliedSort = filter
        }
        // Product type to keep: 1 unless the toggle filter is "VEG"
        val isVeg = if (defaultFilterType.type != "VEG") 1 else 0
        if (defaultFilterType.isFilterApplied == true) {
            val tempHomeInfo = HomeInfoApiAdapterData()
            // Copies the list so that removing entries never alters homeInfoCopy; the module
            // objects themselves are shared.
            tempHomeInfo.moduleItems.addAll(homeInfoCopy.moduleItems)
            // Sentinel so that the first kept product always gets a category title.
            var lastCategoryId = "-1"
            for (item in tempHomeInfo.moduleItems) {
                // 105: product item, 110: horizontal products, 115: category title
                if (item.viewType != 105 && item.viewType != 110 && item.viewType != 115) {
                    newHomeModules.add(item)
                    continue
                }
                // A 105 item with no categoryId matches neither this branch nor the 110 branch
                // below, so it is dropped while the filter is on.
                if (item.viewType == 105 && !(item.module as MenuItemModel).categoryId.isNullOrEmpty()) {
                    val foundItem = item.module as MenuItemModel
                    // Categories 26 and 5 and products with a quantity are always kept
                    if (foundItem.categoryId != "26" && foundItem.categoryId != "5" &&
                        foundItem.productType != isVeg &&
                        MyApplication.getInstance().productQuantities[foundItem.id] == null
                    ) {
                        continue
                    }
                    // Titles (115) from the source are never copied; a fresh title is added
                    // whenever a kept product starts a new category. Two runs of the same category
                    // split by other modules get no second title, because lastCategoryId is only
                    // set by products.
                    if (foundItem.categoryId != lastCategoryId) {
                        newHomeModules.add(
                            HomeViewModule(
                                CategoryTitleData(
                                    foundItem.categoryId,
                                    foundItem.categoryName,
                                    foundItem.moduleProps
                                ),
                                115,
                                item.modulePos
                            )
                        )
                    }
                    lastCategoryId = (item.module as MenuItemModel).categoryId
                    newHomeModules.add(item)
                    continue
                }
                if (item.viewType == 110) {
                    val horizontalProductItem = (item.module as HorizontalProductsData)
                    val newHorizontalMenuItem = ArrayList<MenuItemModel>()
                    horizontalProductItem.menuItems.forEach {
                        // A product with an entry in productQuantities stays in the row whatever
                        // its type.
                        if (it.productType == isVeg || MyApplication.getInstance()
                                .productQuantities[it.id] != null
                        )
                            newHorizontalMenuItem.add(it)
                    }
                    // A row left with no matching products is dropped instead of being shown
                    // empty.
                    if (newHorizontalMenuItem.isNotEmpty())
                        newHomeModules.add(
                            HomeViewModule(
                                HorizontalProductsData(
                                    horizontalProductItem.categoryName,
                                    horizontalProductItem.moduleProps,
                                    newHorizontalMenuItem
                                ),
                                110,
                                item.modulePos
                            )
                        )
                }
            }
        } else {
            newHomeModules.addAll(homeInfoCopy.moduleItems)
        }

        if (::appliedSort.isInitialized) {
            showSortingShimmerAnimationEvent.postValue(false)
            // With a sort set, a filter that removed everything falls back to the unfiltered list
            // before sorting. Without a sort, an empty result is returned as is.
            if (newHomeModules.isEmpty()) {
                newHomeModules.addAll(homeInfoCopy.moduleItems)
            }
            return applySortToModules(appliedSort.sortType, newHomeModules)
        }
        showSortingShimmerAnimationEvent.postValue(false)
        return newHomeModules
    }

    fun forEachComboReorderPosition(
        itemId: String,
        notifyProductCallback: (position: Int, pos: Int) -> Unit
    ) {
        // Only dynamic combos in reorderItemsCombo are matched, by parentId.
        homeInfo.moduleItems.forEachIndexed { index, item ->
            if (item.viewType == 121) {
                (item.module as QuickOrderData).reorderItemsCombo?.let { menuItemModel ->
                    menuItemModel.forEachIndexed { pos, item ->
                        if (item.menuType == "DYNAMIC_COMBO" && item.parentId == itemId)
                            notifyProductCallback(index, pos)
                    }
                }
            }
        }
    }

    fun getMSortEvent(): SingleLiveEvent<Int> {
        return sortEvent
    }

    fun isDefaultStore(): Boolean {
        return DominosPreferences.getInstance().getBoolean("pref_is_default_store", false)
    }

    /**
     * Index into homeInfoCopy, not homeInfo. Only the first top-10 module with one of the two
     * aliases counts; -1 when there is none.
     */
    fun findTop10ModuleIndex(): Int {
        homeInfoCopy.moduleItems.forEachIndexed { index, module ->
            if (module.viewType == 125) {
                val top10ProductsData = module.module as Top10ProductsData
                if (top10ProductsData.alias == "MODULE_BEST_SELLER_TOP_10" ||
                    top10ProductsData.alias == "MODULE_BEST_SELLER_TOP_10_NU"
                ) {
                    return index
                }
            }
        }
        return -1
    }

    fun getHeroModuleLiveData(): MutableLiveData<HomeViewModule> {
        return heroModule
    }

    fun forEachMenuItemPosition(
        itemId: String?,
        position: (position: Int) -> Unit
    ) {
        // Only top-level product items (105) are matched; products nested in rows are not. Every
        // match gets a callback.
        homeInfo.moduleItems.forEachIndexed { index, item ->
            if (item.viewType == 105 && (item.module as MenuItemModel).id == itemId)
                position(index)
        }
    }

    fun getBaseResponseLiveData(): MutableLiveData<BaseResponseModel> {
        return BaseResponse
    }

    fun getStatusFlag(): Boolean {
        return statusFlag
    }

    fun findMenuItemIndex(itemId: String?): Int {
        // Returns the first top-level 105 match only, or -1.
        homeInfo.moduleItems.forEachIndexed { index, item ->
            if (item.viewType == 105 && (item.module as MenuItemModel).id == itemId)
                return index
        }
        return -1
    }

    fun getOfferLandingLiveData(): MutableLiveData<OfferLandingModel?> {
        return offersLiveData
    }

    fun isLocationFromIp(): Boolean {
        return DominosPreferences.getInstance().getBoolean("location_from_ip", false)
    }

    fun setUpdateFlag(value: Boolean) {
        updateFlag = value
    }

    fun scheduleSortingReset(delayTime: Long?) {
        if (UtilKt.isRepeatUserSortingEnabled()) {
            UtilKt.resetRepeatUserSorting(false)
            if (delayTime != null) {
                // Passing null drops every pending callback on this handler, so only the latest
                // finishLoading is left scheduled. The sorting flag is reset even when no delay is
                // given and nothing is scheduled.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ finishLoading() }, delayTime)
            }
        }
    }

    fun getCurrentAddressLiveData(): MutableLiveData<String> {
        return currentAddressLiveData
    }

    fun getOfferLandingData(): OfferLandingData {
        return offerLanding
    }

    fun applyStoreLocation(
        store: BaseStoreResponse,
        ipLatitude: Double?,
        ipLongitude: Double?,
        endTransition: Boolean,
        isDefaultStore: Boolean,
        isIpDefaultStore: Boolean
    ) {
        DominosPreferences.getInstance().putBoolean("PREF_EDV_ENABLE", store.data.edvEnable)
        showSortingShimmerAnimationEvent.postValue(true)
        val data = store.data
        trackStoreMatching(data?.id)
        // The store is saved with 0.0, 0.0 coordinates. IP coordinates are kept in their own
        // preferences below, and only when both are present.
        addressController.saveStoreResponse(
            store,
            0.0,
            0.0,
            IpLocationHelper.instance.getLocationProvider(),
            isIpDefaultStore,
            isDefaultStore
        )
        // setValue, so this method has to run on the main thread.
        locationEvent2.value = true
        if (ipLatitude != null && ipLongitude != null) {
            DominosPreferences.getInstance().putDouble("ip_latitude", ipLatitude)
            DominosPreferences.getInstance().putDouble("ip_longitude", ipLongitude)
        }
        StoreMessageStatus.getInstance().setStoreOnline()
        PrefUtil.setString(
            MyApplication.getInstance(),
            "pref_nex_gen_address_tag",
            store.data.city
        )
        PrefUtil.setString(
            MyApplication.getInstance(),
            "pref_nex_gen_display_address",
            MyApplication.getInstance().getString(R.string.exact_location_required)
        )
        PrefUtil.setString(
            MyApplication.getInstance(),
            "pref_top_10_city",
            store.data.city
        )

        DominosPreferences.getInstance().putBoolean("location_from_ip", true)

        // Reads back the address tag stored above, so the city must be written before this event
        // is built.
        navigationEvent.value = TitleSubtitle(
            if (isDefaultStore) MyApplication.getInstance()
                .getString(R.string.status_no_location) else
                DominosPreferences.getInstance()
                    .getString("pref_nex_gen_address_tag", "")!!,
            MyApplication.getInstance().getString(R.string.exact_location_required)
        )
        transitionEnded = endTransition
        resetIrctcFlags()
    }

    fun resetFilteredModules(removeFilter: Boolean): List<HomeViewModule> {
        // Returns an empty list when no type filter is on. When removeFilter is true the filter is
        // turned off first, so the call returns the whole list (sorted if a sort is set) with the
        // shimmer shown.
        return if (defaultFilterType.isFilterApplied == true) {
            if (removeFilter) {
                defaultFilterType.isFilterApplied = false
            }
            getFilteredModules(defaultFilterType, removeFilter)
        } else {
            emptyList()
        }

    }

    fun getProductDefinitions(): java.util.ArrayList<ProductDefinition>? {
        return productDefinitions
    }

    fun getAddOnGroups(): java.util.ArrayList<AddOnGroupDefinition>? {
        return addOnGroups
    }

    fun getAddons(): java.util.ArrayList<Addon>? {
        return addons
    }


    fun getAttributes(): java.util.ArrayList<Attribute>? {
        return attributes
    }


    /**
     * The subtotal is computed only when a deal is selected or the deal-offer flag is set;
     * otherwise 0f is posted. postValue is needed because this runs off the main thread.
     */
    fun calculateTotalCartPrice(flag: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            val dealSelected=DominosPreferences.getInstance().getString("pref_selected_deal_id", null)
            var cartSubTotal=0f
            if(!dealSelected.isNullOrEmpty() || PrefUtil.getBoolean(
                    MyApplication.getInstance().applicationContext,"pref_deal_offer",false
                )) cartSubTotal= Util.getCartTotal()
            scrollPositionEvent.postValue(Pair(cartSubTotal, flag))
        }
    }

    fun getRefreshEvent(): SingleLiveEvent<Void> = refreshEvent
    fun getPrimaryModuleData(): MutableLiveData<HomeViewModule> = bannerModule
    /**
     * Only the presence of the REORDER_ITEMS_WISE key matters. The fetch also requires the
     * reorder-wise feature to be enabled.
     */
    fun checkReorderItems() {
        for (map in moduleIndexes) {
            if (map.key == "REORDER_ITEMS_WISE") {
                if (UtilKt.isReorderWiseEnabled()) fetchDynamicComboReorder()
                break
            }
        }
    }

    fun getModulesItemEvent(): SingleLiveEvent<ModulesItem> = modulesItemEvent
    fun getSecondaryModuleData(): MutableLiveData<HomeViewModule> = couponModule
    fun getCountEvent(): SingleLiveEvent<Int> {
        return positionEvent
    }

    fun postRefreshFlag() {
        refreshFlagEvent.postValue(true)

    }

    fun getTertiaryModuleData(): MutableLiveData<HomeViewModule> {
        return tertiaryModuleData
    }

    fun getFlagLiveData(): MutableLiveData<Boolean> {
        return flagLiveData
    }

    fun getDismissEvent(): SingleLiveEvent<Void> {
        return dismissEvent
    }

    /**
     * Delivery always opens the sheet. Otherwise dine-in closes it, pickup and curbside retry it,
     * and any other known type posts nothing.
     */
    fun updateDeliveryState() {
        val isDelivery = DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)
        if (isDelivery) {
            categoryEvent.value = SheetAction.OpenSheet
            return
        }
        try {
            // An empty or unknown stored order type makes valueOf throw IllegalArgumentException,
            // and that case falls back to opening the sheet.
            val orderType =
                DeliveryType.valueOf(DominosPreferences.getInstance().getString("order_type", "") ?: "")
            when (orderType) {
                DeliveryType.DINEIN -> categoryEvent.value = SheetAction.CloseSheet
                DeliveryType.P,DeliveryType.CURBSIDE -> categoryEvent.value = SheetAction.RetrySheet
                else ->{}
            }
        } catch (e: IllegalArgumentException) {
            categoryEvent.value = SheetAction.OpenSheet
        }

    }

    /**
     * Timers are cancelled but stay in the list, so calling this again cancels them again. Any
     * exception is logged and not rethrown.
     */
    fun cancelTimers() {
        try {
            for (timer in countDownTimers) {
                timer.cancel()
            }
        } catch (e: Exception) {
            DominosLog.log(TAG, e.message)
        }
    }

    /**
     * The pending flag and the stored code are cleared before tagging, so a coupon is tagged only
     * once. If the stored code is null, the flag stays set.
     */
    fun handleExclusiveOfferCoupon() = DominosPreferences.getInstance().run {
        if (getBoolean("PREF_TAG_EXCLUSIVE_OFFER_PENDING", false)) {
            getString(
                "PREF_EXCLUSIVE_OFFER_COUPON_CODE",
                ""
            )?.also { coupon ->
                putBoolean(
                    "PREF_TAG_EXCLUSIVE_OFFER_PENDING",
                    false
                )
                putString("PREF_EXCLUSIVE_OFFER_COUPON_CODE", "")
                handleExclusiveCouponPendingTagging(coupon)
            }
        }
    }

    fun getBpgDataMap(): ConcurrentHashMap<String, BpgData> {
        return bpgDataMap
    }

    /**
     * Returns (modules shown up to and including the title of menuItem's category, menu items from
     * that title down to menuItem). For example, modules [banner, title X, item a, item b] with
     * menuItem b give (2, 2). Once the item is found, the outer scan stops. If the category
     * matches but the item is never found, every later menu item is counted and the scan goes on.
     */
    fun countVisibleModules(menuItem: MenuItemModel): Pair<Int,Int> {
        var visibleModuleCount = 0
        var visibleMenuItemCount = 0


        var categoryPosition = 0
        loop@ for (homeModule in homeInfo.moduleItems) {
            // position is the index of the current module, because the increment happens after the
            // value is read.
            val position = categoryPosition++
            when (homeModule.viewType) {
                // order status
                109 -> {
                    if ((homeModule.module as OrderStatusData).trackOrderResponse != null) {
                        visibleModuleCount++
                    }
                }

                // cheesy rewards banner
                106 -> {
                    val data = homeModule.module as CheesyRewardData
                    if (data.potpEnrollResponse != null) {
                        visibleModuleCount++
                    }
                }

                // milestone offers banner
                107->{
                    val milestoneOffers=(homeModule.module as MilestoneOffersData).milestoneOffers
                    if(milestoneOffers!=null && milestoneOffers.isNotEmpty()) visibleModuleCount++
                }

                // menu items are counted under their category title
                105 -> {}

                // category title
                115 -> {
                    visibleModuleCount++
                    if ((homeModule.module as CategoryTitleData).categoryId == menuItem.categoryId) {
                        // The scan starts at the title itself, so the title is skipped by the
                        // view-type check and counting begins with the items after it.
                        for (index in position until homeInfo.moduleItems.size) {
                            val menuModule = homeInfo.moduleItems[index]
                            if (menuModule.viewType == 105) {
                                visibleMenuItemCount++
                                if (menuModule.module is MenuItemModel) {
                                    val menuItem2 = menuModule.module as MenuItemModel

                                    if (menuItem2.id == menuItem.id) {
                                        // Stops the outer loop as well, so modules below the
                                        // matched item are not counted.
                                        break@loop
                                    }
                                }
                            }
                        }
                    }
                }

                // quick reorder
                121 -> {
                    val reorderModuleData = (homeModule.module as QuickOrderData)
                    if(reorderModuleData.orderHistoryData!=null || reorderModuleData.reorderItems!=null){
                        visibleModuleCount++
                    }
                }

                // top 10 products
                125 -> {
                    val productData = homeModule.module as Top10ProductsData?
                    if (productData?.menuItems != null) {
                        visibleModuleCount++
                    }
                }

                // bpg
                137 -> {
                    val bpgData = homeModule.module as BpgData?
                    val pageData = bpgData?.pageData
                    if (pageData != null) {
                        visibleModuleCount++
                    }
                }

                114 -> {
                    if (homeModule.module != null) {
                        visibleModuleCount++
                    }
                }

                else -> {
                    visibleModuleCount++
                }
            }
        }

        return Pair(visibleModuleCount, visibleMenuItemCount)
    }

    /**
     * Returns the launched Job on success, or Unit when launching throws. The fallback path then
     * fetches the store directly.
     */
    fun handleLocationResult(
        locationData: JflLocationData,
        isFromCurrentLocation: Boolean?,
        locationSuccessTime: Long
    ): Any {
        return try {
            viewModelScope.launch(Dispatchers.Default) {
                checkIfNewLocationExistsInAddressList(
                    locationData,
                    isFromCurrentLocation,
                    this@NextGenHomeViewModel,
                    locationSuccessTime
                )

            }

        } catch (e: java.lang.Exception) {
            // A non-null isFromCurrentLocation selects the returning-user lookup. Null selects the
            // plain lookup, which uses the location's own fetch time. A missing location turns
            // into the text "null" for both coordinates.
            if (isFromCurrentLocation != null) {
                fetchStoreFromLocationReturningUser(
                    locationData.location?.latitude.toString(),
                    locationData.location?.longitude.toString(),
                    isFromCurrentLocation,
                    locationSuccessTime
                )
            } else {
                fetchStoreFromLocation(
                    locationData.location?.latitude.toString(),
                    locationData.location?.longitude.toString(),
                    locationData.locationFetchTime
                )
            }
            Unit
        }
    }

    fun getModuleList(): LiveData<List<HomeViewModule>> {
        return moduleList
    }


    fun getCategoryLoadedEvent(): SingleLiveEvent<Boolean> {
        return categoryLoadedEvent
    }

    /**
     * Groups consecutive menu items (view type 105) into one count per category and ignores every
     * other module. For example, items in categories A, A, B give A = 2 and B = 1. If a category
     * shows up again after another one, its later run overwrites the earlier entry. When
     * moduleItems is empty, the map is left untouched and no loaded event is posted.
     */
    fun maintainCategoryCountMap() {
        viewModelScope.launch(Dispatchers.Default) {
            if (homeInfo.moduleItems.isNotEmpty()) {
                categoryDetailsMap.clear()
                var count = 0
                var lastCategoryId: String? = null
                var lastCategoryName: String? = null
                for (model in homeInfo.moduleItems) {
                    if (model.viewType == 105) {
                        val menuItem = model.module as MenuItemModel
                        if (!lastCategoryId.isNullOrEmpty()) {
                            if (lastCategoryId == menuItem.categoryId) {
                                count++
                                continue
                            }
                            // A new category has started, so the previous run is stored before the
                            // counters are reset for the new one.
                            categoryDetailsMap[lastCategoryId] = CategoryDetails(
                                lastCategoryId,
                                lastCategoryName,
                                count
                            )
                        }
                        lastCategoryId = menuItem.categoryId
                        lastCategoryName = menuItem.categoryName
                        count = 1
                    }
                }
                // add the last category
                if (lastCategoryId != null) {
                    categoryDetailsMap[lastCategoryId] = CategoryDetails(
                        categoryId = lastCategoryId,
                        categoryName = lastCategoryName,
                        count = count
                    )
                }
                // This is posted even when no menu items were found, in which case the map is
                // simply empty.
                getCategoryLoadedEvent().postValue(true)
            }
        }
    }
    fun startFetchingForPosition(position: Int) {
        // Get the orderId for the current position
        val orderId = postOrderWidgetData.ngPostOrderWidgetResponse?.data?.getOrNull(position)?.orderData?.id

        // If we don't have an orderId, or if we're already fetching for this position, skip.
        if (orderId == null || fetchPosition == position) {
            AppLogger.logInfo("API_DEBUG", "⚠️ Skipping fetch: orderId is null or already fetching")
            return
        }

        // If current fetchJob is running, cancel it. This ensures only one job runs at a time.
        stopAutoFetching()

        AppLogger.logInfo("API_DEBUG", "🚀 Starting fetch loop for position: $position")

        // Save current position before starting job
        fetchPosition = position

        // fetchPosition is set before launching, so a repeated call for the same position returns
        // early instead of starting a second loop.
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            // Fetches when the order is flagged or its last fetch is at least a minute old
            while (isActive) {
                val now = System.currentTimeMillis()
                // An order with no stored record defaults to a zero timestamp with the flag set,
                // so the first pass for a new order always fetches.
                val fetchInfo = dsCrossSellTimers[orderId] ?: Pair(0L, true)
                val (lastSuccessMS, boolA) = fetchInfo

                // The order is fetched when its flag is set or 60000 ms have passed since its last
                // success. For example, a last success at 10000 and now at 70000 gives exactly
                // 60000, so it fetches, while now at 69999 skips.
                if (boolA || now - lastSuccessMS >= 60000) {
                    // api hit
                    AppLogger.logInfo("API_DEBUG","in api hit block")
                    withContext(Dispatchers.IO) {
                        fetchNGPostOrderLevelData(position)
                    }
                }
            }
        }
    }
    /**
     * This is a no-op on a null job. Clearing fetchPosition lets the same position be started
     * again afterwards.
     */
    fun stopAutoFetching() {
        fetchJob?.cancel()
        fetchJob = null
        fetchPosition = null // reset tracking
        AppLogger.logInfo("API_DEBUG", "🛑 Stopped auto-fetching.")
    }

    fun getHomeViewModuleData(): MutableLiveData<HomeViewModule?> {
        return homeViewModuleLiveData
    }

    fun getRefreshState(): MutableLiveData<Boolean> {
        return refreshStateLiveData
    }

    fun sendLocationPermissionEvent(action: String, label: String) {
        try {
            JFlEvents.getInstance().generalEvents
                .setEventName("Location Permission On Home Screen")
                .setAction(action)
                .setLabel(label)
                .setScreen("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .fireEventByName("Location_Permission_On_Home")
        } catch (e: Exception) {
            // Analytics failures are logged and swallowed, so the permission flow is not
            // interrupted.
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * This returns empty lists and a null definition when dynamicComboReorder is null. imageUrls
     * and halfProductArray get one entry per inactive child. productItems, modifierItems and
     * itemCounts get entries only for default products that build a non-null combo item, so their
     * lengths can differ from the first two.
     */
    fun buildComboOutOfStockModel(comboData: DynamicComboReorder.Data): Pair<ComboOutOfStockModel, ArrayList<ArrayList<String>>> {
        var matchingComboDefinition: ComboDefinition? = null
        val productItems = ArrayList<MenuItemModel>()
        val imageUrls = ArrayList<Pair<String, Double>>()
        val modifierItems = ArrayList<String>()
        val itemCounts = ArrayList<Int>()
        val halfProductArray = ArrayList<ArrayList<String>>()

        dynamicComboReorder?.let {
            matchingComboDefinition = it.comboDefinitions?.firstOrNull { def ->
                comboData.skuId == def?.skuId
            }

            ComboAnalytics.setReorderData(comboData)

            comboData.childItems?.forEach { childItem ->
                childItem?.let {
                    // === Handle group/default/product state ===
                    val isComboDisabled = it.inactive == true
                    val isIndependentPizzaCrustDisabled = it.pizza == true && it.variantInactive == true

                    if (isComboDisabled || isIndependentPizzaCrustDisabled) {

                        // === pizzaCrustDisable ===
                        if (it.pizza == true && it.variantInactive == true && it.inactive == false) {
                            imageUrls.add(Pair(it.crust?.name ?: "", it.pricePerQty ?: 0.0))
                            halfProductArray.add(arrayListOf("crust unavailable"))
                        } else {
                            imageUrls.add(Pair(it.product?.name ?: "", it.pricePerQty ?: 0.0))
                            halfProductArray.add(arrayListOf("item out of stock"))
                        }

                        val defaultGroup: Group? = matchingComboDefinition?.groups?.firstOrNull { group ->
                            it.groupId == group?.groupUID
                        }

                        var defaultItemToUse: Item? = defaultGroup?.items?.firstOrNull { item ->
                            item?.default ?: false
                        }

                        // ✅ Control disable at items level in default items if true make false
                        val currentDefaultItem = defaultItemToUse
                        // This changes the default flag on the combo definition objects held by
                        // dynamicComboReorder, so later calls on the same data see the reassigned
                        // defaults.
                        if (currentDefaultItem != null && currentDefaultItem.default == true && isItemDisabledForOrderType(currentDefaultItem)) {
                            currentDefaultItem.default = false

                            val groupItems = defaultGroup?.items ?: ArrayList()
                            // indexOfFirst returns -1 when every item is disabled. The group is
                            // then left with no default, and defaultItemToUse still points at the
                            // disabled item.
                            val nextIndex = groupItems.indexOfFirst { item ->
                                !isItemDisabledForOrderType(item)
                            }
                            // ✅ If an available item was found, make it the default
                            if (nextIndex >= 0) {
                                val nextItem = groupItems[nextIndex]
                                nextItem?.default = true
                                defaultItemToUse = nextItem
                            }
                        }

                        val productDef: ProductDefinition? = dynamicComboReorder?.productDefinitions?.firstOrNull { prodDef ->
                            prodDef?.productMasterUID == (defaultItemToUse?.productMasterId)
                        }

                        // === Product Disabe ===
                        val selectedProduct: Product? = defaultItemToUse?.products?.firstOrNull { it?.default == true }

                        // ✅ If  disable item, deselect it
                        if (selectedProduct != null && selectedProduct.default == true && isProductDisabledForOrderType(selectedProduct)) {
                            // Disable the currently selected item
                            selectedProduct.default = false
                            // Find the first available item to be the new default
                            defaultItemToUse?.products?.firstOrNull { product ->
                                !isProductDisabledForOrderType(product)
                            }?.default = true // ✅ Set the new default
                        }

                        val sizeElementProducts = HashMap<String?, HashMap<String?, Product?>>()

                        // === Section: Add-on Handling ===
                        val addOnGroupWithProduct = HashMap<String?, Group?>()
                        // Every group in the combo is scanned, keyed by the skuId of its default
                        // product, with a null skuId stored as "". When two groups share a default
                        // skuId, the later group overwrites the earlier one.
                        matchingComboDefinition?.groups?.forEach { cdGroup ->
                            var productMap = HashMap<String?, Product?>()

                            cdGroup?.items?.firstOrNull { itm -> itm?.default ?: false }?.let { selectedItem ->
                                selectedItem.products?.forEach { prodItem ->
                                    productMap[prodItem?.skuId ?: ""] = prodItem
                                }

                                selectedItem.products?.firstOrNull { it?.default ?: false }?.let { selectedProductItem ->
                                    addOnGroupWithProduct[selectedProductItem.skuId ?: ""] = cdGroup
                                    sizeElementProducts[selectedProductItem.skuId ?: ""] = productMap
                                }
                            }
                        }

                        // === Combo Item Construction ===
                        var quantity = MyApplication.getInstance().productQuantities?.get(matchingComboDefinition?.skuId) ?: 0

                        defaultItemToUse?.products?.forEach { currentProduct ->
                            if (currentProduct != null && currentProduct.default == true) {
                                val comboItem: MenuItemModel? = UtilKt.createDynamicComboItem(
                                    matchingComboDefinition?.skuId ?: "",
                                    productDef?.productMasterUID ?: "",
                                    currentProduct.skuId ?: "",
                                    (sizeElementProducts[currentProduct.skuId] ?: HashMap()) as Map<String, Product?>,
                                    addOnGroupWithProduct[currentProduct.skuId]?.groupUID ?: "",
                                    dynamicComboReorder?.productDefinitions as ArrayList<ProductDefinition>?,
                                    dynamicComboReorder?.addOnGroupDefinitions as ArrayList<AddOnGroupDefinition>?,
                                    dynamicComboReorder?.addOn as ArrayList<Addon>?,
                                    dynamicComboReorder?.productAttributes as ArrayList<Attribute>?, quantity > 0
                                )

                                if (comboItem != null) {
                                    productItems.add(
                                        CustomizedMenuItemORM.fillCustomizedDetails(
                                            MyApplication.getInstance(),
                                            comboItem,
                                            false
                                        )
                                    )

                                    modifierItems.add(addOnGroupWithProduct[currentProduct.skuId]?.groupName ?: "")
                                    // This counts only the add-on items still available for the
                                    // order type. It is 0 when the product has no add-on group.
                                    itemCounts.add(addOnGroupWithProduct[currentProduct.skuId]?.items?.count { group -> !isItemDisabledForOrderType(group) } ?: 0)
                                }
                            }
                        }
                    }
                }
            }
        }

        return Pair(
            ComboOutOfStockModel(
                imageUrls,
                productItems,
                matchingComboDefinition,
                modifierItems,
                itemCounts
            ), halfProductArray
        )
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingLiveData
    }

    fun termsConditionAPI(
        url: String,
        mRequestHeaders: Map<String, String>
    ) {
        viewModelScope.launch {
            val dataResponse =
                makeAPICall(ApiEndpoint.TERMS_CONDITION_PAYMENT_OFFER) {
                    API.rewardService(false, false).getTermsCondition(
                        Util.buildRequestHeaders(mRequestHeaders, false),
                        url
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
                        } ?: failureEvent().postValue(null)
                    }

                    ResourceStatus.FAILURE ->
                        failureEvent().postValue(null)

                    ResourceStatus.NO_NETWORK ->
                        noNetworkEvent.postValue(null)

                    else -> {
                        // Do nothing
                    }
                }
            } catch (ex: Exception) {
                DominosLog.logError(TAG, ex.message)
                failureEvent().postValue(null)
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
                UtilKt.formatPrice(comboData.currentPrice ?: 0.0)
            val depictionRegularPriceText =
                UtilKt.formatPrice(comboData.regularPrice ?: 0.0)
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
                            itemName = menuItem.name,
                            itemSize = sizeName,
                            itemCrust = crutName
                        )
                    )
                } else {
                    combineItems.add(
                        RepeatComboModel.ChildItem(
                            itemName = menuItem.name,
                            itemSize = null,
                            itemCrust = null
                        )
                    )
                }
            }
            val currentComboDefinition = dynamicComboReorder?.comboDefinitions
            // The first definition with a matching skuId wins if several share it.
            val foundComboDefinition = currentComboDefinition?.firstOrNull { comboDefinition ->
                comboDefinition?.skuId == comboData.skuId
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
                    API.rewardService(false, false).deleteOfferApi(
                        Util.buildRequestHeaders(mRequestHeaders, false),
                        url
                    )
                }
            try {
                when (dataResponse.status) {
                    ResourceStatus.SUCCESS -> {
                        dataResponse.data?.let {
                            cartItemLiveData.value = it
                        } ?: failureEvent().postValue(null)
                    }

                    ResourceStatus.FAILURE ->
                        failureEvent().postValue(null)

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
                failureEvent().postValue(null)
                DialogUtil.dismissLoading()
            }
        }
    }

    /**
     * Returns null when the model or its offerData is null. Otherwise the timestamp, or the
     * current time when it is absent, goes into the mapper.
     */
    fun convertOfferLanding(offerLandingModel: OfferLandingModel?): OffersResponseData? {
        return offerLandingModel?.data?.let {
            val offerResponse = CouponModuleBuilder.mapToOffersResponse(
                offerLandingModel.data, offerLandingModel.timestamp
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
                    API.rewardService(false, false).getTermsConditionDetails(
                        Util.buildRequestHeaders(mRequestHeaders, false),
                        url
                    )
                }
            try {
                when (dataResponse.status) {
                    ResourceStatus.SUCCESS -> {
                        // A SUCCESS with null data is reported the same way as a FAILURE.
                        dataResponse.data?.let {
                            termsResponse.value = it
                        } ?: failureEvent().postValue(null)
                    }

                    ResourceStatus.FAILURE ->
                        failureEvent().postValue(null)

                    ResourceStatus.NO_NETWORK ->
                        noNetworkEvent.postValue(null)

                    else -> {
                        // Do nothing
                    }
                }
            } catch (ex: Exception) {
                DominosLog.logError(TAG, ex.message)
                failureEvent().postValue(null)
            }
        }
    }

    fun dismissFeedbackHomeWidget(viralMoId: String?) {
        // Fire-and-forget on the IO dispatcher. No result or error is posted back to observers.
        viewModelScope.launch(Dispatchers.IO) {
            makeAPICallWithNoResponse(ApiEndpoint.FEEDBACK_DISMISS_WIDGET_API) {
                API.mainService(false, false).deleteFeedbackWidget(Util.getHeaders(HashMap(), false), viralMoId ?: "")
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
                    getSgDetailsInfoForBottomSheet()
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

    /**
     * Fires the "nghLocationControl" event with the location type, timings, GPS state
     * and the saved address details. An empty [type] is treated as "previous store".
     */
    fun trackLocationControl(time: Long, type: String, gpsPopUpVisible: String, loadTime: Long, gpsEnable: String) {
        try {
            // Case matters here: an empty type is reported as "previous store", and only that
            // type, in any letter case, marks the cart as synced.
            val locationType = type.ifEmpty { "previous store" }
            if (locationType.equals("previous store", ignoreCase = true)) {
                isCartSynced = true
            }

            saveLocationType(locationType)
            val locPrefsCtrl = DominosPreferences.getInstance()
            val eventName = "nghLocationControl"
            val addressTag = locPrefsCtrl.getString("pref_nex_gen_address_tag", "")
            // Prefers the next-gen address tag and falls back to the stored customer address name,
            // defaulting to "Home".
            val addressName = if (addressTag.isNullOrEmpty()) locPrefsCtrl.getString("customer_address_name", "Home") else addressTag

            val savedDisplayAddress = locPrefsCtrl.getString("pref_nex_gen_display_address", "")
            // Prefers the next-gen display address and falls back to the plain stored address.
            val displayAddress = if (savedDisplayAddress.isNullOrEmpty()) locPrefsCtrl.getString("address", "") else savedDisplayAddress

            val events = JFlEvents.getInstance().generalEvents
                .setEventCategory(eventName)
                .setLoadingTime(loadTime.toString())
                .setLoadingStatus(time.toString())
                .setCustomerAddress(locationType)
                .setGpsPopUpVisible(gpsPopUpVisible)
                .setCustomerAddressName(addressName)
                .setCustomerDisplayAddress(displayAddress)
                .setGpsEnable(gpsEnable)
                .setGpsLocationTime(if (type == "gps") time.toString() else "-1")
                .setIpLocationTime(if (type == "ip") time.toString() else "-1")
            // Falls back to the configured store id when no store id preference is saved.
            val storeId = locPrefsCtrl.getString("pref_store_id", StoreConfig.getStoreId()) as String
            events.setStoreId(storeId).fireEventByName(eventName)

        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

    }

    fun getHomeModules(): MutableLiveData<HomeViewModule?> {
        return homeModulesData
    }

    fun getSectionEvent(): SingleLiveEvent<Void?> {
        return sectionEvent
    }

    fun resetIrctcStateIfNeeded() {
        // Clears train state only when the store flag is set. The preferences and the disabled
        // event are touched only if delivery-on-train was on, so the event fires once per
        // switch-off.
        if (irctcStoreFlag) {
            resetIrctcFlags()
            val prefs = DominosPreferences.getInstance()
            if (prefs.getBoolean("isDeliverOnTrain", false)) {
                prefs.putBoolean("isDeliverOnTrain", false)
                prefs.putString("irctc_store_id", "")
                JFlEvents.getInstance().irctcEvents.setIrctcDetails(null).trackIrctcDisabled()
            }
        }
    }

    fun getServerCartItem(): MutableLiveData<ServerCartItem> {
        return cartItemLiveData
    }

    fun getBackEvent(): SingleLiveEvent<Void?> {
        return backEvent
    }

    fun trackOrderStatus(storeId: String, orderId: String, status: String) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun getServiceGuaranteeDetails(): MutableLiveData<ServiceGuaranteeDetailsData> {
        return serviceGuaranteeLiveData
    }

    /**
     * Returns the position of the first home module with view type 131, or -1 if none.
     */
    fun getViewType131ModulePosition(): Int {
        // Returns at the first match, so with duplicate modules of this view type only the lowest
        // index is reported.
        homeInfo.moduleItems.forEachIndexed { index, module ->
            if (module.viewType == 131) {
                return index
            }
        }
        return -1
    }

    fun trackSectionView(sectionName: String) {
        viewModelScope.launch {
        }
    }

    fun getMenuItemsEvent(): SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>> {
        return _menuItemsEvent
    }

    fun getModuleUpdate(): MutableLiveData<HomeViewModule?> {
        return menuUpdateLiveData
    }

    fun trackOfferStripClick(stripText: String, offerData: OffersResponseData) {
        var redeemedCount = 0
        offerData.milestonesCouponDTOList?.forEach { detail ->
            if (detail.redeemed) {
                redeemedCount++
            }
        }
        // A non-null milestone list counts as "milestone" even when it is empty. Other offers map
        // two known template prefixes and pass any other prefix through as is, possibly null.
        val offerType = if (offerData.milestonesCouponDTOList != null) {
            "milestone"
        } else {
            when (offerData.couponDetail?.templatePrefix) {
                "percentDiscount" -> "percentage discount"
                "fixDiscount" -> "flat discount"
                else -> offerData.couponDetail?.templatePrefix
            }
        }
        // The offer counts as applied only when the saved selected deal id equals this offer's
        // coupon code.
        val isApplied = DominosPreferences.getInstance().getString("pref_selected_deal_id", "") == offerData.couponCode
        val events = JFlEvents.getInstance().generalEvents
        events.setEventAction("Click")
        events.setSectionName("offer section")
        // The strip has no list position, so position and sub-position are always sent as "-1".
        events.setOfferPosition("-1")
        events.setOfferSubPosition("-1")
        events.setOfferText(stripText)
        events.setOfferType(offerType)
        events.setOfferPlacement("bottom strip")
        // The redeemed count is attached only to milestone offers.
        if (offerType.equals("milestone")) {
            events.setRedeemedCount(redeemedCount.toString())
        }
        events.setOfferStatus(if (isApplied) "applied" else "not applied")
        events.setScreenName("nextgen home screen")
        events.setReferrerScreen(MyApplication.getInstance().previousScreenName)
        events.fireEventByName("Click")
    }

    /**
     * Starts a background timer that ticks at once and then every 2000 ms, posting (position,
     * productId, count) with counts 1, 2, 3… to the error state. After 5 s the observer has seen
     * counts 1, 2 and 3.
     */
    fun fetchDsCrossSellData(requestPayload: String?, productId: String, position: Int, source: String?) {
        val timer = Timer()
        var pollCount = 1
        timer.schedule(object : TimerTask() {
            // Runs on the timer's own thread, so it has to use postValue rather than setValue.
            override fun run() {
                getErrorState().postValue(Triple(position, productId, pollCount.toString()))
                pollCount++
            }
        }, 0L, 2000L)
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            val algo = UtilKt.resolveUserFrequencySequence(Util.getBaseConfig()?.dsCrossSellVariant)
            val result = makeAPICall(ApiEndpoint.DS_CROSS_SELL_API) {
                HomeNextGenRepository.getCrossSell(requestPayload ?: "", algo ?: "")
            }
            // Both branches cancel the timer before posting "COMPLETED", so no further counts are
            // scheduled after the terminal value.
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    timer.cancel()
                    getErrorState().postValue(Triple(position, productId, "COMPLETED"))
                    DominosPreferences.getInstance().putString("pref_ds_cross_sell_algo", algo)
                    // A missing cohort id is stored as an empty string, which overwrites any
                    // earlier id.
                    DominosPreferences.getInstance().putString("pref_cohort_id", result.data?.meta?.cohortId ?: "")
                    fillCrossSellItems(result.data, productId, position)
                }
                else -> {
                    timer.cancel()
                    getErrorState().postValue(Triple(position, productId, "COMPLETED"))
                    // On any non-success status the stored algorithm becomes "static", and the
                    // cross-sell event is posted with the product id and position.
                    DominosPreferences.getInstance().putString("pref_ds_cross_sell_algo", "static")
                    namePositionEvent.postValue(Pair(productId, position))
                    val endTime = System.currentTimeMillis()
                    val errorMessage = result.error?.displayMsg.toString()
                    // Latency runs from the start of the coroutine to the failure. A response
                    // after 1200 ms reports "1200".
                    val latency = endTime - startTime
                    sendErrorEvent(errorMessage, latency.toString(), requestPayload, source)
                    sendErrorEventWithPosition(errorMessage, latency.toString(), requestPayload, source)
                }
            }
        }.invokeOnCompletion { timer.cancel() }
    }

    fun getErrorState(): MutableLiveData<Triple<Int, String, String>?> {
        return _errorState
    }

    fun isEnable(): Boolean = isEnable

    fun trackBpgHomeScreenEvent(bpgHomeScreenEvents: HomePageAction.BpgHomeScreenEvents) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun trackEventData(data: String?) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun getBottomNavData(): MutableLiveData<HomeBottomNavData?> {
        return _bottomNavData
    }

    fun getCartRepository(): StoreController {
        return storeController
    }

    fun trackBpgBannerVisibility(bpgBannerAlias: String?, visible: String) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun fetchTempDynamicComboData() {
        if (UtilKt.isDynamicComboEnabled()) {
            // Runs only when dynamic combo is enabled and issues one fetch per stored entry. A
            // null URL or alias is passed as an empty string.
            for ((_, value) in dynamicComboProducts) {
                fetchDynamicComboData(value.apiUrl ?: "", value.alias ?: "", value.moduleProps)
            }
        }
    }

    fun getProductModules(): MutableLiveData<HomeViewModule?> {
        return productModules
    }


    fun getModuleEvent(): SingleLiveEvent<HomeViewModule?> {
        return moduleEvent
    }

    fun trackCollectionsEvent(collectionsEvents: HomePageAction.CollectionsEvents) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }


    fun getDynamicComboReorder(): DynamicComboReorder? {
        return dynamicComboReorder
    }

    fun getTermsResponse(): MutableLiveData<TermsConditionResponse?> {
        return termsResponse
    }

    fun trackOfferCategoryClick(category: OffersResponseData?) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun getTermsResponseAlt(): MutableLiveData<TermsConditionResponse?> {
        return termsResponse
    }

    fun getModuleRefresh(): MutableLiveData<HomeViewModule?> {
        return moduleRefreshLiveData
    }

    fun getSecondaryModules(): MutableLiveData<HomeViewModule?> {
        return secondaryModulesData
    }

    fun getLoaderCall(): SingleLiveEvent<Boolean?> {
        return loaderEvent
    }

    fun failureEvent(): SingleLiveEvent<Void?> {
        return failureLiveData
    }

    fun getScrollPositionEvent(): SingleLiveEvent<Pair<Float?, Boolean?>?> {
        return scrollToPositionLiveData
    }

    fun fetchHomePageInfo() {
        // Uses the shared flag, so a cart sync seen by any instance triggers a refresh here.
        if (cartSynced) {
            cartSyncRefreshEvent.postValue(null)
        }
        // Falls back to these three programs when the preference has never been stored.
        val list = PrefUtil.getStringArrayList(
            MyApplication.getInstance(), "pref_loyality_eligible_program",
            arrayListOf("PAYMENT", "POTP1", "POTP2")
        )
        val isLoggedIn = PrefUtil.getBoolean(MyApplication.getInstance(), "is_login", false)
        // The loader is skipped while auto fetch is paused, unless a cart sync is in progress.
        if (!autoFetchPaused || cartSyncInProgress) {
            loadingLiveData.setValue(true)
        }
        // A pending request is recorded only for logged-in users.
        hasPendingRequest = isLoggedIn
        loyaltyProgramList = list!!
        viewModelScope.launch {
            dsCrossSellHitForCohortID()
            hitOrderStatusAPI()
            refreshHomeData()
            // The topping map is only requested when the store is not on the next-gen flow
            val toppingDeferred: Deferred<Resource<BaseToppingMapResponse>>? =
                if (!isNxgEnabledForStore()) async { FetchToppingsApi(this@NextGenHomeViewModel)() } else null
            // Both requests are started before either is awaited, so they run concurrently. The
            // topping result is still applied before the home result is handled.
            val homeDeferred: Deferred<Resource<HomeResponseV2>> = async { FetchHomeInfoApi(this@NextGenHomeViewModel)() }
            val homeResource = homeDeferred.await()
            if (toppingDeferred != null) {
                val toppingResource = toppingDeferred.await()
                // Topping errors are only logged, so they never block the home response handling
                // below.
                try {
                    when (toppingResource.status) {
                        ResourceStatus.SUCCESS ->
                            MyApplication.getInstance().toppingMapResponse = toppingResource.data
                        ResourceStatus.NO_NETWORK -> getNoNetworkEvent().postValue(null)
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
                                updateStoreAndTakeAwayDineInDetailsMessageInCaseOfOfflineDeliveryOnly()
                                refreshAfterStoreReload()
                            }
                        }
                        // A successful response counts only if the first hook has modules.
                        // Otherwise it takes the same path as a failure.
                        val hooks = homeResource?.data?.meta?.theme?.hooks
                        if (!hooks.isNullOrEmpty()) {
                            val modules = homeResource?.data?.meta?.theme?.hooks?.get(0)?.modules
                            if (!modules.isNullOrEmpty()) {
                                homeResponseSuccessTask(homeResource)
                                // Returning here keeps the valid response from also reaching
                                // onHomeDataFailure.
                                return@launch
                            }
                        }
                        callDiscoveryFallbackApi()
                    }
                    ResourceStatus.FAILURE -> callDiscoveryFallbackApi()
                    ResourceStatus.NO_NETWORK -> {
                        loadHomeContent(false)
                        getNoNetworkEvent().postValue(null)
                        getRefreshFlagEvent().setValue(false)
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception while handling the result stops the loading state and asks the
                // screen to refresh.
                DominosLog.logError(TAG, e.message)
                loadHomeContent(false)
                getRefreshFlagEvent().setValue(false)
                getRefreshEvent().postValue(null)
            }
        }
    }

    fun getCurrentIndex(): Int = selectedIndex

    fun updateSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun getHomeViewModuleUpdates(): MutableLiveData<HomeViewModule> = homeViewModuleUpdates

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
                            fetchPostOrderResponse(this@NextGenHomeViewModel)!!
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
                                                            postOrderWidgetData.ngPostOrderWidgetResponse?.data?.associateBy({ it?.orderData?.orderId })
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
                                                                isFailedOrder = !it2.isOrderSuccessful(),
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
                                                        postOrderWidgetData.ngPostOrderWidgetResponse?.data?.associateBy({ it?.orderData?.orderId })
                                                    val oldModel: NGOrderDetails? = oldModelMapped?.get(it2.orderId)

                                                    dataList.add(
                                                        NGOrderDetails(
                                                            // Part fetched with API
                                                            it2,
                                                            oldModel?.viewType ?: 0,
                                                            oldModel?.orderStatusData,
                                                            // True when no status data is held yet
                                                            oldModel?.orderStatusData == null,
                                                            isFailedOrder = !it2.isOrderSuccessful(),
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
                                                dsCrossSellTimers[orderId] = Pair(0L, true)
                                            }
                                        }

                                        // NG PO List Checker Checks With Previous Record On PreLoad
                                        var isAlreadyAttached = postOrderWidgetData.ngPostOrderWidgetResponse?.data?.isNotEmpty() == true
                                        val lastOrderIds = postOrderWidgetData.ngPostOrderWidgetResponse?.data?.mapNotNull { it?.orderData?.orderId }
                                        val currentOrderIds = dataList.mapNotNull { it.orderData?.orderId }
                                        // List equality is order-sensitive, so [A, B] against [B,
                                        // A] counts as changed and is posted again.
                                        val alreadySame = lastOrderIds == currentOrderIds

                                        // Attach It
                                        AppLogger.logInfo("ngpo", "was alreadySame : $alreadySame | was previously filled : $isAlreadyAttached")
                                        // The held response is always replaced with the newest
                                        // data, even when the post below is skipped.
                                        postOrderWidgetData.ngPostOrderWidgetResponse = null
                                        postOrderWidgetData.ngPostOrderWidgetResponse = BaseNgPostOrderResponse(response, dataList)

                                        // The post is skipped only when a non-empty list was
                                        // already held and the order ids match in the same order.
                                        if (isAlreadyAttached && alreadySame) {
                                            AppLogger.logInfo("ngpo", "\ud83d\uded1 Skipping postValue: same data or already filled.")
                                        } else {
                                            homeViewModuleUpdates.postValue(HomeViewModule(postOrderWidgetData, 135, moduleIndexes["MODULE_NG_TRACK_ORDER"]))
                                        }

                                    }

                                } else {
                                    // A null body or a body carrying an error model is treated as
                                    // a failure.
                                    failureEvent().postValue(null)
                                }
                            }

                            ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(null)
                            else -> failureEvent().postValue(null)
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

    /**
     * Fetches the order status for the post-order item at [position], fetches the WebRTC URL
     * for orders at status 4 or above, and notifies the UI about the updated item.
     */
    fun fetchNGPostOrderLevelData(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // getOrNull returns null for a position outside the list instead of throwing, so a
            // stale position ends the job quietly.
            val currentOrderDetails =
                postOrderWidgetData.ngPostOrderWidgetResponse?.data?.getOrNull(position)
            // Nothing to fetch when there is no order at this position
            if (currentOrderDetails == null) {
                AppLogger.logInfo("API_DEBUG", "❌ fetchNGPostOrderLevelData skipped for position: $position (Already fetched)")
                return@launch
            }
            try {
                // The spinner shows only while this order has never received status data, so a
                // later refresh keeps the previous status on screen instead of a loading state.
                currentOrderDetails.isLoading = currentOrderDetails.orderStatusData == null
                val orderStatusData = currentOrderDetails.orderData?.let {
                    HomeNextGenRepository.fetchNextGenOrderDataForVisiblePosition(it.id)
                }
                if (orderStatusData != null) {
                    //sticthing the data to same object
                    val oId = currentOrderDetails.orderData?.id ?: ""
                    // This records the fetch time for this order id and pairs it with false.
                    dsCrossSellTimers[oId] = System.currentTimeMillis() to false
                    AppLogger.logInfo("API_DEBUG", "✅ Updating lastFetchedTime for position: $position at ${System.currentTimeMillis()}")
                    currentOrderDetails.isLoading = false
                    currentOrderDetails.orderStatusData = orderStatusData
                    // A "FAILED" status (any case) always maps to view type 5. Otherwise the
                    // numeric code is used, and a missing or non-numeric code falls back to 0: "3"
                    // gives 3, "abc" gives 0.
                    val orderStatus = if (orderStatusData.orderStatus.equals("FAILED", true)) 5 else orderStatusData.orderStatusCode?.toIntOrNull() ?: 0
                    currentOrderDetails.viewType = orderStatus
                    currentOrderDetails.setVisibleData(
                        postOrderWidgetData
                    )

                    ////// fetch webrtc url here.... only if the order status is 4 or above
                    if ((orderStatusData.orderStatusCode?.toIntOrNull() ?: 0) >= 4) {
                        val orderId =
                            currentOrderDetails.orderData?.id ?: ""
                        val trackingId =
                            orderStatusData.orderTracker?.riderInfo?.orderTrackingId.orEmpty()
                        // An empty or failed fetch below saves the order with usable = false.
                        // Orders the helper reports as unusable are skipped here, so they are not
                        // requested again.
                        if (!WebRtcCallHelper.isUnusable(orderId)) {
                            val url = withContext(Dispatchers.IO) {
                                FetchWebrtcUrl(trackingId, orderId)()
                            }
                            // A null or empty URL is treated the same as a failed fetch.
                            if (!url.isNullOrEmpty()) {
                                WebRtcCallHelper.saveUrl(orderId, url, usable = true)
                                AppLogger.logInfo("API_DEBUG", "🌐 WebRTC URL saved for $orderId: $url")
                            } else {
                                WebRtcCallHelper.saveUrl(orderId, null, usable = false)
                                AppLogger.logInfo("API_DEBUG", "🚫 WebRTC URL fetch failed for $orderId — marked unusable")
                            }
                        }
                    }

                } else {
                    // When no status came back, earlier status data is kept and loading stays on
                    // only if there never was any.
                    currentOrderDetails.isLoading = currentOrderDetails.orderStatusData == null
                }
            } catch (e: Exception) {
                // Errors are swallowed here. The item keeps any earlier status, and the finally
                // block still updates the UI.
                currentOrderDetails.isLoading = currentOrderDetails.orderStatusData == null
            } finally {
                // show bottom bar for valid order status
                val couponShowStatusList = arrayOf("1", "2", "4", "11")

                // The finally block runs after a success, a null response or an exception. The bar
                // is shown only for codes 1, 2, 4 or 11 on an order that has not failed. The code
                // is compared as text, so a missing status becomes "null" and hides the bar.
                if (currentOrderDetails.orderStatusData?.orderStatusCode.toString() in couponShowStatusList && !currentOrderDetails.isFailedOrder) {
                    currentOrderDetails.showBottomBar = true
                    bottomBarEvent.postValue(true)
                } else {
                    currentOrderDetails.showBottomBar = false
                    bottomBarEvent.postValue(false)
                }
                // The UI is notified for this position on every path past the null check,
                // including errors.
                logCrashlytics("ngpo update", "notify called from viewmodel")
                // Notify UI for this specific item
                getMSortEvent().postValue(position)
            }
        }
    }

    /**
     * The progress event is backed by locationEvent2.
     */
    fun getProgressEvent(): SingleLiveEvent<Boolean> {
        return locationEvent2
    }

    fun handlePageAction(action: HomePageAction.ActionFilter) {
        viewModelScope.launch(Dispatchers.IO) {
            pushFilterAppliedEvent(action)
        }
    }


    fun getRefreshFlagEvent(): SingleLiveEvent<Boolean> {
        return refreshFlagEvent
    }

    fun getNavigationEvent(): SingleLiveEvent<TitleSubtitle> {
        return navigationEvent
    }

    fun handleProductCategories(productCategoryData: ArrayList<ProductCategory>) {
        viewModelScope.launch(Dispatchers.IO) {
            pushHomeMenuBottomSheetImpressionEvent(productCategoryData)
        }
    }

    fun getHomeInfoEvent(): SingleLiveEvent<HomeInfoApiAdapterData> {
        return homeInfoEvent
    }

    fun handleHomeAction(action: HomePageAction.ActionIngredientsScroll) {
        viewModelScope.launch(Dispatchers.IO) {
            pushIngredientsScrollEvent(action, this@NextGenHomeViewModel)
        }
    }


    fun sendJflEvents() {
        try {
            JFlEvents.getInstance()
                .userPropertyBuilder
                .setPageName(null)
                .setSectionName(null)
                .sendEvent()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun fetchSgOneClickData() {
        try {
            val isUserLoggedIn =
                DominosPreferences.getInstance()
                    .getBoolean("is_login", false)
            // The widget is fetched only for logged-in users. Otherwise nothing is posted at all.
            if (isUserLoggedIn) {
                // This runs on IO, so results go out through postValue. Calling setValue off the
                // main thread would throw.
                viewModelScope.launch(Dispatchers.IO) {
                    val response = makeAPICall(ApiEndpoint.SG_ONE_CLICK_API) {
                        SgOneClickDataFetcher(this@NextGenHomeViewModel).fetch()
                    }
                    try {
                        when (response.status) {
                            ResourceStatus.SUCCESS -> {
                                val responseData = response.data
                                if (responseData != null) {
                                    if (responseData.errorResponseModel == null) {
                                        // The response is cached even when it has no items. The
                                        // module is posted only when it does.
                                        oneClickWidget.sgOneClickWidgetResponse =
                                            responseData
                                        if (oneClickWidget.sgOneClickWidgetResponse.hasItems()) {
                                            menuUpdateLiveData.postValue(
                                                HomeViewModule(
                                                    oneClickWidget,
                                                    129,
                                                    moduleIndexes["MODULE_SG_ONE_CLICK"]
                                                )
                                            )
                                        }
                                        // Add Attributes
                                        if (responseData.analyticsResponse != null &&
                                            responseData.analyticsResponse.isNotEmpty()
                                        ) {
                                            MoengageUtils.addAttributes(
                                                MyApplication.getInstance(),
                                                responseData.analyticsResponse
                                            )
                                        }
                                    } else {
                                        // An error model in a successful response is reported the
                                        // same way as a FAILURE status.
                                        failureEvent().postValue(null)
                                    }
                                } else {
                                    failureEvent().postValue(null)
                                }
                            }

                            ResourceStatus.FAILURE -> {
                                failureEvent().postValue(null)
                            }

                            ResourceStatus.NO_NETWORK -> {
                                noNetworkEvent.postValue(null)
                            }

                            else -> {}
                        }
                    } catch (ex: Exception) {
                        AppLogger.logError(TAG, null, ex)
                    }
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, null, ex)
        }
    }

    /**
     * Fetches the store for the last saved coordinates; for a logged-in user the
     * coordinates of a matching saved address are used instead.
     **/
    fun fetchStoreForCurrentLocation() {
        // With nothing saved, this defaults to 0.0, so the string "0.0" is passed on.
        var latitude =
            PrefUtil.getDouble(MyApplication.getInstance(), "lat", 0.0).toString()
        var longitude =
            PrefUtil.getDouble(MyApplication.getInstance(), "long", 0.0).toString()

        val isUserLoggedIn =
            DominosPreferences.getInstance()
                .getBoolean("is_login", false)

        if (isUserLoggedIn) {
            val savedAddresses: List<MyAddress> =
                MyApplication.getInstance().mMyAddressList
            if (savedAddresses.isNotEmpty()) {
                // There is no break, so when several saved addresses match, the last one wins.
                // Later checks compare against coordinates already replaced by an earlier match.
                for (address: MyAddress in savedAddresses) {
                    if (StringUtils.isNotEmpty(address.latitude) &&
                        StringUtils.isNotEmpty(address.longitude) && !BaseActivity.checkIfNewLocationNotMatchesSavedAddress(
                            latitude,
                            longitude, address
                        )
                    ) {
                        latitude = address.latitude
                        longitude = address.longitude
                    }
                }
            }
        }
        fetchStoreFromLocationReturningUser(
            latitude,
            longitude,
            false,
            0L,
            true
        )
    }

    fun updateJflLocation(latitude: Double, longitude: Double) {
        // postValue lets this be called from any thread. The store message is then set to
        // no-delivery status.
        locationEvent.postValue(LocationData(latitude, longitude))
        StoreMessageStatus.getInstance().setNoDelivery()
    }

    fun pushMenuAmpEvent() {
        viewModelScope.launch {
            try {
                // Menu Click
                val events: GeneralEvents = JFlEvents.getInstance().generalEvents
                events.setSectionName("bottom menu")
                    .setItemName("menu")
                    .setPosition("-1")
                events.setUserAction("Click")
                    .setScreenName("nextgen home screen")
                    .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                    .fireEventByName("Click")
            } catch (ex: Exception) {
                DominosLog.log(TAG, ex.message)
            }
            // This is a separate try block, so a failure in the click event does not stop the
            // impression event.
            try {
                // The impression event is skipped for the control group.
                if (!UtilKt.isControlGroup()) {
                    // For example, Pizza with 12 products and Sides with 5 give an item count of
                    // "2" and an item list of "[Pizza (12), Sides (5)]".
                    val categoryNames = productCategories.map {
                        "${it.name} (${it.productCount})"
                    }
                    // Menu Impression
                    val events: GeneralEvents = JFlEvents.getInstance().generalEvents
                    events.setSectionName("bottom menu")
                        .setItemName("menu")
                        .setPosition("-1")
                    events.setUserAction("Impression")
                        .setItemCount(categoryNames.size.toString())
                        .setItemList(categoryNames.toString())
                        .setScreenName("nextgen home screen")
                        .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                        .fireEventByName("Impression")
                }
            } catch (ex: Exception) {
                DominosLog.log(TAG, ex.message)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancel all active timers
        countDownTimers?.let {
            if (it.isNotEmpty()) {
                for (timer in it) {
                    timer.cancel()
                }
                it.clear()
            }
        }
        // Removes every pending callback on both main-looper handlers, so none runs after the
        // ViewModel is cleared.
        mainHandler?.removeCallbacksAndMessages(null)
        handler?.removeCallbacksAndMessages(null)
    }

    fun onLocationPermissionDenied(isPermanentlyDenied: Boolean, isCallFromPreviousLatLong: Boolean?) {
        // IP lookup comes first. Next, a previous lat/long call falls back to the default store.
        // Only then are the saved coordinates used.
        if (IpLocationHelper.instance.getLocationProvider() == "ip") {
            StoreMessageStatus.getInstance().setNoLocationStatus()
            fetchStoreFromIpLocation { _, _ -> }
            return
        }
        // Any non-null value takes this path, so false behaves the same as true.
        if (isCallFromPreviousLatLong != null) {
            val response = IpLocationHelper.instance.storeResponse
            val data = response.data
            applyStoreLocation(response, data.latitude, data.longitude, false, true, false)
            return
        }
        fetchStoreForCurrentLocation()
    }

    fun fetchStoreFromIpLocation(ipLoadTime: (Long, Long) -> Unit) {
        // The start time is taken before launch, so the reported load time includes coroutine
        // scheduling.
        val startTime = System.currentTimeMillis()
        viewModelScope.launch {
            // defaultStore is lateinit. Reading it before this assignment throws
            // UninitializedPropertyAccessException.
            defaultStore = IpLocationHelper.instance.storeResponse
            val configResponse: BaseConfigResponse? = Util.getConfigResponse(MyApplication.getInstance())
            // A null config gives a null ipEnb. The default store is used only when isTrueOrNull
            // returns false for it.
            if (!(configResponse?.ipEnb).isTrueOrNull()) {
                // Only the default store lookup and the config read are timed here, before the
                // response is handled.
                val loadTime = System.currentTimeMillis() - startTime
                applyStoreLocation(
                    defaultStore,
                    defaultStore.data.latitude,
                    defaultStore.data.longitude,
                    false, true, false
                )
                onDefaultStoreLoaded()
                // The second value is -1L because no IP lookup ran on this path.
                ipLoadTime(loadTime, -1L)
            } else {
                // Look up the store from the device's IP location
                selectPickUpLocationRepository.fetchIpLocation {
                    onIpLocationResponse(it, startTime, ipLoadTime)
                }
            }
        }
    }

    fun calculateComboItems(
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>?,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition?>?,
        addOnArrayList: ArrayList<Addon?>?,
        qty: Int,
        comboData: DynamicComboReorder.Data?,
        attributesArrayList: ArrayList<Attribute?>?,
    ): Triple<Double, Double, ArrayList<MenuItemModel>>? {
        try {
            UtilKt.fillEventDefaults(comboDefinition)
            // A quantity of zero means the combo is rebuilt from an earlier order. Each group's
            // default item and product are reset to match the sku stored for that group.
            if (qty == 0) {
                // Restore the previously ordered selection of every group
                val selectedDataMap: MutableMap<String?, DynamicComboReorder.Data.ChildItem?> = HashMap()
                comboData?.childItems?.forEach {
                    it?.groupId?.let { it1 ->
                        selectedDataMap[it1] = it
                    }
                }
                comboDefinition?.groups?.forEach { group ->
                    val selectedData = selectedDataMap[group?.groupUID]
                    // Groups with no stored sku keep their current defaults. In a group that has
                    // one, every item whose products do not include that sku loses its default
                    // flag.
                    if (selectedData?.skuId != null) {
                        group?.items?.let { items ->
                            for (item in items) {
                                var selectionFlag = false
                                item?.products?.forEach {
                                    if (selectedData.skuId == it?.skuId) {
                                        item.products.forEach { product -> product?.default = false }
                                        it.default = true
                                        selectionFlag = true
                                    }
                                }
                                if (selectionFlag) {
                                    item?.default = true
                                } else {
                                    item?.default = false
                                }
                            }
                        }
                    }
                }
            }
            val defaultProductsList: MutableList<String> = ArrayList()
            val defaultGroupMap: MutableMap<String, Group> = HashMap()
            val comboGeneratedCartObj: ArrayList<MenuItemModel> = ArrayList()
            if (qty > 0 && !UtilKt.getComboSelectedDataMap().isEmpty()) {
                currentComboDefinitionGroups@ comboDefinition?.groups?.forEach { group ->
                    group?.items?.forEach { item ->
                            val comboSessionSelectedData =
                                comboDefinition.skuId.let {
                                    // Session selections are keyed by
                                    // parentSkuId$comboSkuId$groupUID. If several items in a group
                                    // carry an isDefault selection, the last one handled ends up
                                    // as the group's default.
                                    UtilKt.getComboSelectedData(
                                        "${item?.parentSkuId}$${it}$${group.groupUID}"
                                    )
                                }
                            comboSessionSelectedData?.let {
                                if ((it.isDefault == true)) {
                                    group.items.forEach { item -> item?.default = false }
                                    item?.default = it.isDefault
                                    item?.products?.forEach { product ->
                                        if (product?.skuId == it.selectedSizeId + "#" + it.selectedCrustId + "#" + item.parentSkuId
                                        ) {
                                            item.products.forEach { product -> product?.default = false }
                                            product?.default = true
                                        }
                                    }
                                }
                            }
                        }
                }
            }
            val groupedDefaultProductSkuMap: MutableMap<String, HashMap<String, Product?>?> = HashMap()
            comboDefinition?.groups?.forEach {

                    // Only the first item flagged as default is used. Any later item that is also
                    // flagged is ignored.
                    var activeDefaultItem =
                        it?.items?.firstOrNull { defaultItem -> defaultItem?.default == true }
                    // The fallback for items disabled for the order type runs only when qty is
                    // positive. In the reorder path a disabled default is kept.
                    if (qty > 0 &&
                        activeDefaultItem?.default == true &&
                        isItemDisabledForOrderType(activeDefaultItem)
                    ) {
                        activeDefaultItem.default = false
                        // Switch to the first item that is not disabled; keep the current one if there is none
                        val candidateItems = it?.items ?: ArrayList()
                        val firstAvailableIndex =
                            candidateItems.indexOfFirst { item -> !isItemDisabledForOrderType(item) }
                        // If every item is disabled, the original item is still used for pricing
                        // even though its default flag is now false.
                        if (firstAvailableIndex >= 0) {
                            val firstAvailableItem = candidateItems[firstAvailableIndex]
                            firstAvailableItem?.default = true
                            activeDefaultItem = firstAvailableItem
                        }
                    }

                    // Maps the sku of every product of the active item to that product
                    val skuListMap: HashMap<String, Product?> = HashMap()

                    activeDefaultItem?.products
                        ?.forEach { product ->
                            skuListMap[product?.skuId ?: ""] = product
                        }
                    var selectedVariant =
                        activeDefaultItem
                            ?.products
                            ?.firstOrNull { product -> product?.default == true }

                    if (qty > 0 &&
                        selectedVariant?.default == true &&
                        isProductDisabledForOrderType(selectedVariant)
                    ) {
                        selectedVariant.default = false
                        // Switch to the first product that is not disabled; keep the current one if there is none
                        val candidateProducts = activeDefaultItem?.products ?: ArrayList()
                        val firstAvailableIndex =
                            candidateProducts.indexOfFirst { product -> !isProductDisabledForOrderType(product) }
                        // If every product is disabled, the original variant is still priced even
                        // though its default flag is now false.
                        if (firstAvailableIndex >= 0) {
                            val firstAvailableVariant = candidateProducts[firstAvailableIndex]
                            firstAvailableVariant?.default = true
                            selectedVariant = firstAvailableVariant
                        }
                    }
                    // A group with no chosen variant adds nothing to the cart or to either total.
                    if (selectedVariant != null) {
                        defaultGroupMap[selectedVariant.skuId ?: ""] = it!!
                        defaultProductsList.add(selectedVariant.skuId + "$" + it.groupUID)
                        groupedDefaultProductSkuMap[selectedVariant.skuId + "$" + it.groupUID] = skuListMap
                    }
                }
            var defaultComboCartTotalPrice = 0.0
            var defaultComboCartOldPrice = 0.0
            // Every variant in every product definition whose sku matches a chosen default adds
            // one cart item and its price. A sku listed under two product definitions is therefore
            // counted twice.
            defaultProductsList.forEach { defaultSkuIdWithGroupId ->
                productDefinitionArrayList?.forEach { productDefinition ->
                    productDefinition.variants?.forEach {
                        // Entries have the form sku$groupUID and are split at the first '$'. For
                        // example, "X1$G2" gives sku "X1" and group "G2".
                        val defaultSkuId =
                            defaultSkuIdWithGroupId.substring(0, defaultSkuIdWithGroupId.indexOf('$'))
                        val defaultGroupId =
                            defaultSkuIdWithGroupId.substring(
                                defaultSkuIdWithGroupId.indexOf('$') + 1,
                                defaultSkuIdWithGroupId.length
                            )
                        if (defaultSkuId == it?.skuId) {
                            val comboGeneratedCartItemModel: MenuItemModel? =
                                UtilKt.createDynamicComboItem(
                                    comboDefinition?.skuId ?: "",
                                    productDefinition.productMasterUID ?: "",
                                    it?.skuId ?: "",
                                    groupedDefaultProductSkuMap[defaultSkuIdWithGroupId] ?: HashMap(),
                                    defaultGroupId,
                                    productDefinitionArrayList,
                                    addOnGroupDefinitionArrayList as ArrayList<AddOnGroupDefinition>?,
                                    addOnArrayList as ArrayList<Addon>?,
                                    attributesArrayList as ArrayList<Attribute>?,
                                    qty > 0
                                )
                            comboGeneratedCartItemModel?.let { tempGeneratedCartItemModel ->
                                DominosLog.logInfo("morgan", tempGeneratedCartItemModel.name)
                                val itemPrices =
                                    CustomizedMenuItemORM.fillCustomizedDetails(
                                        MyApplication.getInstance(),
                                        tempGeneratedCartItemModel,
                                        false
                                    )
                                // Pizzas are priced with their customised total. Other items use
                                // the default price, and a missing price counts as zero.
                                val totalPrice =
                                    if (itemPrices.isItemPizza) itemPrices.getTotalPrice(
                                        itemPrices
                                    ).toDouble()
                                    else itemPrices.defaultPrice?.toDouble() ?: 0.0
                                val totalOldPrice =
                                    if (itemPrices.isItemPizza) itemPrices.mOldPriceOfPizza.toDouble()
                                    else itemPrices.originalPrice?.toDouble() ?: 0.0
                                defaultComboCartTotalPrice += totalPrice
                                defaultComboCartOldPrice += totalOldPrice
                                comboGeneratedCartObj.add(itemPrices)
                            }
                        }
                    }
                }
            }
            DominosLog.logInfo("morgan", "$defaultComboCartTotalPrice, $defaultComboCartOldPrice")
            UtilKt.syncComboItemToppings(comboDefinition, comboGeneratedCartObj)
            // The triple is ordered old price, current price, then the cart items, which is not
            // the order the running totals are declared in. A combo with no groups gives (0.0,
            // 0.0, empty list).
            return Triple(
                defaultComboCartOldPrice,
                defaultComboCartTotalPrice,
                comboGeneratedCartObj
            )
        } catch (ex: Exception) {
            return null
        }
    }

    fun fetchStoreFromLocation(latitude: String, longitude: String, requestID:Long) {
        val startMillis = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            getCartRepository().fetchStoreByCoordinates(latitude, longitude,  object : StoreController.StoreCallback {
                override fun onSuccess(resp: Any?) {
                    val store = resp as? BaseStoreResponse
                    // A null store and an unavailable store are only logged. No event is sent, so
                    // observers keep the previous store.
                    if (store != null) {
                        applyStoreResponse(store, latitude, longitude)
                    } else {
                        DominosLog.logInfo("PLO", "Store Not Found")
                    }
                }

                override fun onFailure(errorStoreModel: BaseResponseModel?, msg: String?, title: String?) {
                    DominosLog.logInfo("PLO", "Store Not Available")
                }

            })

        }
    }

    fun applyStoreResponse(data: BaseStoreResponse, latitude: String, longitude: String) {
        val preferences = DominosPreferences.getInstance()
        // The EDV flag is saved before listeners are told about the new store. This way anything
        // reacting to the event reads the flag for that store.
        preferences.putBoolean("PREF_EDV_ENABLE", data.data.edvEnable)
        refreshFlagEvent.setValue(true)
        trackStoreMatching(data.data?.id)
        // The coordinates are parsed here. A latitude or longitude that is not numeric throws
        // before the store is saved and before any later event is sent.
        addressController.saveStoreResponse(
            data, latitude.toDouble(),
            longitude.toDouble(), "GPS", false, false
        )
        locationEvent2.postValue(true)
        preferences.putBoolean("location_from_ip", false)
        StoreMessageStatus.getInstanceLazy().refreshStatus()
        var stringLoctionTag: String? =
            DominosPreferences.getInstance().getString("pref_nex_gen_address_tag", "")
        //Check if location tag is present
        val customerAddressTag: String? = resolveCustomerAddressTag()
        // A non-empty customer address tag replaces the tag stored in preferences.
        if (StringUtils.isNotEmpty(customerAddressTag)) {
            stringLoctionTag = customerAddressTag
        }
        navigationEvent.postValue(TitleSubtitle(stringLoctionTag!!, data.data.displayAddress))
        isStoreUpdated = true
        resetIrctcFlags()
    }

    fun fetchStoreFromLocationReturningUser(
        latitude: String, longitude: String, isCurrentLocation: Boolean, requestID:Long,argFromTextureView:Boolean? = null
    ) {
        val startMillis = System.currentTimeMillis()
        // The location is marked valid before the store lookup starts. The flag stays set even if
        // no store is found.
        MyApplication.getInstance().customerLocationValid = true
        viewModelScope.launch(Dispatchers.IO) {
            getCartRepository().fetchStoreByCoordinates(latitude, longitude,
                object : StoreController.StoreCallback {

                    override fun onSuccess(resp: Any?) {
                        val store = resp as? BaseStoreResponse
                        if (store != null) {
                            applyStoreResponse(store, latitude, longitude)
                        } else {
                            DominosLog.logInfo("PLO", "Store Not Found")
                        }
                    }

                    override fun onFailure(errorStoreModel: BaseResponseModel?, msg: String?, title: String?) {
                        DominosLog.logInfo("PLO", "Store Not Available")
                    }

                })
        }
    }

    /** Reloads home once the default store stands in for a location that could not be had. */
    internal fun onDefaultStoreLoaded() = fetchHomePageInfo()

    /**
     * The IP lookup's answer: the nearest store to that point, else the default store.
     */
    private fun onIpLocationResponse(
        location: IpLocationModel.LocationModel?,
        startTime: Long,
        ipLoadTime: (Long, Long) -> Unit
    ) {
        val ipDuration = System.currentTimeMillis() - startTime
        if (location == null) {
            applyStoreLocation(defaultStore, defaultStore.data.latitude, defaultStore.data.longitude, false, true, false)
            onDefaultStoreLoaded()
            ipLoadTime(ipDuration, -1L)
            return
        }
        cartController.fetchNearestStore(
            location.lat.toString(), location.lng.toString(),
            NearestStoreResponseHandler(ipDuration, System.currentTimeMillis(), this, location, ipLoadTime)
        )
    }

    fun openOfferLanding(offerLandingEvent: OfferLandingEventModel) {
        viewModelScope.launch(Dispatchers.IO) {
            pushOfferLandingClickEvent(offerLandingEvent)
        }
    }

    fun updateComboItems(
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>?,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition?>?,
        addOnArrayList: ArrayList<Addon?>?,
        listProductAttributes: ArrayList<Attribute?>?,
    ) {
        // This runs on the view model's scope, so the worker is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            SetComboDefinitionWorker(
                comboDefinition,
                this@NextGenHomeViewModel,
                productDefinitionArrayList,
                addOnGroupDefinitionArrayList as ArrayList<AddOnGroupDefinition>?,
                addOnArrayList as ArrayList<Addon>?,
                listProductAttributes as ArrayList<Attribute>?
            ).run()
        }
    }

    fun getCategoryTagsLiveData(): MutableLiveData<Pair<ProductCategoryResponse, Map<String, CategoryTagItem>?>?> {
        return categoryTagsLiveData
    }

    fun showOfferLanding(offerLandingEvent: OfferLandingEventModel) {
        viewModelScope.launch(Dispatchers.IO) {
            pushOfferLandingImpressionEvent(offerLandingEvent)
        }
    }

    fun refreshComboItem(index: Int) {
        // Returns without change when no reorder data has been set or it has no item list.
        val comboItem = dynamicComboReorder?.data?.get(index) ?: return
        val quantity = com.Bralenor.MyApplication.getInstance().productQuantities?.get(comboItem.parentId) ?: 0
        // Only combos that are not already in the cart are repriced, so the quantity passed below
        // is always 0.
        if (quantity != 0) return

        val combo = dynamicComboReorder?.comboDefinitions?.find { it?.skuId == comboItem.parentId }
        val details = calculateComboItems(
            combo,
            dynamicComboReorder?.productDefinitions as ArrayList<ProductDefinition>,
            dynamicComboReorder?.addOnGroupDefinitions as ArrayList<AddOnGroupDefinition?>,
            dynamicComboReorder?.addOn as ArrayList<Addon?>,
            quantity,
            comboItem,
            dynamicComboReorder?.productAttributes as ArrayList<Attribute?>?
        )
        comboItem.apply {
            // The triple is read as (regular price, current price, menu items).
            currentPrice = details?.second
            regularPrice = details?.first
            menuItems = details?.third
            imageUrl = Util.resolveCdnUrl(product?.imageUrl, MyApplication.getInstance().applicationContext)
            isItemVeg =
                if (details?.third.isNullOrEmpty()) isComboVegetarian(comboItem) else !UtilKt.hasNonVegItems(details?.third!!)
        }
        // Writes the repriced item back at the same index so the quick order list shows it.
        quickOrderData.reorderItemsCombo?.set(index, comboItem)
    }


    fun setComboReorder(data: DynamicComboReorder?) {
        dynamicComboReorder = data
    }

    /**
     * Updating the cart count here at onstop when app is entering in background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun updateCartCount() {
        cachedCount = MyApplication.getInstance().cartQuantity
    }

    fun showCategory(isMenuVisible: Boolean, categoryId: String, categoryName: String) {
        // Analytics are pushed on the IO dispatcher to keep tracking work off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            PushPageScrolledEvent(isMenuVisible, categoryName, categoryId)()
        }
    }

    fun setMenuVisible(menuVisible: Boolean) {
        this.menuVisible = menuVisible
    }

    fun findCategoryPosition(categoryId: String?, isFromDeepLink: Boolean): Int {
        // View type 115 modules carry CategoryTitleData, which the cast relies on.
        var myPosition = homeInfoCopy.moduleItems.indexOfFirst {
            (it as? HomeViewModule)?.viewType == 115 &&
                    (it.module as CategoryTitleData).categoryId == categoryId
        }
        // A deep link with an unknown category returns -1 instead of jumping to the first category
        // title.
        if (!isFromDeepLink && myPosition == -1)
            myPosition = indexOfCategoryTitle()
        return myPosition
    }

    fun showPaymentOffer(
        paytmentOfferTitle: String?,
        paytmentOfferDesc: String?,
        offerId: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            PushPaymentOfferEvent(paytmentOfferTitle ?: "", paytmentOfferDesc ?: "", offerId ?: "")()
        }
    }

    fun indexOfCategory(categoryId: String?, filteredList: List<HomeViewModule>): Int {
        var myPosition = filteredList.indexOfFirst {
            (it as? HomeViewModule)?.viewType == 115 &&
                    (it.module as CategoryTitleData).categoryId == categoryId
        }
        // When the category is not found, this falls back to the first category title on the home
        // page, which can still be -1.
        if (myPosition != -1)
            return myPosition
        myPosition = indexOfCategoryTitle()
        return myPosition
    }

    // Position of the first category title module on the home page, or -1 if there is none.
    fun indexOfCategoryTitle(): Int {
        return homeInfo.moduleItems.indexOfFirst { it.viewType == 115 }
    }
    fun handleNavigation(action: HomePageAction.NavToCartActivity) {
        // Emitted on the default ViewModel dispatcher, since the collector handles navigation.
        viewModelScope.launch {
            _uiEvent.emit(action)
        }
    }
    fun handleHomePageAction(action: HomePageAction.ActionProductCartEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            pushProductClickAmpEvent(action, this@NextGenHomeViewModel)
        }
    }
}
