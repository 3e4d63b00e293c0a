/*
 * Delegates to fetchReorderItemWiseData with argument 0.
 */
package com.Bralenor.nextGenCart.presentation

suspend fun NextGenCartViewModel.fetchReorderItemWiseContinuation() {
    fetchReorderItemWiseData(0)
}
