/*
 * Builds the CartRequest for the cart from what CartRepository and OfferRepository hold: cart
 * items, applied promo, payment state, tip state and optional charges. The optional invoke
 * arguments replace stored values when they are given. Cart items go down three paths: deal items
 * with a promo group become EDV parent lines with child items, items with a dynamic combo
 * definition become DYNAMIC_COMBO parent lines built from default choices, and items with neither
 * a deal nor a promo group become MAIN or LOYALTY lines. Promo codes, cart properties, charges and
 * a tip block are added after that. isCartCouponDisabled decides whether promos are emptied and
 * auto-apply is turned off.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CartPropertyItem
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CartRequest
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CartRequestItem
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.Charge
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.ClientMetadata
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CustomizedAddOn
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.ProductMenuMetaData
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.ProductMetaData
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.PromoAppliedItem
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.TipsRequest
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString

/**
 * The class holds only the two repositories and keeps no state between calls. Each invoke reads
 * both repositories again.
 */
class PrepareCartItemsRequestUseCase(
    private val cartRepository: CartRepository,
    private val offersRepository: OfferRepository
) {
    /**
     * A null argument means "use what the repositories hold". A non-null argument overrides the
     * stored value for this request only.
     */
    suspend operator fun invoke(
        removeImplicitCoupon: Boolean? = null,
        tipAmount: String? = null,
        isTipRemoved: Boolean? = null,
        optionalChargesKeys: List<String>? = null,
        applyExplicitCoupon: String? = null,
        removeExplicitCoupon: Boolean? = null,
        isAutoTipApplied: Boolean? = null
    ): CartRequest {
        val cartRequestItemList: ArrayList<CartRequestItem> = ArrayList<CartRequestItem>()
        val promoAppliedList: ArrayList<PromoAppliedItem> = ArrayList<PromoAppliedItem>()
        val cartRequestProperties: ArrayList<CartPropertyItem> = ArrayList<CartPropertyItem>()
        val charges: ArrayList<Charge> = ArrayList<Charge>()

        val cartItemsList = cartRepository.getCartItems()
        val cartItemModuleProps = cartRepository.getModuleByName("CART_ITEMS")

        // Only items that have neither a dealId nor a promoGroupId are sent as plain lines.
        val normalProducts = cartItemsList?.filter {
            it.dealId.isNullOrEmpty() && it.promoGroupId.isNullOrEmpty()
        }

        val edvCouponProducts = arrayListOf<CartItemModel>()
        val dynamicComboProducts = arrayListOf<CartItemModel>()
        // Every item that is not an EDV deal item goes into dynamicComboProducts, including the
        // plain items picked above. The dynamic combo loop later drops any item that has no
        // dynamicComboDefinition.
        cartItemsList?.forEach { cartItem ->
            if (cartItem.dealId.isNullOrEmpty().not()
                && cartItem.promoGroupId.isNullOrEmpty().not()
                && cartItem.checksum.contains("dyn_combo").not()
            ) {
                edvCouponProducts.add(cartItem)
            } else {
                dynamicComboProducts.add(cartItem)
            }
        }

        // A LinkedHashMap keeps promo groups in the order the cart lists them, so the output item
        // order follows the cart.
        val edvComboGroupedByPromoGroupId = LinkedHashMap<String, ArrayList<CartItemModel>>()
        edvCouponProducts.forEach { edvCouponProduct ->
            if (edvComboGroupedByPromoGroupId[edvCouponProduct.promoGroupId] == null) {
                edvComboGroupedByPromoGroupId[edvCouponProduct.promoGroupId] = arrayListOf(edvCouponProduct)
            } else {
                edvComboGroupedByPromoGroupId[edvCouponProduct.promoGroupId]?.add(edvCouponProduct)
            }
        }

        // This replaces the checksum on the CartItemModel objects themselves with
        // Util.buildItemKey. The keys in groupedEdvCombos are built from these new checksums, so
        // this step must run before the grouping below.
        edvComboGroupedByPromoGroupId.forEach { (_, edvComboProducts) ->
            edvComboProducts.forEach { edvComboProduct ->
                edvComboProduct.checksum = Util.buildItemKey(
                    edvComboProduct.menuItemModel,
                    ""
                )
            }
        }

        // A single-item group is keyed by its own checksum. A pair is keyed by its two checksums
        // joined together, so matching deals add into one entry.
        val groupedEdvCombos = mutableMapOf<String, EdvComboAndQuantity>()

        for ((_, edvCombos) in edvComboGroupedByPromoGroupId) {
            // Groups whose size is neither 1 nor 2 match no branch and add nothing to the request.
            when (edvCombos.size) {
                // A single-item group has its qty halved here, and its child line below is sent
                // with quantity 2. For example, qty 4 becomes one parent of quantity 2 with a
                // child of quantity 2. A second group with the same checksum adds its halved qty
                // to the stored one.
                1 -> {
                    val singleEdvCombo = edvCombos.first()
                    val checksum = singleEdvCombo.checksum

                    val existingEdvCombo = groupedEdvCombos[checksum]
                    if (existingEdvCombo == null) {
                        groupedEdvCombos[checksum] = EdvComboAndQuantity(
                            edvCombo = edvCombos,
                            quantity = singleEdvCombo.qty / 2
                        )
                    } else {
                        groupedEdvCombos[checksum] = EdvComboAndQuantity(
                            edvCombo = edvCombos,
                            quantity = existingEdvCombo.quantity + singleEdvCombo.qty / 2
                        )
                    }
                }
                // Both orders of the pair are checked, so [X,Y] and [Y,X] add into the same entry.
                // For example, group [X,Y] is stored under "YX" with X's qty of 1. A later group
                // [Y,X] forms "YX" as its first key and raises the quantity to 2.
                2 -> {
                    val firstEdvComboChecksum =
                        edvCombos.first().checksum + edvCombos.last().checksum
                    val secondEdvComboChecksum =
                        edvCombos.last().checksum + edvCombos.first().checksum

                    when {
                        firstEdvComboChecksum in groupedEdvCombos.keys -> {
                            groupedEdvCombos[firstEdvComboChecksum] = EdvComboAndQuantity(
                                edvCombo = edvCombos,
                                quantity = edvCombos.first().qty +
                                        groupedEdvCombos[firstEdvComboChecksum]!!.quantity
                            )
                        }

                        secondEdvComboChecksum in groupedEdvCombos.keys -> {
                            groupedEdvCombos[secondEdvComboChecksum] = EdvComboAndQuantity(
                                edvCombo = edvCombos,
                                quantity = edvCombos.first().qty +
                                        groupedEdvCombos[secondEdvComboChecksum]!!.quantity
                            )
                        }

                        else -> {
                            groupedEdvCombos[secondEdvComboChecksum] = EdvComboAndQuantity(
                                edvCombo = edvCombos,
                                quantity = edvCombos.first().qty
                            )
                        }
                    }
                }
            }
        }

        groupedEdvCombos.values.forEach { edvComboAndQuantity ->
            val childRequestItem: ArrayList<CartRequestItem> = ArrayList<CartRequestItem>()

            val quantity = edvComboAndQuantity.quantity
            val edvComboSet = edvComboAndQuantity.edvCombo

            // This skips entries whose quantity came out below 1, such as a halved single item
            // whose qty was too small.
            if (quantity < 1) return@forEach

            for (edvProduct in edvComboSet) {
                // A child whose SKU cannot be resolved is left out, and the rest of the deal is
                // still sent.
                val edvProductSkuId = CartUtil.resolveSkuId(edvProduct.menuItemModel) ?: continue

                val productAddOnArrayList = ArrayList<CustomizedAddOn>()

                //For add topping
                productAddOnArrayList.addAll(CartUtil.getAddToppingAddOns(edvProduct))

                //For topping swap
                productAddOnArrayList.addAll(CartUtil.getToppingSwapAddOns(edvProduct))

                // Each item in a pair is sent once per deal. A lone item is sent twice per deal,
                // matching the halved parent quantity.
                childRequestItem.add(
                    CartRequestItem(
                        quantity = if(edvComboSet.size == 2) 1 else 2,
                        skuId = edvProductSkuId,
                        productMetadata = ProductMetaData(
                            productMenuMetadata = ProductMenuMetaData(
                                menuType = "EDV"
                            ),
                            customisedAddOns = productAddOnArrayList.ifEmpty { null }
                        ),
                        parentSkuId = edvProduct.dealId
                    )
                )
            }

            // The parent line is sent only if at least one child resolved. It takes the first
            // item's dealId as its SKU, and the children point back to that dealId through
            // parentSkuId.
            if (childRequestItem.size > 0) {
                val edvHeroProduct = edvComboSet.first()
                cartRequestItemList.add(
                    CartRequestItem(
                        quantity = quantity,
                        skuId = edvHeroProduct.dealId,
                        productMetadata = ProductMetaData(
                            productMenuMetadata = ProductMenuMetaData(
                                menuType = "EDV"
                            )
                        ),
                        productType = "PIZZA",
                        childItems = childRequestItem
                    )
                )
            }
        }

        // A dynamic combo is rebuilt from its definition, not from the cart item's chosen parts.
        // Only groups, items and products marked default == true become children.
        dynamicComboProducts.forEach { dynamicComboProduct ->
            val childRequestItem: ArrayList<CartRequestItem> = ArrayList<CartRequestItem>()

            val quantity = dynamicComboProduct.qty
            val dynamicComboDefinition =
                dynamicComboProduct.menuItemModel.dynamicComboDefinition ?: return@forEach

            dynamicComboDefinition.groups?.forEach dynamicComboGroupsList@{ dynamicComboGroup ->
                if (dynamicComboGroup == null) return@dynamicComboGroupsList
                val dynamicComboGroupId = dynamicComboGroup.groupUID

                dynamicComboGroup.items?.forEach dynamicComboGroupItemsList@{ dynamicComboItem ->
                    if (dynamicComboItem?.default != true) return@dynamicComboGroupItemsList

                    dynamicComboItem.products?.forEach dynamicComboGroupProductList@{ itemProduct ->
                        if (itemProduct?.default != true) return@dynamicComboGroupProductList
                        val itemProductSkuId = itemProduct.skuId ?: return@dynamicComboGroupProductList

                        // The add-ons come from the combo item, not from the product. Every
                        // default product under one item therefore gets the same add-on list.
                        val productAddOnArrayList = ArrayList<CustomizedAddOn>()

                        //For add topping
                        productAddOnArrayList.addAll(
                            CartUtil.getAddToppingAddOnsFromItem(
                                dynamicComboItem
                            )
                        )

                        //For topping replace
                        productAddOnArrayList.addAll(
                            CartUtil.getReplaceToppingsAddOns(
                                dynamicComboItem
                            )
                        )

                        childRequestItem.add(
                            CartRequestItem(
                                quantity = 1,
                                skuId = itemProductSkuId,
                                productMetadata = ProductMetaData(
                                    productMenuMetadata = ProductMenuMetaData(
                                        menuType = "DYNAMIC_COMBO"
                                    ),
                                    customisedAddOns = productAddOnArrayList.ifEmpty { null }
                                ),
                                groupId = dynamicComboGroupId,
                            )
                        )
                    }
                }
            }

            // The combo parent uses the cart item's productId and qty. It is only added if at
            // least one default product produced a child.
            if (childRequestItem.size > 0) {
                cartRequestItemList.add(
                    CartRequestItem(
                        quantity = quantity,
                        skuId = dynamicComboProduct.productId,
                        productMetadata = ProductMetaData(
                            productMenuMetadata = ProductMenuMetaData(
                                menuType = "DYNAMIC_COMBO"
                            )
                        ),
                        childItems = childRequestItem
                    )
                )
            }
        }

        normalProducts?.forEach { product ->
            val menuItemModel = product.menuItemModel
            // A plain item whose SKU cannot be resolved is left out of the request completely.
            val productSkuId = CartUtil.resolveSkuId(menuItemModel) ?: return@forEach

            val productAddOnArrayList = ArrayList<CustomizedAddOn>()

            //For add topping
            productAddOnArrayList.addAll(CartUtil.getAddToppingAddOns(product))

            //For topping swap
            productAddOnArrayList.addAll(CartUtil.getToppingSwapAddOns(product))

            // The crust upgrade variants depend on the CART_ITEMS module properties read at the
            // start of invoke.
            val cartExtras = CartUtil.getCrustUpgradeVariants(
                item = product,
                skuId = productSkuId,
                cartItemModuleProps = cartItemModuleProps
            )

            cartRequestItemList.add(
                CartRequestItem(
                    quantity = product.qty,
                    skuId = productSkuId,
                    productMetadata = ProductMetaData(
                        crustId = menuItemModel.selectedCrustId.orEmpty(),
                        productMenuMetadata = ProductMenuMetaData(
                            menuType = if (menuItemModel.potpFreeItem) "LOYALTY" else "MAIN"
                        ),
                        customisedAddOns = productAddOnArrayList.ifEmpty { null }
                    ),
                    clientMetadata = ClientMetadata(
                        upgraded = menuItemModel.upgradedOnCart
                    ),
                    variants = cartExtras
                )
            )
        }

        //Check for any coupons apply
        if (removeExplicitCoupon == null) {
            // Coupons are only considered when removeExplicitCoupon is null. An explicit coupon
            // from the caller wins over the promo stored in OfferRepository, so at most one code
            // is added.
            if (applyExplicitCoupon.isNotBlankString()) {
                //Apply Explicit Coupon
                promoAppliedList.add(
                    PromoAppliedItem(
                        code = applyExplicitCoupon!!
                    )
                )
            } else if (offersRepository.getAppliedPromo().isNotEmpty()) {
                //Apply Coupon
                promoAppliedList.add(
                    PromoAppliedItem(
                        code = offersRepository.getAppliedPromo()
                    )
                )
            }
        }

        //use wallet and advance order date
        val isPaymentPending = cartRepository.isPaymentPending()
        // use_wallet is sent only when the repository knows the payment state. A null state leaves
        // the property out.
        if (isPaymentPending != null) {
            cartRequestProperties.add(
                CartPropertyItem(
                    key = "use_wallet",
                    values = arrayListOf(if (isPaymentPending) "true" else "false")
                )
            )
        }

        // This property is always sent, carrying getLastUpdatedTime as a string.
        cartRequestProperties.add(
            CartPropertyItem(
                key = "advance_order_date_time_in_sec",
                values = arrayListOf(cartRepository.getLastUpdatedTime().toString())
            )
        )

        val tips = TipsRequest()
        tips.apply {
            // A removed tip sends only removed = true, with no amount or auto-apply flag.
            if (isTipRemoved == true) {
                amount = null
                autoApply = null
                removed = isTipRemoved
            } else {
                // With no tipAmount, the amount falls back to cartRepository.getCartToken().
                // autoApply is set only when an amount exists.
                amount = tipAmount ?: cartRepository.getCartToken()
                autoApply = if (amount != null) isAutoTipApplied ?: cartRepository.isAutoTipApplied() else null
                // An explicit tipAmount clears removed. Otherwise removed is isTipRemoved, which
                // can only be false or null in this branch. If it is null,
                // cartRepository.isCartValid() is used. For example, tipAmount null and
                // isTipRemoved null gives removed = isCartValid().
                removed = if (tipAmount.isNullOrEmpty().not()) null else isTipRemoved ?: cartRepository.isCartValid()
            }
        }

        // Auto-apply is turned off when the caller removes the implicit coupon, when it is
        // disabled locally, or when isCartCouponDisabled returns false. Because || stops early,
        // that last check only runs if the first two are false.
        if (removeImplicitCoupon == true ||
            offersRepository.isImplicitOfferDisabledLocally() ||
            isCartCouponDisabled().not()
        ) {
            cartRequestProperties.add(
                CartPropertyItem(
                    key = "disable_autoapply",
                    values = arrayListOf("TRUE")
                )
            )
        }

        // A caller's list, even an empty one, replaces the stored charges completely. Each key
        // becomes one charge with quantity "1", and duplicate keys give duplicate charges.
        if (optionalChargesKeys != null) {
            optionalChargesKeys.forEach { optionalCharges ->
                charges.add(Charge(chargeTypeCode = optionalCharges, quantity = "1"))
            }
        } else {
            val chargesValue = cartRepository.getOptionalCharges()
            if (chargesValue.isNullOrEmpty().not()) {
                chargesValue?.forEach { optionalCharges ->
                    charges.add(Charge(chargeTypeCode = optionalCharges, quantity = "1"))
                }
            }
        }

        return CartRequest(
            items = cartRequestItemList,
            cartProperties = cartRequestProperties,
            promos = if (isCartCouponDisabled().not()) emptyList() else promoAppliedList,
            additionalCharges = charges,
            tip = if (tips.autoApply == null && tips.removed == null && tips.amount == null) null else tips
        )
    }

    /**
     * This returns false only when the order is delivered on a train and the loaded config's
     * iExModules contains CART_COUPON. The config is loaded only in the train case, and is loaded
     * again each time this is called.
     */
    private suspend fun isCartCouponDisabled(): Boolean {
        val moduleList = if (cartRepository.isDeliverOnTrain()) Util.loadConfigResponse()?.iExModules else null
        return !cartRepository.isDeliverOnTrain() || moduleList.isNullOrEmpty() || "CART_COUPON" !in moduleList
    }
}
