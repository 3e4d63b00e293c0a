/*
 * Issues the network requests behind the next-gen home screen: offers, reorder and combo lists,
 * cross-sell, banners, coupons, loyalty, wallet, order tracking, feedback and the home layout
 * itself. Each call reads store, user and order context from app preferences, fills placeholders
 * in a URL template, builds headers through Util.getHeaders and hands both to a service from API.
 * The object holds no state; shared state lives in preferences and in the NextGenHomeApiCacheORM
 * table. Five fetches follow one cache pattern: they hash the URL plus a header-derived key with
 * MD5, return a parsed cached body when an application flag allows it, and otherwise call the
 * network and store any non-empty result under the same key. Those cache reads and writes are
 * gated by MyApplication's isWebViewOpen or isSplashDone flags, so nothing is cached until the
 * relevant flag is set.
 */
package com.Bralenor.repository.homenextgen

import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.database.NextGenHomeApiCacheORM
import com.Bralenor.dynamiccombo.data.DynamicComboProductsModel
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.inhousefeedback.data.response.FeedBackWidgetResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.CustomerData
import com.Bralenor.models.HomeRuleEngineData
import com.Bralenor.models.PizzaUpgradeData
import com.Bralenor.models.WalletDataModelV3
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.models.collections.CollectionsResponse
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.BannerWidgetOfferResponseForCache
import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.models.next_gen_home.ProductCategoryResponse
import com.Bralenor.models.next_gen_home.ServiceGuaranteeDetailsData
import com.Bralenor.models.orders.ReorderItemsResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.myorderhistory.data.MyOrderHistoryResponse
import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.rest.API
import com.Bralenor.sgoneclick.data.models.SgGetResponse
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Response
import java.io.IOException

/**
 * Stateless singleton. Every function except saveReorderItemwiseData is suspend, so callers must
 * run them from a coroutine. Each call re-reads preferences, so a store or user change takes
 * effect on the next request without any reset.
 */
object HomeNextGenRepository {

    suspend fun fetchOfferLanding(couponCode: String?): OfferLandingModel {
        // Fills the offer-landing template. The store id falls back to StoreConfig's id when no
        // preference is set, and user frequency falls back to an empty string. For example,
        // ":storeId/offers" with a stored id of "123" becomes "123/offers".
        val offerLandingApiUrl = Constants.REQUEST_OFFER_LANDING_URL
            .replace(
                ":storeId",
                PrefUtil.getString(MyApplication.getInstance(), "pref_store_id", StoreConfig.getStoreId())
            )
            .replace(
                ":userFrequency",
                PrefUtil.getString(MyApplication.getInstance(), "pref_user_frequency", "")
            )
            .replace(":platform", "android")
        // Nullable map types let a null couponCode be placed in the body as a null value instead
        // of being dropped.
        val params = HashMap<String?, String?>()
        params["couponCode"] = couponCode
        // Store id here falls back to an empty string, unlike the URL above, so the URL and the
        // storeId header can differ when no store has been chosen.
        val header = HashMap<String, String>()
        header["utm_source"] = PrefUtil.getString(MyApplication.getInstance(), "pref_utm_source", "")
        header["storeId"] = PrefUtil.getString(MyApplication.getInstance(), "pref_store_id", "")
        header["userId"] = PrefUtil.getString(MyApplication.getInstance(), "user_id", "")
        header["userFrequency"] = PrefUtil.getString(MyApplication.getInstance(), "pref_user_frequency", "")
        header["tenantKey"] = "YOUR_TENANT_KEY"
        header["channelId"] = Constants.API_VALUE
        header["orderType"] = CartUtil.getOrderType()

        return API.mainService(false, false).postOffers(
            Util.getHeaders(header, true),
            offerLandingApiUrl, params
        )

    }

    suspend fun trackOrderStatus(orderId: String): TrackOrderResponse {
        // The mobile number travels as a header entry, not a query parameter, because this map is
        // merged by Util.getHeaders.
        val params = HashMap<String, String>()
        val mobileNumberPrefretrieve = PrefUtil.getString(MyApplication.getInstance(), "pref_user_mobile", "")
        params["mobile"] = mobileNumberPrefretrieve
        val trackOrderUrl = Constants.REQUEST_TRACK_ORDERS_STATUS_URL
        // String.replace substitutes every "xxx" in the template with the order id, not just the
        // first one.
        val finalUrl = trackOrderUrl.replace("xxx", orderId)

        return API.mainService(false, false).getTrackOrder(
            Util.getHeaders(params, false),
            finalUrl
        )
    }

    suspend fun getPersonalizedData(): PersonalizedDataResponse {
        // Starts from the default header set, then adds cart and store entries before the map is
        // passed through Util.getHeaders a second time for the request.
        val headers = Util.getHeaders(null, false)

        headers["cartId"] = DominosPreferences.getInstance().getString("pref_cart_id", "")

        val storeId = DominosPreferences.getInstance()
            .getString("pref_store_id", StoreConfig.getStoreId())

        headers["store_id"] = storeId
        return API.mainService(false, false).getPersonalizedData(
            Util.getHeaders(headers, false),
            Constants.UPSELL_DATA_URL
        )
    }

