package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.SortingBottomSheet
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.SequenceItem
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.launch

class NextGenMenuViewModel : NetworkingBaseViewModel(), q {

    companion object {
        val TAG: String = NextGenMenuViewModel::class.java.simpleName
    }

    //region Boolean
    private var discoveryLoaded = false
    //endregion

    //region Long
    private var lastCohortCallTime: Long = 0
    //endregion

    //region Observers
    private val loadingEvent = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<Boolean>()
    val refreshEvent = SingleLiveEvent<Boolean>()
    //endregion

    //region Data
    private val dealOfferData: DealOfferData = DealOfferData(null, null, null)
    //endregion

    //region Arrays
    val displayedModules: ArrayList<HomeInfoApiAdapterData> = ArrayList()
    //endregion

    //region Event
    private val categoryMenuEvent = SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()
    //endregion

    //region Models
    private var menuSequenceResponse: MenuSequenceResponse? = null
    //endregion

    //region Private Methods
    private fun findCategoryId(
        filteredList: ArrayList<HomeInfoApiAdapterData>,
        selectedCatId: String
    ): String {
        // A selected category still present in filteredList is kept as is. Every module must have
        // at least one item, and its first item must be a HomeViewModule, or the cast throws.
        for (data in filteredList) {
            if ((data.moduleItems[0] as HomeViewModule).module is BpgHeaderData) {
                if ((((data.moduleItems[0] as HomeViewModule).module as BpgHeaderData).categoryId == selectedCatId)) {
                    return selectedCatId
                }
            }

            if ((data.moduleItems[0] as HomeViewModule).module is CategoryTitleData) {
                if ((((data.moduleItems[0] as HomeViewModule).module as CategoryTitleData).categoryId == selectedCatId)) {
                    return selectedCatId
                }
            }
        }

        var index = 0
        var isSelectedDisplayed = false
        // Check if selected is present in Displayed Categories
        for (data in displayedModules) {
            if ((data.moduleItems[0] as HomeViewModule).module is BpgHeaderData) {
                if ((((data.moduleItems[0] as HomeViewModule).module as BpgHeaderData).categoryId == selectedCatId)) {
                    isSelectedDisplayed = true
                    break
                }
            }

            if ((data.moduleItems[0] as HomeViewModule).module is CategoryTitleData) {
                if (((data.moduleItems[0] as HomeViewModule).module as CategoryTitleData).categoryId == selectedCatId) {
                    isSelectedDisplayed = true
                    break
                }
            }

            index++
        }
        // Without a displayed match the search starts after the first module
        if (!isSelectedDisplayed) {
            index = 0
        }
        // Skips past the selected module so that the selected category itself is never returned.
        index++
        //Find category id which already present in list
        for (i in (index)..<(displayedModules.size)) {
            for (data in filteredList) {
                //Find if item Module is bpgHeaderData
                if ((displayedModules[i].moduleItems[0] as HomeViewModule).module is BpgHeaderData && (data.moduleItems[0] as HomeViewModule).module is BpgHeaderData) {
                    if (((displayedModules[i].moduleItems[0] as HomeViewModule).module as BpgHeaderData).categoryId == ((data.moduleItems[0] as HomeViewModule).module as BpgHeaderData).categoryId
                    ) {
                        return (((data.moduleItems[0] as HomeViewModule).module as BpgHeaderData).categoryId) ?: ""
                    }
                }

                //Find if item Module is CategoryTitleData
                if ((displayedModules[i].moduleItems[0] as HomeViewModule).module is CategoryTitleData &&
                    (data.moduleItems[0] as HomeViewModule).module is CategoryTitleData
                ) {
                    if (((displayedModules[i].moduleItems[0] as HomeViewModule).module as CategoryTitleData).categoryId == ((data.moduleItems[0] as HomeViewModule).module as CategoryTitleData).categoryId
                    ) {
                        return (((data.moduleItems[0] as HomeViewModule).module as CategoryTitleData).categoryId) ?: ""
                    }
                }
            }
        }
        return ""
    }

    private fun groupMenuItemsBySequence(
        categoryId: String,
        menuItems: ArrayList<MenuItemModel>,
        bestSellerIds: List<String?>?
    ) {
        var sequenceItem: SequenceItem? = null
        menuSequenceResponse?.sequence?.let {
            sequenceItem = it.find { it?.categoryId == categoryId }
        }
        val filteredList: ArrayList<MenuItemModel> = ArrayList()
        // Codes are taken in sequence order, and each pass removes its matches. With items [a, b,
        // c, d] and codes [c, a], the result is [c, a, b, d], and unmatched items keep their
        // relative order. menuItems is changed in place.
        sequenceItem?.menuCodes?.let { menuCodes ->
            for (menuCode in menuCodes) {
                val iterator = menuItems.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // For category "1", isBestSeller is left unchanged. Flags are only set when
                    // the category has a sequence entry with menu codes.
                    if (categoryId != "1") {
                        item.isBestSeller = bestSellerIds?.contains(item.id) ?: false
                    }
                    item.isPreviousOrder = GenericApiController.previousOrderProductIds?.contains(item.id) ?: false
                    if (menuCode.contains(item.code)) {
                        filteredList.add(item)
                        iterator.remove()
                    }
                }
            }
        }

