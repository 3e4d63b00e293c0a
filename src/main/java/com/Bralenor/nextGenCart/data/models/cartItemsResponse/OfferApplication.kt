/*
 * Carries whether offer application is disabled, plus any errors; both nullable.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class OfferApplication(
    val disabled: Boolean?,
    val errors: List<Error>?
) : Serializable
