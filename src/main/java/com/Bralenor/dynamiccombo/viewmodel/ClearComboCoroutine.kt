package com.Bralenor.dynamiccombo.viewmodel

import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.repository.DynamicComboRepository
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt

suspend fun clearComboCoroutine(definition: ComboDefinition?){
    val comboMenuItem: MenuItemModel? = DynamicComboRepository.getComboMenuItem(definition)

    // A null menu item also takes this branch, because the safe call yields null.
    if (comboMenuItem?.dynamicComboDefinition == null) { // No stored combo definition for this item, so drop the selection
        // skuId is null when definition is null.
        UtilKt.removeComboSelection(definition?.skuId)
    }
}
