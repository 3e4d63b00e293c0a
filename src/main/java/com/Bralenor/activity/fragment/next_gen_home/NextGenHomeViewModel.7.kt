package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.a0
import kotlinx.coroutines.withContext

/**
 * Manages data for the next generation home screen.
 */
class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    private var menuSequenceResponse: MenuSequenceResponse? = null

    private var tags: List<String>? = null

    private var storeResponse: BaseStoreResponse? = null

    private var mInitialise = false

    private var mLastRefreshTime: Long = 0

    /**
     * instance of [StoreController].
     */
    private val storeController: StoreController = StoreController(MyApplication.getInstance())

    /**
     * instance of [StoreLocationHelper]
     */
    private val storeLocationHelper: StoreLocationHelper = StoreLocationHelper(MyApplication.getInstance())

    /**
     * instance of [SelectPickUpLocationRepository]
     */
    private val selectPickUpLocationRepository: SelectPickUpLocationRepository = SelectPickUpLocationRepository()

    private val locationRespLD = SingleLiveEvent<LocationData>()

    private val refreshLD = SingleLiveEvent<Void?>()

    private val itemCountLD = MutableLiveData<ServerCartItem?>()

    private var mModuleMap = ConcurrentHashMap<String, Int>()

    /**
     * variable which will be used to save milestone rewards data
     */
    private val mMilestoneOffersData = MilestoneOffersData(ArrayList(), null)

    private val storeInfoLiveData = SingleLiveEvent<HomeInfoApiAdapterData>()

    private val suggestionsLiveData = SingleLiveEvent<List<MenuItemModel>>()

    /**
     * home modules data that is displayed on the home screen
     */
    private val mHomeInfo = HomeInfoApiAdapterData()

    /**
     * copy of [mHomeInfo].
     */
    private val mHomeInfoCopy = HomeInfoApiAdapterData()

    private val homeModuleLDN1 = MutableLiveData<HomeViewModule?>()

    private val openBottomSheetLD = SingleLiveEvent<Boolean>()

    private var mCategoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()

    private var defaultFilterType = FilterTypeResponse()

    private var mPersonalizeData: PersonalizedDataResponse? = MyApplication.getInstance().personalizedData
    private var mSelectedIndex = -1

    private var mWaitForOnResume = false
    private val mBoolEventN: SingleLiveEvent<Boolean>

    private val handler: Handler


    /**
     * Prepares the recommended products and the upsell suggestions of the home modules from the personalized data.
     */
    private suspend fun preparePersonalizationData() {
        val upsell = mPersonalizeData?.upsell?.data
        val personalziedData = mPersonalizeData?.recommendedItems?.data
        // Despite the name, this holds the menu codes of recommended items whose type is not
        // "PIZZA"; those codes drive the suggestions below.
        val pizzaRecommendationList =
            personalziedData?.filter { !("PIZZA" == it?.type) }?.map { it?.menuCode }

        // Every module with viewType 105 must hold a MenuItemModel, or the cast throws
        // ClassCastException.
        val vertData =
            this.mHomeInfo.moduleItems.filter { it.viewType == 105 }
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
        val verticalPizza: ArrayList<MenuItemModel?> = ArrayList()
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
                    val productValue: MenuItemModel = CustomizedMenuItemORM.getItemByProduct(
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
                        if (StringUtils.c(category.element)) withContext(a0.b()) {
                            // look up the category of the product in the local menu
                            category.element = CustomizedMenuItemORM.getCategoryIdByItemId(
                                MyApplication.getInstance(), product.element.id
                            )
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
        val moduleIndex = this.mModuleMap["HORIZONTAL_PRODUCT_SCROLL"]
        if (moduleIndex != null) {
            val horizontalData = (mHomeInfo.moduleItems[moduleIndex].module as
                    HorizontalProductsData)
            // The menu items are replaced even when the list is empty, which clears the scroll
            // module.
            horizontalData.menuItems =
                verticalPizza
        }

        // upsell
        for (items in this.mHomeInfo.moduleItems) {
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
                                // Suggestions are ordered by sequence, and a null sequence sorts
                                // first.
                                sugg.suggestions?.sortedBy { it?.sequence }?.let {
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
        // Published before the copy is refreshed. An observer reading mHomeInfoCopy synchronously
        // here still sees the previous modules.
        storeInfoLiveData.value = mHomeInfo
        if (mHomeInfoCopy.moduleItems.isNotEmpty()) {
            mHomeInfoCopy.moduleItems.clear()
        }
        // The copy shares the same module objects, so later changes to a module also show through
        // the copy.
        mHomeInfoCopy.moduleItems.addAll(mHomeInfo.moduleItems)
        if (shouldRefreshCartOnResume) {
            refreshLD.value = null
        }

        if (mAutoRefreshPause) {
            trackOrderTypeAnalytics()
        }
        scheduleDeliveryGuaranteeBanner()
    }

    companion object {
        /**
         * These flags live in the companion object, so all instances of this view model share
         * them.
         */
        private var mAutoRefreshPause = false
        private var shouldRefreshCartOnResume = false
        private var homeStateFlag = false
    }

}
