/*
 * Runs once an item from a non-customizable detail page has been added. An add from a cross-sell
 * entry only refreshes that entry; an add from the main list redraws the row, may open a pizza
 * upgrade bottom sheet and may load cross-sell suggestions. Every path ends by refreshing the
 * cart. The fragment's isAdapterReady flag is set while the upgrade sheet is open and cleared on
 * its dismiss, so another add in that time does not open a second sheet.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.PMUpgradeBottomSheetFragment
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString

/**
 * Runs after an item is added from the menu: updates its cross-sell row, or offers a
 * pizza upgrade and tracks the selection.
 */
internal class ItemAddedAction(
    private val action: HomePageAction.NavToNonCustomizableDetailPage,
    private val fragment: NextGenMenuFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // A crossSellPos of -1 marks an add from the main list rather than from a cross-sell
            // entry.
            if (action.crossSellPos != -1) {
                requireMenuAdapter().notifyCrossSellChanged(action.itemPos, action.crossSellPos)
            } else {
                requireMenuAdapter().notifyItemChanged(action.itemPos)

                // Any exception in the upgrade lookup, such as a failed cast or an out-of-range
                // index, is logged and swallowed so the cross-sell step and the cart update still
                // run.
                try {
                    val menuItem = (requireMenuAdapter().getHomeData().moduleItems[action.itemPos] as HomeViewModule).module as MenuItemModel
                    if (hasDiscountUpgrade) {
                        // A product with no stored quantity counts as 0.
                        val quantity = MyApplication.getInstance().productQuantities?.get(menuItem.id) ?: 0

                        // The sheet is offered only for the first unit of this product (quantity
                        // exactly 1) and only when no sheet is already open, so adding a second
                        // unit skips it.
                        if (quantity == 1 && !isAdapterReady) {
                            val upgradeGroupRootParentResult = menuViewModel.getUpgradePizzaGroup(menuItem)
                            // first tells whether an upgrade group was found; second is that group
                            // and may be null, hence the safe calls below.
                            if (upgradeGroupRootParentResult.first) {
                                val type = UtilKt.getPmCoreUpgradeTargetDetails(
                                    upgradeGroupRootParentResult.second?.upgradeMenuCode,
                                    upgradeGroupRootParentResult.second?.upgradeSizeCode,
                                    menuItem.selectedCrustId,
                                    menuItem.selectedSizeId,
                                    menuItem.getTotalPrice(menuItem),
                                    requireMenuAdapter().getHomeData().moduleItems,
                                    hasDiscountUpgradeV2,
                                    upgradeGroupRootParentResult.second
                                )
                                if (type.show) {
                                    val itemRemoveResult = menuViewModel.findMenuItemPosition(menuItem)
                                    val bottomSheet = PMUpgradeBottomSheetFragment.newInstance(
                                        pizzaUpgradeDetails = type,
                                        menuItemModelSource = menuItem,
                                        pizzaGroup = upgradeGroupRootParentResult.second,
                                        positionSectionWithPosition = itemRemoveResult.second.toString()
                                    )
                                    bottomSheet.setOnUpgradeClickListener(ItemMoveCallbackAlt(this))
                                    // A dismiss result is applied like CustomizationAction does: a
                                    // non-negative position gets its non-blank crust and size ids
                                    // and that row is redrawn.
                                    bottomSheet.setOnDismissResultListener {
                                        if (it.first >= 0) {
                                            val menuItemModel =
                                                (requireMenuAdapter().getHomeData().moduleItems[it.first] as HomeViewModule).module as MenuItemModel
                                            if (it.second.isNotBlankString()) menuItemModel.selectedCrustId = it.second
                                            if (it.third.isNotBlankString()) menuItemModel.selectedSizeId = it.third
                                            requireMenuAdapter().notifyItemChanged(it.first)
                                        }
                                    }
                                    bottomSheet.setAddToCartListener {
                                        handleHomePageAction(it)
                                    }
                                    bottomSheet.setOnDismissCallback {
                                        isAdapterReady = false
                                    }
                                    // Raised just before show and lowered in the dismiss callback,
                                    // so it stays true while this sheet is up.
                                    isAdapterReady = true
                                    bottomSheet.show(childFragmentManager, "PMUpgradeBottomSheetFragment")

                                } else {
                                    // With no sheet shown, a non-negative index from the upgrade
                                    // details still applies its non-blank crust and size to that
                                    // row.
                                    if (type.index >= 0) {
                                        val menuItemModel =
                                            (requireMenuAdapter().getHomeData().moduleItems[type.index] as HomeViewModule).module as MenuItemModel
                                        if (type.crustId.isNotBlankString()) menuItemModel.selectedCrustId = type.crustId
                                        if (type.sizeId.isNotBlankString()) menuItemModel.selectedSizeId = type.sizeId
                                        requireMenuAdapter().notifyItemChanged(type.index)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    DominosLog.logError("TAG", e.message)
                }

                // Cross-sell loading runs only for main-list adds and only when this UtilKt switch
                // is on, and it runs even after the upgrade step failed.
                if (UtilKt.isDsCrossSellEnabled()) {
                    handleCrossSell(
                        action.product.id,
                        action.product.code,
                        action.itemPos,
                        action.product.categoryName
                    )
                }
            }
            updateCart()
        }
    }
}
