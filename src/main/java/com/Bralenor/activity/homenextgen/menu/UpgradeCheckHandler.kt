/*
 * Handles a product update as a callback taking a target index and a source index. An index of -1
 * refreshes the row at the source index with customization details and may then offer an upgrade.
 * Any other index moves the row instead. The handler reads and writes the fragment's lastProductId
 * and isAdapterReady and reads the app-wide product quantities, so its checks depend on that
 * shared state at call time.
 */
package com.Bralenor.activity.homenextgen.menu

import android.text.SpannableStringBuilder
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.PMUpgradeBottomSheetFragment
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.StringExtensions

/**
 * Implements (Int, Int) -> Unit so it can be passed where a plain two-index function is expected.
 */
private class UpgradeCheckHandler(
    private val action: HomePageAction.ActionNotifyUpdatedProduct,
    private val fragment: NextGenMenuFragment
) :
    (Int, Int) -> Unit {

    override fun invoke(idx: Int, fromIdx: Int) {
        // Sets lastProductId only when the quantity map exists, the item's count is exactly 1 and
        // the update type is "ITEM_ADDED_FROM_MENU".
        val productQuantity = MyApplication.getInstance().productQuantities
        if (productQuantity != null) {
            val qty = productQuantity[action.menuItem.id]
            if (qty != null && qty == 1 && action.updateType == "ITEM_ADDED_FROM_MENU") {
                fragment.lastProductId = action.menuItem.id
            }
        }
        // idx == -1 marks an in-place update of the item at fromIdx
        if (idx == -1) {
            // The casts assume the module at fromIdx is a HomeViewModule holding a MenuItemModel,
            // and any other type throws a ClassCastException.
            val menuItem = (fragment.requireMenuAdapter().getHomeData().moduleItems[fromIdx] as HomeViewModule).module

            val itemWithCustomisation = CustomizedMenuItemORM.fillCustomizedDetails(
                MyApplication.getInstance(),
                menuItem as MenuItemModel,
                false
            )

            // Uses only the first value of the returned pair, and the cast throws unless it is a
            // SpannableStringBuilder.
            val info = UtilKt.describeToppingChanges(
                itemWithCustomisation,
                MyApplication.getInstance()
            ).first
            // Caches the topping text under the item's topping info count.
            SpannableCache
                .setSpannable(
                    itemWithCustomisation.toppingInfoCount,
                    info as SpannableStringBuilder
                )

            (fragment.requireMenuAdapter().getHomeData().moduleItems[fromIdx] as HomeViewModule).module =
                itemWithCustomisation

            // Runs after the customized copy replaces the module, so the row rebinds with the new
            // data; for example, idx -1 with fromIdx 3 refreshes row 3.
            fragment.requireMenuAdapter().notifyItemChanged(fromIdx)

            // The upgrade path needs both discount upgrade enabled and the action asking for the
            // dialog.
            if (fragment.hasDiscountUpgrade && action.showUpgradeDialog) {
                // Reads the quantity again for the customized item, with 0 when the map or entry
                // is missing, so only a count of exactly 1 continues.
                val qty =
                    MyApplication.getInstance().productQuantities?.get(itemWithCustomisation.id) ?: 0
                if (qty == 1) {
                    // The upgrade check runs only while isAdapterReady is false, and this flag is
                    // set to true just before the sheet is shown.
                    if (!fragment.isAdapterReady) {
                        val result =
                            fragment.menuViewModel.getUpgradePizzaGroup(itemWithCustomisation)
                        // When result.second is null, both upgrade codes become null and are
                        // passed on as null.
                        if (result.first) {
                            val upgradeMenuCode =
                                result.second?.upgradeMenuCode
                            val upgradeSizeCode =
                                result.second?.upgradeSizeCode
                            val selectedCrust =
                                itemWithCustomisation.selectedCrustId
                            val selectedSizeId =
                                itemWithCustomisation.selectedSizeId
                            val itemPrice =
                                itemWithCustomisation.getTotalPrice(itemWithCustomisation)
                            // Builds the upgrade target from the upgrade codes, the current crust
                            // and size, the total price, the whole module list and the V2 flag.
                            val details = UtilKt.getPmCoreUpgradeTargetDetails(
                                upgradeMenuCode,
                                upgradeSizeCode,
                                selectedCrust,
                                selectedSizeId,
                                itemPrice,
                                fragment.requireMenuAdapter().getHomeData().moduleItems,
                                fragment.hasDiscountUpgradeV2,
                                result.second
                            )
                            // Either shows the bottom sheet, or, when the target only has a
                            // non-negative index, applies its crust and size to that row.
                            if (details.show) {
                                // Only the second part of the found position goes to the sheet, as
                                // a string.
                                val sizeIndexes =
                                    fragment.menuViewModel
                                        .findMenuItemPosition(itemWithCustomisation)
                                val bottomSheet = PMUpgradeBottomSheetFragment.newInstance(
                                    details,
                                    itemWithCustomisation,
                                    result.second,
                                    sizeIndexes.second.toString()
                                )
                                bottomSheet.setOnUpgradeClickListener(ItemMoveCallbackAlt(fragment))
                                bottomSheet.setOnDismissResultListener(
                                    CustomizationCallback(
                                        fragment
                                    )
                                )
                                bottomSheet.setAddToCartListener(HomePageActionCallback(fragment))
                                bottomSheet.setOnDismissCallback(BusyResetCallback(fragment))

                                // Set before show so that further in-place updates skip the
                                // upgrade check while the flag stays true.
                                fragment.isAdapterReady = true
                                bottomSheet.show(
                                    fragment.childFragmentManager,
                                    "PMUpgradeBottomSheetFragment"
                                )
                            } else if (details.index >= 0) {
                                val menuItem =
                                    (fragment.requireMenuAdapter().getHomeData().moduleItems[details.index] as HomeViewModule).module as MenuItemModel
                                // A blank crust or size id leaves that row's current selection
                                // unchanged.
                                if (StringExtensions.isNotBlankString(details.crustId))
                                    menuItem.selectedCrustId = details.crustId
                                if (StringExtensions.isNotBlankString(details.sizeId))
                                    menuItem.selectedSizeId = details.sizeId
                                fragment.requireMenuAdapter().notifyItemChanged(details.index)
                            }

                        }
                    }
                }
            }
        } else {
            // For example, idx 5 with fromIdx 2 moves row 2 to position 5 without rebinding its
            // contents.
            fragment.requireMenuAdapter().notifyItemMoved(fromIdx, idx)
        }
    }
}
