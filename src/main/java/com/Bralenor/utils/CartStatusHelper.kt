/*
 * Reduces cart and order item lists to single "Yes", "No" or "Mix" strings by counting or
 * combining item flags, and builds the cart's charge breakdown map. Each method wraps its loop in
 * a try block that logs any exception and then returns a result from whatever was counted before
 * the failure. Most of the counting methods test the count against the list size first, so an
 * empty list yields "Yes". getCartNonVegStatus is the exception, because it indexes the first
 * item.
 */
package com.Bralenor.utils

import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.orders.OrderItems

object CartStatusHelper {

    private val TAG: String = CartStatusHelper::class.java.simpleName

    enum class VegStatus(val value:String) {
        YES("Yes"), NO("No"), MIX("Mix")
    }

    //Cart
    fun getCartNonVegStatus(validItems: ArrayList<ServerCartItem.Product>): String {
        // The first item is read outside the try block, so an empty list throws. The loop ANDs and
        // ORs the nonVeg flags. If every item is nonVeg, the result is "No". If none is, the
        // result is "Yes". Any split gives "Mix". For example, the flags [false, true] give AND
        // false and OR true, so the result is "Mix".
        var allItemsVeg = validItems[0].nonVeg
        var allItemsNonVeg = validItems[0].nonVeg

        try {
            for (i in 1 until validItems.size) {
                allItemsVeg = validItems[i].nonVeg && allItemsVeg
                allItemsNonVeg = validItems[i].nonVeg || allItemsNonVeg
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        return when {
            allItemsVeg && allItemsNonVeg -> VegStatus.NO.value
            !allItemsNonVeg && !allItemsVeg -> VegStatus.YES.value
            else -> VegStatus.MIX.value
        }
    }

    fun getCartProductTypeStatus(validItems: ArrayList<ServerCartItem.Product>,productType:String): String {
        // Counts the items whose productType equals the argument. A count of 2 out of 3 gives
        // "Mix".
        var count = 0
        try {
            validItems.forEach {
                if(StringUtils.isNotEmpty(it.productType) && it.productType==productType){
                    count++
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        return when {
            count == validItems.size -> VegStatus.YES.value
            count == 0 -> VegStatus.NO.value
            else -> VegStatus.MIX.value
        }
    }



    /**
     * COMBOS carries the value "SIDECOMBOS", so its name and value differ.
     */
    enum class ProductCategory2(val value:String) {
        PIZZA("PIZZA"),SIDES("SIDES"),COMBOS("SIDECOMBOS"),PIZZA_MANIA("PIZZA-MANIA")
    }

    fun getFoodTypeLabel(product: ServerCartItem.Products): String {
        // The match is exact and case-sensitive, and any other foodType gives an empty string.
        return when (product.foodType) {
            "VEG" -> "Veg"
            "NON_VEG" -> "NonVeg"
            else -> ""
        }
    }



    enum class CartCalculationKey(val value:String){
        TAX("tax"),TAX_AND_CHARGES("taxes_and_charges"),DELIVERY_CHARGES("additional_charges"),DISCOUNT("discount")
    }

    fun buildCartCalculationMap(
        cartCalculations: ArrayList<ServerCartItem.CartCalculation>,
        calculatedTax: Double,
        calculatedDiscount: Double,
        calculatedDeliveryCharge: Double
    ): LinkedHashMap<String, String> {

        // Seeds the map from the computed figures in a fixed insertion order, with
        // taxes_and_charges as tax plus delivery charge. For example, 12.5 and 30.0 give "42.5".
        // Later overrides only reuse these four keys, so the map always holds exactly these four
        // keys in this order.
        val calculationData = linkedMapOf(
            CartCalculationKey.TAX.value to calculatedTax.toString(),
            CartCalculationKey.DISCOUNT.value to calculatedDiscount.toString(),
            CartCalculationKey.DELIVERY_CHARGES.value to calculatedDeliveryCharge.toString(),
            CartCalculationKey.TAX_AND_CHARGES.value to (calculatedTax + calculatedDeliveryCharge).toString()
        )
        try {
            if ((cartCalculations.isNotEmpty())) {
                cartCalculations.forEach {
                    // Server discount and taxes_and_charges values replace the computed strings as
                    // given.
                    if (it.key == CartCalculationKey.DISCOUNT.value) {
                        calculationData[it.key] = it.value
                    }
                    if (it.key == CartCalculationKey.TAX_AND_CHARGES.value) {
                        calculationData[it.key] = it.value
                    }
                    // Tax and delivery charge are taken only from the children of a
                    // taxes_and_charges entry that has hasChild set. Top-level entries with those
                    // keys are ignored.
                    if (it.key == CartCalculationKey.TAX_AND_CHARGES.value && it.hasChild) {
                        it.childList.forEach { key ->
                            if (key.key == CartCalculationKey.TAX.value) {
                                calculationData[key.key] = key.value
                            }
                            if (key.key == CartCalculationKey.DELIVERY_CHARGES.value) {
                                calculationData[key.key] = key.value
                            }
                        }

                    }

                }
            }

        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

        return calculationData
    }

    //Orders
    fun getMenuTypeStatus(validItems: ArrayList<OrderItems>,menuType: String): String {
        // Same rule applied to menuType, and an empty list gives "Yes".
        var count = 0
        try {
            validItems.forEach {
                if(StringUtils.isNotEmpty(it.menuType) && it.menuType==menuType){
                    count++
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

        return when {
            count == validItems.size -> VegStatus.YES.value
            count == 0 -> VegStatus.NO.value
            else -> VegStatus.MIX.value
        }
    }

    fun getOrderProductTypeStatus(validItems: ArrayList<OrderItems>,productType:String): String {
        // Same counting as getCartProductTypeStatus, for order items.
        var count = 0
        try {
            validItems.forEach {
                if(StringUtils.isNotEmpty(it.productType) && it.productType==productType){
                    count++
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        return when {
            count == validItems.size -> VegStatus.YES.value
            count == 0 -> VegStatus.NO.value
            else -> VegStatus.MIX.value
        }
    }


    fun getOrderVegNonVegStatus(validItems: ArrayList<OrderItems>): String {
        // "Yes" means that every item is VEG and "No" means that every item is NON_VEG. An item
        // with a null product or another foodType falls into neither count, which forces "Mix".
        // For example, [VEG, null product] gives 1 of 2, so the result is "Mix".
        var vegCount = 0
        var nonVegCount = 0
        try {
            validItems.forEach {
                if (it.product!=null && it.product.foodType=="VEG") {
                    vegCount++
                }else if(it.product!=null && it.product.foodType=="NON_VEG"){
                    nonVegCount++
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

        return when {
            vegCount == validItems.size -> VegStatus.YES.value
            nonVegCount == validItems.size -> VegStatus.NO.value
            else -> VegStatus.MIX.value
        }
    }




}
