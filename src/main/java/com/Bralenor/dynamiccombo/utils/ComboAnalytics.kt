package com.Bralenor.dynamiccombo.utils

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt.Companion.getToppingNamesFromIds
import com.Bralenor.utils.UtilKt.Companion.removeFirstComma
import com.bralenor.srilanka.R
import java.util.Locale

/**
 * State is held in this single object, so each event reports whatever values the fields hold when
 * trackComboAnalytics runs.
 */
object ComboAnalytics {

    private var currentCombo: ComboDefinition? = null

    private var changeStatus: String = ""

    private var comboDescription: String? = null

    private var changeOptions: java.util.ArrayList<Int>? = null

    private var category: String? = null
    private var selectedIndex: Int? = null
    private var reorderData: DynamicComboReorder.Data? = null
    var productDefinitions: java.util.ArrayList<ProductDefinition> = arrayListOf()

    private var selectedProducts: ArrayList<MenuItemModel>? = arrayListOf()
    private var defaultProducts: ArrayList<MenuItemModel>? = arrayListOf()

    fun trackComboAnalytics() {

        try {

            // "yes" when at least one change option is greater than 1, i.e. the same rule used for
            // the doubled names and count.
            var doubledFlag = "no"

            changeOptions?.forEach {
                if (it > 1)
                    doubledFlag = "yes"
            }

            // Build default selections automatically
            val defaultSelections = buildDefaultSelections(currentCombo)

            // Customized pizza summary
            val obj = buildCustomizationSummary(selectedProducts)


            // The chain is evaluated left to right, so getEventChangedItems updates changeStatus
            // before setChangeStatus reads it. Moving setChangeStatus above setEventDefaultItems
            // would send the previous value.
            JFlEvents.getInstance().generalEvents
                .setComboType("default combo")
                .setAddressId(MyApplication.getInstance().selectedAddressId)
                .setOutletName(MyApplication.getInstance().selectedOutletName)
                .setDoubledFlag(doubledFlag)
                .setCategory(category)
                .setPosition("-1")
                .setSectionName(MyApplication.getInstance().resources.getString(R.string.combos))
                .setQuantity((MyApplication.getInstance().productQuantities?.get(currentCombo?.skuId) ?: 0).toString())
                .setServes(currentCombo?.metadataMap?.serves?.values?.get(0)
                    .toString().lowercase(Locale.ROOT))
                .setRegularPrice(currentCombo?.price?.regularPrice)
                .setCurrentPrice(currentCombo?.price?.currentPrice)
                .setSavings(currentCombo?.price?.currentPrice?.let { currentPrice ->
                    currentCombo!!.price?.regularPrice?.minus(currentPrice)
                })
                .setComboDescription(comboDescription?.replace("\n", " ")?.lowercase(Locale.ROOT))
                .setComboName(currentCombo?.displayName?.lowercase(Locale.ROOT))
                .setDescription(currentCombo?.description?.replace("\\n", ",")?.lowercase(Locale.ROOT))
                .setDefaultCrusts(defaultSelections.first)
                .setDefaultSizes(defaultSelections.second)
                .setDefaultToppings(defaultSelections.third)
                .setProductNameList(obj.third)
                .setProductNames(getProductNames(selectedProducts).lowercase(Locale.ROOT))
                .setEventDefaultItems(getEventChangedItems(currentCombo).lowercase(Locale.ROOT))
                .setChangeStatus(changeStatus)
                .setDoubledProducts(getDoubledProductNames(selectedProducts, changeOptions).lowercase(Locale.ROOT))
                .setSingleProducts(getSingleProductNames(selectedProducts, changeOptions).lowercase(Locale.ROOT))
                .setProductCount(selectedProducts?.size.toString())
                .setSingleCount(countSingle(changeOptions).toString())
                .setDoubledCount(countDoubled(changeOptions).toString())
                .setCustomizedFlag(obj.first)
                .setCustomizedProducts(obj.second)
                .fireEventByName("nghAddCombo")

        }catch (e:Exception){
            // Any exception while building the event, including the `!!` in the name helpers, is
            // logged here and the event is not fired.
            DominosLog.logError("DynamicCombo", e.message)
        }

    }