        if (filteredList.size > 0) {
            menuItems.addAll(0, filteredList)
            filteredList.clear()
        }
    }


    private fun sortHomeModules(sort: SortingBottomSheet.SortType, homeInfoApiAdapterData: ArrayList<HomeInfoApiAdapterData>): ArrayList<HomeInfoApiAdapterData> {
        if (sort != SortingBottomSheet.SortType.Reset) {
            val formattedHomeModules = ArrayList<HomeInfoApiAdapterData>()
            val arrayList = ArrayList<HomeViewModule>()
            val list = ArrayList<HomeViewModule>()
            val adapterDataArrayList = ArrayList<HomeInfoApiAdapterData>()
            adapterDataArrayList.addAll(homeInfoApiAdapterData)
            // The caller's list is emptied here. The returned list is the only result.
            homeInfoApiAdapterData.clear()
            // The "-1" sentinel makes the first menu item always open a new category block.
            var currentCategoryId = "-1"

            for (homeInfoApiAdapterData1 in adapterDataArrayList) {
                for ((_, it) in homeInfoApiAdapterData1.moduleItems.withIndex()) {
                    if ((it as HomeViewModule).viewType == 105) {
                        val menuItem = it.module as MenuItemModel
                        if (currentCategoryId != menuItem.categoryId) {
                            // Close the previous category block with its sorted items
                            if (list.isNotEmpty()) {
                                // Sorting only reorders items within one category. Category order
                                // stays as it came in.
                                sortListBy(sort, list)
                                arrayList.addAll(list)
                                val categoryData = HomeInfoApiAdapterData()
                                categoryData.moduleItems.addAll(arrayList)
                                formattedHomeModules.add(categoryData)
                                list.clear()
                                arrayList.clear()
                            }
                            // Each block gets a fresh title module with viewType 115, using the
                            // first item's modulePos. Incoming 115 titles are therefore dropped,
                            // so they are not duplicated.
                            arrayList.add(
                                HomeViewModule(
                                    CategoryTitleData(
                                        menuItem.categoryId,
                                        menuItem.categoryName,
                                        menuItem.moduleProps
                                    ),
                                    115,
                                    it.modulePos
                                )
                            )
                            list.add(it)
                        } else {
                            list.add(it)
                        }
                        currentCategoryId = menuItem.categoryId
                    } else if (it.viewType == 115 || it.viewType == 136) {
                        if (it.viewType == 136) {
                            // A 136 module is added whole and at once, so it lands ahead of any
                            // block still being gathered.
                            formattedHomeModules.add(homeInfoApiAdapterData1)
                        }
                    } else {
                        // Other view types join the open block and are placed before that block's
                        // sorted items.
                        arrayList.add(it)
                    }
                }
            }
            // The last block is always flushed, so at least one entry is returned even if the
            // input had no menu items.
            sortListBy(sort, list)
            arrayList.addAll(list)
            val formattedData = HomeInfoApiAdapterData()
            formattedData.moduleItems.addAll(arrayList)
            formattedHomeModules.add(formattedData)
            // When a leading 136 header is followed by a category block, the header takes that
            // block's categoryId. The cast assumes a 136 module holds BpgHeaderData.
            if (formattedHomeModules.size > 1 && formattedHomeModules[0].moduleItems.size >= 1 && (formattedHomeModules[0].moduleItems[0] as HomeViewModule).viewType == 136
                && formattedHomeModules[1].moduleItems.size >= 1 && (formattedHomeModules[1].moduleItems[0] as HomeViewModule).module is CategoryTitleData
            ) {
                ((((formattedHomeModules[0].moduleItems[0] as HomeViewModule).module as BpgHeaderData))).categoryId = (((formattedHomeModules[1].moduleItems[0] as HomeViewModule).module as CategoryTitleData)).categoryId
            }
            return formattedHomeModules
        } else {
            return homeInfoApiAdapterData
        }
    }
    //endregion

    //region API Response Handling
    private fun callDiscoveryFallbackAPI() {
        try {
            // Check disableNextgenFallbackAPI config
            val cachedConfig: BaseConfigResponse? = Util.getCachedConfigResponse(MyApplication.getInstance())
            // When the fallback is disabled by config, the same three resets as on failure are
            // applied, so loading and refresh do not stay on.
            if (cachedConfig != null && cachedConfig.disableNextgenFallbackAPI) {
                setMenuLoading(false)
                setShimmer(false)
                refreshEvent.value = false
                return
            }
            
            viewModelScope
                .launch {
                    // With retryCount 0, the call is made only once.
                    val response = makeAPICall(
                        ApiEndpoint.NEXTGEN_FALLBACK_API,
                        retryCount = 0
                    ) {
                        FetchDiscoveryResponse()
                    }

                    // If handleFallbackResponse throws, it is caught here, and the loading state
                    // is still cleared.
                    try {
                        when (response.status) {
                            ResourceStatus.SUCCESS -> {
                                handleFallbackResponse(response)
                            }

                            ResourceStatus.FAILURE -> {
                                // If Discovery also fails, hide shimmer and stop loading
                                setMenuLoading(false)
                                setShimmer(false)
                                refreshEvent.setValue(false)
                            }

                            ResourceStatus.NO_NETWORK -> {
                                setMenuLoading(false)
                                setShimmer(false)
                                refreshEvent.setValue(false)
                            }

                            else -> {}
                        }
                    } catch (ex: Exception) {
                        setMenuLoading(false)
                        setShimmer(false)
                        refreshEvent.setValue(false)
                    }
                }
        } catch (e: Exception) {
            setMenuLoading(false)
            setShimmer(false)
            refreshEvent.setValue(false)
        }
    }
    //endregion
}
