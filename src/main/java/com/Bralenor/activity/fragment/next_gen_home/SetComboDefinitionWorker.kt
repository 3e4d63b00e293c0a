/*
 * Builds the menu items for a combo from its definition and prices the combo. Saved selections in
 * the combo-selected data map first override which item and product in each group are marked
 * default. Each group's default item and default product are then collected, keyed by position.
 * Each default sku is matched to product definition variants, made into a menu item, reloaded on
 * the IO dispatcher, priced and appended to the view model. The sums are written back into the
 * combo's price, toppings are synced, and any exception is logged, not rethrown.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import android.os.Looper
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.Group
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetComboDefinitionWorker(
    private val comboDefinition: ComboDefinition?,
    private val viewModel: NextGenHomeViewModel,
    private val productDefinitions: ArrayList<ProductDefinition>?,
    private val addOnGroupDefinitions: ArrayList<AddOnGroupDefinition>?,
    private val addOns: ArrayList<Addon>?,
    private val attributes: ArrayList<Attribute>?
) {
    /**
     * Must run inside a coroutine because of the withContext switch; it appends to
     * viewModel.menuItems without clearing it, so repeated calls add to what is already there.
     */
    suspend fun run() {
        try {
            val groupSize: MutableList<String> = arrayListOf()
            val listOfItmes: MutableList<Int> = arrayListOf()
            val groupMap: HashMap<String, Group?> = HashMap()
            val ids: MutableList<String> = arrayListOf()
            UtilKt.fillEventDefaults(comboDefinition)
            // Default overrides are only applied when at least one selection has been saved.
            if (UtilKt.getComboSelectedDataMap().isNotEmpty()) {
                comboDefinition?.groups?.forEach {
                    it?.items?.forEach { item ->
                        val data = UtilKt.getComboSelectedData("${item?.parentSkuId}$${comboDefinition?.skuId}\$${it?.groupUID}")
                        if (data?.isDefault == true) {
                            // Clears every item's default flag in the group so the saved item ends
                            // up the only default.
                            it.items?.forEach { items ->
                                items?.default = false
                            }
                            item?.default = data.isDefault
                            item?.products?.forEach { product ->
                                if (product?.skuId == "${data.selectedSizeId}#${data.selectedCrustId}#${item.parentSkuId}") {
                                    item.products?.forEach { productItem ->
                                        productItem?.default = false
                                    }
                                    product?.default = true
                                }
                            }
                        }
                    }
                }
            }
            // Maps a position index (as a string) to the sku-to-product map of that group's
            // default item.
            val keyValues: HashMap<String, HashMap<String, Product?>> = HashMap()
            comboDefinition?.groups?.forEach { groupItem ->
                val item = groupItem?.items?.firstOrNull { it?.default == true }
                val menuProduct: HashMap<String, Product?> = HashMap()
                if (item != null) {
                    item.products?.forEach { product ->
                        menuProduct[product?.skuId ?: ""] = product
                    }
                }
                val defaultProductItem =
                    item?.products?.firstOrNull { it?.default == true }
                // Groups without a default product are skipped, so positions stay dense: with
                // groups A (none), B and C, B is stored at "0" and C at "1", and ids, groupMap and
                // keyValues share those indices.
                if (defaultProductItem != null) {
                    groupMap.put(
                        ids.size.toString(),
                        groupItem
                    )
                    keyValues[ids.size.toString()] = menuProduct
                    ids.add(defaultProductItem.skuId ?: "")
                }
            }

            var totalComboPrice = 0.0
            var originalComboPrice = 0.0

            // Every variant whose sku matches adds an item, so a sku present in several
            // definitions yields several items.
            ids.forEachIndexed { index, sku ->
                productDefinitions?.forEach { productDefinition ->
                    productDefinition.variants?.forEach { variant ->
                        if (sku == variant?.skuId) {
                            var menuItemModel: MenuItemModel? = UtilKt.createDynamicComboItem(
                                comboDefinition?.skuId ?: "",
                                productDefinition.productMasterUID ?: "",
                                variant?.skuId ?: "",
                                keyValues[index.toString()] ?: hashMapOf(),
                                groupMap[index.toString()]?.groupUID ?: "",
                                productDefinitions,
                                addOnGroupDefinitions,
                                addOns,
                                attributes,
                                false
                            )
                            if (menuItemModel != null) {
                                // the item is replaced by the one loaded on the IO dispatcher
                                menuItemModel = withContext(Dispatchers.IO) {
                                    // The loader receives the item wrapped in a reference, and its
                                    // result replaces the item.
                                    ComboMenuItemLoader(Ref.ObjectRef<MenuItemModel>().apply {
                                        element = menuItemModel
                                    }).load()
                                }
                                // Pizzas are priced through getTotalPrice and mOldPriceOfPizza;
                                // other items use defaultPrice and originalPrice.
                                val itemPriceTotalPrice = if (menuItemModel!!.isItemPizza())
                                    menuItemModel!!.getTotalPrice(menuItemModel!!).toDouble()
                                else
                                    menuItemModel!!.defaultPrice.toDouble()
                                val singleItemPrice =
                                    if (menuItemModel!!.isItemPizza())
                                        menuItemModel!!.mOldPriceOfPizza.toDouble()
                                    else menuItemModel!!.originalPrice.toDouble()

                                totalComboPrice += itemPriceTotalPrice
                                originalComboPrice += singleItemPrice
                                viewModel.menuItems.add(menuItemModel!!)
                                groupSize.add(groupMap[index.toString()]?.groupName ?: "")
                                val size = groupMap[index.toString()]?.items?.size ?: 0
                                listOfItmes.add(size)
                            }
                        }
                    }
                }
            }
            // The event is published through a main-thread handler with the whole accumulated
            // list.
            Handler(Looper.getMainLooper()).post {
                viewModel.menuItemsEvent2.postValue(viewModel.menuItems)
            }
            // Nothing is written when the combo or its price is null.
            comboDefinition?.price?.regularPrice = originalComboPrice
            comboDefinition?.price?.currentPrice = totalComboPrice

            // Toppings are synced only after the prices are set and all items have been added.
            UtilKt.syncComboItemToppings(comboDefinition, viewModel.menuItems)


        } catch (exc: Exception) {
            // Any failure, including a null hit by the non-null assertions, stops the loop; items
            // already added stay in menuItems.
            DominosLog.logError("TAG", exc.message)
        }
    }
}
