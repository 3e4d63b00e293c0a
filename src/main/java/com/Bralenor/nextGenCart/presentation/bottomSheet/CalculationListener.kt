/*
 * Declares callbacks a bottom sheet uses to report a base calculation, optional-calculation
 * changes, updates with an open flag, a keep choice and dismissal.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation

interface CalculationListener {
    fun onKeepSelected()
    fun onCalculationUpdated(isOpened: Boolean, calculation: Calculation)
    fun onDismissed()
    fun onBaseCalculated(calculation: Calculation)
    fun onOptionalCalculationChanged(optionalCalculation: Calculation)
}
