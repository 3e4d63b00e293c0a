/*
 * Implements the cart repository over three stores: network calls made through
 * networkManager.callNetwork, preference keys read and written through PrefUtil, and cart rows
 * kept by CartORM. Many methods are paired by a shared preference key. setPaymentOption feeds
 * isFlatPriceCart, updateCmsModules feeds getCachedCmsModules and the module lookups,
 * handleReorderItems feeds getReorderItems, and removeItemByIdentifier feeds getClosedNudgeList.
 * Other state lives on the MyApplication singleton: the base topping map cached by
 * fetchBaseToppings, plus the cart-loaded, cart-synced and payment-pending flags. Each
 * quantity-changing method writes its rows first and only then sets pref_cart_change.
 */
package com.Bralenor.nextGenCart.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.database.CartORM
import com.Bralenor.database.SavedAddressORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.database.MenuORM
import com.Bralenor.database.menuroom.MenuDatabaseRepository
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.orders.ReorderItemsResponse
import com.Bralenor.models.payment.LastPaymentProviderResponse
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenCart.data.abTesting.NextGenCartABExperimentUtils
import com.Bralenor.nextGenCart.data.api.CartApiService
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.LastSuccessfulPaymentApiResponse
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CartRequest
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CrustUpgradeCustomisationMessage
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.OptionalChargesList
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCMSModulesResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.data.models.reorderResponse.CartReorderResponse
import com.Bralenor.nextGenCart.data.models.reorderResponse.ComboDefinitionFetchResponse
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.domain.DiscountAllocationData
import com.Bralenor.nextGenCart.domain.NGCartEventAttributes
import com.Bralenor.nextGenCart.util.toValidItem
import com.Bralenor.paymentnexgen.paymentmanager.isCreditCardPaymentMode
import com.Bralenor.paymentnexgen.paymentmanager.isDebitCardPaymentMode
import com.Bralenor.paymentnexgen.util.PaymentProviderMapper
import com.Bralenor.paymentnexgen.util.setLabelAndImgUrlForCard
import com.Bralenor.rest.API
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isValidString
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no mutable fields of its own. Every result comes from the injected service and manager,
 * from preferences, or from CartORM and the application singleton, so several instances see the
 * same state.
 */