    //reorder items : api
    suspend fun reorderItemsApi(reorderApiUrl: String, limit: Int): ReorderItemsResponse? {
        // Reorder list fetch. It expands the URL, builds headers, tries the local cache and falls
        // back to the network. The refresh preference lets other code force one network
        // round-trip, and that round-trip clears the preference again once it saves a non-empty
        // result.
        val params = HashMap<String, String>()
        // relative urls are resolved against the base url
        val baseUrl = if (!reorderApiUrl.contains("http")) Constants.BASE_URL + reorderApiUrl else reorderApiUrl

        val storeId =
            PrefUtil.getString(
                MyApplication.getInstance(),
                "pref_store_id",
                StoreConfig.getStoreId()
            )
        // Expands every placeholder. For example, "reorder/:storeId?limit=:limit" with store "55"
        // and limit 5 becomes "reorder/55?limit=5". Placeholders missing from the template are
        // left alone.
        val url = baseUrl.replace(":storeId", storeId)
            .replace(":userFrequency",
                PrefUtil.getString(
                    MyApplication.getInstance(),
                    "pref_user_frequency",
                    ""
                )
            )
            .replace(":platform", "android").replace(":limit", limit.toString())
        // The same header map feeds both the cache key and the request, so a change in any header
        // value produces a different cache entry.
        val header = Util.getHeaders(params, false)
        val keyString = UtilKt.buildHeadersCacheKey(header)
        // The cache is consulted only while isWebViewOpen is true and no refresh is pending.
        // Otherwise the network is always hit.
        val isReorderRefreshRequired = DominosPreferences.getInstance().getBoolean(
            "pref_reorder_refresh_required", false
        )
        // Computed before the flag check so that the save step below has a key even when the cache
        // read is skipped.
        var hashkey: String? = UtilKt.md5Hash(url + keyString)
        if (MyApplication.getInstance().isWebViewOpen && !isReorderRefreshRequired) {

            hashkey = UtilKt.md5Hash(url + keyString)
            var responseData: String? = ""
            if (hashkey != null) {
                try {
                    responseData = NextGenHomeApiCacheORM.getBodyByKey(hashkey)
                    // A missing or empty cached body falls through to the network call.
                    if (responseData?.isNotEmpty() == true) {
                        val gson = com.Bralenor.utils.Util.createGson()

                        val response = gson.fromJson(responseData, ReorderItemsResponse::class.java)
                        // Gson returns null for a body holding the JSON literal null, and in that
                        // case the network is used.
                        if (response != null) {
                            return response
                        }
                    }
                } catch (e: Exception) {
                    // Parse or database failures are only logged, and the method then continues to
                    // the network.
                    DominosLog.logError("HomeNextGenRepository", e.message)
                }
            }
        }
        val response = API.mainService(true, false).getReorderItems(
            header,
            url
        )
        // Only saves while the web view flag is set. An empty item list is never stored, so the
        // cache cannot pin an empty reorder list.
        if (MyApplication.getInstance().isWebViewOpen && response != null) {
            val items = response.items
            if (items?.isNotEmpty() == true) {
                val gson = com.Bralenor.utils.Util.createGson()
                val responseBody = gson.toJson(response)
                NextGenHomeApiCacheORM.saveData(hashkey, "", "", responseBody)
                // Clearing the flag after a successful save lets the next call, here or in
                // getDynamicComboReorderApi, be served from cache.
                DominosPreferences.getInstance().putBoolean(
                    "pref_reorder_refresh_required", false
                )
            }
        }
        // Returns the network result even when nothing was cached, so callers see fresh data on
        // the first call.
        return response
    }

    // store reorder items data
    fun saveReorderItemwiseData(response: ReorderItemsResponse?) {
        // Serializes the whole response with a plain Gson instance into a preference string. A
        // null response or one with no items leaves any previously stored value untouched.
        try {
            if (response != null && response.items.isNotEmpty()) {
                val json = Gson().toJson(response)
                PrefUtil.setString(
                    MyApplication.getInstance().applicationContext,
                    "pref_ngm_reorder_itemwise_data",
                    json
                )
            }
        } catch (e: Exception) {
            DominosLog.logError("Reorder item data insert", e.message.orEmpty())
            // Any failure while serializing or storing clears the stored item-wise data, so
            // readers never see a value from before the failed write.
            UtilKt.clearReorderItemwiseData()
        }
    }

    suspend fun fetchSgOneClickData(url: String): SgGetResponse {

        // Empty map, so only the default headers from Util.getHeaders are sent. The URL is used
        // exactly as the caller passes it.
        val modifyHeaders = HashMap<String, String>()

        return API.mainService(false, false).getSgOneClickData(
            Util.getHeaders(modifyHeaders, false),
            url
        )
    }

