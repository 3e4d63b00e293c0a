/*
 * Opens the pricing breakdown sheet for the first CartCalculationModule in the modules list; the
 * cast throws if none exists.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule

class HandleCalculationModuleLambda(private val viewModel: NextGenCartViewModel) {
    suspend fun execute() {
        val calculationModule =
            viewModel.modules.find { it is CartCalculationModule } as CartCalculationModule
        viewModel.uiEvents.emit(
            CartUIEvent.ShowAbstractPricingBottomSheet(
                calculationModule
            )
        )
    }
}
