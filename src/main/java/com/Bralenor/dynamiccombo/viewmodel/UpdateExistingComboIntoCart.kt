/*
 * Applies an edit to a combo already in the cart by comparing checksums of the previous and new
 * selections. Each checksum is the skuId, a '$', then Util.buildItemKey for every item in group
 * order. Equal checksums report success at once. Otherwise the cart either replaces the previous
 * entry, or stores it and adds the new combo with its existing quantity. Both checksums then go to
 * UtilKt.migratePizzaCategorySection.
 */
package com.Bralenor.dynamiccombo.viewmodel

import android.content.Context
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.repository.DynamicComboRepository
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt

internal suspend fun NextGenDynamicComboBuilderViewModel.updateExistingComboIntoCart(
    prevComboItemList: ArrayList<MenuItemModel>,
    prevComboData: ComboDefinition?, newComboItemList: ArrayList<MenuItemModel>,
    newComboData: ComboDefinition?,
    context: Context, comboItemKey: String?
) {
    // Sorting by group fixes the item order, so the same selection always builds the same
    // checksum, whatever order it was picked in.
    prevComboItemList.sortBy { it.dynamicComboGroupId }
    var prevChecksum = ""
    prevChecksum += prevComboData?.skuId ?: ""
    prevChecksum += '$'
    for (menuItem in prevComboItemList) {
        // An id with a '$' suffix is cut to the part before it, e.g. "12$3" becomes "12"; this
        // changes the caller's items.
        menuItem.id = if (menuItem.id.contains('$')) {
            menuItem.id.substringBefore('$')
        } else {
            menuItem.id
        }
        prevChecksum += Util.buildItemKey(menuItem, "dyn_combo")
    }

    newComboItemList.sortBy { it.dynamicComboGroupId }
    var newChecksum = ""
    newChecksum += newComboData?.skuId ?: ""
    newChecksum += '$'
    for (menuItem in newComboItemList) {
        menuItem.id = if (menuItem.id.contains('$')) {
            menuItem.id.substringBefore('$')
        } else {
            menuItem.id
        }
        newChecksum += Util.buildItemKey(menuItem, "dyn_combo")
    }

    // Matching checksums mean the edit changed nothing, so success is reported without touching
    // the cart.
    if (prevChecksum == newChecksum) {
        getFilterStateLiveData().value = true
    } else {
        val newCheckSumQuantity = DynamicComboRepository.getComboByChecksum(context, newChecksum)
        // A null or non-positive quantity means the new checksum has no cart entry, so the
        // previous entry is replaced, keeping its quantity, or 1 if none is found.
        if (newCheckSumQuantity == null || newCheckSumQuantity.toInt() <= 0) {//new checksum entry or item absent
            val prevCheckSumQuantity =
                DynamicComboRepository.getComboByChecksum(context, prevChecksum)
            val isSuccess = DynamicComboRepository.replaceComboInCart(
                context,
                prevChecksum,
                newComboData,
                newComboItemList,
                System.currentTimeMillis(),
                prevCheckSumQuantity?.toInt() ?: 1,
                comboItemKey ?: ""
            )

            getFilterStateLiveData().value = isSuccess
        } else {
            // The new combo is already in the cart: store the previous one, then add the new one with its existing quantity
            DynamicComboRepository.saveComboToCart(
                context,
                prevComboData,
                prevComboItemList,
                System.currentTimeMillis(),
                comboItemKey ?: ""
            )

            val isSuccess = DynamicComboRepository.addComboToCart(
                context,
                newComboData,
                newComboItemList,
                System.currentTimeMillis(),
                newCheckSumQuantity.toInt(),
                comboItemKey ?: ""
            )

            getFilterStateLiveData().value = isSuccess
        }
        UtilKt.migratePizzaCategorySection(prevChecksum, newChecksum)
    }
}