    /**
     * Sends user context as a params map to the coupon service instead of as headers. The keys
     * match the offer-landing headers, but the store id here defaults to an empty string.
     */
    suspend fun joinCampaign(campaignId: String?): BaseResponseModel {
        val url = Constants.TAG_USERS_URL

        val params = HashMap<String?, String?>()
        val utmSource =
            PrefUtil.getString(MyApplication.getInstance(), "pref_utm_source", "")
        params["utm_source"] = utmSource
        val storeId =
            PrefUtil.getString(MyApplication.getInstance(), "pref_store_id", "")
        params["storeId"] = storeId
        val userId =
            PrefUtil.getString(MyApplication.getInstance(), "user_id", "")
        params["userId"] = userId
        val userFrequency =
            PrefUtil.getString(MyApplication.getInstance(), "pref_user_frequency", "")
        params["userFrequency"] = userFrequency
        params["tenantKey"] = "YOUR_TENANT_KEY"
        val channelId = Constants.API_VALUE
        params["channelId"] = channelId
        val orderType = com.Bralenor.nextGenCart.domain.CartUtil.getOrderType()
        params["orderType"] = orderType

        return API.nextGenCouponService(false, false).joinCampaign(
            url,
            params,
            campaignId
        )
    }

    suspend fun fetchWalletBalance(): WalletDataModelV3 {
        // No extra entries: the wallet balance depends only on the default headers.
        val params = HashMap<String, String>()

        return API.mainService(false, false).getWalletData(
            Util.getHeaders(params, false),
            Constants.WALLET_BALANCE_V3_URL
        )
    }

    suspend fun enrollPotp(body: JsonObject, enrollvalue: Boolean): PotpEnrollResponse {
        // Appends the enroll flag as a query string. For example, false gives "<register
        // url>?enroll=false". The JSON body is forwarded unchanged.
        val url = "${Constants.LOYALTY_REGISTER_URL}?enroll=$enrollvalue"
        val params = HashMap<String, String>()
        return API.mainService(false, false).postPotpEnroll(
            body,
            Util.getHeaders(params, false),
            url
        )
    }

    suspend fun fetchPotpEnrollment(): PotpEnrollResponse {
        // Reads the current loyalty enrollment with the default headers only.
        val url = Constants.LOYALTY_USER_SYNC_URL
        val params = HashMap<String, String>()

        return API.mainService(false, false).getPotpEnrollment(
            Util.getHeaders(params, false),
            url
        )
    }

