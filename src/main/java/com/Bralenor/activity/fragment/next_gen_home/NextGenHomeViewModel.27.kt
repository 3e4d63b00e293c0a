package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.BpgData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.OfferLandingData
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), LifecycleObserver {

    private var dynamicComboReorder: DynamicComboReorder? = null
    private val cartController = StoreController(MyApplication.getInstance())
    private val addressController = StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()


    var productCategories = arrayListOf<ProductCategory>()


    val locationEvent = SingleLiveEvent<LocationData>()

    private val refreshEvent = SingleLiveEvent<Void>()

    private val termsResponse = MutableLiveData<TermsConditionResponse?>()


    /**
     * Concurrent because it can be written from background coroutines; the private setter keeps
     * callers from swapping the map.
     */
    var moduleIndexes = ConcurrentHashMap<String, Int>()
        private set
    private val quickOrderData = QuickOrderData(
        null,
        OrderHistoryResponse(),
        null,
        null,
        null
    )
    private val loyaltyOfferData = LoyaltyOfferData(null, null, null)
    private val dealOfferData = DealOfferData(null, null, null)
    private var offerLandingData: OfferLandingData = OfferLandingData(null)
    private val bpgDataMap = ConcurrentHashMap<String, BpgData>()
    private val homeInfoCopy: HomeInfoApiAdapterData = HomeInfoApiAdapterData()

    /**
     * Starts from the cart quantity at creation, so a change is measured from then until the first
     * ON_STOP.
     */
    private var cachedCount: Int =
        com.Bralenor.MyApplication.getInstance().cartQuantity
    val homeModuleLiveData = MutableLiveData<HomeViewModule>()

    private val productTagData = HomeProductTagData(null, null)
    private var storeData: BaseStoreResponse? = null
    var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
        private set

    private val positionEvent = SingleLiveEvent<Int>()


    private val menuItemsEvent = SingleLiveEvent<ArrayList<MenuItemModel>>()


    private var menuVisible = false

    private var timestamp = 0L

    fun refreshComboItem(index: Int) {
        // Returns without change when no reorder data has been set or it has no item list.
        val comboItem = dynamicComboReorder?.data?.get(index) ?: return
        val quantity = com.Bralenor.MyApplication.getInstance().productQuantities?.get(comboItem.parentId) ?: 0
        // Only combos that are not already in the cart are repriced, so the quantity passed below
        // is always 0.
        if (quantity != 0) return

        val combo = dynamicComboReorder?.comboDefinitions?.find { it.skuId == comboItem.parentId }
        val details = getComboPriceDetails(
            combo,
            dynamicComboReorder?.productDefinitions as ArrayList<ProductDefinition>,
            dynamicComboReorder?.addOnGroupDefinitions as ArrayList<AddOnGroupDefinition>,
            dynamicComboReorder?.addOn as ArrayList<Addon>,
            quantity,
            comboItem
        )
        comboItem.apply {
            // The triple is read as (regular price, current price, menu items).
            currentPrice = details?.second
            regularPrice = details?.first
            menuItems = details?.third
            imageUrl = Util.resolveCdnUrl(product?.imageUrl, MyApplication.getInstance().applicationContext)
            itemVeg =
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

    val menuItemsEvent2: SingleLiveEvent<ArrayList<MenuItemModel>>
        get() = menuItemsEvent

    fun showCategory(isMenuVisible: Boolean, categoryId: String, categoryName: String) {
        // Analytics are pushed on the IO dispatcher to keep tracking work off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            HomeEventTracker.pushPageScrolledEvent(
                isMenuVisible = isMenuVisible,
                categoryName = categoryName,
                categoryId = categoryId
            )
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
            HomeEventTracker.pushPaymentOfferEvent(
                paytmentOfferTitle = paytmentOfferTitle,
                paytmentOfferDesc = paytmentOfferDesc,
                offerId = offerId
            )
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
        return getHomeInfo().moduleItems.indexOfFirst { it.viewType == 115 }
    }

    companion object {
        val TAG: String = NextGenHomeViewModel::class.java.simpleName
        /**
         * These flags live in the companion object, so all instances share them and they outlive
         * any one ViewModel.
         */
        var offersRefreshNeeded: Boolean = false
        var homeRefreshNeeded: Boolean = false
        var offersLoaded: Boolean = false
        var walletLoaded: Boolean = false

        /**
         * offersRefreshNeeded is deliberately not cleared here.
         */
        fun resetFlags() {
            homeRefreshNeeded = false
            offersLoaded = false
            walletLoaded = false
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val loadingLiveData = MutableLiveData<Boolean>()


    lateinit var categoryIds: ArrayList<String>
    private val offersLiveData = MutableLiveData<OfferLandingModel>()


    private val boolEvent = SingleLiveEvent<Boolean>()
    fun handleNavigation(action: HomePageAction.NavToCartActivity) {
        // Emitted on the default ViewModel dispatcher, since the collector handles navigation.
        viewModelScope.launch {
            _uiEvent.emit(action)
        }
    }
    fun handleHomePageAction(action: HomePageAction.ActionProductCartEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            HomeEventTracker.pushProductClickEvent(
                action.product, action.category, action.addByPop
            )
        }
    }

}