    /**
     * Auto-build default selected attributes from combo definition
     * Returns Triple(defaultCrust, defaultSize, defaultToppings)
     */
    private fun buildDefaultSelections(
        comboData: ComboDefinition?,
        productList: ArrayList<MenuItemModel>? = null
    ): Triple<String, String, String> {

        // key → MenuItemModel
        val productMap = HashMap<String, MenuItemModel>()

        // trackComboAnalytics never passes productList, so defaults always come from
        // defaultProducts.
        val list = if (!productList.isNullOrEmpty()) productList else defaultProducts

        // Index products by id
        list?.forEach { model ->
            val key = model.id
            // With duplicate ids the later model replaces the earlier one.
            productMap[key] = model
        }

        val defaultCrusts = ArrayList<String>()
        val defaultSizes = ArrayList<String>()
        val defaultToppings = ArrayList<String>()
        defaultCrusts.clear()
        defaultSizes.clear()
        defaultToppings.clear()

        comboData?.groups?.forEach { group ->
            group?.items?.forEach { item ->

                // UNIQUE KEY FOR MAPPING ITEM TO MODEL
                val key = "${item?.parentSkuId}\$" +
                        "${comboData.skuId}\$" +
                        "${group.groupUID}"

                // Skips only this item. The loop goes on with the next one.
                val model = productMap[key] ?: return@forEach

                if (item?.default == true) {
                    // A missing name is stored as "null" so the three lists stay aligned by
                    // position.
                    defaultCrusts.add(
                        model.getSelectedCrutName(model.selectedCrustId) ?: "null"
                    )
                    defaultSizes.add(
                        model.getSelectedSizeName(model.selectedSizeId)?.lowercase() ?: "null"
                    )
                    defaultToppings.add(
                        ArrayList<String>().also {
                            if (!model.defaultToppings.isNullOrEmpty())
                                it.addAll(model.defaultToppings)

                            if (!model.addToppings.isNullOrEmpty())
                                it.addAll(model.addToppings)
                        }.getToppingNamesFromIds().toString()
                    )
                }
            }
        }

        // ArrayList.toString gives "[a, b]", or "[]" when no default item matched.
        return Triple(defaultCrusts.toString(),
            defaultSizes.toString(),
            defaultToppings.toString())
    }

    /**
     * Return Triple(
     *   customizedPizzaFlag - true/false,
     *   customized product names as a list string,
     *   all product names as a list string
     * )
     */
    private fun buildCustomizationSummary(
        productList: ArrayList<MenuItemModel>?
    ): Triple<String, String, String> {

        // If list is empty or null → return default false + empty lists
        val customizedNames = ArrayList<String>()
        val defaultNames = ArrayList<String>()
        customizedNames.clear()
        defaultNames.clear()

        var customized = false

        // Every product goes into defaultNames. Customized ones are also listed in
        // customizedNames.
        productList?.forEach {model->
            if (model.isPizzaCustomized()) {
                customized = true
                customizedNames.add(model.name)
            }

           defaultNames.add(model.name)

        }

        return Triple(
            customized.toString(),
            customizedNames.toString(),
            defaultNames.toString()
        )
    }


    private fun getEventChangedItems(
        comboData: ComboDefinition?
    ): String {

        var names = ""
        comboData?.groups?.forEach { group ->
            group?.items?.forEach { item ->

                if (item?.eventDefault == true) {
                    // With no matching product definition the expression becomes "null,".
                    names += productDefinitions.find {
                        item.productMasterId == it.productMasterUID
                    }?.displayName + ","
                }

                val isMarkedDefault = (item?.default == true)
                val didUserChangeFromEvent = (item?.eventDefault == false)

                if (isMarkedDefault && didUserChangeFromEvent) {
                    // Only ever set to "changed" here, and nothing in this object resets it, so
                    // later calls keep that value.
                    changeStatus = "changed"
                }
            }
        }

        // Each name was added with a trailing comma before this call.
        return names.removeFirstComma()
    }

    private fun getProductNames(productList: java.util.ArrayList<MenuItemModel>?): String {
        var names = ""
        productList?.forEach { model ->
            names += model.name + ","
        }

        return names.removeFirstComma()
    }

    private fun getSingleProductNames(productList: java.util.ArrayList<MenuItemModel>?, changeOptions: java.util.ArrayList<Int>?): String {
        var names = ""
        productList?.forEachIndexed { index, model ->
            val changeOptionVal = if (changeOptions!!.size > index) {
                changeOptions[index]
            } else {
                -1
            }
            if (changeOptionVal == 1) {
                names += model.name + ","
            }
        }

        return names.removeFirstComma()
    }

    private fun countSingle(changeOptions : java.util.ArrayList<Int>?): Int {

        // Counts over all of changeOptions, so the count can exceed the names listed when
        // changeOptions is longer than the product list.
        return changeOptions?.count {
            it == 1
        } ?: 0
    }

    private fun getDoubledProductNames(productList: java.util.ArrayList<MenuItemModel>?, changeOptions: java.util.ArrayList<Int>?): String {
        var names = ""
        productList?.forEachIndexed { index, model ->
            val changeOptionVal = if (changeOptions!!.size > index) {
                changeOptions[index]
            } else {
                -1
            }
            // Any value above 1 counts as doubled, matching countDoubled and doubledFlag.
            if (changeOptionVal > 1) {
                names += model.name + ","
            }
        }

        return names.removeFirstComma()
    }

    private fun countDoubled(changeOptions : java.util.ArrayList<Int>?): Int {

        return changeOptions?.count {
            it > 1
        } ?: 0
    }

}