    suspend fun getCrossSell(menuCode: String, sequenceSet: String): DsCrossSellResponse {
        // The store id goes into the headers, while menu and sequence go into the query map. This
        // call and getCrossSellBySequence pass true as the second mainService argument, unlike
        // most calls here.
        val headers = HashMap<String, String?>()
        headers["store_id"] = DominosPreferences.getInstance()
            .getString("pref_store_id", StoreConfig.getStoreId())
        val params = HashMap<String, String>()
        params["menu_code"] = menuCode
        params["sequence_set"] = sequenceSet
        val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "")
        // The cohort id is only sent when one is stored, so users without a cohort get a request
        // with no cohort_id parameter.
        if (!cohortId.isNullOrEmpty()) {
            params["cohort_id"] = cohortId
        }
        return API.mainService(false, true).getDsCrossSell(
            Util.getHeaders(headers, true),
            Constants.CROSS_SELL_URL,
            params
        )
    }

    /**
     * Same endpoint as getCrossSell but filtered only by sequence set, with no menu code or
     * cohort.
     */
    suspend fun getCrossSellBySequence(sequenceSet: String): DsCrossSellResponse {
        val header = HashMap<String, String?>()

        header["store_id"] = DominosPreferences.getInstance()
            .getString("pref_store_id", StoreConfig.getStoreId())

        val params = HashMap<String, String>()

        params["sequence_set"] = sequenceSet

        return API.mainService(false, true).getDsCrossSell(
            Util.getHeaders(header, true),
            Constants.CROSS_SELL_URL,
            params
        )
    }
    suspend fun fetchCustomerData(): CustomerData {
        // Customer details are requested with the default headers only, and the result feeds
        // hitRuleEngineApi.
        val params = HashMap<String, String>()

        return API.mainService(false, false).getCustomerData(
            Util.getHeaders(params, false),
            Constants.USER_DETAILS_URL
        )
    }

    /**
     * Uses the post-order tracking service rather than mainService. Every exception is caught and
     * turned into null, so callers must handle a missing result instead of a thrown error.
     */
    suspend fun fetchNextGenOrderDataForVisiblePosition(orderTrackingId: String): NextGenOrderTrackingApiData? {
        val params = HashMap<String, String>()

        val orderTrackingUrl = Constants.NG_POST_ORDER_URL_ETA
        // The tracking id replaces each "xxx" in the ETA URL template.
        val url = orderTrackingUrl.replace("xxx", orderTrackingId)
        return try {
            API.postOrderTrackingService(false, false).getOrderTracking(
                Util.getHeaders(params, true),
                url
            )
        } catch (e: IOException) {
            // I/O failures are logged separately from all other exceptions, but both paths return
            // null.
            AppLogger.logUnexpected("Cache Error: ${e.localizedMessage}")
            null
        } catch (e: Exception) {
            AppLogger.logUnexpected("Unexpected Error: ${e.localizedMessage}")

            // Handle other unexpected errors
            null
        }
    }

    suspend fun fetchToppingMap(): BaseToppingMapResponse {

        val isDeliverOnTrain = DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)
        // The train-delivery flag picks which preference supplies the store id. Either key
        // defaults to an empty string, so a missing id leaves an empty segment where "xxx" was.
        val url: String = if (isDeliverOnTrain) {
            val storeId =
                DominosPreferences.getInstance().getString("irctc_store_id", "")
            Constants.REQUEST_TOPPINGS_MAP_URL.replace("xxx", storeId ?: "")
        } else {
            val storeId =
                DominosPreferences.getInstance().getString("pref_store_id", "")
            Constants.REQUEST_TOPPINGS_MAP_URL.replace("xxx", storeId ?: "")
        }

        val params = HashMap<String, String>()
        // The API key is sent as a header entry built from Constants.API_VALUE.
        params["api_key"] = Constants.API_VALUE
        // Passes true for both mainService flags and the "force_cache_response" argument, which
        // sets this call apart from the other fetches here.
        return API.mainService(true, true).getToppingMap(
            Util.getHeaders(params, true),
            url, "force_cache_response"
        )
    }

    suspend fun getBpgMenuData(page: String?, groupFilter: String?): BpgPageData {
        val headers = HashMap<String, String>()
        // Null page or group filter values become empty strings, so the placeholders never remain
        // in the URL.
        val url =
            Constants.REQUEST_BPG_DATA.replace(":page", page ?: "").replace(":groupFilter", groupFilter ?: "")
        // Context goes in a separate map that is passed as its own argument, while the map given
        // to Util.getHeaders stays empty. The language is fixed to "en" here.
        val modifyHeaders = HashMap<String, String>()
        modifyHeaders["site"] = UtilKt.getJflCmsKey()
        modifyHeaders["lang"] = "en"
        modifyHeaders["platform"] = "android"
        modifyHeaders["storeId"] = DominosPreferences.getInstance().getString("pref_store_id", StoreConfig.getStoreId()) as String
        modifyHeaders["orderType"] = com.Bralenor.nextGenCart.domain.CartUtil.getOrderType()
        modifyHeaders["userFrequency"] = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String

        return API.mainService(false, false).getBpgPage(
            Util.getHeaders(headers, false),
            url,
            modifyHeaders
        )
    }

    suspend fun fetchCollections(url: String): CollectionsResponse {
        val headers = HashMap<String, String>()

        val storeId = DominosPreferences.getInstance().getString("pref_store_id", "") as String
        // The menu type is always "MAIN". The store id defaults to an empty string, not to
        // StoreConfig's id.
        val finalUrl = url.replace(":storeId", storeId).replace(":menuType", "MAIN")

        return API.mainService(false, false).getCollections(
            Util.getHeaders(headers, false),
            finalUrl
        )
    }
    suspend fun getDynamicComboProducts(comboApiUrl: String, moduleProps: ModuleProps?): DynamicComboProductsModel {
        // A relative path is prefixed with Constants.BASE_URL. Any URL containing "http" is used
        // as is.
        val comboModelApiUrl = if (!comboApiUrl.contains("http")) Constants.BASE_URL + comboApiUrl else comboApiUrl
        val storeId =
            PrefUtil.getString(
                MyApplication.getInstance(),
                "pref_store_id",
                StoreConfig.getStoreId()
            )
        // This template uses lowercase ":storeid". The combo type is empty when moduleProps is
        // null or comboType equals "ALL" in any case. For example, "all" gives "" and "VEG" gives
        // "VEG". The count defaults to an empty string.
        val url = comboModelApiUrl.replace(":storeid", storeId).replace(":platform", "android").replace(
            ":comboType", if (moduleProps?.comboType.equals("ALL", true) || moduleProps == null) "" else moduleProps.comboType ?: ""
        ).replace(
            ":count", moduleProps?.comboCount ?: ""

        )
        val params = HashMap<String, String>()


        return API.mainService(false, false).getDynamicComboProducts(
            Util.getHeaders(params, true),
            url
        )

    }

    /**
     * Follows the same cache-then-network pattern as reorderItemsApi but parses
     * DynamicComboReorder and checks its data list. It shares the refresh preference with
     * reorderItemsApi.
     */
    suspend fun getDynamicComboReorderApi(
        dynamicComboApiUrl: String, limit: Int
    ): DynamicComboReorder? {
        val params = HashMap<String, String>()
        val dynamicModelApiUrl =
            if (!dynamicComboApiUrl.contains("http")) Constants.BASE_URL + dynamicComboApiUrl else dynamicComboApiUrl
        val storeId =
            PrefUtil.getString(
                MyApplication.getInstance(),
                "pref_store_id",
                StoreConfig.getStoreId()
            )
        // Placeholders use the camel-case ":storeId", unlike getDynamicComboProducts. For example,
        // limit 3 turns ":limit" into "3".
        val url =
            dynamicModelApiUrl.replace(":storeId", storeId)
                .replace(":userFrequency",
                    PrefUtil.getString(
                        MyApplication.getInstance(),
                        "pref_user_frequency",
                        ""
                    )
                )
                .replace(":platform", "android").replace(":limit", limit.toString())

        val header = Util.getHeaders(params, false)
        val keyString = UtilKt.buildHeadersCacheKey(header)
        val isReorderRefreshRequired = DominosPreferences.getInstance().getBoolean(
            "pref_reorder_refresh_required",
            false
        )
        // Key from the expanded URL plus the header key. It is computed up front so the save below
        // can reuse it.
        var hashkey: String? = UtilKt.md5Hash(url + keyString)
        if (MyApplication.getInstance().isWebViewOpen && !isReorderRefreshRequired) {

            hashkey = UtilKt.md5Hash(url + keyString)
            var responseData: String? = ""
            if (hashkey != null) {
                try {
                    responseData = NextGenHomeApiCacheORM.getBodyByKey(hashkey)
                    // A null or empty stored body skips parsing and goes to the network.
                    if (responseData?.isNotEmpty() == true) {
                        val gson = com.Bralenor.utils.Util.createGson()

                        val response = gson.fromJson(responseData, DynamicComboReorder::class.java)
                        if (response != null) {
                            return response
                        }
                    }
                } catch (e: Exception) {
                    // Errors reading or parsing the cache are logged and the method continues to
                    // the network.
                    DominosLog.logError("HomeNextGenRepository", e.message)
                }
            }
        }
        val response = API.mainService(true, false).getDynamicComboReorder(
            header,
            url
        )
        // Only non-empty data is cached. The save uses the hashkey computed above.
        if (MyApplication.getInstance().isWebViewOpen && response != null) {
            val data = response.data
            if (data?.isNotEmpty() == true) {
                val gson = com.Bralenor.utils.Util.createGson()
                val responseBody = gson.toJson(response)
                NextGenHomeApiCacheORM.saveData(hashkey, "", "", responseBody)
                // Resets the shared refresh preference, so a following reorderItemsApi call may
                // also read from cache.
                DominosPreferences.getInstance().putBoolean(
                    "pref_reorder_refresh_required",
                    false
                )
            }
        }
        // Returns the network response, which can be null, whether or not it was cached.
        return response
    }

    suspend fun fetchProductCategories(url: String, category: String): ProductCategoryResponse {
        // Both preference reads are cast to String. The store id falls back to StoreConfig's id
        // and the language to "en".
        val storeId = DominosPreferences.getInstance().getString("pref_store_id", StoreConfig.getStoreId()) as String
        val lang = DominosPreferences.getInstance().getString("selected_language_code", "en") as String

        // Expands five placeholders. For example, ":category" with category "pizza" becomes
        // "pizza". Placeholders missing from the template are ignored.
        val finalUrl = url.replace(":store_id", storeId).replace(":site", UtilKt.getJflCmsKey()).replace(":lang", lang).replace(":platform","android").replace(":category", category )

        val headers = HashMap<String, String>()

        return API.mainService(false, false).getProductCategories(
            Util.getHeaders(headers, false),
            finalUrl
        )
    }

    suspend fun getPizzaUpgrade(url: String,): PizzaUpgradeData {
        // The language is fixed to "en" here instead of being read from the stored language code.
        val finalUrl = url.replace(":site", UtilKt.getJflCmsKey()).replace(":platform","android").replace(":lang","en")

        val headers = HashMap<String, String>()

        return API.mainService(false, false).getPizzaUpgrade(
            Util.getHeaders(headers, false),
            finalUrl
        )
    }

    suspend fun getServiceGuaranteeDetails(url: String): ServiceGuaranteeDetailsData {
        val headers = HashMap<String, String?>()

        // The store id defaults to an empty string when none is stored.
        headers["storeId"] = DominosPreferences.getInstance().getString("pref_store_id", "")

        var orderDeliveryType: String? = ""
        // Delivery orders always send "D". Other orders send the stored order_type, or an empty
        // string when none is stored.
        val canProceedForDelivery: Boolean =
            DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)
        if (canProceedForDelivery) {
            orderDeliveryType = "D"
        } else {
            orderDeliveryType = DominosPreferences.getInstance().getString("order_type", "")
        }
        headers["orderDeliveryType"] = orderDeliveryType
        // Coordinates default to 0.0, so an unknown location is sent as "0.0" rather than omitted.
        headers["latitude"] = DominosPreferences.getInstance().getDouble("lat", 0.0).toString()
        headers["longitude"] = DominosPreferences.getInstance().getDouble("long", 0.0).toString()
        // The service-guarantee type comes from the stored store time-distance value.
        headers["sgType"] = DominosPreferences.getInstance().getString("pref_store_time_distance", "")

        return API.mainService(false, false).getServiceGuaranteeDetails(
            Util.getHeaders(headers, false),
            url
        )
    }
    /**
     * Top-10 fetch with its own cache rules. Reads and writes are gated by isSplashDone rather
     * than the web view flag, and no refresh preference is involved. The key also includes the
     * metadata map's string form, so different metadata gives different cache entries.
     */
    suspend fun getTop10ProductsApi(
        top10ProductApiUrl: String, moduleProps: ModuleProps?, sequenceSet: String?, metaData: HashMap<String, String?>?
    ): ReorderItemsResponse? {
        val baseUrl =
            if (!top10ProductApiUrl.contains("http")) Constants.BASE_URL + top10ProductApiUrl else top10ProductApiUrl
        val storeId =
            PrefUtil.getString(
                MyApplication.getInstance(),
                "pref_store_id",
                StoreConfig.getStoreId()
            )
        // The name falls back to an empty string and the limit to "10". For example, a limit of 5
        // in moduleProps turns ":limit" into "5".
        val url =
            baseUrl.replace(":storeId", storeId)
                .replace(":userFrequency",
                    PrefUtil.getString(
                        MyApplication.getInstance(),
                        "pref_user_frequency",
                        ""
                    )
                )
                .replace(":platform", "android")
                .replace(":sequenceSet", sequenceSet ?: "")
                .replace(":name", moduleProps?.name ?: "")
                .replace(":limit", moduleProps?.limit?.toString() ?: "10")
        // These context values are merged into headers for both the cache key and the request, so
        // a change to any of them, including appVersion, selects a different cache entry.
        val params = HashMap<String, String>()

        params["utm_source"] = PrefUtil.getString(
            MyApplication.getInstance(),
            "pref_utm_source",
            ""
        )
        params["storeId"] = PrefUtil.getString(
            MyApplication.getInstance(), "pref_store_id", ""
        )
        params["userId"] = PrefUtil.getString(
            MyApplication.getInstance(), "user_id", ""
        )
        params["userFrequency"] = PrefUtil.getString(
            MyApplication.getInstance(),
            "pref_user_frequency",
            ""
        )
        params["platform"] = "android"
        params["appVersion"] = com.Bralenor.utils.Util.getAppVersionName(MyApplication.getInstance())
        var responseBody: ReorderItemsResponse? = null
        val header = Util.getHeaders(params, false)
        val keyString =
            UtilKt.buildHeadersCacheKey(header)
        // The key is only computed when the splash flag is set, and the save below checks the same
        // flag.
        var hahkey: String? = ""
        if (MyApplication.getInstance().isSplashDone) {
            hahkey = UtilKt.md5Hash(url + metaData + keyString)

            var responseData: String? = ""
            if (hahkey != null) {

                try {
                    responseData = NextGenHomeApiCacheORM.getBodyByKey(hahkey)

                    if (responseData?.isNotEmpty() == true) {

                        responseBody = com.Bralenor.utils.Util.createGson().fromJson(
                            responseData, ReorderItemsResponse::class.java
                        )
                        // A parsed non-null body is returned immediately, with no network call.
                        if (responseBody != null) {

                            return responseBody
                        }
                    }
                } catch (e: Exception) {

                    DominosLog.logError("HomeNextGenRepository", e.message)
                    // A failed parse resets the local result and falls through to the network.
                    responseBody = null
                }
            }
        }
        // The metadata map is passed as its own argument to the request, in addition to being part
        // of the cache key.
        val top10Products: ReorderItemsResponse? = API.mainService(false, false).getReorderItemsWithKeys(
            Util.getHeaders(params, true),
            url,
            metaData
        )
        // Only a non-empty item list is cached, so an empty result is fetched again next time.
        if (MyApplication.getInstance().isSplashDone && top10Products?.items?.isNotEmpty() == true) {

            val gson = Util.createGson()
            val responsebody = gson.toJson(top10Products)
            NextGenHomeApiCacheORM.saveData(hahkey, "", "", responsebody)
        }
        return top10Products

    }


    suspend fun getBannerWidgets(mRequestHeaders: MutableMap<String, String>, dataKey: String, dataUrl: String): HashMap<String, ArrayList<BannerWidgetItem>>? {

        // Fills the CMS placeholders and then appends the delivery code with "&", so the template
        // must already contain a query string. For example, dataKey "home" replaces ":page".
        val url = dataUrl.replace(":site", UtilKt.getJflCmsKey()).replace(":platform","android").replace(":lang","en").replace(":page", dataKey) + "&deliveryType=${UtilKt.getDeliveryCode()}"
        return API.mainService(false, false).getHomeBannerWidgets(
            Util.getHeaders(mRequestHeaders, false),
            url
        )
    }

    /**
     * Cached version of getBannerWidgets that builds the URL the same way. The map is stored
     * inside BannerWidgetOfferResponseForCache so that the cached JSON can be parsed back into a
     * class.
     */
    suspend fun getWidgetDataDealOfferWithCache(mRequestHeaders: MutableMap<String, String>, dataKey: String, dataUrl: String): HashMap<String, ArrayList<BannerWidgetItem>>? {
        val url = dataUrl.replace(":site", UtilKt.getJflCmsKey()).replace(":platform","android").replace(":lang","en").replace(":page", dataKey) + "&deliveryType=${UtilKt.getDeliveryCode()}"
        val header = Util.getHeaders(mRequestHeaders, false)
        val key = UtilKt.buildHeadersCacheKey(header)
        var hashkey: String? = ""
        if (MyApplication.getInstance().isSplashDone) {
            // Key from the URL plus the header-derived string, computed only while the splash flag
            // is set.
            hashkey = UtilKt.md5Hash(url + key)
            var responseForCache: BannerWidgetOfferResponseForCache? = null
            var responseData: String? = ""
            if (hashkey != null) {

                try {
                    responseData = NextGenHomeApiCacheORM.getBodyByKey(hashkey)
                    if (responseData?.isNotEmpty() == true) {

                        val gson = com.Bralenor.utils.Util.createGson()

                        responseForCache = gson.fromJson(responseData, BannerWidgetOfferResponseForCache::class.java)
                    }
                } catch (e: Exception) {
                    DominosLog.logError("HomeNextGenRepository", e.message)
                    responseForCache = null
                }
            }
            // Counts as a cache hit only when the wrapper holds a map. A missing, empty or
            // unparsable body goes to the network.
            if (responseForCache?.bannerWidgetItemHasMap != null) {
                return responseForCache.bannerWidgetItemHasMap!!
            }
        }
        val response = API.mainService(false, false).getHomeBannerWidgets(
            header,
            url
        )
        // Saves only non-empty maps, so a cache hit never returns an empty map that came from this
        // method.
        if (MyApplication.getInstance().isSplashDone && response?.isNotEmpty() == true) {
            // The wrapper is created empty and then given the fresh map before serialization.
            val cache = BannerWidgetOfferResponseForCache(null)
            cache.bannerWidgetItemHasMap = response
            val gson = Util.createGson()
            val responseString = gson.toJson(cache)
            NextGenHomeApiCacheORM.saveData(hashkey, "", "", responseString)
        }

        return response
    }

    suspend fun hitRuleEngineApi(customerData: CustomerData?): HomeRuleEngineData {
        val headers = HashMap<String, String>()

        // The rule group, site and platform are always sent. Customer traits are added only when
        // present.
        val url = Constants.RUN_RULES_URL
        val params = HashMap<String, String>()
        params["ruleGroup"] = "app"
        params["site"] = UtilKt.getJflCmsKey()
        params["platform"] = "android"
        val customerDetails = customerData?.customerDetails
        // A null or empty customerDetails leaves only the three fixed parameters.
        if (customerDetails?.isNotEmpty() == true) {

            // Each trait is sent as its value's toString. For example, a frequency whose toString
            // is "HIGH" sends frequency=HIGH. Null values are skipped.
            if (customerDetails["bpoPref"] != null) {
                params["bpoPref"] = customerDetails["bpoPref"].toString()
            }
            if (customerDetails["frequency"] != null) {
                params["frequency"] = customerDetails["frequency"].toString()
            }
            if (customerDetails["discountAffinity"] != null) {
                params["discountAffinity"] = customerDetails["discountAffinity"].toString()
            }
        }

        return API.mainService(false, false).getHomeRuleEngine(
            Util.getHeaders(headers, false),
            url,
            params
        )
    }
    suspend fun fetchBaseResponse(modifyUrl: String): BaseResponseModel {
        // The default headers serve two purposes here: they are both the placeholder source for
        // the URL and the headers sent with the request.
        val mRequestHeaders = Util.getHeaders(HashMap<String, String>(), false)
        var url = modifyUrl
        // fills ":key" placeholders in the url with the matching header values
        try {
            // For example, a header storeId of "77" turns "/x/:storeId" into "/x/77". Keys without
            // a matching ":key" in the URL leave it unchanged.
            mRequestHeaders.keys.forEach { key ->
                if (url.contains(":$key")) url = url.replace(":$key", mRequestHeaders.getValue(key))
            }
        } catch (e: Exception) {
            // If substitution fails partway, the partly filled URL is still requested.
            DominosLog.logInfo("HomeNextGenRepository", e.message)
        }
        return API.mainService(false, false).getBaseResponse(
            mRequestHeaders,
            url
        )
    }

    /**
     * Generic request sender. Header values fill ":key" placeholders in the URL, and the headers
     * are sent as given, without going through Util.getHeaders.
     */
    suspend fun sendRequest(
        url: String,
        jsonObject: JsonObject?,
        formData: Map<String, String>?,
        header: Map<String, String>
    ): BaseResponseModel {
        var modifyUrl = url
        try {
            header.keys.forEach { key ->
                if (modifyUrl.contains(":$key")) modifyUrl = modifyUrl.replace(":$key", header.getValue(key))
            }
        } catch (e: Exception) {
            DominosLog.logInfo("HomeNextGenRepository", e.message)
        }

        // A JSON body takes precedence. Form data is only sent when no JSON object is given.
        if (jsonObject != null) {
            return API.mainService(false, false).postBaseResponse(
                header,
                modifyUrl,
                jsonObject
            )
        } else if (formData != null) {
            return API.mainService(false, false).postFormData(
                header,
                modifyUrl,
                formData
            )
        }
        // With neither a body nor form data, no request is made and an empty BaseResponseModel is
        // returned.
        return BaseResponseModel()
    }

    suspend fun getNextGenCoupons(): BaseNextGenCouponsModelV2 {
        val mRequestHeaders = Util.getHeaders(HashMap<String, String>(), false)
        mRequestHeaders["channelId"] = Constants.API_VALUE
        mRequestHeaders["tenantKey"] = "YOUR_TENANT_KEY"
        // The order type is copied from the deliveryType entry of the default headers and cast to
        // String.
        mRequestHeaders["orderType"] = mRequestHeaders["deliveryType"] as String

        return API.mainService(false, false).getNextGenCoupons(
            mRequestHeaders, Constants.AGGREGATE_OFFERS_HOME_URL
        )
    }

    /**
     * Returns the raw Retrofit Response, so callers must check its status themselves.
     */
    suspend fun deleteFeedbackWidget(widgetId: String): Response<Void> {
        val modifyHeaders = HashMap<String, String>()

        return API.mainService(false, false).deleteFeedbackWidget(
            Util.getHeaders(modifyHeaders, false),
            widgetId
        )
    }

    suspend fun getFeedbackWidget(): FeedBackWidgetResponse {
        val modifyHeaders = HashMap<String, String>()

        // The path is fixed and does not depend on any preference.
        return API.mainService(false, false).getFeedbackWidget(
            Util.getHeaders(modifyHeaders, false),
            "/feedback-service/ve1/feedback/widget"
        )
    }
    suspend fun nextGenHomeFallbackAPI(categoryValue: String): HomeResponseV2 {
        val storeId = DominosPreferences.getInstance().getString(
            "pref_store_id", StoreConfig.getStoreId()
        ) as String
        val lang = DominosPreferences.getInstance().getString("selected_language_code", "en") as String

        val baseUrl = Constants.REQUEST_NEXTGEN_DISCOVERY_FALLBACK_URL
        // This template marks placeholders with a literal "$" prefix instead of ":", so each
        // "$site", "$lang" and similar token is replaced here.
        val url = baseUrl.replace("\$site", UtilKt.getJflCmsKey()).replace("\$lang", lang)
            .replace("\$platform", "android").replace("\$category", categoryValue)
            .replace("\$store", storeId)

        // An empty query map and an empty final argument are sent. Only the URL carries the
        // category and store.
        val response = API.mainService(true, false).getHomeV2(
            Util.getHeaders(HashMap<String, String>(), true),
            url,
            HashMap<String, String>(),
            ""
        )

        // A missing body, such as from an unsuccessful response, yields an empty HomeResponseV2
        // instead of null.
        return response.body() ?: HomeResponseV2()
    }

    suspend fun nextGenHomeInfoAPI(body: HashMap<String, String>): HomeResponseV2 {
        val header = HashMap<String, String>()

        val baseUrl = Constants.REQUEST_NEXTGEN_HOME_INFO
        // The CMS key replaces each "xxx" in the home-info URL.
        val url = baseUrl.replace("xxx", UtilKt.getJflCmsKey())

        val mRequestHeaders = Util.getHeaders(header, true)
        // In legacy mode gridLimit is added before the cache key is built, so legacy and regular
        // layouts are cached under different keys.
        if (UtilKt.isLegacyMode()) {
            mRequestHeaders["gridLimit"] = "15"
        }

        val keyString = UtilKt.buildHeadersCacheKey(mRequestHeaders)
        var hasKey: String? = ""
        var homeResponse: HomeResponseV2? = null
        if (MyApplication.getInstance().isSplashDone) {

            // The key includes the request body's string form, so different bodies are cached
            // separately.
            hasKey = UtilKt.md5Hash(url + body + keyString)
            var responseData: String? = ""
            if (hasKey != null) {
                try {
                    responseData = NextGenHomeApiCacheORM.getBodyByKey(hasKey)
                    if (responseData?.isNotEmpty() == true) {
                        val gson = com.Bralenor.utils.Util.createGson()
                        homeResponse = gson.fromJson(
                            responseData, HomeResponseV2::class.java
                        )
                        if (homeResponse != null) {
                            // A cache hit returns here, before the backup-response step below, so
                            // that preference keeps the value from the last network call.
                            return homeResponse
                        }
                    }
                } catch (e: Exception) {
                    DominosLog.logError("HomeNextGenRepository", e.message)
                    homeResponse = null
                }
            }
        }
        val response = API.mainService(true, false).getHomeV2(
            mRequestHeaders, url, body, ""
        )

        // Only successful responses with a body are cached. Error responses are never stored.
        if (MyApplication.getInstance().isSplashDone && response.isSuccessful && response.body() != null) {
            val gson = Util.createGson()
            val responsebody = gson.toJson(response.body())
            NextGenHomeApiCacheORM.saveData(hasKey, "", "", responsebody)
        }

        // Stores the X-Backup-Response header value, or clears it to an empty string when absent,
        // so the preference always reflects the latest network response.
        if (response.headers().get("X-Backup-Response") != null) {
            DominosPreferences.getInstance().putString(
                "backup_response_code", response.headers().get("X-Backup-Response") ?: ""
            )
        } else {
            DominosPreferences.getInstance().putString("backup_response_code", "")
        }

        val finalResponse = response.body()

        // A null body is replaced with an empty HomeResponseV2, so this method never returns null.
        return finalResponse ?: HomeResponseV2()
    }


    /**
     * Passes the nullable order URL straight to the service with the default headers.
     */
    suspend fun fetchOrderHistory(orderUrl: String?): MyOrderHistoryResponse {

        val headers = HashMap<String, String>()
        return API.mainService(false, false).getMyOrderHistory(
            Util.getHeaders(headers, false),
            orderUrl
        )
    }


}
