/*
 * Defines the closed set of combo actions as a sealed class, so a when over ComboAction must
 * handle every case. Each case carries only the values its handler receives, mostly nullable
 * models and definitions along with positions and section names.
 */
package com.Bralenor.dynamiccombo.utils

import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.ModuleProps

sealed class ComboAction {
    data class ActionNavToDynamicComboList(val viewId: Int?) : ComboAction()
    data class ActionAddCombo(
        val comboDefinition: ComboDefinition?,
        val moduleProps: ModuleProps?,
        val sectionName: String
    ) : ComboAction()

    data class ActionNavToCustomisation(
        val data: MenuItemModel?,
        val position: Int,
        val lowestPricePizza :MenuItemModel?,
    ) : ComboAction()

    /**
     * totalOptions and itemPosition are non-null ints, unlike the nullable model and group name.
     */
    data class ActionNavToProductList(
        val data: MenuItemModel?,
        val groupName: String?,
        val totalOptions: Int,
        val itemPosition: Int
    ) : ComboAction()

    data class ActionSelect(
        val data: MenuItemModel?,
        val isSelect: Boolean
    ) : ComboAction()

    data class ActionNavToDynamicComboBuilder(
        val comboDefinition: ComboDefinition?,
        val moduleProps: ModuleProps?
    ) : ComboAction()

    /**
     * Carries the same sectionName as ActionAddCombo but no moduleProps.
     */
    data class ActionRemoveCombo(
        val comboDefinition: ComboDefinition?,
        val sectionName: String
    ) : ComboAction()

    data class ActionFilter(val filters: List<FilterTypeResponse>, val filterPos: Int) :
        ComboAction()

    data class ActionProgressDismiss(
        val data: String?,
    ) : ComboAction()
}
