/*
 * Looks up the menu item for the product id held in pidModel and writes that item's category id
 * into categoryId. The lookup uses MenuORM with the application context when
 * isNxgEnabledForStore() is false, and MenuDatabaseRepository otherwise.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.database.MenuORM
import com.Bralenor.database.menuroom.MenuDatabaseRepository
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt.isNxgEnabledForStore
import kotlin.jvm.internal.Ref

suspend fun personalizationMenuCategoryCoroutine(
    pidModel: Ref.ObjectRef<MenuItemModel>,
    categoryId: Ref.ObjectRef<String>
) {
    var items: MenuItemModel? = null
    if (isNxgEnabledForStore().not())
        items = MenuORM.getMenuItemByProductId(
            MyApplication.getInstance().applicationContext,
            pidModel.element.id
        )
    else
        items = MenuDatabaseRepository.getMenuItemByProductId(pidModel.element.id)
    // The result comes back through the Ref holder rather than as a return value. If neither store
    // finds an item, categoryId.element is set to null, replacing any earlier value.
    categoryId.element = items?.categoryId
}
