/*
 * Turns a server cart response into cart item models, each paired with a flag that is true only
 * for items built from an EDV deal's children. Every valid item takes one branch: EDV deals become
 * one cart item per child, dynamic combos are matched against candidate combo definitions, LOYALTY
 * items become free items, and other items become plain main items. Menu models come from the
 * caller's map, which is filled from the repository on a miss. Each model is cloned before it is
 * changed, and each cart item gets a checksum key. Built items are passed to the repository's
 * removeItemFromCart, and items that no branch handles fall back to a bare model.
 */
package com.Bralenor.nextGenCart.domain

import android.text.TextUtils
import com.Bralenor.dynamiccombo.data.Item
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ChildLineItem
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.presentation.MenuTypeAndSkuId
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.nextGenCart.util.toValidItem
import com.Bralenor.utils.Util

/*
Builds cart item models from the valid items of a cart response.
 */
class InsertCartItemInDbUsingCartResponseUseCase(private val cartRepository: CartRepository) {

    /**
     * Sorts the add-ons into three lists. An add-on with no replaceAddOn goes to the add list. An
     * add-on with one goes to the replace list, and the topping it replaces goes to the delete
     * list. For example, A (plain) and B replacing C give add [A], replace [B], delete [C].
     */
    private fun applyCustomisedAddOns(
        customizedValidItem: ValidItem,
        menuItemModel: MenuItemModel
    ) {
        val addToppings = ArrayList<String>(0)
        val replaceToppings = ArrayList<String>(0)
        val deleteToppings = ArrayList<String>()
        val metadata = customizedValidItem.productMetadata
        val customisedAddOns = metadata?.customisedAddOns
        if (customisedAddOns != null) {
            for (addOn in customisedAddOns) {
                if (addOn.replaceAddOn == null) addToppings.add(addOn.toppingId) else replaceToppings.add(
                    addOn.toppingId
                )
                // The replace and delete lists grow in the same iteration, so entry i of the
                // delete list is the topping removed by entry i of the replace list.
                if (addOn.replaceAddOn != null) {
                    deleteToppings.add(addOn.replaceAddOn!!.toppingId)
                }
            }
        }
        // All three lists are always assigned, even when empty, so any toppings carried over from
        // the cloned menu model are overwritten.
        menuItemModel.addToppings = addToppings
        menuItemModel.deleteToppings = deleteToppings
        menuItemModel.replaceToppings = replaceToppings
    }

    /**
     * Fills a new CartItemModel. cartId is always empty, and dealId and promoGroupId default to
     * empty strings when the caller omits them.
     */
    private fun createCartItemModel(
        menuItemModel: MenuItemModel,
        parentSkuId: String?,
        quantity: Int?,
        checkSum: String?,
        dealId: String? = "",
        promoGroupId: String? = ""
    ): CartItemModel {
        val cartItemModel = CartItemModel().apply {
            this.menuItemModel = menuItemModel
            this.cartId = ""
            this.productId = parentSkuId
            this.dealId = dealId
            this.promoGroupId = promoGroupId
            // A null server quantity counts as one item.
            this.qty = quantity ?: 1
            this.checksum = checkSum
        }

        return cartItemModel
    }

    /**
     * Builds one child's part of a combo checksum by joining its parts with commas. For parent P1,
     * size S, crust C and no toppings, it returns "P1,S,C,dyn_combo". A missing parent sku adds an
     * empty first part.
     */
    private fun buildComboChecksumPart(
        comboChild: ChildLineItem,
        groupItem: Item
    ): String {
        val parts = mutableListOf<String?>()
        val parentSkuId = comboChild.productMetadata?.parentSkuId ?: ""
        parts.add(parentSkuId)
        parts.add(groupItem.selectedSizeId)
        parts.add(groupItem.selectedCrustId)

        val (adds, replaces, deletes) = CartUtil.splitCustomizedAddOns(comboChild)
        val itemProductKey = CartUtil.buildToppingsSummary(adds, replaces, deletes)
        // The toppings summary is added only when it is non-empty, so an untopped child has
        // exactly four parts.
        if (itemProductKey.isNotEmpty()) parts.add(itemProductKey)

        parts.add("dyn_combo")

        return TextUtils.join(",", parts)
    }

