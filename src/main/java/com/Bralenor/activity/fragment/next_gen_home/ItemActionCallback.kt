/*
 * Finishes a menu item update once the view model has located the item on the home list. The item
 * is refilled with customization details, its topping description is cached, it is written back,
 * and its row is redrawn. A sectionIndex of -1 means itemIndex points straight into the top-level
 * module list; otherwise itemIndex indexes inside that section, and quick order and top-10
 * sections go to the fragment's own click handlers. ItemActionLambda builds it and hands it to
 * findProductPositions.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.text.SpannableStringBuilder
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.utils.UtilKt
import kotlin.jvm.functions.Function2

class ItemActionCallback(
    private val fragment: NextGenHomeFragment,
    private val action: HomePageAction.UpdateMenuItem
) : Function2<Int, Int, Unit> {

    override fun invoke(sectionIndex: Int, itemIndex: Int) {
        // For -1 the module at itemIndex is cast to MenuItemModel; any other type there throws
        // ClassCastException.
        if (sectionIndex == -1) {
            var module = (NextGenHomeFragment.getHomeAdapter(fragment).getHomeData().moduleItems[itemIndex] as HomeViewModule).module as MenuItemModel
            // The returned item replaces the local one and is stored back below, so the adapter
            // binds the customized copy.
            module = CustomizedMenuItemORM.fillCustomizedDetails(
                MyApplication.getInstance(),
                module,
                false
            )
            SpannableCache.setSpannable(
                module.toppingInfoCount,
                UtilKt.describeToppingChanges(
                    module,
                    MyApplication.getInstance()
                ).first
            )
            (NextGenHomeFragment.getHomeAdapter(fragment).getHomeData().moduleItems[itemIndex] as HomeViewModule).module =
                module
            NextGenHomeFragment.getHomeAdapter(fragment).notifyItemChanged(itemIndex)
            // Navigation is skipped only when source contains top10 in any letter case; a null or
            // empty source navigates. Example: source "home_top10" stays on the screen.
            if (action.source.isNullOrEmpty() || !action.source?.contains("top10", true)!!) {
                NextGenHomeFragment.navigateWithParams(
                    fragment,
                    action.menuItem.id,
                    action.menuItem?.code,
                    action.position,
                    action.menuItem.categoryName
                )
            }
        } else {
            // Module types other than the three listed are left unchanged.
            when (val module = (NextGenHomeFragment.getHomeAdapter(fragment).getHomeData().moduleItems.get(sectionIndex) as HomeViewModule).module) {
                is HorizontalProductsData -> {
                    var menuItem: MenuItemModel = module.menuItems[itemIndex]
                    menuItem = CustomizedMenuItemORM.fillCustomizedDetails(
                        MyApplication.getInstance(),
                        menuItem,
                        false
                    )
                    SpannableCache.setSpannable(
                        menuItem.toppingInfoCount,
                        UtilKt.describeToppingChanges(
                            menuItem,
                            MyApplication.getInstance()
                        ).first
                    )
                    module.menuItems[itemIndex] = menuItem
                    NextGenHomeFragment.getHomeAdapter(fragment).notifyChildChanged(sectionIndex, itemIndex)
                }

                is QuickOrderData -> {
                    NextGenHomeFragment.onQuickOrderClicked(fragment, sectionIndex, itemIndex, module)
                }

                is Top10ProductsData -> {
                    NextGenHomeFragment.onTop10ProductClicked(fragment, sectionIndex, itemIndex, module)
                }
            }
        }
        // Runs after either branch, whatever the module type.
        NextGenHomeFragment.setFetchingLocation(fragment)
    }
}
