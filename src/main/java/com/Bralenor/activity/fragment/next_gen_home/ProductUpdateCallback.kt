/*
 * Finishes a product update once the item's positions on the home list are found, with the source,
 * navigation flag, section id and position supplied directly. The item is refilled with
 * customization details, its topping description is cached, and its row is redrawn. For a
 * top-level item the fragment is also told of the change. A sectionIndex of -1 addresses a
 * top-level item at itemIndex; otherwise itemIndex indexes inside the section, and quick order and
 * top-10 sections go to the fragment's click handlers.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.text.SpannableStringBuilder
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.utils.UtilKt
import kotlin.jvm.functions.Function2

class ProductUpdateCallback(
    private val fragment: NextGenHomeFragment,
    private val source: String?,
    private val skipNavigation: Boolean,
    private val sectionId: String,
    private val position: Int
) : Function2<Int, Int, Unit> {
    override fun invoke(sectionIndex: Int, itemIndex: Int) {
        if (sectionIndex == -1) {
            // The module at itemIndex must be a MenuItemModel, otherwise the cast throws
            // ClassCastException.
            var module = (NextGenHomeFragment.getHomeAdapter(fragment).getHomeData().moduleItems[itemIndex] as HomeViewModule).module as MenuItemModel
            module = CustomizedMenuItemORM.fillCustomizedDetails(
                MyApplication.getInstance(),
                module,
                false
            )
            // Receives the customized copy before the cache and the list are updated.
            NextGenHomeFragment.onMenuItemUpdated(fragment, module)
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
            // Navigates only when source lacks top10 in any letter case and skipNavigation is
            // false; a null source with skipNavigation false navigates.
            if (source.isNullOrEmpty() || !source.contains("top10", true)) {
                if (!skipNavigation) {
                    // Uses the given sectionId and position together with the refreshed module's
                    // code and category.
                    NextGenHomeFragment.navigateWithParams(
                        fragment,
                        sectionId,
                        module.code,
                        position,
                        module.categoryName
                    )
                }
            }
        } else {
            when(val module = (NextGenHomeFragment.getHomeAdapter(fragment).getHomeData().moduleItems.get(sectionIndex) as HomeViewModule).module) {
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
                    // Writes the customized copy back into the section's list before notifying
                    // only that child.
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
        // Runs after every branch, including module types the when does not match.
        NextGenHomeFragment.setFetchingLocation(fragment)
    }
}
