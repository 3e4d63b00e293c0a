/*
 * Holds wallet data in a Serializable data class; balances, status and expiry message are
 * required, while the error fields default to null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class WalletDetails(
    val balance: Double ,
    val totalBalance: Double ,
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val errors: List<Error>? =null,
    val status: String,
    val walletExpiryMsg: String,
    val selected: Boolean?
): Serializable
