/*
 * Holds the advance-order screen's flags, the chosen day and time pair, and error details; only
 * showProgress is a var and can change after construction.
 */
package com.Bralenor.nextGenCart.features.advanceOrder

data class AdvanceOrderUiState(
    val loadSlotsData: Boolean = false,
    val selectedDayTime: Pair<String, String>? = null,
    val refreshCart: Boolean = false,
    var showProgress: Boolean = false,
    val errorReason: String? = null,
    val noNetworkAvailable: Boolean = false,
    val apiFailure: Boolean = false,
) {

}
