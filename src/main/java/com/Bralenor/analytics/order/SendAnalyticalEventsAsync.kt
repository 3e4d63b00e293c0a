/*
 * Reports one completed order, given as an OrderResponse, to several analytics channels. A single
 * suspend function walks the order items once. It fills parallel per-item lists (ids, names,
 * sizes, crusts, topping names and counts, category and section names) and running totals. It then
 * reuses those lists for an order summary event, a purchase event with revenue tracking chosen by
 * delivery mode, an order-level OrderCompleted event and one Product Purchased event per item. It
 * shares state through OrderAnalytics (total quantity and promo code, set here before being read
 * back), through PrefUtil keys and through a background coroutine that receives the wallet and
 * loyalty values. Failures while collecting items and while building the completed/purchased
 * events are caught and printed, so later steps still run with whatever was gathered.
 */
package com.Bralenor.analytics.order

import android.content.Context
import android.text.TextUtils
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.menuroom.MenuDatabaseRepository
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nextGenCart.domain.NGCartEventAttributes
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.CartStatusHelper
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * irctcOrder switches the purchase event to the IRCTC form with a fixed payment mode and skips the
 * deal-id cleanup. primaryPayment is used here only as an argument to the background overload.
 */
private suspend fun sendAnalyticalEventsAsync(
    orderResponse: OrderResponse,
    context: Context,
    irctcOrder: Boolean,
    primaryPayment: Boolean
) {
    // Sent first and unconditionally, before any item is read. Only the grand total carries a
    // value; the two item keys are sent as explicit nulls.
    val firebaseParam1 = java.util.HashMap<String, Any?>()
    firebaseParam1["Grand_Total"] = orderResponse?.netPrice
    firebaseParam1["Item_Quantity"] = null
    firebaseParam1["Item_Type"] = null
    Util.sendAnalyticsEvent(context, "af_ordersummary", firebaseParam1)
    // These lists are filled in step, one entry per order item in item order, except quantities,
    // which gets two per item. The per-product loop at the end reads them back by item index.
    // Going by the code, averagePrice holds the Pizza/Sides label, itemsPrice holds category names
    // and rating holds section names.
    val contentTypes = ArrayList<String>()
    val averagePrice = ArrayList<String>()
    val quantities = ArrayList<String>()
    val lbsNames = ArrayList<String>()
    val lbsMarkets = ArrayList<String>()
    val itemQuantities = ArrayList<String>()
    val itemTypes = ArrayList<String>()
    val sizes = ArrayList<String>()
    val crusts = ArrayList<String>()
    val toppings = ArrayList<ArrayList<String>>()
    val defaultToppings = ArrayList<ArrayList<String>>()
    val toppingsQuantity = ArrayList<String>()
    val defaultToppingsQuantity = ArrayList<String>()
    val itemsPrice = ArrayList<String>()
    val rating = ArrayList<String>()
    // One map per item with id, food type, Pizza/Sides label and quantity, later handed with
    // paramMap to Util.ignoreAnalyticsData.
    val surpriseMapEvent = ArrayList<HashMap<String, Any>>()
    // Shared by every pass of the item loop, so computeSectionAndCategoryNames sees what earlier
    // items put into it.
    val itemsMap = HashMap<String, Int>()
    var isEdvItemsAvailable = false
    // topping counts added toppings only, totalDefaultTopings counts default toppings only, and
    // totalAddTopings counts both. For example, one item with 2 added and 3 default toppings ends
    // with 2, 3 and 5.
    var topping = 0
    var totalDefaultTopings = 0
    var totalAddTopings = 0
    // Reset before the loop because the total lives in OrderAnalytics rather than in a local. The
    // loop adds to it, and it is read back as the OrderCompleted quantity.
    OrderAnalytics.setTotalQuantity(0)
    // The attributes are stored as JSON under this key. An empty string gives null attributes, so
    // cart discount, flat-price flag, coupon savings and coupon visibility all become null.
    val NgCartAttributeString = PrefUtil.getString2(context, "PREF_NGCART_ATTRIBUTES_FOR_ORDER_COMPLETE_EVENT", "")!!
    val NgCartEventAttributes = if (NgCartAttributeString.isNotEmpty()) Gson().fromJson(NgCartAttributeString, NGCartEventAttributes::class.java) else null
    val cartDiscount = NgCartEventAttributes?.cartDiscount
    val isFlatPriceCart = NgCartEventAttributes?.isFlatPriceCart
    val couponSavings = NgCartEventAttributes?.couponSavings
    val couponVisibility = NgCartEventAttributes?.ngCartCouponVisibility

    // An exception anywhere in this block stops the item walk where it is. The lists keep the
    // items already added, and the clear and promo-code steps after the loop are skipped. Every
    // later event is still sent.
    try {
        orderResponse?.items?.let { items ->
            if (orderResponse.orderId != null) {
                // Category headers are cached only when the order id is known.
                UtilKt.cacheOrderCategoryHeaders(items, orderResponse.orderId, orderResponse.netPrice)
            }
            for (orderItem: OrderItems in items) {
                contentTypes.add(orderItem.product.id)
                lbsNames.add(orderItem.product.name)
                lbsMarkets.add(orderItem.product.foodType)
                if (orderItem.pizza) {
                    averagePrice.add("Pizza")
                } else {
                    averagePrice.add("Sides")
                }
                // For quantity 2 at pricePerQty 250 this list gets "2" then "500", so quantities
                // holds two entries per item while itemQuantities holds one.
                orderItem.quantity.let { quantities.add("" + it) }
                orderItem.quantity.let { itemQuantities.add("" + it) }
                // The line total goes into the same "quantity" list right after the item's quantity
                (orderItem.pricePerQty * orderItem.quantity).let { quantities.add(it.toString()) }
                // Adds this item's quantity to the running total kept in OrderAnalytics.
                OrderAnalytics.setTotalQuantity(OrderAnalytics.getTotalQuantity() + orderItem.quantity)
                // Only the first promo of each item is checked, and only for the prefixes EDV or
                // edv. Once any item matches, the check is skipped for the rest, and the purchase
                // event leaves out the discount.
                if (!isEdvItemsAvailable) {
                    if (!orderItem.promoPerQty.isNullOrEmpty() && !StringUtils.isEmpty(orderItem.promoPerQty[0].promoCode)
                        && (orderItem.promoPerQty[0].promoCode.startsWith("EDV")
                                || orderItem.promoPerQty[0].promoCode.startsWith("edv"))
                    ) {
                        isEdvItemsAvailable = true
                    }
                }

                var HashMapQty: HashMap<String, Any>
                HashMapQty = HashMap()
                HashMapQty.put("item_id", orderItem.product.id)
                HashMapQty.put("item_type", orderItem.product.foodType)
                if (orderItem.pizza) {
                    HashMapQty.put("content", "Pizza")
                } else {
                    HashMapQty.put("content", "Sides")
                }
                HashMapQty.put("item_quantity", orderItem.quantity)
                surpriseMapEvent.add(HashMapQty)
                // itemTypes, sizes and crusts add "" for null values, so they stay one-per-item
                // and line up with the per-product loop's index.
                (orderItem.product.foodType ?: "").let { itemTypes.add(it) }
                (orderItem.size?.name ?: "").let {
                    sizes.add(it)
                }
                (orderItem.crust?.name ?: "").let {
                    crusts.add(it)
                }
                // Collects the names of the toppings added to this item; a null topping list gives
                // an empty entry and a count of "0".
                val toppingsName = ArrayList<String>()
                orderItem.addTopngs?.forEach() {
                    toppingsName.add(it.name)
                }
                topping = topping + toppingsName.size
                toppingsQuantity.add(toppingsName.size.toString())
                toppings.add(toppingsName)
                totalAddTopings = totalAddTopings + toppingsName.size
                val defaultToppingName = ArrayList<String>()
                orderItem.defTopngs?.forEach() {
                    defaultToppingName.add(it.name)
                }
                defaultToppings.add(defaultToppingName)
                defaultToppingsQuantity.add(defaultToppingName.size.toString())
                totalDefaultTopings = totalDefaultTopings + defaultToppingName.size
                // Default toppings are also added into totalAddTopings, which makes it the overall
                // topping count for the order.
                totalAddTopings = totalAddTopings + defaultToppingName.size
                val buildOrderItemKey: String
                // Items with an EDV promo get their key from the EDV builder called with true; all
                // others use the plain builder with false. The key feeds both the category/section
                // lookup and the name computation.
                val hasEdvPromo = UtilKt.hasEdvPromo(orderItem)
                buildOrderItemKey = if (hasEdvPromo) {
                    UtilKt.buildEdvOrderItemKey(orderItem, true)
                } else {
                    UtilKt.buildOrderItemKey(orderItem, false)
                }
                val pizzaCategoryAndSectionName = UtilKt.getPizzaCategoryAndSectionName(buildOrderItemKey)
                val result = UtilKt.computeSectionAndCategoryNames(
                    orderItem.quantity,
                    buildOrderItemKey,
                    itemsMap,
                    pizzaCategoryAndSectionName
                )
                // result.second (category names) is reported as category names and result.first (section
                // names) as section names in the order-level event.
                itemsPrice.add(result.second.toString())
                rating.add(result.first.toString())
            }
        }
        // Reached only when the loop above finished without an exception.
        UtilKt.clearPizzaCategorySectionEvents()

        // Stored in OrderAnalytics and read back for the OrderCompleted event and for each Product
        // Purchased event.
        OrderAnalytics.setPromoCode(orderResponse?.explicitPromo?.promoCode)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Purchase event parameters. The per-item values go in as lists, not joined strings, and the
    // currency is fixed to LKR.
    val firebaseParam = java.util.HashMap<String, Any>()
    firebaseParam["af_currency"] = "LKR"
    firebaseParam["content_type"] = lbsMarkets
    firebaseParam["content_id"] = contentTypes
    firebaseParam["content"] = averagePrice
    firebaseParam["quantity"] = quantities
    // Each order id is added only when present.
    orderResponse.orderId?.let { firebaseParam["order_id"] = it }
    orderResponse.store?.orderId?.let { firebaseParam["storeorderid"] = it }
    firebaseParam["af_revenue"] = orderResponse.netPrice
    // Depends on the EDV check in the item loop.
    if (!isEdvItemsAvailable) {
        firebaseParam["discount"] = orderResponse.discount
    }
    // In this function paramMap is only passed, with surpriseMapEvent, to
    // Util.ignoreAnalyticsData; no event here sends it directly.
    val paramMap = java.util.HashMap<String, Any>()
    paramMap["Amount"] = orderResponse.netPrice
    orderResponse.orderId?.let { paramMap["Charged ID"] = it }

    var paymentModes = ""
    // Labels are joined in the map's key order. For example, entries labelled Card and Wallet give
    // "Card & Wallet". With no entries the mode stays an empty string.
    if (orderResponse.paymentResponse != null && !orderResponse.paymentResponse.isEmpty()) {
        val arrayList = java.util.ArrayList<String>()
        for (key in orderResponse.paymentResponse.keys) {
            arrayList.add(orderResponse.paymentResponse.get(key)!!.paymentLabel)
        }
        paymentModes = TextUtils.join(" & ", arrayList)
    }

    // IRCTC orders report cod as the payment mode and irctc as the delivery type, whatever the
    // payment response holds. They send revenue under the same purchase_irctc name.
    if (irctcOrder) {
        firebaseParam["deliveryType"] = "irctc"
        firebaseParam["payment_mode"] = "cod"
        paramMap["Payment Mode"] = "cod"
        Util.ignoreAnalyticsData(paramMap, surpriseMapEvent)
        Util.sendAnalyticsEvent(context, "purchase_irctc", firebaseParam)
        AnalyticsTracker.addSingularExtras(context, firebaseParam, "purchase_irctc")
        AnalyticsTracker.trackSingularRevenue(
            context,
            firebaseParam,
            "purchase_irctc",
            orderResponse.netPrice.toString()
        )
    } else {
        // On this path the delivery type and the joined payment modes both come from the response.
        firebaseParam["deliveryType"] = orderResponse.deliveryType
        firebaseParam["payment_mode"] = paymentModes
        Util.sendAnalyticsEvent(context, "purchase", firebaseParam)
        paramMap["Payment Mode"] = paymentModes
        Util.ignoreAnalyticsData(paramMap, surpriseMapEvent)
        AnalyticsTracker.addSingularExtras(context, firebaseParam, "purchase")
        // The delivery flag is checked before the stored order type, so an order flagged as
        // delivery reports Purchase_Delivery.
        if (PrefUtil.getBoolean2(
                context,
                "pref_is_delivery",
                false
            )
        ) {
            AnalyticsTracker.trackSingularRevenue(
                context,
                firebaseParam,
                "Purchase_Delivery",
                orderResponse.netPrice.toString()
            )
        } else {
            // The stored order type picks the revenue event name: P gives Purchase_CarryOut,
            // DINEIN gives Purchase_DineIn and CURBSIDE gives Purchase_CurbSide. Any other type
            // sends no revenue event, although the purchase event above has already gone out.
            when (DeliveryType.valueOf(
                PrefUtil.getString2(
                    context,
                    "order_type",
                    ""
                )
            )) {
                DeliveryType.P -> {
                    AnalyticsTracker.trackSingularRevenue(
                        context,
                        firebaseParam,
                        "Purchase_CarryOut",
                        orderResponse.netPrice.toString()
                    )
                }
                DeliveryType.DINEIN -> {
                    AnalyticsTracker.trackSingularRevenue(
                        context,
                        firebaseParam,
                        "Purchase_DineIn",
                        orderResponse.netPrice.toString()
                    )
                }
                DeliveryType.CURBSIDE ->
                    AnalyticsTracker.trackSingularRevenue(
                        context,
                        firebaseParam,
                        "Purchase_CurbSide",
                        orderResponse.netPrice.toString()
                    )
                else -> {}
            }
        }
        // The selected deal id is cleared only on this non-IRCTC path.
        PrefUtil.remove2(
            context,
            "pref_selected_deal_id"
        )
    }
    // Stays null unless the earned points are above zero, so zero points are passed on as no
    // value.
    var loyaltyBalance: String? = null
    if (orderResponse.paymentSummary != null) {
        if (orderResponse.paymentSummary.loyaltyEarnedPoints > 0) {
            loyaltyBalance = orderResponse.paymentSummary.loyaltyEarnedPoints.toString()
        }
    }
    val isWalletUsed: String
    // A "wl" entry in paymentResponse is what marks the wallet as used. A null map counts as no
    // wallet.
    if (orderResponse.paymentResponse?.get("wl") == null) {
        isWalletUsed = "No"
    } else {
        isWalletUsed = "yes"
    }
    // If several wallet items have children, the merged child text of the last one wins. With no
    // such item it stays an empty string.
    var wlAmountUsed = ""
    if (orderResponse.paymentSummary?.paymentSummaryItem != null
        && orderResponse.paymentSummary.paymentSummaryItem.size > 0
    ) {
        for (cartCalculation in orderResponse.paymentSummary.paymentSummaryItem) {
            if (cartCalculation.hasChild && cartCalculation.wallet) {
                val mergeText = DialogUtil.getMergedText(cartCalculation.childList)
                wlAmountUsed = mergeText
            }
        }
    }
    // Launched on a new IO scope and not awaited. The seven-argument overload runs alongside the
    // rest of this function, and its exceptions do not come back here. The two flags are passed in
    // the order primaryPayment, then irctcOrder.
    CoroutineScope(Dispatchers.IO).launch {
        sendAnalyticalEventsAsync(
            orderResponse,
            context,
            primaryPayment, irctcOrder, isWalletUsed, loyaltyBalance, wlAmountUsed
        )
    }

    // These trackers take the raw response and do not use the lists built above.
    OrderAnalytics.invokeSurpriseGiftStatus(orderResponse)
    UtilKt.sendOrderPurchaseEvents(orderResponse, context)
    OrderAnalytics.trackPizzaPurchase(orderResponse, context)
    OrderAnalytics.trackNonVegPurchase(orderResponse, context)
    AnalyticsTracker.trackSingularPurchase(orderResponse)
    val repeatOrder = if (orderResponse.isFirstOrder) "first" else "repeat"
    // Gets one entry per item, with "-1.0" where the menu item has no rating.
    var averageRatings = ArrayList<String>()
    var firstOrderCoupons: String? = ""
    try {
        val map: Map<String, String>
        val paymentSummaryItems: ArrayList<ServerCartItem.CartCalculation> =
            orderResponse.paymentSummary?.paymentSummaryItem ?: ArrayList()

        // Tax stays 0.0 when the response has no tax or an empty amount. A non-numeric amount
        // throws here, and the outer catch then skips both the OrderCompleted and the Product
        // Purchased events.
        var taxAmount = 0.0
        val tax = orderResponse.tax
        if (tax != null && StringUtils.isNotEmpty(tax.amount)) {
            taxAmount = tax.amount.toDouble()
        }
        // The resulting map supplies the discount, tax-and-charges, tax and delivery-charge values
        // that the OrderCompleted event reads by key.
        map = CartStatusHelper.buildCartCalculationMap(
            paymentSummaryItems,
            taxAmount,
            orderResponse.discount.toDouble(),
            orderResponse.deliveryCharges.toDouble()
        )
        // Each pass overwrites firstOrderCoupons. After the loop it holds only the last item's
        // second rating value, which is sent as the rating count.
        for (orderItem1 in 0..orderResponse.items.size - 1) {
            val menuItemDatum =
                MenuDatabaseRepository.getMenuItemByProductId(orderResponse.items[orderItem1].product.id)
            val result: Pair<Double?, String?> = UtilKt.getBestRating(menuItemDatum)
            averageRatings.add(if (result.first == null) "-1.0" else (UtilKt.formatRating(result.first!!) ?: ""))
            firstOrderCoupons = result.second
        }

        // Order-level event that combines the collected lists, the totals and the cart calculation
        // map.
        val eventBuilder = JFlEvents.factory.create().generalEvents

        eventBuilder.apply {
            setCategory("Ecommerce")
            setAction("Transaction")
            setLabel("Success")
            setRepeatOrder(repeatOrder)
            // Comma-joined from the per-item lists, so the n-th value of each field belongs to the
            // n-th item.
            setProductNames(TextUtils.join(",", lbsNames))
            setProductIds(TextUtils.join(",", contentTypes))
            // Topping lists use the list's own toString, for example [[Onion, Olive], []] for two
            // items.
            setToppings(toppings.toString())
            setDefaultToppings(defaultToppings.toString())
            setToppingsQuantity(TextUtils.join(",", toppingsQuantity))
            setDefaultToppingsQuantity(TextUtils.join(",", defaultToppingsQuantity))
            setSizes(TextUtils.join(",", sizes))
            setCrusts(TextUtils.join(",", crusts))
            setFoodTypes(TextUtils.join(",", itemTypes))
            setCategoryNames(TextUtils.join(",", itemsPrice))
            setSectionNames(TextUtils.join(",", rating))
            // Set here from totalAddTopings and set again below from totalDefaultTopings plus
            // topping; both hold the same sum.
            setTotalToppingsCount(totalAddTopings.toString())
            setNetPrice(orderResponse.netPrice.toString())
            setItemQuantities(TextUtils.join(",", itemQuantities))
            // The sum of item quantities that the item loop accumulated in OrderAnalytics.
            setQuantity(OrderAnalytics.getTotalQuantity().toString())
            setPrice(orderResponse.price.toString())
            setCartId(
                PrefUtil.getString2(
                    context,
                    "pref_cart_id",
                    ""
                )
            )
            setTaxAmount(orderResponse.tax?.amount)
            setDiscount(orderResponse.discount.toString())
            setPromoCode(OrderAnalytics.getPromoCode())
            setWalletUsed(isWalletUsed)
            setOrderId(orderResponse.orderId)
            setPaymentMode(paymentModes)
            setComboStatus(
                CartStatusHelper.getOrderProductTypeStatus(
                    orderResponse.items,
                    CartStatusHelper.ProductCategory2.COMBOS.value
                )
            )
            setSidesStatus(
                CartStatusHelper.getOrderProductTypeStatus(
                    orderResponse.items,
                    CartStatusHelper.ProductCategory2.SIDES.value
                )
            )
            setPizzaManiaStatus(
                CartStatusHelper.getOrderProductTypeStatus(
                    orderResponse.items,
                    CartStatusHelper.ProductCategory2.PIZZA_MANIA.value
                )
            )
            setPizzaStatus(
                CartStatusHelper.getOrderProductTypeStatus(
                    orderResponse.items,
                    CartStatusHelper.ProductCategory2.PIZZA.value
                )
            )
            setVegNonVegStatus(CartStatusHelper.getOrderVegNonVegStatus(orderResponse.items))
            setOrderTiming(if (orderResponse.advanceOrder) "Advance Order" else "Deliver Now")
            setCalculatedDiscount(map[CartStatusHelper.CartCalculationKey.DISCOUNT.value])
            setTaxAndCharges(map[CartStatusHelper.CartCalculationKey.TAX_AND_CHARGES.value])
            setTax(map[CartStatusHelper.CartCalculationKey.TAX.value])
            setDeliveryCharges(map[CartStatusHelper.CartCalculationKey.DELIVERY_CHARGES.value])
            setScreenName("Thankyou Screen")
            setPaymentSummaryItems(orderResponse.paymentSummary.paymentSummaryItem)
            setCartDiscount(cartDiscount)
            setFlatPriceCart(isFlatPriceCart)
            setCouponSavings(couponSavings)
            setCouponCode(MyApplication.getInstance().currentCouponCode)
            // Rating and rating count are set only when at least one item was looked up. The
            // rating is the list's toString, for example [4.5, -1.0].
            if (averageRatings.isNotEmpty()) {
                setRating(averageRatings.toString())
                setRatingCount(firstOrderCoupons)
            }
            setDefaultToppingsCount(totalDefaultTopings.toString())
            setAddedToppingsCount(topping.toString())
            setTotalToppingsCount((totalDefaultTopings + topping).toString())
            setDeliveryType(orderResponse.deliveryType)
            sendEvent("OrderCompleted")
        }
        // Kept in its own try so that a failure here is logged and the per-product events below
        // still go out. This check reads the delivery flag through DominosPreferences, not
        // PrefUtil.
        try {
            if (DominosPreferences.getInstance().getBoolean(
                    "pref_is_delivery",
                    false
                )
            ) {
                val userPropertyBuilder = JFlEvents.factory.create().userPropertyBuilder
                userPropertyBuilder.setCouponCode(MyApplication.getInstance().currentCouponCode).send()
            }
        } catch (e: Exception) {
            DominosLog.logError(
                NextGenHomeViewModel.getTag(), e.message
            )
        }
        // One purchase event per ordered product
        for (i in 0..orderResponse.items.size - 1) {
            // The rating is looked up again for each item rather than taken from averageRatings,
            // so each event carries that item's own rating count.
            val menuItemDatum =
                MenuDatabaseRepository.getMenuItemByProductId(orderResponse.items[i].product.id)
            val result: Pair<Double?, String?> = UtilKt.getBestRating(menuItemDatum)
            val eventBuilder = JFlEvents.factory.create().generalEvents

            eventBuilder.apply {
                setCategory("Ecommerce")
                setAction("Transaction")
                setLabel("Success")
                setProductNames(orderResponse.items.get(i).product.name)
                setProductIds(orderResponse.items.get(i).product.id)
                setRating(if (result.first == null) "-1.0" else (UtilKt.formatRating(result.first!!) ?: ""))
                setRatingCount(result.second ?: "")
                setQuantity(orderResponse.items.get(i).quantity.toString())
                setPrice(orderResponse.items.get(i).pricePerQty.toString())
                setCartId(
                    PrefUtil.getString2(
                        context,
                        "pref_cart_id",
                        ""
                    )
                )
                setTaxAmount(
                    orderResponse.items.get(i).taxAmount.toString()
                )
                setDiscount(orderResponse.items.get(i).totalDiscount.toString())
                // The lists are read by item index with getOrNull. An item past what the first
                // loop collected gets empty strings instead of an exception.
                setToppings(if (toppings.getOrNull(i) != null) toppings.getOrNull(i).toString() else "")
                setDefaultToppings(
                    if (defaultToppings.getOrNull(i) != null) defaultToppings.getOrNull(
                        i
                    ).toString() else ""
                )
                setToppingsQuantity(if (toppingsQuantity.getOrNull(i) != null) toppingsQuantity.getOrNull(i) else "")
                setDefaultToppingsQuantity(if (defaultToppingsQuantity.getOrNull(i) != null) defaultToppingsQuantity.getOrNull(i) else "")
                setSizes(if (sizes.getOrNull(i) != null) sizes.getOrNull(i) else "")
                setCrusts(if (crusts.getOrNull(i) != null) crusts.getOrNull(i) else "")
                setFoodTypes(if (itemTypes.getOrNull(i) != null) itemTypes.getOrNull(i) else "")
                setSectionNames(if (rating.getOrNull(i) != null) rating.getOrNull(i) else "")
                setCategoryNames(if (itemsPrice.getOrNull(i) != null) itemsPrice.getOrNull(i) else "")
                setPromoCode(OrderAnalytics.getPromoCode())
                setWalletUsed(isWalletUsed)
                setOrderId(orderResponse.orderId)
                setProductType(orderResponse.items.get(i).productType)
                setFoodTypeLabel(
                    CartStatusHelper.getFoodTypeLabel(
                        orderResponse.items.get(
                            i
                        ).product
                    )
                )
                setScreenName("Thankyou Screen")
                setDefaultToppingsCount(if (defaultToppingsQuantity.getOrNull(i) != null) defaultToppingsQuantity.getOrNull(i) else "")
                setAddedToppingsCount(if (toppingsQuantity.getOrNull(i) != null) toppingsQuantity.getOrNull(i) else "")
                // Parses the two per-item counts back into numbers, treating a missing or
                // non-numeric entry as 0, so "3" and "2" give "5".
                setTotalToppingsCount(
                    ((if (defaultToppingsQuantity.getOrNull(i) != null) defaultToppingsQuantity.getOrNull(
                        i
                    )?.toIntOrNull() ?: 0 else 0) + (if (toppingsQuantity.getOrNull(i) != null) toppingsQuantity.getOrNull(
                        i
                    )?.toIntOrNull() ?: 0 else 0)
                            ).toString()
                )
                sendEvent("Product Purchased")
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Runs even when the earlier blocks failed. The flag is set before the event and only when it
    // is unset, so FirstOrderPaymentSuccesfully goes out once per stored preferences, reusing the
    // purchase event parameters.
    if (!PrefUtil.getBoolean2(context, "is_first_order_successed", false)) {
        PrefUtil.setBoolean(
            context,
            "is_first_order_successed",
            true
        )
        AnalyticsTracker.trackSingularEvent(
            context,
            firebaseParam,
            "FirstOrderPaymentSuccesfully"
        )
    }
}
