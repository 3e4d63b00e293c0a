/*
 * Locates the coupons-and-savings module in the view model's modules.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule

internal class FindCouponsModuleIndex(private val model: NextGenCartViewModel) {
    fun find(): Int {
        // Returns the last matching index, or -1 when none exists.
        val moduleIndex = model.modules.indexOfLast { module ->
            module is CartCouponsAndSavingsModule
        }
        return moduleIndex
    }
}
