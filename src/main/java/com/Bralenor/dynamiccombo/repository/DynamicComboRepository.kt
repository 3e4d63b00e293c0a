/*
 * Talks to the catalog and home endpoints and to the local cart database for dynamic combos.
 * fetchComboDetails posts a JSON body naming one SKU, while getDynamicComboList reads the home
 * feed and, when tracking is enabled, first tries and later fills a local cache keyed on a hash of
 * URL, params and headers. The cart methods delegate to CartORM: addComboToCart, saveComboToCart
 * and getComboMenuItem turn exceptions into false or null, and the others let them propagate. The
 * object keeps no state of its own, so its calls need no particular order.
 */
package com.Bralenor.dynamiccombo.repository

import android.content.Context
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.database.CartORM
import com.Bralenor.database.NextGenHomeApiCacheORM
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.DynamicComboDetails
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Response

object DynamicComboRepository {

    /**
     * Get combo details for a specific SKU ID from catalogProducts API
     * @param skuId: Stock keeping unit ID
     */
    suspend fun fetchComboDetails(skuId: String): DynamicComboDetails {
        // Util.buildRequestHeaders merges these extra headers, and orderType is read from the cart
        // for the current application instance.
        val externalHeaderMap: MutableMap<String, String> = HashMap()
        externalHeaderMap["channelId"] = Constants.API_VALUE
        externalHeaderMap["tenantKey"] = "YOUR_TENANT_KEY"
        externalHeaderMap["orderType"] = CartUtil.getOrderType(MyApplication.getInstance())
        // Builds {"products": {skuId: ["DYNAMIC_COMBO"]}}, so for skuId "123" the body is
        // {"products":{"123":["DYNAMIC_COMBO"]}} and only one SKU is requested per call.
        val body = JsonObject()
        val arr = JsonArray()
        arr.add("DYNAMIC_COMBO")
        val products = JsonObject()
        products.add(skuId, arr)
        body.add("products", products)

        val headers: MutableMap<String, String> =
            Util.buildRequestHeaders(externalHeaderMap, false)
        val apiService = API.mainService(true, false)
        val URL = Constants.CATALOG_PRODUCTS_URL
        // The service result is returned as is, so network and parsing errors reach the caller.
        return apiService.postDynamicComboDetails(headers, URL, body)
    }

    /**
     * Fetch list of dynamic combos, served from the local cache when tracking is enabled
     * @param params: Query parameters for the API request
     */
    suspend fun getDynamicComboList(params: HashMap<String, String>): HomeResponseV2 {
        var response: Response<HomeResponseV2>? = null

        val API_URL = Constants.REQUEST_NEXTGEN_HOME_INFO
        // The "xxx" token in the configured URL is swapped for the CMS key before the URL is used
        // for both the cache key and the request.
        val URL = API_URL.replace("xxx", UtilKt.getCmsKey())

        val actionValue = "force_cache_response"
        val secureHeaders = Util.buildRequestHeaders(HashMap(), false)
        val headers = secureHeaders
        val headersKey = UtilKt.buildHeadersCacheKey(headers)

        val isTrackingEnabled = MyApplication.getInstance().isTrackingEnabled
        // Only the tracking path sets this to a hash.
        var cacheKey: String? = ""

        if (isTrackingEnabled) {
            // The key hashes the URL, the map's toString form and the header key together, so any
            // change in params or headers gives a separate cache entry.
            cacheKey = UtilKt.md5Hash("$URL$params$headersKey")
            val cachedBody = if (cacheKey != null) NextGenHomeApiCacheORM.getBodyByKey(cacheKey) else null
            val cachedResponse =
                if (!cachedBody.isNullOrEmpty())
                    Util.createGson().fromJson(cachedBody, HomeResponseV2::class.java)
                else null
            // A cached body that parses returns at once and skips the network call, while a
            // missing or empty body falls through to the request.
            if (cachedResponse != null) return cachedResponse
        }

        val apiService = API.mainService(true, false)

        response = apiService.getHomeV2(headers, URL, params, actionValue)

        // Tracking is read again here, and only a successful response with a body is serialized
        // and stored under cacheKey.
        if (MyApplication.getInstance().isTrackingEnabled && response != null && response.isSuccessful && response.body() != null) {
            val responseBodyJson = Util.createGson().toJson(response.body())
            NextGenHomeApiCacheORM.saveData(cacheKey, "", "", responseBodyJson)
        }
        // Retrofit leaves body() null on unsuccessful responses, so callers get an empty
        // HomeResponseV2 instead of null.
        return response.body() ?: HomeResponseV2()
    }

    // Database Operations
    /**
     * Get combo information by checksum
     */
    suspend fun getComboByChecksum(context: Context, checksum: String): String? {
        return CartORM.getQtyByChecksum(context, checksum)
    }

    /**
     * Add combo to cart
     */
    suspend fun addComboToCart(
        context: Context,
        comboDefinition: ComboDefinition?,
        menuArr: ArrayList<MenuItemModel>?,
        timestamp: Long,
        quantity: Int = 1,
        screenName: String
    ): Boolean {
        // Any exception from the cart insert is reported as false instead of being thrown.
        return try {
            CartORM.addComboToCart(context, comboDefinition, menuArr, timestamp, quantity)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Decrement combo in cart
     */
    suspend fun saveComboToCart(
        context: Context,
        comboDefinition: ComboDefinition?,
        menuArr: ArrayList<MenuItemModel>?,
        timestamp: Long,
        screenName: String
    ): Boolean {
        // Exceptions from CartORM.decrementCombo become false, as in addComboToCart.
        return try {
            CartORM.decrementCombo(context, comboDefinition, menuArr, timestamp)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Check if combo is in cart
     */
    suspend fun isComboInCart(skuId: String): Boolean {
        // Returns the Boolean from CartORM.decrementProduct for this SKU unchanged.
        return CartORM.decrementProduct(skuId)
    }

    /**
     * Replace combo in cart with new bundled items and quantity
     */
    suspend fun replaceComboInCart(
        context: Context,
        oldChecksum: String,
        comboDefinition: ComboDefinition?,
        menuArr: ArrayList<MenuItemModel>?,
        timestamp: Long,
        quantity: Int,
        screenName: String
    ): Boolean {
        // Unlike the add and decrement wrappers, this does not catch exceptions from the update.
        return CartORM.updateComboInCart(context, oldChecksum, comboDefinition, menuArr, timestamp, quantity)
    }

    /**
     * Get combo menu item by the combo's SKU ID
     */
    suspend fun getComboMenuItem(comboDefinition: ComboDefinition?): MenuItemModel? {
        return try {
            // A null definition passes a null product id to the lookup.
            val productId = comboDefinition?.skuId
            CartORM.getItemByProductId(productId)
        } catch (e: Exception) {
            null
        }
    }
}
