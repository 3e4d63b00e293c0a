package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.rest.Resource
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.UserPreferences
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.JsonObject
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.d

class NextGenMenuViewModel : NetworkingBaseViewModel(), q {

    private val loadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    private val errorEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    private val refreshEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    private val potpEnrollLiveData: MutableLiveData<Resource<PotpEnrollResponse?>?> =
        MutableLiveData<Resource<PotpEnrollResponse?>?>()
    private val homeModuleLiveData: MutableLiveData<HomeViewModule?> = MutableLiveData<HomeViewModule?>()
    private val homeModuleUpdateLiveData: MutableLiveData<HomeViewModule?> = MutableLiveData<HomeViewModule?>()
    private val dealOfferData: DealOfferData? = DealOfferData(null, null, null)
    private val filtersEvent: SingleLiveEvent<FiltersData?> = SingleLiveEvent<FiltersData?>()
    private val dismissEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    private val loyaltyOffer = LoyaltyOfferData(null, null, null)

    private val homeInfoList: ArrayList<HomeInfoApiAdapterData> = ArrayList<HomeInfoApiAdapterData>()

    private val productCategory: ArrayList<ProductCategory> = ArrayList<ProductCategory>()

    private val loyaltyOfferEvent = SingleLiveEvent<LoyaltyOfferData?>()

    private val addOnGroups: ArrayList<AddOnGroupDefinition?> = ArrayList<AddOnGroupDefinition?>()
    private val addons: ArrayList<Addon?> = ArrayList<Addon?>()
    private val attributes: ArrayList<Attribute?> = ArrayList<Attribute?>()

    companion object {
        private val TAG: String = NextGenMenuViewModel::class.java.getSimpleName()
    }

    /**
     * Returns false when the product has no crust list, no crust has this id, or that crust has no
     * sizes. Only the first crust with a matching id is checked.
     */
    fun isCrustSizeAvailable(product: MenuItemModel, crustId: String, sizeId: String): Boolean {
        product.crust?.let { crustList ->
            val crust = crustList.find { it.crustId == crustId }
            return crust?.sizes?.any { size -> size.sizeId == sizeId } ?: false
        }
        return false
    }

    // Counts consecutive products of each category and stores them in the category details map
    fun maintainCategoryCountMap() {
        viewModelScope.d(Dispatchers.a()) {
            // Nothing is cleared or posted when there are no modules, so the previous map stays as
            // it was.
            if (getHomeModules(this@NextGenMenuViewModel).isNotEmpty()) {
                var currentProductCategoryId: String? = null
                var currentCategoryName: String? = null
                var currentCategoryCount = 0

                // Counts run across module boundaries, so a run that spans two modules is counted
                // as one. For product categories A, A, B, the map becomes A→2, then B→1 after the
                // loop. If a category shows up again later, its later run overwrites the earlier
                // count.
                getCategoryDetailsMap().clear()
                for (module in this@NextGenMenuViewModel.getHomeModules(
                    this@NextGenMenuViewModel
                )) {
                    for (item in module.moduleItems) {
                        // 105: product item
                        if (item.viewType == 105) {
                            val product = item.module as MenuItemModel
                            // A null or empty id means no run has started yet, so the next product
                            // starts a new run with count 1.
                            if (currentProductCategoryId != null && !currentProductCategoryId.isEmpty()) {
                                // The match uses contains, not equality, so a product whose
                                // category id is a substring of the current id extends the current
                                // run.
                                if (currentProductCategoryId.contains(product.categoryId)) {
                                    currentCategoryCount++
                                } else {
                                    getCategoryDetailsMap()[currentProductCategoryId] =
                                        CategoryDetails(
                                            currentProductCategoryId, currentCategoryName,
                                            currentCategoryCount
                                        )
                                    currentProductCategoryId = product.categoryId
                                    currentCategoryName = product.categoryName
                                    currentCategoryCount = 1
                                }
                            } else {
                                currentProductCategoryId = product.categoryId
                                currentCategoryName = product.categoryName
                                currentCategoryCount = 1
                            }
                        }
                    }
                }
                // The last run is never closed inside the loop, so it is written here. If no
                // product items were seen, this writes an entry under a null key with count 0.
                getCategoryDetailsMap()[currentProductCategoryId] = CategoryDetails(
                    currentProductCategoryId, currentCategoryName,
                    currentCategoryCount
                )
                // The loading event is posted only after the map has been rebuilt.
                getLoadingEvent().m(true)
            }
        }
    }