    // Returns:
    // - Boolean: true for success ( total data match of combo else false)
    private fun setDataForDynamicCombo(
        menuModelForDynamicCombo: MenuItemModel,
        validItem: ValidItem,
        cumulativeChecksumBuilder: StringBuilder
    ): Boolean {

        // Changes the given model in place, so callers pass a clone. Every item in every group is
        // reset first, so only the items matched below end up marked default or carry toppings,
        // size and crust.
        val dynamicComboDefinition = menuModelForDynamicCombo.dynamicComboDefinition

        dynamicComboDefinition.groups?.forEach { groups ->
            groups?.items?.forEach {
                it?.default = false
                it?.addToppingArr = null
                it?.replaceToppingsArr = null
                it?.deleteToppingsArr = null
                it?.selectedCrustId = null
                it?.selectedSizeId = null
            }
        }

        // Counts the child lines whose sku matched a product in the definition. The result
        // compares it with the number of child lines.
        var totalVal = 0

        // Children are sorted by groupId, so their checksum parts are appended in the same order
        // whatever order the server sends them in.
        validItem.childLineItems?.sortedBy { it.groupId }?.forEach { comboChild ->

            val comboSkuId = comboChild.skuId
            val comboGroupId = comboChild.groupId

            // A child with no sku or no group id matches nothing and adds nothing to the count, so
            // the combo cannot count as a full match.
            if (comboSkuId != null && comboGroupId != null) {
                dynamicComboDefinition.groups?.forEach { group ->

                    if (group?.groupUID != comboGroupId) return@forEach

                    // Within the child's group, a group item is picked by the parent sku in the
                    // child's product metadata.
                    group.items?.forEach { groupItem ->
                        if (groupItem == null || groupItem.parentSkuId != comboChild.productMetadata?.parentSkuId) {
                            return@forEach
                        }

                        // root item default
                        groupItem.default = true

                        // child item default + count expected child
                        groupItem.products?.forEach { product ->
                            if (product != null && product.skuId == comboSkuId) {
                                // Clears every sibling before marking the match, so only one
                                // product per group item is default.
                                groupItem.products?.forEach { it?.default = false }
                                product.default = true
                                totalVal++
                            }
                        }

                        // toppings
                        val (adds, replaces, deletes) = CartUtil.splitCustomizedAddOns(comboChild)
                        groupItem.addToppingArr = TextUtils.join(",", adds)
                        groupItem.replaceToppingsArr = TextUtils.join(",", replaces)
                        groupItem.deleteToppingsArr = TextUtils.join(",", deletes)

                        groupItem.selectedSizeId = CartUtil.getSizeId(comboChild)
                        groupItem.selectedCrustId = CartUtil.getCrustId(comboChild)

                        // Parts are appended with no separator. Prefix "D10$" plus two children
                        // gives "D10$P1,S,C,dyn_comboP2,S2,C2,dyn_combo".
                        cumulativeChecksumBuilder.append(buildComboChecksumPart(comboChild, groupItem))

                    }
                }
            }
        }
        // A null child list compares null with the count, so the result is false.
        return totalVal == validItem.childLineItems?.size
    }

