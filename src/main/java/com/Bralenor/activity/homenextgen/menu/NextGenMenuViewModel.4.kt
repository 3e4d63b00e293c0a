package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.SortingBottomSheet
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenMenuViewModel : NetworkingBaseViewModel(), q {

    companion object {
        private val TAG: String = NextGenMenuViewModel::class.java.simpleName
    }

    private val errorEvent = SingleLiveEvent<Boolean>()
    private val refreshEvent = SingleLiveEvent<Boolean>()
    private val homeInfoEvent = SingleLiveEvent<ArrayList<HomeInfoApiAdapterData>>()
    private val homeModuleLiveData = MutableLiveData<HomeViewModule>()
    private val dealOfferData: DealOfferData = DealOfferData(null, null, null)
    private val menuItemsEvent = SingleLiveEvent<List<MenuItemModel>>()
    private val categoryImageEvent = SingleLiveEvent<Pair<String, Int>>()
    private val loyaltyOffer: LoyaltyOfferData = LoyaltyOfferData(null, null, null)

    private var personalizedData: PersonalizedDataResponse? = MyApplication.getInstance().personalizedDataResponse

    private val displayedModules = ArrayList<HomeInfoApiAdapterData>()
    private val homeInfoList = ArrayList<HomeInfoApiAdapterData>()

    private val productCategories = ArrayList<ProductCategory>()

    private val productDefinitions = ArrayList<ProductDefinition>()
    private val addOnGroups = ArrayList<AddOnGroupDefinition>()
    private val addons = ArrayList<Addon>()
    private val attributes = ArrayList<Attribute>()
    private val menuItems = ArrayList<MenuItemModel>()

    private var isLoading: Boolean = false

    private lateinit var cartHelper: DeliveryTimeStateProvider

    private fun preparePersonalizationData() {
        val recommendedProducts = ArrayList<MenuItemModel>()

        // Null entries pass this filter and become null codes.
        val recommendedMenuCodes = personalizedData?.recommendedItems?.data
            ?.filter { it?.type != "PIZZA" }
            ?.map { it?.menuCode }
        val nonPizzaProducts = ArrayList<MenuItemModel>().apply {
            for (it in homeInfoList) {
                // modules of view type 105 carry a MenuItemModel
                it.moduleItems.filter { it.viewType == 105 }.forEach {
                    // Every module of view type 105 must hold a MenuItemModel, or this cast throws
                    // ClassCastException.
                    val itemModel = it.module as MenuItemModel
                    if (!itemModel.isItemPizza()) {
                        add(itemModel)
                    }
                }
            }
        }
        // A code contributes at most one product, and the list keeps the order of the recommended
        // codes. When several modules share a code, the single one with categoryId "4" is
        // preferred. If none or more than one has it, the first match is used.
        if (!recommendedMenuCodes.isNullOrEmpty() && nonPizzaProducts.isNotEmpty()) {
            recommendedMenuCodes.forEach { code ->
                nonPizzaProducts.filter { it.code == code }
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        if (it.size == 1) {
                            recommendedProducts.add(it[0])
                        } else if (it.size > 1) {
                            val filtered = it.filter { it.categoryId == "4" }
                            if (filtered.size == 1) {
                                recommendedProducts.add(filtered[0])
                            } else {
                                recommendedProducts.add(it[0])
                            }
                        }
                    }
            }
        }
        // Emitted on every call, as an empty list when there is no personalized data or no match.
        menuItemsEvent.m(recommendedProducts)
        val upsellData = personalizedData?.upsell?.data
        for (homeInfoAdapterData in homeInfoList) {
            for (homeAdapterData in homeInfoAdapterData.moduleItems) {
                if (homeAdapterData.module is MenuItemModel) {
                    val productModel = homeAdapterData.module as MenuItemModel
                    upsellData?.forEach { upsellItem ->
                        if (
                            upsellItem?.crustId.equals(productModel.selectedCrustId) &&
                            upsellItem?.sizeId.equals(productModel.selectedSizeId)
                        ) {
                            // The list is replaced for each matching upsell entry, so the last
                            // matching entry wins.
                            productModel.upSellData = ArrayList()
                            // Ascending priority, with null priorities first.
                            upsellItem?.suggestions?.sortedBy { it?.priority }?.let {
                                productModel.upSellData.addAll(it)
                            }
                        }
                    }
                }
            }
        }
        homeInfoEvent.m(homeInfoList)
        // This appends to displayedModules rather than replacing its contents.
        displayedModules.addAll(homeInfoList)
    }

    private fun loadBackupResponse() {
        val code = DominosPreferences.getInstance().getString("backup_response_code", "")
        // The event is pushed only when a non-blank backup code is stored.
        if (code.isNotBlankString()) {
            // Launched in viewModelScope, so it is cancelled when the ViewModel is cleared.
            viewModelScope.launch(Dispatchers.b()) {
                PushApiErrorAmpEvent(code)
            }
        }
    }

    private fun buildBpgHeader(
        bpgPageData: BpgPageData,
        moduleProps: ModuleProps,
        groupLabel: String
    ): BpgHeaderData {

        val headerData = BpgHeaderData()

        // Every group with the given label sets the header image and message lists
        bpgPageData.groups?.forEach { group ->
            if (group.groupLabel == groupLabel) {

                // A later matching group overwrites the image and both lists. With no match they
                // keep the values from BpgHeaderData().
                headerData.headerImageUrl = group.groupImage

                val itemMsgList = ArrayList<String>()
                val actionList = ArrayList<String>()

                // Extract messages
                group.items?.forEach { item ->
                    item.itemSubTitle?.let { itemMsgList.add(it) }
                    // Subtitles and actions are skipped independently when null, so the two lists
                    // can differ in length and their indexes need not line up.
                    item.itemAction?.let { actionList.add(it) }
                }

                headerData.itemActionList = actionList
                headerData.messageList = itemMsgList
            }
        }

        // Module props
        headerData.messageStripLeftIcon = moduleProps.messageStripLeftIcon
        headerData.messageTextColor = moduleProps.messageTextColor
        headerData.messageStripBgColor = moduleProps.messageStripBgColor
        headerData.autoScroll = moduleProps.autoScroll
        headerData.imageHeight = moduleProps.headerImageHeight
        headerData.imageWidth = moduleProps.headerImageWidth
        // Any value is turned into text, and a null becomes "null".
        headerData.indicatorVisibility = moduleProps.indicatorVisibility.toString()
        headerData.selectedIndicatorColor = moduleProps.indicatorSelectedColor
        headerData.unselectedIndicatorColor = moduleProps.indicatorDefaultColor
        headerData.headerBgColor = moduleProps.headerBgColor

        return headerData
    }

    private fun logNghCsError(
        errorMessage: String,
        loadTime: String,
        menuCode: String,
        sectionName: String
    ) {
        val userFrequencyLabel = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        // Locale.ROOT keeps the lowercasing independent of the device language, as in Turkish
        // dotted and dotless i.
        val previousScreen = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
        JFlEvents.factory.getInstance().generalEvents.setLoadTime(loadTime)
            .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreenName(previousScreen).setErrorMessage(errorMessage)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequencyLabel)
            .setMenuCode(menuCode)
            .setSectionName(sectionName)
            .fireEventByName("nghCSError")
    }

    /**
     * Same fields as logNghCsError, but the cohort id is always reported as "-1" and the event
     * name is "nghCSError1".
     */
    private fun logNghCsErrorAlt(
        errorMessage: String,
        loadTime: String,
        menuCode: String,
        sectionName: String
    ) {
        val userFrequencyLabel = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        val previousScreen = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
        JFlEvents.factory.getInstance().generalEvents.setLoadTime(loadTime)
            .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreenName(previousScreen).setErrorMessage(errorMessage)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequencyLabel)
            .setMenuCode(menuCode)
            .setCohortId("-1")
            .setSectionName(sectionName)
            .fireEventByName("nghCSError1")
    }

    /**
     * Reported as 0 until it is assigned.
     */
    private var lastCohortCallTime: Long = 0

    private fun logNghLoad(cohortIDLoadTime: String) {
        val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "")
        val userFrequencyLabel = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        val previousScreen = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
        JFlEvents.factory.getInstance().generalEvents
            .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreenName(previousScreen).setCohortId(cohortId)
            .setCohortCallTime(lastCohortCallTime.toString())
            .setCohortIdLoadTime(cohortIDLoadTime)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequencyLabel)
            .fireEventByName("nghLoad")
    }

    /**
     * Unlike logNghLoad, a blank stored cohort id is sent as "-1" and the event name is
     * "nghLoad1".
     */
    private fun logNghLoadWithCohort(cohortIDLoadTime: String) {
        val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "")
        val userFrequencyLabel = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        val previousScreen = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
        JFlEvents.factory.getInstance().generalEvents
            .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreenName(previousScreen)
            .setCohortId(if (cohortId.isNotBlankString()) cohortId else "-1")
            .setCohortCallTime(lastCohortCallTime.toString())
            .setCohortIdLoadTime(cohortIDLoadTime)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequencyLabel)
            .fireEventByName("nghLoad1")
    }

    /**
     * Returns null when no category has the id, and the first one wins when ids repeat.
     */
    private fun findCategoryImage(categoryId: String): Pair<String, Int>? {
        return productCategories.firstOrNull {
            it.categoryId == categoryId
        }?.run {
            Pair(this.imageUrl, this.productCount)
        }
    }

    /**
     * Sorts the given list in place. A null or any other sort type leaves its order unchanged.
     */
    private fun sortListBy(
        sort: SortingBottomSheet.SortType?,
        listToBeSorted: ArrayList<HomeViewModule>
    ) {
        when (sort) {
            SortingBottomSheet.SortType.LOW_TO_HIGH_PRICE -> {
                // Collections.sort is stable, so items with equal prices keep their relative
                // order.
                Collections.sort(listToBeSorted, HomeInfoApiAdapterData().SortByLowToHighPrice())
            }

            SortingBottomSheet.SortType.HIGH_TO_LOW_PRICE -> {
                Collections.sort(listToBeSorted, HomeInfoApiAdapterData().SortByHighToLowPrice())
            }

            else -> return // Do nothing
        }
    }

    /**
     * With isError the cohort id is sent as "-1" instead of the stored one.
     */
    private fun logAlgoEvent(algo: String, isError: Boolean = false) {
        try {
            val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "").toString()
            JFlEvents.factory.getInstance().userPropertyBuilder.setCohortId(if (isError) "-1" else cohortId)
                .setAlgo(algo).push()

        } catch (e: Exception) {
            // Failures are logged and not rethrown, so analytics never interrupts the caller.
            DominosLog.logError(TAG, e.message)
        }
    }
}
