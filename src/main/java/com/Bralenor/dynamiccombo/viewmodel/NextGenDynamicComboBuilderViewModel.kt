package com.Bralenor.dynamiccombo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.Group
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.repository.DynamicComboRepository
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.launch

/**
 * Builds the default selection for a combo, either from the given definition or by fetching it,
 * and publishes prices, errors and loader state.
 */
class NextGenDynamicComboBuilderViewModel: BaseViewModel() {

    private val pricesList = ArrayList<Double>()

    var categories = ArrayList<ProductCategory>()

    private val _errorLiveData = MutableLiveData<String?>()
    val errorLiveData : LiveData<String?> = _errorLiveData

    private val _loaderLiveData = MutableLiveData<Boolean?>()
    val loaderLiveData : LiveData<Boolean?> = _loaderLiveData

    private val _nextGenCombo = MutableLiveData<ComboDefinition?>()
    val nextGenCombo : LiveData<ComboDefinition?> = _nextGenCombo

    private val _nextGenCombo2 = MutableLiveData<ComboDefinition?>()
    val nextGenCombo2 : LiveData<ComboDefinition?> = _nextGenCombo2

    /**
     * Must hold one entry per combo group for the local path to finish; callFetchComboDetails
     * empties it.
     */
    private var selectedItems : MutableList<MenuItemModel> = mutableListOf()

