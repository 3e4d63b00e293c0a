/*
 * Turns a list of cart modules into RecyclerView rows, picking one holder class per module from
 * the string in moduleProps.type. getItemViewType maps that string to an int constant.
 * onCreateViewHolder inflates the binding and holder built for that constant and hands it the
 * shared action listener. onBindViewHolder recomputes the same constant and casts both the holder
 * and the module to the matching concrete types. The string table, the holder built for each
 * constant and the module subclass cast at bind time must stay in step; any mismatch shows up as a
 * ClassCastException during binding.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.AddressWidgetBinding
import com.Bralenor.databinding.CartDynamicComboBinding
import com.Bralenor.databinding.NextGenCartCrossSellWidgetBinding
import com.Bralenor.databinding.NoUiWidgetBinding
import com.Bralenor.databinding.OutOfStockWidgetBinding
import com.Bralenor.databinding.WalletWidgetBinding
import com.Bralenor.databinding.WidgetCartCalculationsBinding
import com.Bralenor.databinding.WidgetCartComboBinding
import com.Bralenor.databinding.WidgetCartFreeLoyaltyItemBinding
import com.Bralenor.databinding.WidgetCartItemBinding
import com.Bralenor.databinding.WidgetCartItemsListBinding
import com.Bralenor.databinding.WidgetCartPromoBannerBinding
import com.Bralenor.databinding.WidgetCartTipBinding
import com.Bralenor.databinding.WidgetEdvItemBinding
import com.Bralenor.databinding.WidgetEdvItemsBinding
import com.Bralenor.databinding.WidgetEmptyViewBinding
import com.Bralenor.databinding.WidgetNgcLoyaltyBinding
import com.Bralenor.databinding.WidgetOffersAndSavingsBinding
import com.Bralenor.databinding.WidgetRedeemYourFreePizzaBinding
import com.Bralenor.databinding.CartFreeItemBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartComboItemModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartDynamicComboModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartEDVItemModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartEDVItemsListModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartFreeItemModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartFreeLoyaltyItemModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemsCrossSellModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartListItemsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartLoyaltyModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartOutOfStockModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartTipsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartWalletModule
import com.Bralenor.nextGenCart.data.models.cmsModels.EmptyModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.data.models.cmsModels.RedeemYourPizzaModule
import com.Bralenor.nextGenCart.presentation.widgets.CartAddressViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartCalculationViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartComboItemViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartCouponsViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartDynamicComboViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartEdvItemViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartEdvListViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartFreeItemViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartFreeLoyaltyViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartItemModuleViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartItemsCrossSellViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartListItemsViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartPromoBannerViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartTipViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.CartWalletViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.LoyaltyViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.OutOfStockViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.PlaceholderViewHolder
import com.Bralenor.nextGenCart.presentation.widgets.RedeemYourPizzaViewHolder

/**
 * modulesList is reassigned only by setModules. moduleActionEventListener is the one callback
 * handed to every non-placeholder holder, so all module actions funnel back to whoever built the
 * adapter.
 */
