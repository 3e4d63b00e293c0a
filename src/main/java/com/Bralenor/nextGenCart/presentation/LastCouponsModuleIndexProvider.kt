package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule

/**
 * Last coupon module index.
 * Returns the index of the last CartCouponsAndSavingsModule in the CMS
 * modules, or -1 if there is none.
 */
class LastCouponsModuleIndexProvider(
    private val viewModel: NextGenCartViewModel
) : () -> Int {
    override fun invoke(): Int {
        // The list is scanned on each call, so the index follows the current cmsModules.
        return viewModel.cmsModules.indexOfLast { it is CartCouponsAndSavingsModule }
    }
}
