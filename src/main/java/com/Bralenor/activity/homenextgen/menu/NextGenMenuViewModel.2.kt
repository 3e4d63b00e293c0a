package com.Bralenor.activity.homenextgen.menu

import android.content.Context
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.VwoState
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MenuCategoriesSortingData
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.Gson
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.launch

class NextGenMenuViewModel : NetworkingBaseViewModel(), q {

    companion object {
        val TAG: String = NextGenMenuViewModel::class.java.simpleName
    }

    private  var cohortIdLoadTime: String?=null

    private val loaderEvent = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<Boolean>()
    private val refreshEvent = SingleLiveEvent<Boolean>()
    private val dealOfferData: DealOfferData = DealOfferData(null, null, null)
  private val categoryMenuEvent = com.Bralenor.viewModel.base.SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()
    private val displayedModules : ArrayList<HomeInfoApiAdapterData> = ArrayList()
    // STATE
    private val homeInfoList: ArrayList<HomeInfoApiAdapterData> = ArrayList()

    private var selectedKeys: Set<String>? = LinkedHashSet() // collection of category id



    private fun fetchSpecialOfferWidgetData(data: DealOfferData) {
        // This catch covers starting the coroutine; exceptions thrown later inside it are outside
        // this try.
        try {
            viewModelScope.launch {
                val hashMap: HashMap<String, String> = HashMap()

                val response = makeAPICallWithDynamicType(ApiEndpoint.REQUEST_LOYALTY_WIDGET, apiCall = FetchSpecialOfferCoroutine(hashMap, data))
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        if (!response.data.isNullOrEmpty()) {
                            var specialOfferLoad = false
                            // The cast assumes the response maps a subType to its offer list; only
                            // the key equal to this module's subType is used.
                            val dealOffersResponse = response.data as HashMap<String, ArrayList<DealOfferData>>
                            for (keySubType in dealOffersResponse.keys) {
                                if (keySubType == data.moduleProps?.subType && dealOffersResponse[keySubType] != null) {
                                    data.dealOfferDataList = dealOffersResponse[keySubType]
                                    specialOfferLoad = true
                                    // Each matching key posts the filled module with view type 130
                                    // and marks the state with false; no match, an empty body, a
                                    // failure or no network marks it with true.
                                    getHomeModuleUpdates().value = HomeViewModule(

                                        data,
                                        130,
                                        moduleProps = data.moduleProps
                                    )
                                    getLoadedStateEvent().value = Pair(false, isLoaded())
                                }
                            }
                            if (!specialOfferLoad) getLoadedStateEvent().value = Pair(true, isLoaded())
                        } else {
                            getLoadedStateEvent().value = Pair(true, isLoaded())
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        getLoadedStateEvent().value = Pair(true, isLoaded())
                    }
                    ResourceStatus.NO_NETWORK -> {
                        getLoadedStateEvent().value = Pair(true, isLoaded())
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.toString())
        }
    }



private fun handleHomeResponse(response: Resource<HomeResponseV2>){
        val data: HomeResponseV2? = response.data
        // Without data no modules are built: the shimmer, refresh and menu-loading flags are reset
        // and the method stops.
        if (data == null) {
            setShimmer(false)
            refreshEvent.value = false
            setMenuLoading(false)
            return
        }
        // Modules are prepared before the cross-sell request is sent.
        prepareModulesData(data)
        dsCrossSellHitForCohortID()
        val context: Context = MyApplication.getInstance().getApplicationContext()
        val meta = data.meta
        val id = if (meta != null) meta.lang?.id else null
        // When meta or its lang is missing, id is null and the stored value is the text "null".
        PrefUtil.setString(context, "pref_selected_lang_id", id.toString())
        setMenuLoading(true)
    }



  private  fun updateCrossSellProducts(crossSellResponse: DsCrossSellResponse?,productId: String,productPos:Int=0) {
        val homeCrossSellItems: MutableList<MenuItemModel> = mutableListOf()
        val crossSellItems: MutableList<MenuItemModel> = mutableListOf()

        for (homeInfo in homeInfoList) {
            val modules: MutableList<HomeViewModule> = homeInfo.moduleItems
            // 105 is the view type of a home cross-sell product
            val items: List<HomeViewModule> = modules.filter { it.viewType == 105 }
            for (item in items) {
                // Modules with view type 105 are assumed to hold a MenuItemModel; any other module
                // type here would throw a ClassCastException.
                val model = item.module as MenuItemModel
                crossSellItems.add(model)
            }

        }

        if (crossSellResponse != null && !crossSellResponse.items.isNullOrEmpty() && crossSellItems.isNotEmpty()) {
            val ids = crossSellResponse.items
            if (ids != null) {
                // Result order follows the order of ids in the response, and ids with no matching
                // home item are skipped.
                for (id in ids) {
                    val filtered = crossSellItems.filter { it.code == id }
                    if (filtered.isNotEmpty()) {
                        if (filtered.size == 1) {
                            homeCrossSellItems.add(filtered[0])
                        } else if (filtered.size > 1) {
                            // When one code matches several items, the one with categoryId "4" is
                            // taken if it is unique; otherwise the first match is taken. For
                            // example, two items with the same code, one in category "4", yield
                            // that one.
                            val pizzas = filtered.filter { it.categoryId == "4" }
                            if (pizzas.size == 1) {
                                homeCrossSellItems.add(pizzas[0])
                            } else {
                                homeCrossSellItems.add(filtered[0])
                            }
                        }
                    }
                }
            }

            // The event is posted in both branches, so listeners always get a list, which is empty
            // when the response or the home items are empty.
            categoryMenuEvent.value= Triple(homeCrossSellItems, productId, productPos)
        }else{
            categoryMenuEvent.value= Triple(homeCrossSellItems, productId, productPos)
        }
    }



    private fun loadMenuCategorySorting() {
        try {
            val vwoImplementation= VwoImplementation.getInstance()
            // Control variants keep the current selectedKeys and cohortIdLoadTime.
            if (vwoImplementation.menuCategoriesSortingVariant == VwoState.Variant.CONTROL ||  vwoImplementation.menuCategoriesSortingVariant == VwoState.Variant.CONTROL_1)
                return
            var userFrequency = "NL"
            // Logged-out users always use "NL". If the stored value is null, !! throws and the
            // catch below logs it.
            if (PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", defValue = false)) {
                    userFrequency = PrefUtil.getString2(MyApplication.getInstance(), "pref_user_frequency", "NL")!!
            }
            // A blank mapping leaves the previous selection unchanged.
            if (vwoImplementation.sortMapping.isNotBlankString()) {
                val menuSortingData = Gson().fromJson(vwoImplementation.sortMapping, MenuCategoriesSortingData::class.java)
                val frequencyData = when (userFrequency) {
                    "N" -> menuSortingData.N
                    "L" -> menuSortingData.L
                    "M" -> menuSortingData.M
                    "H" -> menuSortingData.H
                    else -> menuSortingData.NL // default to NL
                }
                // selectedKeys becomes null if the mapping has no entry for this frequency.
                selectedKeys = frequencyData?.categoryId
                cohortIdLoadTime = frequencyData?.sortingOrder
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, null, e)
        }
    }
}
