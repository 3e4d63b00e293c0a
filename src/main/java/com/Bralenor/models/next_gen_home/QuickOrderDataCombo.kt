/*
 * Mutable holder that pairs order history and module props with reorder items of the combo type
 * only.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.models.orders.OrderHistoryResponse

data class QuickOrderDataCombo(
    var orderHistoryData: OrderHistoryResponse?,
    var reorderItems: ArrayList<DynamicComboReorder.Data>?,
    var moduleProps: ModuleProps?
)
