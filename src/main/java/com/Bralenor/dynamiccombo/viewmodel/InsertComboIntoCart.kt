/*
 * Copies the chosen combo items, orders them by dynamicComboGroupId, passes them to
 * DynamicComboRepository.addComboToCart with the current time, and posts the returned success flag
 * to the filter-state LiveData.
 */
package com.Bralenor.dynamiccombo.viewmodel

import android.content.Context
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.repository.DynamicComboRepository
import com.Bralenor.models.MenuItemModel

internal suspend fun NextGenDynamicComboBuilderViewModel.insertComboIntoCart(context: Context,
                                                                             data: ComboDefinition?,
                                                                             list: ArrayList<MenuItemModel>, comboItemKey: String?) {
    // The copy is sorted, so the caller's list keeps its original order.
    val newList = ArrayList<MenuItemModel>(list)
    if (newList.size > 1) {
        newList.sortBy { it.dynamicComboGroupId }
    }

    val success = DynamicComboRepository.addComboToCart(
        context,
        data,
        newList,
        System.currentTimeMillis(),
        screenName = comboItemKey ?: ""
    )

    getFilterStateLiveData().postValue(success)
}