class ModuleAdapter(
    private var modulesList: List<Module>,
    private val moduleActionEventListener: (ModuleAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are view-type ids. RecyclerView pools recycled holders by this int, so each module
     * kind needs its own value, or a holder of one class could be handed to another kind's bind
     * and fail the cast. The values need not be dense or ordered: CART_WALLET_NEW is 19 while
     * CART_STICKY_BOTTOM is 20, and WIDGET_UNKNOWN is -1 for any type string not in the table.
     */
    companion object {
        const val CART_ADDRESS = 1
        const val CART_REDEEM_YOUR_PIZZA = 2
        const val CART_PROMO_BANNER = 3
        const val CART_ITEMS = 4
        const val CART_CROSS_SELL = 5
        const val CART_COUPON = 6
        const val CART_LOYALTY = 7
        const val CART_TIPS = 8
        const val CART_CALCULATION = 9
        const val MODULE_CART_ITEM_WIDGET = 10
        const val MODULE_CART_EDV_ITEMS_WIDGET = 11
        const val MODULE_CART_EDV_SINGLE_ITEM_WIDGET = 12
        const val MODULE_COMBO_ITEM_WIDGET = 13
        const val MODULE_CART_FREE_ITEM_WIDGET = 14
        const val MODULE_CART_FREE_LOYALTY_ITEM_WIDGET = 15
        const val MODULE_CART_OUT_OF_STOCK = 16
        const val MODULE_EMPTY_WIDGET = 17
        /**
         * This id is mapped in getItemViewType but has no branch in onCreateViewHolder or
         * onBindViewHolder. A sticky-bottom module therefore gets the else placeholder and is
         * never bound.
         */
        const val CART_STICKY_BOTTOM = 20
        const val CART_WALLET_NEW = 19
        /**
         * This id shares the placeholder row with WIDGET_UNKNOWN, so a module of this type takes a
         * list slot but is never bound.
         */
        const val DYNAMIC_API_WIDGET_NO_UI = 21
        const val MODULE_CART_DYNAMIC_COMBO = 22
        const val WIDGET_UNKNOWN = -1
    }

    // Replaces the backing module list
    fun setModules(modules: List<Module>) {
        // Only the reference changes; no notify call runs here. Until the caller notifies,
        // RecyclerView keeps its old count and the old per-position types. A later bind can then
        // cast a holder to the wrong class, or index past the end of a shorter new list.
        this.modulesList = modules
    }

    override fun getItemViewType(position: Int): Int {
        // A null moduleProps, a null type and any string not listed all yield WIDGET_UNKNOWN.
        // Matching is exact and case-sensitive: for example, "cart_address" gives -1 and so a
        // placeholder row, not an address widget.
        return when (modulesList[position].moduleProps?.type) {
            "CART_ADDRESS" -> CART_ADDRESS
            "CART_REDEEM_YOUR_PIZZA" -> CART_REDEEM_YOUR_PIZZA
            "CART_PROMO_BANNER" -> CART_PROMO_BANNER
            "CART_ITEMS" -> CART_ITEMS
            "CART_CROSS_SELL" -> CART_CROSS_SELL
            "CART_COUPON" -> CART_COUPON
            "CART_LOYALTY" -> CART_LOYALTY
            "CART_TIPS" -> CART_TIPS
            "CART_CALCULATION" -> CART_CALCULATION
            "MODULE_CART_ITEM_WIDGET" -> MODULE_CART_ITEM_WIDGET
            "MODULE_CART_EDV_ITEMS_WIDGET" -> MODULE_CART_EDV_ITEMS_WIDGET
            "MODULE_CART_EDV_SINGLE_ITEM_WIDGET" -> MODULE_CART_EDV_SINGLE_ITEM_WIDGET
            "MODULE_COMBO_ITEM_WIDGET" -> MODULE_COMBO_ITEM_WIDGET
            "MODULE_CART_FREE_ITEM_WIDGET" -> MODULE_CART_FREE_ITEM_WIDGET
            "MODULE_CART_FREE_LOYALTY_ITEM_WIDGET" -> MODULE_CART_FREE_LOYALTY_ITEM_WIDGET
            "MODULE_CART_OUT_OF_STOCK" -> MODULE_CART_OUT_OF_STOCK
            "MODULE_EMPTY_WIDGET" -> MODULE_EMPTY_WIDGET
            "CART_WALLET_NEW" -> CART_WALLET_NEW
            "CART_STICKY_BOTTOM" -> CART_STICKY_BOTTOM
            "DYNAMIC_API_WIDGET_NO_UI" -> DYNAMIC_API_WIDGET_NO_UI
            "MODULE_CART_DYNAMIC_COMBO" -> MODULE_CART_DYNAMIC_COMBO
            else -> WIDGET_UNKNOWN
        }
    }

    /**
     * This runs only when the recycled pool has no holder for viewType. Module data reaches the
     * holder later, in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating from the parent's context applies the RecyclerView's theme. attachToRoot is
        // false in every branch because RecyclerView attaches item views itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CART_ADDRESS -> {
                val binding = AddressWidgetBinding.inflate(inflater, parent, false)
                CartAddressViewHolder(binding, moduleActionEventListener)
            }
            CART_REDEEM_YOUR_PIZZA -> {
                val binding = WidgetRedeemYourFreePizzaBinding.inflate(inflater, parent, false)
                RedeemYourPizzaViewHolder(binding, moduleActionEventListener)
            }
            CART_PROMO_BANNER -> {
                val binding = WidgetCartPromoBannerBinding.inflate(inflater, parent, false)
                CartPromoBannerViewHolder(binding, moduleActionEventListener)
            }

            CART_ITEMS -> {
                val binding = WidgetCartItemsListBinding.inflate(inflater, parent, false)
                CartListItemsViewHolder(binding, moduleActionEventListener)
            }

            MODULE_CART_ITEM_WIDGET -> {
                val binding = WidgetCartItemBinding.inflate(inflater, parent, false)
                CartItemModuleViewHolder(binding, moduleActionEventListener)
            }

            MODULE_CART_EDV_ITEMS_WIDGET -> {
                val binding = WidgetEdvItemsBinding.inflate(inflater, parent, false)
                CartEdvListViewHolder(binding, moduleActionEventListener)
            }

            MODULE_CART_EDV_SINGLE_ITEM_WIDGET -> {
                val binding = WidgetEdvItemBinding.inflate(inflater, parent, false)
                CartEdvItemViewHolder(binding, moduleActionEventListener)
            }

            MODULE_COMBO_ITEM_WIDGET -> {
                val binding = WidgetCartComboBinding.inflate(inflater, parent, false)
                CartComboItemViewHolder(binding, moduleActionEventListener)
            }

            MODULE_CART_FREE_ITEM_WIDGET -> {
                val binding = CartFreeItemBinding.inflate(inflater, parent, false)
                CartFreeItemViewHolder(binding, moduleActionEventListener)
            }

            MODULE_CART_FREE_LOYALTY_ITEM_WIDGET -> {
                val binding = WidgetCartFreeLoyaltyItemBinding.inflate(inflater, parent, false)
                CartFreeLoyaltyViewHolder(binding, moduleActionEventListener)
            }

            CART_CROSS_SELL -> {
                val binding = NextGenCartCrossSellWidgetBinding.inflate(inflater, parent, false)
                CartItemsCrossSellViewHolder(binding, moduleActionEventListener)
            }

            CART_COUPON -> {
                val binding = WidgetOffersAndSavingsBinding.inflate(inflater, parent, false)
                CartCouponsViewHolder(binding, moduleActionEventListener)
            }

            MODULE_CART_OUT_OF_STOCK -> {
                val binding = OutOfStockWidgetBinding.inflate(inflater, parent, false)
                OutOfStockViewHolder(binding, moduleActionEventListener)
            }

            CART_LOYALTY -> {
                val binding = WidgetNgcLoyaltyBinding.inflate(inflater, parent, false)
                LoyaltyViewHolder(binding, moduleActionEventListener)
            }

            CART_TIPS -> {
                val binding = WidgetCartTipBinding.inflate(inflater, parent, false)
                CartTipViewHolder(binding, moduleActionEventListener)
            }

            CART_CALCULATION -> {
                val binding = WidgetCartCalculationsBinding.inflate(inflater, parent, false)
                CartCalculationViewHolder(binding, moduleActionEventListener)
            }

            CART_WALLET_NEW -> {
                val binding = WalletWidgetBinding.inflate(inflater, parent, false)
                CartWalletViewHolder(binding, moduleActionEventListener)
            }

            MODULE_EMPTY_WIDGET -> {
                val binding = WidgetEmptyViewBinding.inflate(inflater, parent, false)
                // This holder is later bound through bindModule rather than bind.
                ModuleViewHolder(binding, moduleActionEventListener)
            }

            MODULE_CART_DYNAMIC_COMBO -> {
                val binding = CartDynamicComboBinding.inflate(inflater, parent, false)
                CartDynamicComboViewHolder(binding,moduleActionEventListener)
            }

            // Both ids get a NoUiWidgetBinding placeholder built without the listener.
            // onBindViewHolder has no branch for either constant, so these rows are created but
            // never bound.
            DYNAMIC_API_WIDGET_NO_UI, WIDGET_UNKNOWN -> {
                val binding = NoUiWidgetBinding.inflate(inflater, parent, false)
                PlaceholderViewHolder(binding)
            }

            else -> {
                // This is reached by companion constants not handled above, which here is only
                // CART_STICKY_BOTTOM. It builds the same placeholder as the branch before it.
                val binding = NoUiWidgetBinding.inflate(inflater, parent, false)
                PlaceholderViewHolder(binding)
            }
        }
    }


    /**
     * Every module is counted, including unknown and no-UI ones, since each still gets a
     * placeholder row.
     */
    override fun getItemCount(): Int = modulesList.size

    /**
     * The type is recomputed from modulesList[position] rather than read from holder.itemViewType.
     * Binding is correct only while the module at this position still has the type the holder was
     * created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This when has no else, so placeholder types and CART_STICKY_BOTTOM fall through and the
        // holder is left as inflated. Each branch makes two unchecked casts: the holder to its
        // class and the module to its subclass. A module whose type string disagrees with its
        // Kotlin class, such as type "CART_TIPS" on a CartWalletModule, throws ClassCastException
        // here.
        when (getItemViewType(position)) {
            CART_ADDRESS -> {
                (holder as CartAddressViewHolder).bind(modulesList[position] as CartAddressModule)
            }
            CART_REDEEM_YOUR_PIZZA -> {
                (holder as RedeemYourPizzaViewHolder).bind(modulesList[position] as RedeemYourPizzaModule)
            }
            CART_PROMO_BANNER -> {
                (holder as CartPromoBannerViewHolder).bind(modulesList[position] as CartPromoBannerModule)
            }
            CART_ITEMS -> {
                (holder as CartListItemsViewHolder).bind(modulesList[position] as CartListItemsModule)
            }
            // This is the only branch that passes the listener to bind as well as to the
            // constructor.
            MODULE_CART_ITEM_WIDGET -> {
                (holder as CartItemModuleViewHolder).bind(modulesList[position] as CartItemModule, moduleActionEventListener)
            }
            MODULE_CART_EDV_ITEMS_WIDGET -> {
                (holder as CartEdvListViewHolder).bind(modulesList[position] as CartEDVItemsListModule)
            }
            MODULE_CART_EDV_SINGLE_ITEM_WIDGET -> {
                (holder as CartEdvItemViewHolder).bind(modulesList[position] as CartEDVItemModule)
            }
            MODULE_COMBO_ITEM_WIDGET -> {
                (holder as CartComboItemViewHolder).bind(modulesList[position] as CartComboItemModule)
            }
            MODULE_CART_FREE_ITEM_WIDGET -> {
                (holder as CartFreeItemViewHolder).bind(modulesList[position] as CartFreeItemModule)
            }
            MODULE_CART_FREE_LOYALTY_ITEM_WIDGET -> {
                (holder as CartFreeLoyaltyViewHolder).bind(modulesList[position] as CartFreeLoyaltyItemModule)
            }
            CART_CROSS_SELL -> {
                (holder as CartItemsCrossSellViewHolder).bind(modulesList[position] as CartItemsCrossSellModule)
            }
            CART_COUPON -> {
                (holder as CartCouponsViewHolder).bind(modulesList[position] as CartCouponsAndSavingsModule)
            }
            MODULE_CART_OUT_OF_STOCK -> {
                (holder as OutOfStockViewHolder).bind(modulesList[position] as CartOutOfStockModule)
            }
            CART_LOYALTY -> {
                (holder as LoyaltyViewHolder).bind(modulesList[position] as CartLoyaltyModule)
            }
            CART_TIPS -> {
                (holder as CartTipViewHolder).bind(modulesList[position] as CartTipsModule)
            }
            CART_CALCULATION -> {
                (holder as CartCalculationViewHolder).bind(modulesList[position] as CartCalculationModule)
            }
            CART_WALLET_NEW -> {
                (holder as CartWalletViewHolder).bind(modulesList[position] as CartWalletModule)
            }
            // EmptyModule is bound via bindModule; ModuleViewHolder is the only holder in this
            // adapter with that method name.
            MODULE_EMPTY_WIDGET -> {
                (holder as ModuleViewHolder).bindModule(modulesList[position] as EmptyModule)
            }
            // Unlike the other branches, this one passes a callback lambda. Each rebind supplies a
            // fresh lambda, and notifyItemChanged below causes such a rebind of this row through
            // onBindViewHolder.
            MODULE_CART_DYNAMIC_COMBO ->{
                // Redraws this row when the combo widget reports a change
                (holder as CartDynamicComboViewHolder).bind(modulesList[position] as CartDynamicComboModule){
                    // Reads the holder's current adapter position when the callback fires, so rows
                    // inserted or removed above it since this bind ran do not shift the target.
                    val currentPosition = holder.adapterPosition
                    // NO_POSITION comes back once the holder is no longer tied to an adapter item,
                    // for example when its row was removed before the callback fired. Skipping
                    // that case avoids notifying for position -1.
                    if (currentPosition != RecyclerView.NO_POSITION) notifyItemChanged(currentPosition)
                }
            }
        }
    }
}
