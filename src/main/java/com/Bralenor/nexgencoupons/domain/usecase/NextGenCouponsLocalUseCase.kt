/*
 * Provides local helpers for the coupons feature. Cart items are read and cleared through the cart
 * database, an item's type is classified for requests, and request parameters are built from
 * stored preferences and app constants. Each call uses the application instance as its context.
 */
package com.Bralenor.nexgencoupons.domain.usecase

import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.database.CartORM
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util

class NextGenCouponsLocalUseCase {

    fun getCartItems(): ArrayList<CartItemModel> = CartORM.loadCartItems(MyApplication.getInstance())

    fun clearCart() {
        CartORM.clearCart(MyApplication.getInstance())
    }

    /**
     * The checks run in order, so an item with a promo group id is "EDV" even if it is also a
     * loyalty free item.
     */
    fun getCartItemType(cartItemInDB: CartItemModel): String {
        return when {
            !cartItemInDB.promoGroupId.isNullOrEmpty() -> "EDV"
            cartItemInDB.menuItemModel.potpFreeItem -> "LOYALTY"
            else -> "MAIN"
        }
    }

    /**
     * Missing preference values default to empty strings, so every key is always present. A new
     * map is built on each call.
     */
    fun getRequestParams(): Map<String, String> {

        val requestMap = HashMap<String, String>()
        val locationId = PrefUtil.getString(MyApplication.getInstance(), "pref_store_id", "")
        requestMap["storeId"] = locationId
        val channelId = Constants.API_VALUE
        requestMap["channelId"] = channelId
        requestMap["tenantKey"] = "YOUR_TENANT_KEY"
        val orderType = CartUtil.getOrderType(MyApplication.getInstance())
        requestMap["orderType"] = orderType
        val userId = PrefUtil.getString(MyApplication.getInstance(), "user_id", "")
        requestMap["userId"] = userId
        requestMap["source"] = "New Mobile App"
        val apiKey = Util.getApiValue()
        requestMap["api_key"] = apiKey
        val authToken = PrefUtil.getString(MyApplication.getInstance(), "auth_token", "")
        requestMap["authToken"] = authToken
        return requestMap
    }

}
