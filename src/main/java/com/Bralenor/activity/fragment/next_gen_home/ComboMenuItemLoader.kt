/*
 * Fills in the customized details of the combo menu item held in the shared reference, reading
 * that item only when load is called.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.MenuItemModel
import kotlin.jvm.internal.Ref

internal class ComboMenuItemLoader(private val ref: Ref.ObjectRef<MenuItemModel>) {
    fun load(): MenuItemModel? {
        return CustomizedMenuItemORM.fillCustomizedDetails(
            MyApplication.getInstance(),
            ref.element, false
        )
    }
}
