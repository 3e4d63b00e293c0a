/*
 * Reacts to a saved menu item customization by reloading the item's customized details and caching
 * its topping text. It then puts the refreshed item back into the adapter data and redraws it. A
 * parentPosition of -1 addresses a top-level row, and any other value addresses a child inside a
 * horizontal products module. Only top-level rows can trigger cross-sell and the pizza upgrade
 * sheet. The fragment's isAdapterReady flag is set before that sheet shows and is cleared by
 * BusyResetCallback, so no second sheet is offered while the flag is true.
 */
package com.Bralenor.activity.homenextgen.menu

import android.text.SpannableStringBuilder
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.PMUpgradeBottomSheetFragment
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.StringExtensions
import kotlin.jvm.internal.Lambda

/**
 * skipScrollAndTracking suppresses only the handleCrossSell call, and productId and
 * itemPositionInList are the values passed to that call.
 */
internal class ItemSelectionCallback(
    private val fragment: NextGenMenuFragment,
    private val skipScrollAndTracking: Boolean,
    private val productId: String,
    private val itemPositionInList: Int
) : Lambda<Unit>(2), (Int, Int) -> Unit {

    fun onItemSelected(parentPosition: Int, changedItemIndex: Int) {
        if (parentPosition == -1) {
            // Item sits directly in the module list
            val menuItem = fragment.requireMenuAdapter().getHomeData()
                .moduleItems[changedItemIndex].module as MenuItemModel
            // The rest of this branch works on the object returned here, not on menuItem, and that
            // object is what gets stored back into moduleItems.
            val customizedItem =
                CustomizedMenuItemORM.fillCustomizedDetails(MyApplication.getInstance(), menuItem, false)
            fragment.updateUpsellData(customizedItem)
            // The first element of describeToppingChanges is cached in SpannableCache under
            // toppingInfoCount before the row is redrawn.
            val toppingTotal =
                UtilKt.describeToppingChanges(
                    customizedItem,
                    MyApplication.getInstance()
                ).first
            SpannableCache.setSpannable(customizedItem.toppingInfoCount, toppingTotal)
            fragment.requireMenuAdapter().getHomeData()
                .moduleItems[changedItemIndex].module = customizedItem
            fragment.requireMenuAdapter().notifyItemChanged(changedItemIndex)
            if (!skipScrollAndTracking) {
                fragment.handleCrossSell(
                    productId, customizedItem.code,
                    itemPositionInList, customizedItem.categoryName
                )
            }

            // Offer a pizza upgrade once exactly one unit of this item is in the cart
            if (fragment.hasDiscountUpgrade) {
                val prodQuantities = MyApplication.getInstance().productQuantities
                // A missing quantity map or a missing id counts as 0, which fails the quantity ==
                // 1 check.
                val quantity = prodQuantities?.get(customizedItem.id) ?: 0
                // For example, a quantity of 1 with isAdapterReady false goes on to the upgrade
                // check. A quantity of 0 or 2, or a sheet already flagged, stops here.
                if (quantity == 1 && !fragment.isAdapterReady) {
                    val crossSellPair = fragment.menuViewModel.getUpgradePizzaGroup(customizedItem)
                    // The first element says whether an upgrade group exists. The second may be
                    // null, so its codes are read with safe calls and may reach
                    // getPmCoreUpgradeTargetDetails as null.
                    if (crossSellPair.first) {
                        val config = UtilKt.getPmCoreUpgradeTargetDetails(
                            crossSellPair.second?.upgradeMenuCode,
                            crossSellPair.second?.upgradeSizeCode,
                            customizedItem.selectedCrustId,
                            customizedItem.selectedSizeId,
                            customizedItem.getTotalPrice(customizedItem),
                            fragment.requireMenuAdapter().getHomeData().moduleItems,
                            fragment.hasDiscountUpgradeV2,
                            crossSellPair.second
                        )
                        if (config.show) {
                            val pozPair = fragment.menuViewModel.findMenuItemPosition(customizedItem)
                            val bs = PMUpgradeBottomSheetFragment.newInstance(
                                config,
                                customizedItem,
                                crossSellPair.second,
                                pozPair.second.toString()
                            )
                            bs.setOnUpgradeClickListener(ItemMoveCallback(fragment))
                            bs.setOnDismissResultListener(CustomizationCallback(fragment))
                            bs.setAddToCartListener(HomePageActionCallback(fragment))
                            bs.setOnDismissCallback(BusyResetCallback(fragment))
                            // The flag is set before show, so a repeat selection that arrives
                            // while the sheet is up fails the check above.
                            fragment.isAdapterReady = true
                            bs.show(fragment.childFragmentManager, "PMUpgradeBottomSheetFragment")
                        } else if (config.index >= 0) {
                            // Upgrade sheet not shown: apply the suggested crust and size
                            // to the target item.
                            val targetItem = fragment.requireMenuAdapter().getHomeData().moduleItems[config.index].module as MenuItemModel
                            if (StringExtensions.isNotBlankString(config.crustId)) {
                                targetItem.selectedCrustId = config.crustId
                            }
                            if (StringExtensions.isNotBlankString(config.sizeId)) {
                                targetItem.selectedSizeId = config.sizeId
                            }
                            fragment.requireMenuAdapter().notifyItemChanged(config.index)
                        }
                    }
                }
            }
        } else {
            // Item inside a horizontal products module
            val horizontalProducts = fragment.requireMenuAdapter().getHomeData()
                .moduleItems[parentPosition].module as HorizontalProductsData
            // The nested item is refilled and written back into the same HorizontalProductsData
            // list, then only that child is redrawn.
            var menuItem: MenuItemModel = horizontalProducts.menuItems[changedItemIndex]
            menuItem = CustomizedMenuItemORM.fillCustomizedDetails(MyApplication.getInstance(), menuItem, false)
            val toppingTotal = UtilKt.describeToppingChanges(
                menuItem,
                MyApplication.getInstance()
            ).first
            SpannableCache.setSpannable(menuItem.toppingInfoCount, toppingTotal)
            (fragment.requireMenuAdapter().getHomeData().moduleItems[parentPosition].module as HorizontalProductsData).menuItems[changedItemIndex] = menuItem
            fragment.requireMenuAdapter().notifyChildChanged(parentPosition, changedItemIndex)
        }
        // The cart is refreshed after the row update in both branches.
        fragment.updateCart()
    }

    override fun invoke(p1: Int, p2: Int) {
        onItemSelected(p1, p2)
    }

}
