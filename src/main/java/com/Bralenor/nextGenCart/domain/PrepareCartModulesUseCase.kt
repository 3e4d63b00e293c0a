/*
 * Turns a CMS cart-layout response into the ordered list of typed modules the cart screen renders.
 * It walks the response's hooks in order, and within each hook its modules in order, mapping each
 * recognised type string to a matching module wrapper that carries the element's props. The first
 * module of a hook also gets that hook's description as its title. Elements with an unknown or
 * null type are dropped, loyalty appears only for logged-in users, a locally built out-of-stock
 * module follows cart items, and an empty-widget module always closes the list.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.utils.DominosPreferences
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCMSModulesResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemsCrossSellModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartListItemsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartLoyaltyModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartOutOfStockModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartStickyBottomModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartTipsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartWalletModule
import com.Bralenor.nextGenCart.data.models.cmsModels.EmptyModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.data.models.cmsModels.RedeemYourPizzaModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no fields, so each call builds its own output list; the only object shared between calls
 * is EmptyModule.
 */
class PrepareCartModulesUseCase {
    /**
     * Runs the mapping on the Default dispatcher. Output order follows input order: a hook holding
     * [CART_ITEMS, CART_TIPS] yields items, out-of-stock, tips and then the empty widget. A
     * response whose meta, theme or hooks is null yields only the empty widget.
     */
    suspend fun prepareModules(response: CartCMSModulesResponse): List<Module> =
        withContext(Dispatchers.Default) {
            val modulesList: MutableList<Module> = mutableListOf()
            // If meta, theme or hooks is null, the loop is skipped. A hook with null modules
            // contributes nothing.
            response.meta?.theme?.hooks?.forEach { item ->
                item.modules?.forEachIndexed { index, element ->
                    when (element.moduleProps?.type) {
                        "CART_LOYALTY" -> {
                            // The flag is read once for each loyalty element. A missing "is_login"
                            // preference counts as logged out, which hides the module.
                            val isLogin = DominosPreferences.getInstance()
                                .getBoolean("is_login", false)
                            if (isLogin) {
                                val cartLoyaltyModule = CartLoyaltyModule()
                                // Index is the element's position in the hook's own module list,
                                // not in the output. If the index-0 loyalty element is skipped for
                                // a logged-out user, no other module in that hook gets the title.
                                if (index == 0) {
                                    cartLoyaltyModule.moduleTitle = item.description
                                }
                                cartLoyaltyModule.moduleProps = element.moduleProps
                                modulesList.add(cartLoyaltyModule)
                            }
                        }

                        "CART_CALCULATION" -> {
                            val cartEarnedSavedModule = CartCalculationModule()
                            if (index == 0) {
                                cartEarnedSavedModule.moduleTitle = item.description
                                cartEarnedSavedModule.moduleProps = element.moduleProps
                            }
                            cartEarnedSavedModule.moduleProps = element.moduleProps
                            modulesList.add(cartEarnedSavedModule)

                        }

                        "CART_COUPON" -> {
                            val couponsModule = CartCouponsAndSavingsModule()
                            if (index == 0) {
                                couponsModule.moduleTitle = item.description
                            }
                            couponsModule.moduleProps = element.moduleProps
                            modulesList.add(couponsModule)

                        }

                        "CART_TIPS" -> {
                            val tipsModule = CartTipsModule()
                            if (index == 0) {
                                tipsModule.moduleTitle = item.description
                            }
                            tipsModule.moduleProps = element.moduleProps
                            modulesList.add(tipsModule)

                        }

                        "CART_WALLET" -> {
                            val cartWalletModule = CartWalletModule()
                            if (index == 0) {
                                cartWalletModule.moduleTitle = item.description
                            }
                            // Only the wallet module also keeps the element's module name, stored
                            // as subSectionName.
                            cartWalletModule.subSectionName = element.moduleName
                            cartWalletModule.moduleProps = element.moduleProps
                            modulesList.add(cartWalletModule)

                        }

                        "CART_ITEMS" -> {
                            val module = CartListItemsModule()
                            if (index == 0) {
                                module.moduleTitle = item.description
                            }
                            module.moduleProps = element.moduleProps
                            modulesList.add(module)

                            // Add out-of-stock widget right after cart items
                            val outOfStockModule = CartOutOfStockModule()
                            // The new props carry only the type, so nothing from the cart-items
                            // element's props reaches the out-of-stock module.
                            val outOfStockProps = ModuleProps()
                            outOfStockProps.type = "MODULE_CART_OUT_OF_STOCK"
                            outOfStockModule.moduleProps = outOfStockProps
                            modulesList.add(outOfStockModule)
                        }

                        "DYNAMIC_API_WIDGET_NO_UI" -> {
                            element.moduleProps = element.moduleProps
                            // The CMS element itself goes into the list, not a wrapper, so later
                            // code sees the original Module object with its own fields.
                            modulesList.add(element)

                        }

                        "CART_PROMO_BANNER" -> {
                            val module = CartPromoBannerModule()
                            if (index == 0) {
                                module.moduleTitle = item.description
                            }
                            module.moduleProps = element.moduleProps
                            modulesList.add(module)
                        }

                        "CART_REDEEM_YOUR_PIZZA" -> {
                            val pickYourPizzaModule = RedeemYourPizzaModule()
                            if (index == 0) {
                                pickYourPizzaModule.moduleTitle = item.description
                            }
                            pickYourPizzaModule.moduleProps = element.moduleProps
                            modulesList.add(pickYourPizzaModule)
                        }

                        "CART_ADDRESS" -> {
                                val module = CartAddressModule()

                                if (index == 0)
                                {
                                    module.moduleTitle = item.description
                                    module.moduleProps = element.moduleProps
                                }
                                module.moduleProps = element.moduleProps
                                modulesList.add(module)
                            }
                                    "CART_CROSS_SELL" -> {
                                        val module = CartItemsCrossSellModule()

                                        if (index == 0) {
                                            module.moduleTitle = item.description
                                        }
                                        module.moduleProps = element.moduleProps
                                        modulesList.add(module)
                                    }

                        "CART_STICKY_BOTTOM" -> {
                            // The sticky bottom module never gets a moduleTitle, even at index 0,
                            // unlike the other branches.
                            val cartBottomModule = CartStickyBottomModule("")
                            cartBottomModule.moduleProps = element.moduleProps
                            modulesList.add(cartBottomModule)
                        }
                    }
                }
            }
            // EmptyModule is used without being constructed, so every call sets props on that same
            // shared instance and appends it. This replaces whatever props an earlier call had
            // set.
            EmptyModule.also { emptyModule ->
                emptyModule.moduleProps = ModuleProps(type = "MODULE_EMPTY_WIDGET")
                modulesList.add(emptyModule)
            }

            // The mutable list is returned as a read-only List, so callers get the module order
            // exactly as it was built above.
            return@withContext modulesList
        }
}
