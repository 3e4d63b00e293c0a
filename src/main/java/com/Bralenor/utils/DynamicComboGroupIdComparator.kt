/*
 * Sorts menu items by dynamicComboGroupId ascending, and compareValues places any null ids first.
 */
package com.Bralenor.utils

import com.Bralenor.models.MenuItemModel

class DynamicComboGroupIdComparator: Comparator<MenuItemModel> {
    override fun compare(o1: MenuItemModel, o2: MenuItemModel): Int {
        return compareValues(o1.dynamicComboGroupId, o2.dynamicComboGroupId)
    }
}