    fun findCategoryIndex(categoryId: String?): Int {
        var modulePos = 0
        for (module in this.getHomeInfoList()) {
            // Throws if any module before the match has no items, because the first item is read
            // without a check.
            val firstModule = module.getModuleItems().get(0).module
            if (firstModule is BpgHeaderData && firstModule.categoryId == categoryId) {
                return modulePos
            }
            if (firstModule is CategoryTitleData && firstModule.categoryId == categoryId) {
                // A title match returns the module before the title. A BPG header match returns
                // its own position.
                return modulePos - 1
            }
            modulePos++
        }
        return -1
    }

    fun findCategoryPosition(
        data: ArrayList<HomeViewModule>, categoryId: String?,
        isFromDeepLink: Boolean
    ): Int {
        // 115: category title, 136: BPG header
        val modulePos = data.indexOfFirst { module ->
            if (module.viewType == 115 && (module.module as CategoryTitleData).categoryId == categoryId)
                true
            else module.viewType == 136 && (module.module as BpgHeaderData).categoryId == categoryId
        }
        // A deep link gets -1 back when the category is not found. Other callers fall back to the
        // first product position instead.
        if (!isFromDeepLink && modulePos == -1) {
            return findFirstProductPosition()
        } else
            return modulePos
    }

    fun registerPotpUser() {
        // Missing preferences are sent as empty strings. The map and the request body are built
        // now and captured by the lambda below.
        val xAuthToken: MutableMap<String, String> = HashMap<String, String>()
        xAuthToken.put(
            "authToken",
            PrefUtil.getString(MyApplication.getInstance(), "auth_token", "")
        )
        xAuthToken.put("api_key", Constants.API_VALUE)
        xAuthToken.put(
            "mobile",
            PrefUtil.getString(MyApplication.getInstance(), "pref_user_mobile", "")
        )

        val potpRegRequest = JsonObject()
        try {
            potpRegRequest.addProperty(
                "loyaltyCardCode",
                PrefUtil.getString(
                    MyApplication.getInstance(),
                    "pref_loyality_card_code",
                    ""
                )
            )
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

        doApiCall<PotpEnrollResponse?>(
            potpEnrollLiveData,
            ApiEndpoint.POTP_USER_REG
        ) {
            NextGenMenuRepository.registerPotpUser(xAuthToken, potpRegRequest)
        }
    }

    fun findFirstProductPosition(): Int {
        for (module in homeInfoList) {
            // The value returned is the item index inside the first module that contains a
            // product, not the module's position in the list.
            module.getModuleItems().forEachIndexed { index, item ->
                if (item.viewType == 105) {
                    return index
                }
            }
        }
        return -1
    }

    fun findProductPosition(data: ArrayList<HomeViewModule>, itemId: String): Int {
        data.forEachIndexed { index, homeViewModule ->
            if (homeViewModule.viewType == 105) {
                val product = homeViewModule.module as MenuItemModel
                if (product.id == itemId) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Every match is reported, not just the first. A top-level product gives parent -1 and its own
     * index. A product inside a horizontal list (110) gives the list's index and the product's
     * index within that list.
     */
    fun forEachMatchingProduct(
        data: ArrayList<HomeViewModule>,
        itemId: String,
        notifyProductCallback: (parentPosition: Int, childPosition: Int) -> Unit
    ) {
        data.forEachIndexed { index, homeViewModule ->
            if (homeViewModule.viewType == 105) {
                val product = homeViewModule.module as MenuItemModel
                if (product.id == itemId) {
                    notifyProductCallback.invoke(-1, index)
                }
            }
            // 110: horizontal product list
            if (homeViewModule.viewType == 110) {
                val horizontalProductsData =
                    homeViewModule.module as HorizontalProductsData
                horizontalProductsData.menuItems.forEachIndexed { childIndex, menuItemModel ->
                    if (menuItemModel.id == itemId) {
                        notifyProductCallback.invoke(index, childIndex)
                    }
                }
            }
        }
    }

    fun findProductById(data: ArrayList<HomeViewModule>, itemId: String): MenuItemModel? {
        // Returns the first matching top-level product. Products inside horizontal lists are not
        // searched.
        data.forEach {
            if (it.viewType == 105) {
                val product = it.module as MenuItemModel
                if (product.id == itemId)
                    return it.module as? MenuItemModel
            }
        }
        return null
    }

    fun forEachProductPosition(
        data: ArrayList<HomeViewModule>,
        itemId: String?,
        position: (index: Int) -> Unit
    ) {
        data.forEachIndexed { index, homeViewModule ->
            if (homeViewModule.viewType == 105) {
                val product = homeViewModule.module as MenuItemModel
                if (product.id == itemId) {
                    position.invoke(index)
                }
            }
        }
    }

    fun getAddons(): ArrayList<Addon?>? {
        return addons
    }

    fun trackCategoryTap(
        categoryId: String?,
        categoryName: String,
        sectionPos: String,
        posWithInSection: String
    ) {
        viewModelScope.d(Dispatchers.a()) {
            val posting = PushAnchorLinkEvent(
                categoryId,
                categoryName,
                sectionPos,
                posWithInSection
            )
        }
    }

    val addOnGroups1: ArrayList<AddOnGroupDefinition?>
        get() = addOnGroups

    fun getErrorEvent(): SingleLiveEvent<Boolean> {
        return refreshEvent
    }

    fun loadMenuData() {
        viewModelScope.d {
            val posting = PushBackClickEvent()
        }
    }

    fun getAttributes(): ArrayList<Attribute?>? {
        return attributes
    }

    fun trackOfferStripClick(stripText: String, offerData: OffersResponseData) {
        // Only redeemed milestones are counted. For example, three milestones with two redeemed
        // give "2".
        var milestoneCompleted = 0
        val milestonesCouponDTOList = offerData.milestonesCouponDTOList
        if (milestonesCouponDTOList != null) {
            for (detail in milestonesCouponDTOList) {
                if (detail.redeemed) milestoneCompleted++
            }
        }

        val offerType: String?
        when {
            // A non-null milestone list wins over the coupon template, even when the list is
            // empty. Template prefixes other than the two mapped here are sent unchanged, and may
            // be null.
            offerData.milestonesCouponDTOList != null -> {
                offerType = "milestone"
            }
            offerData.couponDetail?.templatePrefix == "percentDiscount" -> {
                offerType = "percentage discount"
            }
            offerData.couponDetail?.templatePrefix == "fixDiscount" -> {
                offerType = "flat discount"
            }
            else -> {
                offerType = offerData.couponDetail?.templatePrefix
            }
        }

        // The offer counts as applied only when the saved selected deal id equals this coupon
        // code.
        val applied =
            UserPreferences.getInstance().getString("pref_selected_deal_id", "") == offerData.couponCode

        val events = JFlEvents.getInstance().getGeneralEvents()
        events.setEventAction("Click")
        events.setEventCategory("offer section")
        events.setSectionPosition("-1")
        events.setPositionWithinSection("-1")
        events.setEventLabel(stripText)
        events.setOfferType(offerType)
        events.setStripPlacement("bottom strip")
        // The count is also sent when an unmapped template prefix happens to contain "milestone".
        if (offerType != null && offerType.contains("milestone")) {
            events.setMilestoneCount(milestoneCompleted.toString())
        }
        events.setOfferStatus(if (applied) "applied" else "not applied")
        events.setScreenName("nextgen menu screen")
        events.setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
        events.fireEventByName("Click")
    }

    fun updateOfferStrip(pos: Int, stripName: String?, bpgMessage: String?) {
        viewModelScope.d(Dispatchers.b()) {
            val post = PushBpgMenuEvents(stripName, bpgMessage, pos)
        }
    }

    fun getHomeModuleUpdateLiveData(): MutableLiveData<HomeViewModule?>? {
        return homeModuleUpdateLiveData
    }

    fun setStripVisibility(visible: String) {
        viewModelScope.d(Dispatchers.b()) {
            val post = PushBpgMenuImpressionEvents(visible)
        }
    }
}
