/*
 * Walks the valid items of a cart once, counting quantities per kind and collecting comma-joined
 * lists of names, skus, quantities and prices. It then reads the applied promo code and the first
 * discount allocation to fill the coupon and total fields of CartResponseInfo.
 */
package com.Bralenor.nextGenCart.domain

import android.content.Context
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.events.CartEvent
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.utils.extension.getGrandTotal
import com.Bralenor.utils.extension.getSubTotal

/**
 * Summarises a cart response into the CartResponseInfo the cart screen and its analytics read:
 * item counts by kind, veg mix, item names, skus, quantities and prices, the applied coupon and
 * the totals. Provided by CartDIModule with the cart, loyalty, offer and user-state sources.
 */
class CartItemsProcessor(
    private val cartRepository: CartRepository,
    private val loyaltyRepository: PotpEnrollmentRepository,
    private val offersRepository: OfferRepository,
    private val userDetailsRepository: DeliveryTimeStateProvider,
    private val context: Context,
) {

    suspend fun process(
        moduleList: List<Module>?,
        cartResponse: CartItemsResponse?,
        orderItems: List<CartItemModel>?,
        paymentProviderModel: PaymentProviderModel?,
    ): CartResponseInfo {
        // A null response or item list gives zero counts and empty joined lists.
        val validItems = cartResponse?.validItems.orEmpty()
        val names = arrayListOf<String>()
        val skus = arrayListOf<String>()
        val quantities = arrayListOf<String>()
        val prices = arrayListOf<String>()
        var veg = 0
        var nonVeg = 0
        var corePizza = 0
        var sides = 0
        var beverages = 0
        var pizzaMania = 0
        var freeItems = 0
        var combos = 0
        var edvItems = 0
        var total = 0
        // totalCartQuantity sums quantities while totalItemsQuantity counts lines: lines of 3 and
        // 1 give 4 and 2. A null quantity counts as 0 and is still listed as "0".
        validItems.forEach { item ->
            val quantity = item.quantity ?: 0
            total += quantity
            // Names, skus and prices are added only when present, so the joined strings can be
            // shorter than the quantity string and their positions need not line up.
            item.productMetadata?.name?.let { names.add(it) }
            item.skuId?.let { skus.add(it) }
            quantities.add(quantity.toString())
            CartUtil.getEffectiveUnitCurrentPrice(item)?.let { prices.add(it) }
            // Veg and non-veg count lines, not quantities, and a line with a null flag counts as
            // veg.
            if (item.isNonVeg == true) nonVeg++ else veg++
            val menuType = item.productMetadata?.productMenuMetadata?.menuType
            // The first matching branch wins, so each line adds its quantity to exactly one
            // bucket: a free EDV combo counts only as free, and an EDV combo only as EDV.
            when {
                item.isEffectivelyFree == true -> freeItems += quantity
                menuType == "EDV" -> edvItems += quantity
                !item.childLineItems.isNullOrEmpty() -> combos += quantity
                item.productMetadata?.type == "PIZZA_MANIA" -> pizzaMania += quantity
                item.productMetadata?.type == "PIZZA" -> corePizza += quantity
                item.productMetadata?.type == "BEVERAGE" -> beverages += quantity
                else -> sides += quantity
            }
        }
        // Maps a kind that was found to CloseEvent and an absent one to SubmitEvent, so those
        // cart-type fields are events, not booleans.
        val yesNo = { found: Boolean -> if (found) CartEvent.CloseEvent else CartEvent.SubmitEvent }
        // Only the first discount allocation feeds the coupon fields.
        val discount = cartResponse?.discountAllocations?.firstOrNull()
        val couponCode = offersRepository.getAppliedPromo()
        // isOfferAppliedSuccessfully needs a discount with no errors, while couponValid is also
        // true when there is no discount at all. In that case discount becomes "0.0", and a
        // missing subtotal also falls back to "0.0".
        return CartResponseInfo(
            isEDVItemFound = edvItems > 0,
            isOfferApplied = couponCode.isNotEmpty(),
            isOfferAppliedSuccessfully = discount != null && discount.errors.isNullOrEmpty(),
            isComboCart = yesNo(combos > 0),
            isCorePizzaCart = yesNo(corePizza > 0),
            isEDVCart = yesNo(edvItems > 0),
            isPizzaManiaCart = yesNo(pizzaMania > 0),
            isSidesCart = yesNo(sides > 0),
            isVegCart = nonVeg == 0 && veg > 0,
            isNonVegCart = veg == 0 && nonVeg > 0,
            isMix = veg > 0 && nonVeg > 0,
            itemName = names.joinToString(","),
            itemSku = skus.joinToString(","),
            itemQuantity = quantities.joinToString(","),
            itemPrices = prices.joinToString(","),
            couponApplied = couponCode,
            couponValid = discount?.errors.isNullOrEmpty(),
            invalidItemsInCart = !cartResponse?.inValidItems.isNullOrEmpty(),
            discount = (discount?.amount ?: 0.0).toString(),
            subTotalCharge = cartResponse.getSubTotal(paymentProviderModel) ?: "0.0",
            grandTotalCharge = cartResponse.getGrandTotal(),
            totalCartQuantity = total,
            corePizzaQuantity = corePizza,
            sidesQuantity = sides,
            beverageQuantity = beverages,
            pizzaManiaQuantity = pizzaMania,
            freeItemsQuantity = freeItems,
            combosQuantity = combos,
            edvItemsQuantity = edvItems,
            totalItemsQuantity = validItems.size,
            invalidItemQuantity = cartResponse?.inValidItems?.size ?: 0,
            offerConfettiMessage = discount?.confettiMessage,
        )
    }
}
