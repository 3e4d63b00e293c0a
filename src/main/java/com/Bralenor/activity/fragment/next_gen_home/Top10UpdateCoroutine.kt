/*
 * Suspend helper that refreshes one item of a top-10 section. The customization lookup runs on
 * Dispatchers.IO, and the rest continues on the caller's dispatcher, which must be able to touch
 * the adapter. The result is written through a Ref.ObjectRef, so the caller also sees the new
 * item.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.text.SpannableStringBuilder
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.utils.UtilKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun updateTop10ProductItem(
    model: Ref.ObjectRef<MenuItemModel>,
    module: Top10ProductsData,
    itemIndex: Int,
    fragment: NextGenHomeFragment,
    sectionIndex: Int
) {
    model.element = withContext(Dispatchers.IO) {
        CustomizedMenuItemORM.fillCustomizedDetails(
            MyApplication.getInstance(),
            model.element,
            false
        )
    }
    SpannableCache.setSpannable(
        model.element.toppingInfoCount,
        UtilKt.describeToppingChanges(
            model.element,
            MyApplication.getInstance()
        ).first
    )
    // menuItems may be null; then no item is stored, but the row is still notified.
    module.menuItems?.set(itemIndex, model.element)
    NextGenHomeFragment.getHomeAdapter(fragment).notifyChildChanged(sectionIndex, itemIndex)
}