    /**
     * Finds the size whose skuId equals the valid item's sku by walking each crust and then its
     * sizes. On a free item it stores freeCrustId and freeSizeId, keeps searching and always
     * returns false. Otherwise it stores the selected ids and returns true at the first match
     * where both ids are non-null. It returns false when nothing matches.
     */
    private fun matchCrustAndSize(
        menuItemModel: MenuItemModel,
        validItem: ValidItem,
        isPoptpItem: Boolean = false
    ): Boolean {
        menuItemModel.let { mainItemModel ->
            mainItemModel.crust?.forEach { crustModel ->
                crustModel.sizes?.forEach { sizeModel ->
                    if (sizeModel.skuId == validItem.skuId) {
                        val crustId = crustModel.crustId
                        val sizeId = sizeModel.sizeId
                        when {

                            isPoptpItem -> {
                                mainItemModel.freeCrustId = crustId
                                mainItemModel.freeSizeId = sizeId
                            }

                            else -> {
                                mainItemModel.selectedCrustId = crustId
                                mainItemModel.selectedSizeId = sizeId
                                if (crustId != null && sizeId != null) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * Processes items in input order and returns the pairs in that order, with an EDV deal's
     * children kept in child order. The menu map is used as a cache and written to whenever the
     * repository supplies a model.
     */
    suspend operator fun invoke(
        validItems: List<ValidItem>?,
        mapProductIdToMenuItemModel: HashMap<MenuTypeAndSkuId, MenuItemModel>,
        mapEdvItems: HashMap<String, ArrayList<CartItemModel>>? = null,
        mapProductIdToDynamicComboMenuItemModelList: HashMap<String, ArrayList<MenuItemModel>>
    ): ArrayList<Pair<CartItemModel, Boolean>> {

        // A null response yields an empty list, and the repository is not touched.
        if (validItems == null) return arrayListOf()

        // Collects items whose removal is deferred until the loop ends. Dynamic combos are removed
        // inside the loop instead.
        val removeItemsFromCart = ArrayList<CartItemModel>()
        val cartItemModels = ArrayList<Pair<CartItemModel, Boolean>>()

        validItems.forEach { validServerItem ->
            var processed = false
            val serverSkuId = validServerItem.skuId
            val promoGroupId = validServerItem.itemIdentifier

            val productMetadata = validServerItem.productMetadata
            val skuIdFromMetaData = productMetadata?.parentSkuId
            val quantity = validServerItem.quantity

            // An item without metadata, parent sku or quantity skips every branch and goes to the
            // fallback at the end of the loop.
            if (productMetadata != null && (skuIdFromMetaData != null) && quantity != null) {

                val qtyOfMainItem = quantity.toInt()

                val childLineItems = validServerItem.childLineItems
                val menuType = productMetadata.productMenuMetadata?.menuType
                // Items with child lines are dispatched first, so a LOYALTY menu type is only
                // reached when the item has no children.
                when {
                    //EDV Logic
                    !childLineItems.isNullOrEmpty() -> {
                        // An EDV item with no promoGroupId fails this test and the dynamic combo
                        // test, so it ends up in the plain main-item branch below.
                        if (menuType == "EDV" && promoGroupId != null) {
                            childLineItems.forEach { childLineInEdv ->

                                val childSkuId =
                                    childLineInEdv.productMetadata?.parentSkuId
                                        ?: return@forEach

                                // Cache keys include the menu type, so the same sku is cached
                                // separately for EDV, MAIN, LOYALTY and DYNAMIC_COMBO.
                                val productEdvMenuType = MenuTypeAndSkuId("EDV", childSkuId)
                                val menuItem = mapProductIdToMenuItemModel[productEdvMenuType]
                                    ?: cartRepository.getMenuItem(childSkuId)?.also {
                                        mapProductIdToMenuItemModel[productEdvMenuType] = it
                                    }
                                if (menuItem != null) {
                                    // The cached model is cloned so later changes to crust, size
                                    // and toppings do not leak into the shared map.
                                    var menuItemModelEdvCopy: MenuItemModel =
                                        menuItem.clone() as MenuItemModel

                                    if (menuItemModelEdvCopy.id == null) {
                                        menuItemModelEdvCopy.id = childSkuId
                                    }

                                    var matchCrustAndSize = matchCrustAndSize(
                                        menuItemModelEdvCopy,
                                        childLineInEdv.toValidItem()
                                    )
                                    if (!matchCrustAndSize) {

                                        // try the crust and size of the EDV items already known
                                        if (mapEdvItems != null && mapEdvItems.isNotEmpty()) {
                                            val items = mapEdvItems[childSkuId]

                                            // With no known items, the server's deal sku is
                                            // recorded on the copy instead.
                                            if (items.isNullOrEmpty()) {
                                                menuItemModelEdvCopy.skuIdFromServer = serverSkuId
                                            } else {
                                                for (itemEdv in items) {
                                                    menuItemModelEdvCopy =
                                                        itemEdv.menuItemModel.clone() as MenuItemModel
                                                    menuItemModelEdvCopy.selectedSizeId = null
                                                    menuItemModelEdvCopy.selectedCrustId = null
                                                    matchCrustAndSize = matchCrustAndSize(
                                                        menuItemModelEdvCopy,
                                                        childLineInEdv.toValidItem()
                                                    )
                                                    if (matchCrustAndSize) {
                                                        break
                                                    }
                                                }
                                            }

                                        } else {
                                            menuItemModelEdvCopy.skuIdFromServer = serverSkuId
                                        }
                                    }

                                    // Toppings are applied after crust and size are resolved,
                                    // because the fallback above may have replaced the copy.
                                    if (!childLineInEdv.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                                        applyCustomisedAddOns(
                                            customizedValidItem = childLineInEdv.toValidItem(),
                                            menuItemModel = menuItemModelEdvCopy
                                        )
                                    }

                                    // promoGroupId is passed to the checksum, unlike the main-item
                                    // branches, which pass an empty string.
                                    val buildItemKey = Util.GetChekSum(
                                        menuItemModelEdvCopy,
                                        promoGroupId
                                    )
                                    // The deal id is the child's own childDealId, else the parent
                                    // deal sku, else empty.
                                    val cartItemModel = createCartItemModel(
                                        menuItemModel = menuItemModelEdvCopy,
                                        parentSkuId = childSkuId,
                                        quantity = if (childLineInEdv.quantity?.toInt() == 2) {
                                            // A child quantity of exactly 2 doubles the deal
                                            // quantity, so 3 deals give 6. Any other child
                                            // quantity, including 1 or 3, gives 3.
                                            qtyOfMainItem * 2
                                        } else {
                                            qtyOfMainItem
                                        },
                                        checkSum = buildItemKey,
                                        dealId = childLineInEdv.childDealId ?: serverSkuId ?: "",
                                        promoGroupId = promoGroupId
                                    )
                                    removeItemsFromCart.add(cartItemModel)
                                    // True marks this pair as a child of an EDV deal.
                                    cartItemModels.add(Pair(cartItemModel, true))
                                }
                            }
                            // The deal counts as handled even if no child resolved to a menu
                            // model, so the fallback never runs for it.
                            processed = true
                        }

                        // DC Logic
                        else if (menuType == "DYNAMIC_COMBO" && promoGroupId != null && serverSkuId != null) {

                            // The checksum starts with the deal sku and a "$". For sku "D10" the
                            // prefix is 4 characters, which setLength below restores before each
                            // retry.
                            val comboChecksum = StringBuilder().apply {
                                append(serverSkuId)
                                append("$")
                            }

                            // copy parent menu
                            var menuModelForDynamicCombo =
                                mapProductIdToMenuItemModel[MenuTypeAndSkuId("DYNAMIC_COMBO", serverSkuId)]?.clone() as? MenuItemModel?

                            if (menuModelForDynamicCombo != null) {
                                // The copy is looked up only in the map, never from the
                                // repository. If it is missing, processed stays false and the
                                // fallback builds the item.
                                var matchDcData = setDataForDynamicCombo(
                                    menuModelForDynamicCombo,
                                    validServerItem,
                                    comboChecksum
                                )

                                // Tries each alternative definition for this sku until all child
                                // lines match. If none matches, the last clone tried is kept,
                                // together with its checksum.
                                if (!matchDcData) {
                                    val dcItems = mapProductIdToDynamicComboMenuItemModelList[serverSkuId]
                                    for (menuModelDC in dcItems.orEmpty()) {
                                        // Cuts the checksum back to the sku and "$", dropping the
                                        // parts appended by the failed attempt.
                                        comboChecksum.setLength(serverSkuId.length + 1)
                                        menuModelForDynamicCombo = menuModelDC.clone() as MenuItemModel
                                        matchDcData = setDataForDynamicCombo(
                                            menuModelForDynamicCombo,
                                            validServerItem,
                                            comboChecksum
                                        )
                                        if (matchDcData) {
                                            break
                                        }
                                    }
                                }

                                // Built directly rather than through createCartItemModel, so
                                // cartId is left as the model's default and dealId is the deal
                                // sku.
                                val cartItemModel = CartItemModel().apply {
                                    qty = qtyOfMainItem
                                    menuItemModel = menuModelForDynamicCombo
                                    checksum = comboChecksum.toString()
                                    productId = serverSkuId
                                    this.promoGroupId = promoGroupId
                                    dealId = serverSkuId
                                }

                                cartRepository.removeItemFromCart(cartItemModel)
                                cartItemModels.add(Pair(cartItemModel, false))
                                processed = true
                            }
                        }

                        else if (validServerItem.itemType != "FREE_ITEM") {
                            var originalMenuItemModel =
                                mapProductIdToMenuItemModel[MenuTypeAndSkuId("MAIN", skuIdFromMetaData)]
                                ?: cartRepository.getMenuItem(skuIdFromMetaData)?.also {
                                    mapProductIdToMenuItemModel[MenuTypeAndSkuId("MAIN", skuIdFromMetaData)] =
                                        it
                                }

                            // If no menu model is found, nothing is built and processed stays
                            // false, so the fallback runs.
                            originalMenuItemModel?.let {
                                val clonedMenuItemModel = it.clone() as MenuItemModel
                                if (!productMetadata.customisedAddOns.isNullOrEmpty()) {
                                    applyCustomisedAddOns(
                                        customizedValidItem = validServerItem,
                                        menuItemModel = clonedMenuItemModel
                                    )
                                }

                                // The result is ignored. The selected crust and size are still set
                                // whenever a matching sku is found.
                                matchCrustAndSize(clonedMenuItemModel, validServerItem)

                                val buildItemKey =
                                    Util.GetChekSum(clonedMenuItemModel, "")
                                val cartItemModel = createCartItemModel(
                                    clonedMenuItemModel,
                                    skuIdFromMetaData,
                                    qtyOfMainItem,
                                    buildItemKey
                                )
                                removeItemsFromCart.add(cartItemModel)
                                cartItemModels.add(Pair(cartItemModel, false))
                                processed = true
                            }
                        } else {
                            // NO-OP
                            processed = true
                        }
                    }
                    // A childless LOYALTY item becomes a free copy. Its matched crust and size go
                    // into the free fields, and its checksum uses "freeItem" to keep it apart from
                    // the paid item.
                    menuType == "LOYALTY" -> {
                        val originalMenuItemModel =
                            mapProductIdToMenuItemModel[MenuTypeAndSkuId("LOYALTY", skuIdFromMetaData)]
                                ?: cartRepository.getMenuItem(skuIdFromMetaData)?.also {
                                    mapProductIdToMenuItemModel[MenuTypeAndSkuId("LOYALTY", skuIdFromMetaData)] =
                                        it
                                }
                        val clonedMenuItemModel =
                            originalMenuItemModel!!.clone() as MenuItemModel
                        clonedMenuItemModel.potpFreeItem = true

                        matchCrustAndSize(
                            clonedMenuItemModel, validServerItem, isPoptpItem = true
                        )

                        //set toppings:
                        if (!productMetadata.customisedAddOns.isNullOrEmpty()) {
                            applyCustomisedAddOns(validServerItem, clonedMenuItemModel)
                        }

                        val buildItemKey = Util.GetChekSum(
                            clonedMenuItemModel,
                            "freeItem"
                        )
                        val cartItemModel = createCartItemModel(
                            clonedMenuItemModel, skuIdFromMetaData, qtyOfMainItem, buildItemKey
                        )
                        removeItemsFromCart.add(cartItemModel)
                        cartItemModels.add(Pair(cartItemModel, false))
                        processed = true
                    }
                    else -> {
                        //NON-EDV- LOGIC
                        if (validServerItem.itemType != "FREE_ITEM") run mainItem@{
                            val originalMenuItemModel =
                                mapProductIdToMenuItemModel[MenuTypeAndSkuId("MAIN", skuIdFromMetaData)]
                                    ?: cartRepository.getMenuItem(skuIdFromMetaData)?.also {
                                        mapProductIdToMenuItemModel[MenuTypeAndSkuId("MAIN", skuIdFromMetaData)] =
                                            it
                                    }
                            val clonedMenuItemModel =
                                originalMenuItemModel?.clone() as? MenuItemModel ?: return@mainItem
                            clonedMenuItemModel.potpFreeItem = false
                            // upgradedOnCart is false unless the client metadata says the item was
                            // upgraded.
                            clonedMenuItemModel.upgradedOnCart =
                                validServerItem.clientMetadata?.upgraded ?: false
                            // For pizzas, empty default crust and size ids are filled from the
                            // cloned selection before matchCrustAndSize overwrites it, so the
                            // menu's original choice is kept.
                            if (clonedMenuItemModel.isItemPizza) {
                                if (clonedMenuItemModel.defaultselectedCrustId.isNullOrEmpty()) clonedMenuItemModel.defaultselectedCrustId =
                                    clonedMenuItemModel.selectedCrustId
                                if (clonedMenuItemModel.defaultselectedSizeId.isNullOrEmpty()) clonedMenuItemModel.defaultselectedSizeId =
                                    clonedMenuItemModel.selectedSizeId
                            }
                            //set toppings:
                            if (!productMetadata.customisedAddOns.isNullOrEmpty()) {
                                applyCustomisedAddOns(validServerItem, clonedMenuItemModel)
                            }

                            matchCrustAndSize(clonedMenuItemModel, validServerItem)

                            val buildItemKey = Util.GetChekSum(clonedMenuItemModel, "")
                            val cartItemModel = createCartItemModel(
                                clonedMenuItemModel, skuIdFromMetaData, qtyOfMainItem, buildItemKey
                            )
                            removeItemsFromCart.add(cartItemModel)
                            cartItemModels.add(Pair(cartItemModel, false))
                            processed = true
                        } else {
                            // NO-OP
                            processed = true
                        }
                    }
                }
            }
            // Unhandled items with a server sku use a cloned MAIN model, or a bare model with an
            // empty crust id. The quantity is always 1 whatever the server sent.
            if (!processed && serverSkuId != null) {
                val menuItem =
                    mapProductIdToMenuItemModel[MenuTypeAndSkuId("MAIN", serverSkuId)]
                        ?.clone() as MenuItemModel?
                        ?: MenuItemModel().apply {
                            skuIdFromServer = serverSkuId
                            id = serverSkuId
                            selectedCrustId = ""
                        }

                val cartId = Util.GetChekSum(menuItem, "")
                val cartItemModel = createCartItemModel(
                    menuItemModel = menuItem,
                    parentSkuId = serverSkuId,
                    quantity = 1,
                    checkSum = cartId
                )

                removeItemsFromCart.add(cartItemModel)
                cartItemModels.add(Pair(cartItemModel, false))
            }

        }
        // Deferred removals run only after every item has been built, in the order they were
        // added.
        removeItemsFromCart.forEach {
            cartRepository.removeItemFromCart(it)
        }
        return cartItemModels
    }
}
