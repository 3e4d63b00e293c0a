/*
 * Mutable holder that bundles reorder data: order history, plain and combo item lists, and module
 * props.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.orders.OrderHistoryResponse

/**
 * Every field except isComboExp, which defaults to false, has to be passed, though any may be
 * null.
 */
data class QuickOrderData(
    var reorderApiUrl: String?,
    var orderHistoryData: OrderHistoryResponse?,
    var reorderItems: ArrayList<MenuItemModel>?,
    var moduleProps: ModuleProps?,
    var reorderItemsCombo: ArrayList<DynamicComboReorder.Data>?,
    var isComboExp: Boolean = false,
)