class CartRepositoryImpl(
    val context: Context,
    val cartService: CartApiService,
    private val networkManager: NetworkManager
) : CartRepository {

    /**
     * Builds a minimal menu model from a cross-sell product, for use when the parent product is
     * not in the menu store (see addChildProduct).
     */
    private fun Product.toMenuItemModel(): MenuItemModel {
        // The mapping reads only the value returned by toValidItem, never the raw receiver.
        val item = toValidItem()
        val model = MenuItemModel()
        model.skuId = item.skuId
        // The model id takes the parent SKU id, not the product's own SKU, which goes into skuId
        // on the line above.
        model.id = item.productMetadata?.parentSkuId
        model.name = item.productMetadata?.name
        model.description = item.productMetadata?.description
        model.isCustomizable = CartUtil.isCustomizable(item)
        // A product mapped this way is never marked as a free item.
        model.potpFreeItem = false
        // The default price is the effective current unit price computed by CartUtil, not a list
        // price.
        model.defaultPrice = CartUtil.getEffectiveUnitCurrentPrice(item)
        return model
    }

    /**
     * The coupon carousel variant is read from the A/B experiment value at call time. Each fetch
     * therefore sends whatever variant is current, together with the shared request headers from
     * CartUtil.
     */
    override suspend fun fetchCartItems(cartRequest: CartRequest): Resource<CartItemsResponse> {
        val header = CartUtil.getRequestHeaders(context)
        val couponCarouselViewVariant =
            NextGenCartABExperimentUtils.couponCarouselViewParamForCart.value
        return networkManager.callNetwork(
            apiCall = {
                cartService.cartItemsPostAPI(
                    header,
                    cartRequest = cartRequest,
                    couponCarouselViewVariant
                )
            })
    }

    /**
     * Scans the cached CMS response hook by hook, and within each hook module by module, then
     * returns the first module props typed CART_COUPON. This does the same work as getModuleByName
     * with a fixed type. It returns null when the cache is empty or unparsable or holds no such
     * module.
     */
    override suspend fun getCmsModuleProps(): ModuleProps? {
        val cachedCmsResponse = getCachedCmsModules()
        // A null response, meta, theme or hook list all fall back to an empty list, so the loop
        // simply does not run.
        for (hook in cachedCmsResponse?.meta?.theme?.hooks ?: emptyList()) {
            for (module in hook.modules ?: emptyList()) {
                if (module.moduleProps?.type == "CART_COUPON") {
                    return module.moduleProps
                }
            }
        }
        return null
    }

    /**
     * Returns the LiveData at once, before the request finishes. Callers must observe it to get
     * the result.
     */
    override suspend fun getDuplicateOrderLiveData(): LiveData<DuplicateOrderResponse> {
        val data = MutableLiveData<DuplicateOrderResponse>()
        try {
            // Builds and enqueues the call inside try. If either step throws, the error is only
            // logged and the returned LiveData never receives a value.
            val call = API.getApiService(false, false)
                .checkDuplicateOrder(Util.getHeaders(null, false), Constants.CHECK_DUPLICATE_ORDER_URL)
            call.enqueue(object : Callback<DuplicateOrderResponse> {
                override fun onResponse(
                    call: Call<DuplicateOrderResponse>,
                    response: Response<DuplicateOrderResponse>
                ) {
                    // Retrofit gives a null body for unsuccessful HTTP codes, so observers can
                    // receive null here as well as on failure.
                    data.postValue(response.body())
                }

                override fun onFailure(call: Call<DuplicateOrderResponse>, t: Throwable) {
                    // A transport failure is reported as a null value rather than an error, so
                    // observers cannot tell it apart from an empty body.
                    data.postValue(null)
                }
            })
        } catch (e: Exception) {
            DominosLog.logError(
                "CartRepositoryImpl",
                e.message
            )
        }
        return data
    }


    /**
     * Loads the bundled fallback CMS layout from the app assets. It is parsed on every call and is
     * not written to the preference cache.
     */
    override suspend fun getCartCmsModules(): CartCMSModulesResponse? {
        return try {
            val rawJson =
                MyApplication.getInstance().assets.open("next_gen_cart_cms_fallback.json")
                    .let { inputStream ->
                        val buffer = ByteArray(inputStream.available())
                        // The buffer is sized from available() and filled with a single read, then
                        // decoded as UTF-8.
                        inputStream.read(buffer)
                        inputStream.close()
                        String(buffer, Charsets.UTF_8)
                    }
            // Any exception while opening, reading or parsing makes the whole method return null.
            Util.createGson().fromJson(rawJson, CartCMSModulesResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Saves the CMS response as JSON under the key that getCachedCmsModules reads back. This is
     * the only method here that fills that cache.
     */
    override suspend fun updateCmsModules(cmsModulesResponse: CartCMSModulesResponse) {
        try {
            val jsonStringResponse = Gson().toJson(cmsModulesResponse)
            PrefUtil.setString(
                context,
                "PREF_NG_CART_CMS_RESPONSE_LOCAL",
                jsonStringResponse
            )
        } catch (e: Exception) {
            // On a serialization failure the key is overwritten with an empty string, so an
            // earlier cached response does not remain readable.
            DominosLog.logError("Cant save CMS response", e.message ?: "")
            PrefUtil.setString(
                context,
                "PREF_NG_CART_CMS_RESPONSE_LOCAL",
                ""
            )
        }

    }
    /**
     * Removes the stored tip amount and the auto-tip flag. After this, getAutoTip returns null
     * until setAutoTipApplied is called again.
     */
    override suspend fun resetCart() {
        PrefUtil.remove2(context, "selected_tip_amount")
        PrefUtil.remove2(context, "auto_Tip_Checked")
    }

    override suspend fun clearCartData() {
        // Drops the optional charges saved by setOptionalCharges, so getOptionalCharges returns
        // null afterwards.
        PrefUtil.remove2(context, "optional_charges_pref")
    }

    /**
     * One flag backs three methods. This one sets it, resetSavingStripShown removes it, and
     * isSavingStripShown reads it with false as the default.
     */
    override suspend fun setSavingStripShown() {
        return PrefUtil.setBoolean(
            context,
            "is_saving_strip_animation_visible",
            true
        )
    }

    override suspend fun resetSavingStripShown() {
        PrefUtil.remove2(context, "is_saving_strip_animation_visible")
    }

    override suspend fun isSavingStripShown(): Boolean {
        return PrefUtil.getBoolean2(
            context,
            "is_saving_strip_animation_visible",
            false
        )
    }

    /**
     * Returns true only when a payment option was saved with setPaymentOption and it parses with
     * isFromLastSuccessfulAPI set to true.
     */
    override suspend fun isFlatPriceCart(): Boolean? {
        val paymentOptionsJsonString =
            PrefUtil.getString2(context, "pref_selected_payment_option", "")

        // With no saved option, the result is false without any parsing.
        if (paymentOptionsJsonString.isEmpty()) {
            return false
        } else {
            return try {
                val paymentOptions =
                    Gson().fromJson(paymentOptionsJsonString, PaymentOptions::class.java)
                // Both a null parse result and a null flag compare unequal to true, so both give
                // false.
                paymentOptions?.isFromLastSuccessfulAPI == true
            } catch (e: Exception) {
                DominosLog.logError(
                    "Cart Repository Impl",
                    e.message ?: ""
                )
                // Malformed JSON is logged and treated as not flat-priced.
                return false
            }
        }
    }

    /**
     * Fetches the topping map for the current store. On success the map is kept on the application
     * singleton, which is what hasBaseToppings checks.
     */
    override suspend fun fetchBaseToppings(): Resource<BaseToppingMapResponse> {
        val hashMap = hashMapOf<String, String>()
        // The API key header is added before Util.getHeaders builds the full header map.
        hashMap["api_key"] = Constants.API_VALUE
        val header = Util.getHeaders(hashMap, false)
        // The xxx placeholder in the URL template is replaced with the stored store id, or with an
        // empty string when none is stored.
        val toppingsUrl = Constants.REQUEST_TOPPINGS_MAP_URL.replace(
            "xxx",
            PrefUtil.getString2(
                context, "pref_store_id", ""
            )
        )

        val response: Resource<BaseToppingMapResponse> = networkManager.callNetwork(
            apiCall = {
                cartService.fetchBaseToppings(toppingsUrl, header)
            })
        // Failed or no-network results are passed back to the caller as they are, and they leave
        // any earlier cached map in place.
        if (response.status == ResourceStatus.SUCCESS) {
            MyApplication.getInstance().baseToppingMapResponse = response.data
        }
        return response
    }

    /**
     * Resolves the item-wise reorder URL, fills in its placeholders, and fetches the data. It
     * returns null when no valid URL exists, when the call does not succeed, or when anything
     * throws.
     */
    override suspend fun fetchReorderItems(
        apiUrlFromModuleProps: String,
        itemsLimit: Int
    ): ReorderItemsResponse? {
        try {
            var reorderItemWiseAPIURL = PrefUtil.getString2(
                MyApplication.getInstance().applicationContext,
                "pref_ngh_reorder_itemwise_api_url",
                ""
            )

            // A URL stored in preferences takes priority. The URL passed in from the module props
            // is used only when the stored one is empty.
            if (reorderItemWiseAPIURL.isNullOrEmpty() && apiUrlFromModuleProps.isValidString())
                reorderItemWiseAPIURL = apiUrlFromModuleProps

            if (reorderItemWiseAPIURL.isValidString()) {

                // Relative URLs are resolved against the base URL
                if (reorderItemWiseAPIURL.startsWith("http").not())
                    reorderItemWiseAPIURL = Constants.BASE_URL + reorderItemWiseAPIURL

                // Placeholders are replaced in order: store id, falling back to the store name
                // from StoreConfig when no store id is stored; user frequency, falling back to an
                // empty string; the fixed platform value android; and the limit. For example,
                // itemsLimit 5 turns :limit into 5.
                reorderItemWiseAPIURL = reorderItemWiseAPIURL.replace(
                    ":storeId", PrefUtil.getString2(
                        MyApplication.getInstance(),
                        "pref_store_id",
                        StoreConfig.getStoreName()
                    )
                ).replace(
                    ":userFrequency", PrefUtil.getString2(
                        MyApplication.getInstance(),
                        "pref_user_frequency",
                        ""
                    )
                ).replace(":platform", "android")
                    .replace(":limit", "$itemsLimit")


                val headerParams: HashMap<String, String> = HashMap()
                headerParams["api_key"] = Constants.API_VALUE

                val headerMap = Util.getHeaders(headerParams, false)
                val response: Resource<ReorderItemsResponse> = networkManager.callNetwork(
                    apiCall = {
                        cartService.fetchReorderedItemWiseData(reorderItemWiseAPIURL, headerMap)
                    })
                // Only a SUCCESS status returns data. The data may still be null if the service
                // sent none.
                return if (ResourceStatus.SUCCESS == response.status)
                    response.data
                else
                    null
            }
            return null
        } catch (exception: Exception) {
            DominosLog.logError("Reorder Data Fetch From API", exception.message)
            return null
        }
    }

    /**
     * Saves the event attributes as JSON for a later order-complete event. A failure overwrites
     * the key with an empty string, so no stale attributes remain.
     */
    override suspend fun saveOrderCompleteEvent(ngCartEventAttributesForOrderComplete: NGCartEventAttributes) {
        try {
            val jsonInString = Gson().toJson(ngCartEventAttributesForOrderComplete)
            PrefUtil.setString(
                context,
                "PREF_NGCART_ATTRIBUTES_FOR_ORDER_COMPLETE_EVENT",
                jsonInString
            )
        } catch (e: Exception) {
            DominosLog.logError("Cart Repository Impl", e.message)
            PrefUtil.setString(
                context,
                "PREF_NGCART_ATTRIBUTES_FOR_ORDER_COMPLETE_EVENT",
                ""
            )
        }
    }

    /**
     * Reads the rows straight from CartORM on every call, with no caching. Every method here that
     * inspects the cart, such as isCartEmpty and getCartItem, pays for that read.
     */
    override suspend fun getCartItems(): ArrayList<CartItemModel> = CartORM.loadCartItems(context)

    /**
     * A missing cart id gives an empty string. Null is possible only if the preferences wrapper
     * returns it.
     */
    override suspend fun getCartId(): String? =
        DominosPreferences.getInstance().getString("pref_cart_id", "")

    override suspend fun isCartLoaded(): Boolean = MyApplication.getInstance().isCartLoaded

    /**
     * Recounts the app-wide cart quantities from the stored rows and marks the cart as synced.
     */
    override suspend fun syncCart() {
        refreshCart()
        MyApplication.getInstance().isCartSynced = true
    }

    override suspend fun refreshCart() {
        MyApplication.getInstance().refreshCart()
    }

    /**
     * The stored row with the same checksum, or the given model when the cart holds none.
     */
    override suspend fun getCartItem(cartItemModel: CartItemModel): CartItemModel =
        getCartItems().firstOrNull { it.checksum == cartItemModel.checksum } ?: cartItemModel

    override suspend fun isCartEmpty(): Boolean = getCartItems().isEmpty()

    /**
     * Reads isPaymentPending, while isPaymentProcessing below reads the separate
     * isPaymentPendingCache field. The two can differ.
     */
    override suspend fun isPaymentPending(): Boolean = MyApplication.getInstance().isPaymentPending

    override suspend fun isPaymentProcessing(): Boolean = MyApplication.getInstance().isPaymentPendingCache == true

    /**
     * Checkout is refused when the cart has no rows or a payment is pending. Each of the two
     * checks reads its own source again.
     */
    override suspend fun isCheckoutAllowed(): Boolean = !isCartEmpty() && !isPaymentPending()

    /**
     * A gift order goes to someone else: the selected address carries a recipient name and number.
     */
    override suspend fun isGiftOrder(): Boolean? {
        // The user counts as a guest when the is_login flag is absent or false. The flag picks
        // which saved-address store is searched.
        val isGuest = !PrefUtil.getBoolean2(context, "is_login", false)
        // Having no saved address for the stored address id gives null, so callers can tell an
        // unknown state apart from a non-gift order.
        val address = SavedAddressORM.getSavedAddress(context, isGuest, PrefUtil.getString(context, "address_id", ""))
            ?: return null
        // Both the recipient name and the recipient number must be non-empty. A name alone does
        // not make a gift order.
        return StringUtils.isNotEmpty(address.recipient_name) && StringUtils.isNotEmpty(address.recipient_number)
    }

    /**
     * Ids of the crust upgrade nudges the user closed (see removeItemByIdentifier).
     */
    override suspend fun getRemovedItemIds(): ArrayList<String?> = ArrayList(getClosedNudgeList().orEmpty())

    /**
     * Clears the tip selection and the optional charges kept for this cart; the items stay.
     */
    override suspend fun clearCartState() {
        resetCart()
        clearCartData()
    }

    /**
     * Only isQuantityIncreased picks the branch. Any call where it is false runs the decrement
     * path, whatever isQuantityDecreased holds.
     */
    override suspend fun updateSingleItemQuantity(
        cartItemModel: CartItemModel,
        isQuantityIncreased: Boolean,
        isQuantityDecreased: Boolean,
    ) {
        if (isQuantityIncreased) {
            // An increase adds a quantity of "1" for the row that matches the model's cart id,
            // product id, checksum, deal id and promo group id, with the menu model passed as
            // JSON.
            CartORM.addItem(
                context, cartItemModel.cartId,
                Util.createGson().toJson(cartItemModel.menuItemModel),
                cartItemModel.productId,
                cartItemModel.checksum,
                "1",
                cartItemModel.dealId,
                cartItemModel.promoGroupId,
                true,
                true
            )

            // Cart VALUE ADD TRACKING
            cartItemModel.menuItemModel?.also {
                // Tracking runs only when the model has a menu item. A missing category falls back
                // to the app's default category name.
                val variantString = UtilKt.localizeFormat(it)
                UtilKt.trackCartValueAdded(
                    variantString,
                    it.categoryName ?: MyApplication.getInstance().defaultCategoryName,
                    "items added card"
                )
            }

        } else {
            try {
                // Decrement failures are logged with the exception's cause, which may be null, and
                // are not rethrown. The change flag below is still set.
                CartORM.decrementItem(
                    context, cartItemModel.cartId,
                    Util.createGson().toJson(cartItemModel.menuItemModel),
                    cartItemModel.productId,
                    cartItemModel.checksum,
                    cartItemModel.dealId,
                    cartItemModel.promoGroupId
                )

                // Cart VALUE REMOVE TRACKING
                cartItemModel.menuItemModel?.also {
                    val variantString = UtilKt.localizeFormat(it)
                    UtilKt.trackCartValueRemoved(
                        variantString,
                        it.categoryName ?: MyApplication.getInstance().defaultCategoryName,
                        "items added card"
                    )
                }
            } catch (exception: Exception) {
                DominosLog.logError("minusQuantityException", exception.cause?.toString())
            }
        }
        // Set after every call, whichever branch ran and even if the decrement threw.
        PrefUtil.setBoolean(
            context, "pref_cart_change", true
        )
    }

    /**
     * Decrements go through CartORM.decrementItem with the deal, so dealId and promoGroupId help pick the row. A
     * null variant string skips tracking.
     */
    override suspend fun updateEDVItemQuantity(
        cartItemModel: CartItemModel,
        dealId: String,
        promoGroupId: String,
        isQuantityIncreased: Boolean,
        isQuantityDecreased: Boolean
    ) {
        // Apart from the variant-string source and its null check, the add path matches
        // updateSingleItemQuantity: one unit added, serialized with a plain Gson instance.
        if (isQuantityIncreased) {
            CartORM.addItem(
                context, cartItemModel.cartId,
                Gson().toJson(cartItemModel.menuItemModel),
                cartItemModel.productId,
                cartItemModel.checksum,
                "1",
                cartItemModel.dealId,
                cartItemModel.promoGroupId,
                true,
                true
            )

            cartItemModel.menuItemModel?.also {
                val variantString = UtilKt.getItemVariantString(it, true)
                if (variantString != null) {
                    UtilKt.trackCartValueAdded(
                        variantString,
                        it.categoryName ?: MyApplication.getInstance().defaultCategoryName,
                        "items added card"
                    )
                }
            }
        } else {
            try {
                // Unlike updateSingleItemQuantity, the decrement branch itself does no tracking.
                // Removal is tracked after this block.
                CartORM.decrementItem(
                    context, cartItemModel.cartId,
                    Gson().toJson(cartItemModel.menuItemModel),
                    cartItemModel.productId,
                    cartItemModel.checksum,
                    cartItemModel.dealId,
                    cartItemModel.promoGroupId
                )
            } catch (exception: Exception) {
                DominosLog.logError("minusQuantityException", exception.cause?.toString())
            }
        }

        // Placed outside the try, so removal is tracked even when decrementItem threw.
        if (!isQuantityIncreased) cartItemModel.menuItemModel?.also {
            val variantString = UtilKt.getItemVariantString(it, true)
            if (variantString != null) {
                UtilKt.trackCartValueRemoved(
                    variantString,
                    cartItemModel.menuItemModel?.categoryName ?: MyApplication.getInstance().defaultCategoryName,
                    "items added card"
                )
            }
        }

        // The change flag is set after both paths, as in the other quantity updaters.
        PrefUtil.setBoolean(
            context, "pref_cart_change", true
        )
    }

    /**
     * Dynamic combos are tracked by checksum, with the fixed category "dynamic combos", instead of
     * by a variant string taken from the menu model.
     */
    override suspend fun updateDynamicComboQuantity(
        cartItemModel: CartItemModel,
        isQuantityIncreased: Boolean,
        isQuantityDecreased: Boolean
    ) {
        if (isQuantityIncreased) {
            CartORM.addItem(
                context, cartItemModel.cartId,
                Gson().toJson(cartItemModel.menuItemModel),
                cartItemModel.productId,
                cartItemModel.checksum,
                "1",
                cartItemModel.dealId,
                cartItemModel.promoGroupId,
                true,
                true
            )

            // Cart VALUE ADD TRACKING
            UtilKt.trackCartValueAdded(
                cartItemModel.checksum,
                "dynamic combos",
                "items added card"
            )

        } else {
            // This decrement is not wrapped in try. An exception here propagates to the caller and
            // skips both the removal tracking and the change flag.
            CartORM.decrementItem(
                context, cartItemModel.cartId,
                Gson().toJson(cartItemModel.menuItemModel),
                cartItemModel.productId,
                cartItemModel.checksum,
                cartItemModel.dealId,
                cartItemModel.promoGroupId
            )
            // Cart VALUE REMOVE TRACKING
            UtilKt.trackCartValueRemoved(
                cartItemModel.checksum,
                "dynamic combos",
                "items added card"
            )

        }

        PrefUtil.setBoolean(
            context, "pref_cart_change", true
        )
    }

    /**
     * Passing a value stores it as given. Passing null toggles the stored flag, treating a missing
     * flag as false. For example, a missing flag becomes true, and true becomes false.
     */
    override suspend fun updateWalletUsage(isWalletUsed: Boolean?) {
        if (isWalletUsed != null)
            PrefUtil.setBoolean(
                context,
                "is_cart_wallet_applied",
                isWalletUsed
            )
        else
            PrefUtil.setBoolean(
                context,
                "is_cart_wallet_applied",
                !PrefUtil.getBoolean2(context, "is_cart_wallet_applied", false)
            )
    }

    /**
     * Writes the row through CartORM.addItem, passing the model's whole qty as the quantity string
     * with the same two true flags used by the increment paths. For example, qty 2 sends "2".
     */
    override suspend fun removeItemFromCart(cartItemModel: CartItemModel) {
        CartORM.addItem(
            context, cartItemModel.cartId,
            Util.createGson().toJson(cartItemModel.menuItemModel),
            cartItemModel.productId,
            cartItemModel.checksum,
            cartItemModel.qty.toString(),
            cartItemModel.dealId,
            cartItemModel.promoGroupId,
            true,
            true
        )
    }

    /**
     * Adds a plain copy of a customized cart item: the menu model is cloned and reset to its
     * defaults, given a fresh checksum, and written with quantity 1. The returned model is the one
     * that was written.
     */
    override suspend fun insertCorrespondingNonCustomizedItemToDb(cartItemInDB: CartItemModel): CartItemModel {
        val cartItemModel = CartItemModel()
        val menuItemModel = cartItemInDB.menuItemModel.clone() as MenuItemModel
        // Reset the copy to its default, non-customised state
        menuItemModel.selectedCrustId = menuItemModel.defaultselectedCrustId
        menuItemModel.selectedSizeId = menuItemModel.defaultselectedSizeId
        menuItemModel.upgradedOnCart = false
        menuItemModel.addToppings = null
        menuItemModel.replaceToppings = null
        menuItemModel.deleteToppings = null
        cartItemModel.menuItemModel = menuItemModel
        cartItemModel.qty = 1
        cartItemModel.productId = cartItemInDB.productId
        // The checksum is computed after the reset, so it identifies the default configuration
        // rather than the customized one.
        cartItemModel.checksum = Util.generateChecksum(menuItemModel, "")
        // An empty cart id, with deal and promo ids left as their defaults, makes this a
        // standalone row rather than a deal row.
        cartItemModel.cartId = ""
        // Written through removeItemFromCart, which passes qty, here "1", to CartORM.addItem.
        removeItemFromCart(cartItemModel)
        return cartItemModel
    }

    /**
     * Reads the flag stored under the loyalty nudge bottom-sheet key, false when absent. No method
     * in this class writes that key.
     */
    override suspend fun getWalletUsageStatus(): Boolean = PrefUtil.getBoolean2(
        context,
        "PREF_NG_CART_LOYALTY_NUDGE_BOTTOMSHEET_OPENED",
        false
    )

    /**
     * Reads what handleReorderItems saved. It returns null when the key is absent, and logs and
     * returns null when the stored JSON does not parse.
     */
    override suspend fun getReorderItems(): ReorderItemsResponse? {
        try {
            val isPrefExist = PrefUtil.contains2(
                context,
                "pref_ngm_reorder_itemwise_data"
            )
            if (isPrefExist) {
                val savedJsonString = PrefUtil.getString2(
                    MyApplication.getInstance().applicationContext,
                    "pref_ngm_reorder_itemwise_data",
                    ""
                )
                val savedFavItem =
                    Gson().fromJson(savedJsonString, ReorderItemsResponse::class.java)
                return savedFavItem
            } else
                return null
        } catch (exception: Exception) {
            DominosLog.logError("Reorder item data fetch From Local", exception.message ?: "")
            return null
        }
    }

    /**
     * Saves reorder data only when it has at least one item. A null or empty response returns
     * false and leaves the stored data unchanged.
     */
    override suspend fun handleReorderItems(reorderItemsResponse: ReorderItemsResponse?): Boolean {
        try {
            if (reorderItemsResponse == null || reorderItemsResponse.items.isEmpty())
                return false
            else {
                val savedJsonString = Gson().toJson(reorderItemsResponse)
                PrefUtil.setString(
                    MyApplication.getInstance().applicationContext,
                    "pref_ngm_reorder_itemwise_data",
                    savedJsonString
                )
                return true
            }
        } catch (exception: Exception) {
            DominosLog.logError("Reorder item data insert", exception.message ?: "")
            // A serialization failure clears the saved item-wise reorder data through UtilKt, so
            // getReorderItems does not return an older copy.
            UtilKt.clearReorderItemwiseData()
            return false
        }
    }

    /**
     * Three states: null when the auto-tip flag was never set or was removed by resetCart,
     * otherwise the stored value. isAutoTipApplied below reads the same flag but reports an absent
     * flag as false.
     */
    override suspend fun getAutoTip(): Boolean? {
        return if (PrefUtil.contains2(context, "auto_Tip_Checked"))
            PrefUtil.getBoolean2(context, "auto_Tip_Checked", false)
        else
            null
    }

    override suspend fun setAutoTipApplied(isAutoTipApplied: Boolean) {
        PrefUtil.setBoolean(context, "auto_Tip_Checked", isAutoTipApplied)
    }

    override fun isAutoTipApplied(): Boolean {
        return PrefUtil.getBoolean2(context, "auto_Tip_Checked", false)
    }

    override suspend fun hasPendingUpgrade(): Boolean {
        return PrefUtil.getBoolean2(context, "is_login", true)
    }

    /**
     * Three states as well: null when the wallet flag was never stored, so callers can tell "never
     * chosen" apart from an explicit false.
     */
    override suspend fun isWalletApplied(): Boolean? {
        if (PrefUtil.contains2(context, "is_cart_wallet_applied"))
            return PrefUtil.getBoolean2(context, "is_cart_wallet_applied", false)
        else
            return null
    }

    override suspend fun clearCart() {
        CartORM.clearCart(context)
    }

    /**
     * Gives an empty string both when the key is missing and when the preferences wrapper returns
     * null.
     */
    override suspend fun getOrderId(): String =
        DominosPreferences.getInstance().getString("pref_last_pnr", "") ?: ""


    /**
     * The time is stored as a string. A missing key parses its default "0" to 0.
     */
    override suspend fun getLastUpdatedTime(): Long {
        return DominosPreferences.getInstance()
            .getString("pref_advance_order_time", "0")?.toLong() ?: 0L
    }

    /**
     * Writes the key that resetCart removes and that getCartToken reads back.
     */
    override suspend fun setTips(tips: String) {
        PrefUtil.setString(context, "selected_tip_amount", tips)
    }

    override suspend fun getCartToken(): String? {
        return PrefUtil.getString2(context, "selected_tip_amount", null)
    }

    override suspend fun isDeliverOnTrain(): Boolean {
        return PrefUtil.getBoolean2(context, "isDeliverOnTrain", false)
    }

    /**
     * Expects the payment option as JSON, which isFlatPriceCart later parses as PaymentOptions.
     */
    override suspend fun setPaymentOption(paymentOptionJson: String) {
        PrefUtil.setString(
            context,
            "pref_selected_payment_option",
            paymentOptionJson
        )
    }

    override suspend fun getPaymentOption(): String {
        return PrefUtil.getString2(context, "pref_selected_payment_option", "")
    }

    /**
     * The menu source depends on whether the Room menu is enabled. Only the Room path falls back
     * to an empty MenuItemModel when nothing is found.
     */
    override suspend fun getMenuItem(productId: String): MenuItemModel {
        val isMenuInRoom = UtilKt.isMenuRoomEnabled()

        return if (!isMenuInRoom) {
            MenuORM.getMenuItemByProductId(context, productId)
        } else
            return MenuDatabaseRepository.getMenuItemByProductId(productId) ?: MenuItemModel()
    }

    /**
     * Swaps a cart row for its upgraded version. A single unit, or an unknown quantity, is updated
     * in place. A larger quantity is split, so only one unit is upgraded.
     */
    override suspend fun replaceUpgradedItem(
        cartItemModelOriginal: CartItemModel,
        menuItemModelAfterUpgrade: MenuItemModel,
        originalItemCheckSum: String,
        quantityOriginalItem: Int?
    ) {
        // A null quantity counts as 1 and takes the in-place path.
        val quantity = quantityOriginalItem ?: 1
        val jsonStringMenuItem = Util.createGson().toJson(menuItemModelAfterUpgrade)
        if (quantity <= 1) {
            // In-place update: the row found by the original checksum gets the upgraded JSON, its
            // new checksum and its quantity. For example, qty 1 leaves one row holding the
            // upgraded item.
            CartORM.updateItemWithoutDeal(
                context,
                menuItemModelAfterUpgrade.itemId,
                jsonStringMenuItem,
                menuItemModelAfterUpgrade.id,
                originalItemCheckSum,
                Util.generateChecksum(menuItemModelAfterUpgrade, ""),
                quantityOriginalItem ?: 1,
            )
        } else {
            // Decrement the original item, then add the upgraded item as a new entry
            updateSingleItemQuantity(
                cartItemModelOriginal,
                isQuantityDecreased = true
            )

            // The upgraded unit goes in as its own row, with quantity 1 and no deal, promo or cart
            // id. For example, qty 3 becomes 2 original units plus 1 upgraded unit. Both calls
            // also set the change flag.
            updateSingleItemQuantity(
                CartItemModel().apply {
                    this.qty = 1
                    this.productId = cartItemModelOriginal.productId
                    this.checksum = Util.generateChecksum(menuItemModelAfterUpgrade, "")
                    this.dealId = ""
                    this.promoGroupId = ""
                    this.cartId = ""
                    this.menuItemModel = menuItemModelAfterUpgrade
                },
                isQuantityIncreased = true
            )
        }
    }

    override suspend fun updateCustomizedItem(menuItemModelAfterUpgrade: MenuItemModel) {
        CustomizedMenuItemORM.updateCustomized(context, menuItemModelAfterUpgrade)
    }

    /**
     * An empty list writes nothing, so any earlier saved charges stay until clearCartData removes
     * them.
     */
    override suspend fun setOptionalCharges(optionalChargesList: MutableList<String>) {
        if (optionalChargesList.isNotEmpty()) {
            val optionalCharges = OptionalChargesList(optionalChargesList)
            // The list is wrapped in OptionalChargesList before serialization, matching the type
            // getOptionalCharges parses.
            try {
                PrefUtil.setString(
                    context,
                    "optional_charges_pref",
                    Util.createGson().toJson(optionalCharges)
                )
            } catch (e: Exception) {
                DominosLog.logError(
                    "CartRepositoryImpl",
                    e.message
                )
            }
        }
    }

    /**
     * Returns null only when the key is absent. Otherwise it returns the parsed key list as a new
     * mutable list.
     */
    override suspend fun getOptionalCharges(): MutableList<String>? {
        return if (PrefUtil.contains2(context, "optional_charges_pref")) {
            val optionalCharges =
                Util.createGson().fromJson(
                    PrefUtil.getString2(context, "optional_charges_pref", ""),
                    OptionalChargesList::class.java
                )
            optionalCharges.keyList.toMutableList()
        } else
            null
    }

    /**
     * Reads the tip-removed flag as three states: null when never set, otherwise the value stored
     * by setItemRemoved.
     */
    override suspend fun isCartValid(): Boolean? {
        return if (PrefUtil.contains2(context, "is_tip_removed"))
            PrefUtil.getBoolean2(context, "is_tip_removed", false)
        else
            null
    }

    override suspend fun setItemRemoved(isRemoved: Boolean) {
        PrefUtil.setBoolean(context, "is_tip_removed", isRemoved)
    }

    /**
     * Builds the request body inside the network call. Every product id maps to the same
     * one-element list holding DYNAMIC_COMBO, all nested under a products key. For example, ids a
     * and b give products = {a: [DYNAMIC_COMBO], b: [DYNAMIC_COMBO]}.
     */
    override suspend fun fetchComboDefinitions(data: ArrayList<String>): Resource<ComboDefinitionFetchResponse> {
        return networkManager.callNetwork(
            apiCall = {
                val header = CartUtil.getRequestHeaders(context)

// Create tcProducts HashMap
                val tcProducts = HashMap<String, ArrayList<String>>()
                val productDetail = arrayListOf("DYNAMIC_COMBO")

// Add key-value pairs for each product ID
                for (id in data) {
                    // Repeated ids overwrite the same map key, so they produce one entry each.
                    // Every key shares one list instance.
                    tcProducts[id] = productDetail
                }
// Put tcProducts into preEvalDataMap
                val preEvalDataMap = HashMap<String, HashMap<String, ArrayList<String>>>()
                preEvalDataMap["products"] = tcProducts


                cartService.getDynamicComboData(header.toMutableMap(), preEvalDataMap)
            }
        )

    }

    /**
     * Fetches the last successful payment option. The endpoint and the response mapping depend on
     * the fetchOptionsFromUnified flag in the base config. Both paths judge success by whether
     * data is present, not by status.
     */
    override suspend fun fetchLastSuccessfulPayment(isOrderForSomeOneElse: Boolean): Resource<LastSuccessfulPaymentApiResponse> {

        val headers = HashMap<String, String>()
        val variant = Util.getVariant(context)
        // The variant header is sent only when non-empty. orderForSomeoneElse is sent only when
        // true, never as false.
        if (!StringUtils.isEmpty(variant)) {
            headers["variant"] = variant
        }

        // The cart id header is always present, as an empty string when no cart id is stored.
        headers["cartId"] =
            PrefUtil.getString2(context, "pref_cart_id", "")
        if (isOrderForSomeOneElse) {
            headers["orderForSomeoneElse"] = "true"
        }

        headers["tip_variant"] = "Tip_Section_without_Header"
        val abTestVariant = UtilKt.buildExperimentsJson()
        headers["ab_test_variant"] = abTestVariant


        headers["isNxgCart"] = "true"

        Util.getHeaders(headers, false)

        val paymentExperimentInfo = Util.getBaseConfigResponse(context)
        // A missing base config counts as false and takes the second path.
        if (paymentExperimentInfo?.fetchOptionsFromUnified == true) {
            val response: Resource<LastPaymentProviderResponse> = networkManager.callNetwork(
                apiCall = {
                    val header = Util.getHeaders(headers, false)
                    return@callNetwork cartService.lastSuccessfulApi(header)
                }
            )
            return if (response.data != null) {
                val lastPaymentProviderResponse = response.data!!
                // A response without providers becomes a failure flagged as an empty payment
                // option, so callers can tell it apart from a network error.
                if (lastPaymentProviderResponse.paymentOption?.providers.isNullOrEmpty()) {
                    Resource.failure(ErrorResponseModel().apply {
                        this.isErrorBecauseOfEmptyPaymentOption = true
                    })
                } else {
                    // A missing payment URL becomes an empty string in the result.
                    val walletUrl = lastPaymentProviderResponse.paymentUrl ?: ""
                    // Only the first provider is used. It takes the option's method code before
                    // being converted into a PaymentOption.
                    lastPaymentProviderResponse.paymentOption!!.providers!![0].methodCode =
                        lastPaymentProviderResponse.paymentOption!!.methodCode
                    val lastPaymentOption = PaymentProviderMapper.convertProviderOptionToPaymentOption(
                        lastPaymentProviderResponse.paymentOption!!.providers!![0]
                    )

                    Resource.successWithData(
                        LastSuccessfulPaymentApiResponse(
                            paymentOption = lastPaymentOption,
                            isPaymentOptionBlocked = lastPaymentProviderResponse.isPaymentOptionBlocked,
                            paymentUrl = walletUrl,
                            lastUsedCardDetails = lastPaymentProviderResponse.lastUsedCard
                        )
                    )
                }
            } else {
                Resource.failure(response.error)
            }
        } else {
            // This path builds its headers directly and then sets isNxgCart on the map returned by
            // Util.getHeaders.
            val header = Util.getHeaders(headers, false)
            header["isNxgCart"] = "true"
            val response: Resource<LastSuccessfulPaymentApiResponse> = networkManager.callNetwork(
                apiCall = {
                    return@callNetwork cartService.lastSuccessfulApiFromNgp(header)
                }
            )
            return if (response.data != null) {
                val lastSuccessfulPaymentApiResponse = response.data!!
                if (lastSuccessfulPaymentApiResponse.paymentOption != null) {
                    val paymentOption = lastSuccessfulPaymentApiResponse.paymentOption
                    paymentOption?.let {
                        // Card label and image are filled in only when the payment id is valid, no
                        // last-used card came back, and the id is a credit or debit card mode. Any
                        // other id is left untouched.
                        if (it.paymentId.isValidString() && lastSuccessfulPaymentApiResponse.lastUsedCardDetails == null) {
                            if (it.paymentId.isCreditCardPaymentMode()) {
                                it.setLabelAndImgUrlForCard()
                            } else if (it.paymentId.isDebitCardPaymentMode()) {
                                it.setLabelAndImgUrlForCard()
                            }
                        }
                    }
                }
                Resource.successWithData(lastSuccessfulPaymentApiResponse)
            } else {
                Resource.failure(response.error)
            }
        }
    }

    /**
     * Returns the identifiers saved by removeItemByIdentifier. It returns null when the key is
     * absent, when the stored JSON is null, or when parsing throws.
     */
    override suspend fun getClosedNudgeList(): ArrayList<String>? {
        return try {
            val isPrefExist = PrefUtil.contains2(
                context,
                "crust_upgrade_closed_nudge_list"
            )
            if (isPrefExist) {
                val savedJsonString = PrefUtil.getString2(
                    context,
                    "crust_upgrade_closed_nudge_list",
                    ""
                )
                val savedFavItem =
                    Util.createGson().fromJson(
                        savedJsonString,
                        CrustUpgradeCustomisationMessage::class.java
                    )
                savedFavItem?.itemIdentifierList
            } else
                null
        } catch (exception: Exception) {
            DominosLog.logError("NEXT_GEN_CART_ACTIVITY", exception.message)
            null
        }
    }

    /**
     * Read-modify-write: loads the current list, appends the identifier and saves the whole list
     * again. Duplicates are not checked, so the same identifier can be stored twice.
     */
    override suspend fun removeItemByIdentifier(itemIdentifier: String) {
        try {
            val list: ArrayList<String> = arrayListOf()
            val internalList = getClosedNudgeList()
            if (!internalList.isNullOrEmpty()) {
                list.addAll(internalList)
            }
            // The identifier is appended even when no list was stored before, which starts a new
            // list with it.
            list.add(itemIdentifier)
            val savedList = CrustUpgradeCustomisationMessage(list)
            PrefUtil.setString(
                context,
                "crust_upgrade_closed_nudge_list",
                Util.createGson().toJson(savedList)
            )
        } catch (exception: Exception) {
            DominosLog.logError("NEXT_GEN_CART_ACTIVITY", exception.message)
        }
    }

    /**
     * Fills the site, platform, language and page placeholders, then appends the delivery type
     * with &. The URL passed in must therefore already carry a query string. For example, a URL
     * ending in ?page=:page ends as ?page=cart&deliveryType= followed by the type.
     */
    override suspend fun fetchBannerWidget(apiUrl: String): Resource<BannerWidgetDataResponse> {
        var url =
            apiUrl.replace(":site", UtilKt.getJflCmsKey())
        url = url.replace(":platform", "android")
        url = url.replace(":lang", "en")
        url = url.replace(":page", "cart")
        val deliveryType = UtilKt.getDeliveryType()
        url += "&deliveryType=$deliveryType"
        return networkManager.callNetwork(

            apiCall = {
                val header = Util.getHeaders(null, false)
                cartService.getDynamicWidgetData(header, url)
            })
    }

    /**
     * Uses the shared CartUtil headers and passes the given cart id, not the stored one.
     */
    override suspend fun fetchReorderDetails(cartId : String): Resource<CartReorderResponse> {
        val header = CartUtil.getRequestHeaders(context)
        return networkManager.callNetwork(
            apiCall = {
                cartService.cartReorderApi(header, cartId)
            })
    }

    override suspend fun fetchBpgPageData(
        pageLabel: String,
        groupLabel: String
    ): Resource<BpgPageData> {
        return networkManager.callNetwork(
            apiCall = {
                getBpgData(pageLabel, groupLabel)
            })
    }

    /**
     * Both arguments may be null and are passed through as they are. Headers are built inside the
     * network call.
     */
    override suspend fun getCrossSellItems(
        movDeficit: String?, view: String?
    ): Resource<CrossSellResponse> {
        return networkManager.callNetwork(
            apiCall = {
                val header = CartUtil.getRequestHeaders(context)
                cartService.getCrossSellItems(header, movDeficit, view)
            })
    }

    /**
     * Adds a cross-sell product as one unit in a standalone cart row, using the parent's menu
     * model when the menu store has it.
     */
    override suspend fun addChildProduct(parentProductId: String, product: Product) {
        var menuItem: MenuItemModel = if (!UtilKt.isMenuRoomEnabled()) {
            MenuORM.getMenuItemByProductId(context, parentProductId)
        } else {
            MenuDatabaseRepository.getMenuItemByProductId(parentProductId) ?: MenuItemModel()
        }

        // A null SKU id is taken to mean the parent was not found, which is what the empty model
        // from the Room fallback gives. The model is then built from the product itself.
        if (menuItem.skuId == null) {
            menuItem = product.toMenuItemModel()
        }
        // Crust and size always come from the product, even when the parent's model was found.
        menuItem.selectedCrustId = product.selectedCrustId
        menuItem.selectedSizeId = product.selectedSizeId

        val jsonStringMenuItem = Gson().toJson(menuItem, MenuItemModel::class.java)
        // The checksum is computed after crust and size are set, so different selections make
        // different rows.
        val updatedChecksum = Util.generateChecksum(menuItem, "")
        // Unlike the other addItem calls here, the last flag is false, and the cart, deal and
        // promo ids are empty.
        CartORM.addItem(
            context,
            "",
            jsonStringMenuItem,
            parentProductId,
            updatedChecksum,
            "1",
            "",
            "",
            true,
            false
        )

        val variantString = UtilKt.localizeFormat(menuItem)
        UtilKt.trackCartValueAdded(
            variantString,
            menuItem.categoryName
                ?: MyApplication.getInstance().defaultCategoryName,
            "cross sell cart"
        )
    }

    override suspend fun getDiscountAllocationForItems(): Resource<DiscountAllocationData> {
        val response = networkManager.callNetwork(
            apiCall = {
                cartService.getDiscountAllocationDataForCoupons(
                    CartUtil.getRequestHeaders(
                        context
                    )
                )
            }
        )

        return when (response.status) {
            ResourceStatus.SUCCESS -> {
                Resource.successWithData(response.data?.toDomain())
            }

            ResourceStatus.FAILURE -> {
                Resource.failure(response.error)
            }

            ResourceStatus.NO_NETWORK -> {
                Resource.noNetwork(response.error)
            }
        }
    }

    override suspend fun hasBaseToppings(): Boolean {
        return MyApplication.getInstance().baseToppingMapResponse != null
    }

    /**
     * Returns the first module props whose type equals the given name, scanning hooks and then
     * modules in their cached order. It returns null when the cache is empty or unparsable or has
     * no match.
     */
    override suspend fun getModuleByName(moduleName: String): ModuleProps? {
        val cachedCmsResponse = getCachedCmsModules()
        for (hook in cachedCmsResponse?.meta?.theme?.hooks ?: emptyList()) {
            for (module in hook.modules ?: emptyList()) {
                if (module.moduleProps?.type == moduleName) {
                    return module.moduleProps
                }
            }
        }
        return null
    }

    /**
     * Reads the cache that updateCmsModules writes. A missing key reads as an empty string, and a
     * parse failure is logged and gives null.
     */
    override suspend fun getCachedCmsModules(): CartCMSModulesResponse? {
        return try {
            val jsonStringResponse =
                PrefUtil.getString2(context, "PREF_NG_CART_CMS_RESPONSE_LOCAL", "")
            Gson().fromJson(jsonStringResponse, CartCMSModulesResponse::class.java)
        } catch (e: Exception) {
            DominosLog.logError("Cant get CMS response", e.message ?: "")
            null
        }
    }

    /**
     * Sends two header maps: the common headers from Util.getHeaders, and the CMS selectors (site,
     * language, platform, store id and category). The store id is empty when none is stored. The
     * result is returned without being cached, so updateCmsModules must be called to save it.
     */
    override suspend fun fetchCartCmsModules(): Resource<CartCMSModulesResponse> {
        val response: Resource<CartCMSModulesResponse> = networkManager.callNetwork(

            apiCall = {
                val header = Util.getHeaders(null, false)
                val headers = hashMapOf<String, String>()
                headers["site"] = UtilKt.getJflCmsKey()
                headers["lang"] = "en"
                headers["platform"] = "android"
                val storeId = PrefUtil.getString2(context, "pref_store_id", "")
                headers["storeId"] = storeId
                headers["category"] = "cart"
                cartService.getCartCMSData(
                    headers,
                    header
                )
            })
        return response
    }
}
