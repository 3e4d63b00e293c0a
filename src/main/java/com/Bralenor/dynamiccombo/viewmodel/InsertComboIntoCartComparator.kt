/*
 * Orders menu items by their dynamicComboGroupId after casting both to MenuItemModel;
 * compareValues puts null ids first.
 */
package com.Bralenor.dynamiccombo.viewmodel

import com.Bralenor.models.MenuItemModel

import java.util.Comparator

class InsertComboIntoCartComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MenuItemModel).dynamicComboGroupId, (o2 as MenuItemModel).dynamicComboGroupId)
    }
}
