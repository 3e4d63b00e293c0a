/*
 * Declares the cart data contract: reading cart state and CMS modules, fetching remote data
 * wrapped in Resource, and changing items, tips, wallet use and payment options. Every member
 * except isAutoTipApplied is suspend, so all the others need a coroutine. Nullable returns such as
 * getCartId, isCartValid and isGiftOrder leave room for an unknown state apart from false or
 * empty, and callers must handle null.
 */
package com.Bralenor.nextGenCart.repository

import androidx.lifecycle.LiveData
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.orders.ReorderItemsResponse
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.LastSuccessfulPaymentApiResponse
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CartRequest
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCMSModulesResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.data.models.reorderResponse.CartReorderResponse
import com.Bralenor.nextGenCart.data.models.reorderResponse.ComboDefinitionFetchResponse
import com.Bralenor.nextGenCart.domain.DiscountAllocationData
import com.Bralenor.nextGenCart.domain.NGCartEventAttributes
import com.Bralenor.rest.Resource

interface CartRepository {
    suspend fun getCartId(): String?
    suspend fun isCartValid(): Boolean?
    suspend fun getCartCmsModules() :CartCMSModulesResponse?
    suspend fun getCachedCmsModules() : CartCMSModulesResponse?
    suspend fun getModuleByName(moduleName: String): ModuleProps?
    suspend fun isCartLoaded(): Boolean
    suspend fun updateCmsModules(cmsModulesResponse: CartCMSModulesResponse)
    /**
     * Unlike getCartCmsModules and getCachedCmsModules, which return the modules or null, this
     * returns a Resource, so callers get its states rather than a bare null.
     */
    suspend fun fetchCartCmsModules(): Resource<CartCMSModulesResponse>
    suspend fun fetchCartItems(cartRequest: CartRequest): Resource<CartItemsResponse?>
    suspend fun syncCart()
    suspend fun getCartItems() : ArrayList<CartItemModel>
    suspend fun getCartItem(cartItemModel: CartItemModel): CartItemModel
    suspend fun setPaymentOption(paymentOptionJson: String)
    suspend fun isCheckoutAllowed(): Boolean
    suspend fun isPaymentPending(): Boolean
    suspend fun getOrderId(): String
    suspend fun isGiftOrder(): Boolean?
    suspend fun isCartEmpty(): Boolean
    suspend fun clearCartState()
    suspend fun setItemRemoved(isRemoved: Boolean)
    suspend fun getRemovedItemIds(): ArrayList<String?>
    suspend fun getLastUpdatedTime(): Long
    suspend fun saveOrderCompleteEvent(ngCartEventAttributesForOrderComplete: NGCartEventAttributes);
    suspend fun clearCartData()
    suspend fun isPaymentProcessing(): Boolean
    suspend fun getOptionalCharges(): MutableList<String>?
    suspend fun setOptionalCharges(optionalChargesList: MutableList<String>)
    suspend fun removeItemFromCart(cartItemModel: CartItemModel)
    /**
     * Both filters default to null, so a plain call passes no MOV deficit and no view.
     */
    suspend fun getCrossSellItems(movDeficit: String? = null, view: String? = null): Resource<CrossSellResponse?>
    suspend fun refreshCart()
    /**
     * isWalletUsed defaults to null, so a call with no argument passes null, not false.
     */
    suspend fun updateWalletUsage(isWalletUsed: Boolean? = null)
    suspend fun getWalletUsageStatus(): Boolean
    /**
     * Both direction flags default to false, and nothing here stops a caller from passing both as
     * true or neither. updateDynamicComboQuantity and updateEDVItemQuantity use the same flag
     * pattern.
     */
    suspend fun updateSingleItemQuantity(cartItemModel: CartItemModel, isQuantityIncreased: Boolean = false, isQuantityDecreased:Boolean = false)
    suspend fun updateDynamicComboQuantity(cartItemModel: CartItemModel, isQuantityIncreased: Boolean = false, isQuantityDecreased:Boolean = false)
    suspend fun updateEDVItemQuantity(cartItemModel: CartItemModel, dealId: String, promoGroupId: String, isQuantityIncreased: Boolean = false, isQuantityDecreased:Boolean = false)
    suspend fun addChildProduct(parentProductId: String, product: Product)
    /**
     * The only member that is not suspend, so it can be read from a plain function, although its
     * setter setAutoTipApplied still suspends.
     */
    fun isAutoTipApplied(): Boolean
    suspend fun setAutoTipApplied(isAutoTipApplied: Boolean)
    suspend fun getCmsModuleProps(): com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps?
    suspend fun setTips(tips: String)
    suspend fun fetchBaseToppings(): Resource<BaseToppingMapResponse>
    suspend fun getDiscountAllocationForItems(): Resource<DiscountAllocationData>
    /**
     * May return null instead of a LiveData, so callers must check before observing.
     */
    suspend fun getDuplicateOrderLiveData(): LiveData<DuplicateOrderResponse>?

    suspend fun fetchBpgPageData(pageLabel: String, groupLabel: String): Resource<BpgPageData>
    suspend fun fetchLastSuccessfulPayment(isOrderForSomeOneElse: Boolean): Resource<LastSuccessfulPaymentApiResponse?>
    suspend fun handleReorderItems(reorderItemsResponse: ReorderItemsResponse?): Boolean
    suspend fun getReorderItems(): ReorderItemsResponse?
    suspend fun fetchReorderDetails(reorderId: String): Resource<CartReorderResponse?>
    suspend fun getCartToken(): String?
    suspend fun replaceUpgradedItem(cartItemModelOriginal: CartItemModel, menuItemModelAfterUpgrade: MenuItemModel, originalItemCheckSum: String, quantityOriginalItem: Int?)
    suspend fun updateCustomizedItem(menuItemModelAfterUpgrade: MenuItemModel)
    suspend fun hasPendingUpgrade(): Boolean
    suspend fun resetCart()
    suspend fun getMenuItem(productId: String)  : MenuItemModel
    suspend fun fetchComboDefinitions(listSkuIdsOfDynamicCombo: ArrayList<String>) :  Resource<ComboDefinitionFetchResponse>
    suspend fun fetchBannerWidget(apiUrl: String):  Resource<BannerWidgetDataResponse?>
    /**
     * Unlike the other fetch methods, this returns a bare nullable response rather than a
     * Resource, so callers see no error state, only the response or null.
     */
    suspend fun fetchReorderItems(apiUrlFromModuleProps: String, itemsLimit: Int): ReorderItemsResponse?
    suspend fun removeItemByIdentifier(itemIdentifier: String)
    /**
     * setSavingStripShown, resetSavingStripShown and isSavingStripShown form one flag that is set,
     * cleared and read separately.
     */
    suspend fun setSavingStripShown()
    suspend fun resetSavingStripShown()
    suspend fun isSavingStripShown(): Boolean
    suspend fun isFlatPriceCart(): Boolean?
    suspend fun insertCorrespondingNonCustomizedItemToDb(cartItemInDB: CartItemModel): CartItemModel
    suspend fun getAutoTip(): Boolean?
    suspend fun isWalletApplied(): Boolean?
    suspend fun clearCart()
    suspend fun isDeliverOnTrain(): Boolean
    suspend fun getPaymentOption(): String
    suspend fun getClosedNudgeList(): ArrayList<String>?
    suspend fun hasBaseToppings(): Boolean
}
