package com.Bralenor.nextGenCart.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.models.CrustModel
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.events.AddSource
import com.Bralenor.nextGenCart.events.AddedItemType
import com.Bralenor.nextGenCart.events.AddressEvent
import com.Bralenor.nextGenCart.events.CartItemEvent
import com.Bralenor.nextGenCart.events.ItemAddedEvent
import com.Bralenor.nextGenCart.events.SubCategoryType
import com.Bralenor.nextGenCart.events.VegType
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import kotlinx.coroutines.launch

open class NextGenCartViewModel : ViewModel()  {

    fun onAnalyticEvent() {
        viewModelScope.launch {
            eventsManager.sendCartEvent(hasPendingUpgrade = cartRepository.hasPendingUpgrade(), isNextGenCart = false)
        }
    }

    fun addNewNonCustomizedPizzaToCart(cartItemModel: CartItemModel, validItem: ValidItem?) {
        // A null validItem adds nothing and sends no events.
        validItem ?: return

        viewModelScope.launch {
            val cartItemModelYourCart: CartItemModel = cartRepository.getCartItem(cartItemModel)
            // Picks the crust whose id matches the default crust id; with no match the event
            // carries no crust name.
            var crustData: CrustModel? =
                cartItemModelYourCart.menuItemModel.crust.find { crustModel -> crustModel.crustId == cartItemModelYourCart.menuItemModel.defaultselectedCrustId }
            updateCartState()
            addCartEvent(
                CartItemEvent.ItemAdded,
                cartItemModelYourCart,
                validItem,
                null,
                false,
                AddSource.Cart,
                crustData?.name,
                false,
                AddedItemType.NonCustomizedPizza
            )
            cartItemModelYourCart.menuItemModel?.let {
                val appsFlyerPayload = UtilKt.buildMenuItemPayload(it)
                // Falls back to the app's default item type when the product has no type.
                UtilKt.trackItemEvent(appsFlyerPayload,validItem.productMetadata?.type ?: MyApplication.getInstance().defaultItemType, "items added card")
            }
        }
    }

    fun addCustomizedItemToCart(cartItemModel: CartItemModel, validItem: ValidItem?) {
        validItem ?: return
        viewModelScope.launch {
            // add items to cart
            cartRepository.updateSingleItemQuantity(
                cartItemModel,
                changeQuantity = true
            )
            addCartEvent(
                CartItemEvent.ItemAdded,
                cartItemModel,
                validItem,
                null,
                false,
                AddSource.Cart,
                itemType = AddedItemType.CustomizedItem
            )

            // Holds at most one entry, the product name.
            val toppingList = arrayListOf<String>().apply {
                validItem.productMetadata?.name?.let { add(it) }
            }

            // Only an explicit false counts as veg; a null isNonVeg is reported as NonVegType.
            val vegType = if (validItem.isNonVeg == false) {
                VegType.VegOnly
            } else {
                VegType.NonVegType
            }

            // A missing quantity is reported as "1", and position is one-based, so index 0 is sent
            // as 1.
            eventsManager.sendItemAddedEvent(
                ItemAddedEvent.CustomizedItemAdded,
                AddSource.Cart,
                validItem.quantity?.toString() ?: "1",
                validItem.productMetadata?.type,
                toppingList,
                vegType,
                isUpsellItem = false,
                isCustomized = true,
                position = validItem.index + 1,
                isBuildLayer = false,
                isRecommended = false,
                subCategoryType = SubCategoryType.RepeatSubCategory
            )
            updateCartState()
        }
    }

    fun analyticAddressEventNoDetail() {
        viewModelScope.launch {
            val cartAddressModule = modulesList.firstOrNull { it is CartAddressModule } as CartAddressModule
            eventsManager.sendAddressEvent(
                AddressEvent.NoDetail,
                true
            )
        }
    }

    fun analyticAddressFulfilmentEvent() {
        viewModelScope.launch {
            val cartAddressModule = modulesList.firstOrNull { it is CartAddressModule } as CartAddressModule
            // Requires a CartAddressModule in modulesList, because a null from firstOrNull fails
            // the cast. A non-blank advanceDateTime wins, with each literal "/n" turned into a
            // space, so "Tomorrow/n7 PM" becomes "Tomorrow 7 PM".
            eventsManager.sendAddressEvent(
                AddressEvent.WithFulfilmentTime,
                true,
                orderFulfilmentTime = if (cartAddressModule.advanceDateTime.isNotBlankString()) cartAddressModule.advanceDateTime.replace(
                    "/n",
                    " "
                ) else cartAddressModule.orderFulfilmentTime
            )
        }
    }


    fun handleModuleEvents(action: ModuleAction) {
        when (action) {
            is ModuleAction.TipRemoval -> {
                viewModelScope.launch {
                    updateCartState(isTipRemoved = action.isTipRemoved)
                }
            }

            is ModuleAction.TipsUpdate -> {
                viewModelScope.launch {
                    updateCartState(tips = action.tips)
                }
            }

            is ModuleAction.CrossSellProductAdd -> {
                viewModelScope.launch {
                    val product = action.product
                    // Without a parentSkuId the add is dropped before progress is shown or
                    // anything is sent.
                    val parentSkuId = product.productMetadata?.parentSkuId ?: return@launch
                    // Progress is shown before the child product is added, and the cart is
                    // reloaded before the cross-sell event fires.
                    cartUIState.value = cartUIState.value.copy(modulesList = modulesList, showProgress = true)
                    cartRepository.addChildProduct(parentSkuId, product)
                    updateCartState()
                    handleCrossSellAdd(
                        crossSellProduct = product,
                        action = action,
                        positionForEvent = action.positionForEvent
                    )
                }
            }

            else -> {
                // do nothing
            }
        }
    }


}
