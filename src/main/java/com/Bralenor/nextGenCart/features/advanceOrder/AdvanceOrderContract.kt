/*
 * An empty interface with no members, so implementing it adds no methods or obligations.
 */
package com.Bralenor.nextGenCart.features.advanceOrder

interface AdvanceOrderContract {

}