    fun fetchItemsInfo(
        isUpdate: Boolean,
        isComboReOrdered: Boolean,
        isSkippingFetchCall: Boolean,
        definition: ComboDefinition?,
        groupIdsWithMoreThanOneItem: ArrayList<String>,
        itemCountPerGroupName: ArrayList<Int>,
        skuId: String?,
        productDefinitions: ArrayList<ProductDefinition>?,
        addonGroupDefinitions: ArrayList<AddOnGroupDefinition>?,
        addons: ArrayList<Addon>?,
        attributes: ArrayList<Attribute>?
    ) {
        viewModelScope.launch {

            // The loader is shown only for a first load of a reordered combo.
            if(!isUpdate && isComboReOrdered) _loaderLiveData.postValue(true)

            try {

                val uidList = ArrayList<String>()
                val groupsMap = HashMap<String,Group>()
                val comboResponse= definition;
                var isEditable = true

                if (isSkippingFetchCall){
                    isEditable=true
                }else {
                    // Without a skipped fetch, saved selections are reapplied only if the
                    // repository returns an item with a dynamic combo definition.
                    isEditable =  DynamicComboRepository.getComboMenuItem(definition)?.dynamicComboDefinition != null
                }

                if (UtilKt.getComboSelectedDataMap().isNotEmpty() && !isUpdate && isEditable) {
                    comboResponse?.let { combo ->
                        combo.groups?.forEach { group ->
                            group?.items?.forEach { item ->
                                UtilKt.getComboSelectedData("${item?.parentSkuId}$${combo.skuId}$${group.groupUID}")?.let { comboData ->
                                    if (comboData.isDefault == true) {
                                        // All items in the group are cleared first, so the saved
                                        // item ends up as its only default.
                                        group.items.forEach { course ->
                                            course?.default = false
                                        }
                                        item?.default = comboData.isDefault
                                        item?.products?.forEach { prod ->
                                            if (prod?.skuId == comboData.selectedSizeId + "#" + comboData.selectedCrustId + "#" + item.parentSkuId) {
                                                item.products.forEach { faqs ->
                                                    faqs?.default = false
                                                }
                                                prod.default = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Replace disabled default items and products with the first enabled ones
                val itemProductMap = HashMap<String,HashMap<String, Product?>>()
                var comboRegularPrice = 0.0
                var comboCurrentPrice = 0.0
                comboResponse?.groups?.forEach { group ->

                    var defaultItem = group?.items?.firstOrNull() { it?.default == true }
                    // A disabled default moves to the first enabled item. If none is enabled, the
                    // group keeps no default item.
                    if(defaultItem != null && defaultItem.default == true && isItemDisabledFor(defaultItem)) {
                        defaultItem.default = false
                        for (candidate in group?.items ?: arrayListOf()) {
                            if (!isItemDisabledFor(candidate)) {
                                candidate?.default = true
                                defaultItem = candidate
                                break
                            }
                        }
                    }

                    group?.items?.forEach { pizza ->
                        pizza?.products?.forEach { product ->
                            val localRegularPrice = (product?.price?.regularPrice ?:0.0) - (product?.price?.currentPrice ?:0.0)
                            // Per-product saving is clamped at zero, e.g. regular 250 and current
                            // 200 add 50; regular 0 and current 200 add 0.
                            pricesList.add(if (localRegularPrice > 0) localRegularPrice else 0.0)
                        }
                    }

                    val prodHashMap = HashMap<String, Product?>()
                    var prod = defaultItem?.products?.firstOrNull() { it?.default == true }
                    defaultItem?.products?.forEach {
                        // A null skuId is stored under "", and a repeated skuId overwrites the
                        // earlier product.
                        prodHashMap[it?.skuId ?: ""] = it
                    }
                    if(prod != null && prod.default == true && isProductDisabledFor(prod)) {
                        prod.default = false
                        for (candidate in defaultItem?.products ?: arrayListOf()) {
                            if (!isProductDisabledFor(candidate)) {
                                candidate?.default = true
                                prod = candidate
                                break
                            }
                        }
                    }
                    val updateprod=prod
                    // A group without a default product adds no uid. selectedItems then falls
                    // short of the group count and the fetch path runs.
                    if (updateprod != null) {
                        groupsMap[group?.groupUID ?: ""] = group!!
                        // The value is split at the first '$' below, so a skuId containing '$'
                        // would split wrongly.
                        uidList.add("${updateprod.skuId}$${group.groupUID}")
                        itemProductMap["${updateprod.skuId}$${group.groupUID}"] = prodHashMap
                    }
                }

                // Build a menu item model for each default product and sum up the combo prices
                uidList.forEach{ finalSkuIdGrpId ->
                    productDefinitions?.forEach{ prodDef ->
                        prodDef.variants?.forEach loop@{ prod ->
                            val skuId = finalSkuIdGrpId.substring(0, finalSkuIdGrpId.indexOf('$'))
                            // The groupUid is everything after the first '$', so it may itself
                            // contain '$'.
                            val groupUid = finalSkuIdGrpId.substring(finalSkuIdGrpId.indexOf('$') + 1, finalSkuIdGrpId.length)

                            if (skuId == prod?.skuId) {

                                val mMenuItemModel = UtilKt.buildComboMenuItem(comboResponse?.skuId ?: "",
                                    prodDef.productMasterUID ?: "",
                                    prod?.skuId,itemProductMap[skuId + "$" + groupUid] ?: hashMapOf(),
                                    groupUid,
                                    productDefinitions, addonGroupDefinitions
                                    ?: arrayListOf(), addons ?: arrayListOf(),attributes ?: arrayListOf())

                                // A variant whose model cannot be built is skipped and adds
                                // nothing to the price or selection.
                                if (mMenuItemModel == null)
                                    return@loop

                                val customizedMenuItem = CustomizedMenuItemORM.fillCustomizedDetails(
                                    MyApplication.getInstance(),mMenuItemModel, false
                                )
                                var currentPizzaPrice =0.0
                                var regularPizzaPrice =0.0

                                // Pizzas are priced with their customisation total and old price.
                                // Other items use defaultPrice and originalPrice, with null
                                // counting as 0.
                                if (customizedMenuItem.isItemPizza()) {
                                    currentPizzaPrice = customizedMenuItem.getTotalPrice(customizedMenuItem).toDouble()
                                    regularPizzaPrice = customizedMenuItem.mOldPriceOfPizza
                                } else {
                                    currentPizzaPrice = customizedMenuItem.defaultPrice?.toDouble() ?: 0.0
                                    regularPizzaPrice = customizedMenuItem.originalPrice?.toDouble() ?: 0.0
                                }

                                comboCurrentPrice += currentPizzaPrice
                                comboRegularPrice += regularPizzaPrice

                                selectedItems.add(customizedMenuItem)
                                var count = 0;
                                // The caller's two lists grow in step, one group name and one
                                // enabled-item count per selected item.
                                groupIdsWithMoreThanOneItem.add(groupsMap[groupUid]?.groupName ?: "")
                                groupsMap[groupUid]?.items?.forEach { item ->
                                    if(!isItemDisabledFor(item)) count++
                                }
                                itemCountPerGroupName.add(count)
                            }
                        }
                    }
                }

                //if all group has selected items then only go ahead
                if(selectedItems.size > 0 && (selectedItems.size == (definition?.groups?.size ?: 0))){
                    // Prices are replaced by the summed item prices only when every group produced
                    // an item.
                    definition?.price?.regularPrice = comboRegularPrice
                    definition?.price?.currentPrice = comboCurrentPrice

                    UtilKt.syncComboItemToppings(definition,selectedItems)
                    postProductsAndGroups(selectedItems,groupIdsWithMoreThanOneItem,itemCountPerGroupName)
                    // return before api call;
                    return@launch
                }

                // if not go to api call
                callFetchComboDetails(definition?.skuId ?: skuId ?: "-1")
            } catch (e: Exception) {
                // A null exception message is posted as the text "null".
                _errorLiveData.postValue(e.message.toString())
            }
        }
    }

    /**
     * Lists are emptied so the next pass rebuilds them from the fetched response. This is called
     * inside fetchItemsInfo's try, so a failed activity cast is posted as an error.
     */
    private fun callFetchComboDetails(skuId: String) {
        selectedItems.clear()
        categories.clear()
        (appCompatActivity as NewDynamicComboBuilderActivity).getComboDetails(skuId, {
            try {
                val dynamicComboMaster = it?.response

                val globalResGroups = dynamicComboMaster?.groups ?: arrayListOf<Group>()
                // Every default flag in the fetched combo is cleared, so nothing starts
                // preselected.
                globalResGroups.forEach { grp ->
                    grp?.items?.forEach { it2 ->
                        it2?.default = false
                        it2?.products?.forEach {
                            it?.default = false
                        }
                    }
                }

                // Both observers receive the same object, so a change made through one is seen by
                // the other.
                _nextGenCombo.postValue(dynamicComboMaster)
                _nextGenCombo2.postValue(dynamicComboMaster)
            } catch (ex: java.lang.Exception) {
                _errorLiveData.postValue(ex.localizedMessage)
            } finally {
                // The loader is hidden whether handling the response succeeds or throws.
                _loaderLiveData.postValue(false)
            }
        }, {
            _errorLiveData.postValue(it)
        })
    }

}
