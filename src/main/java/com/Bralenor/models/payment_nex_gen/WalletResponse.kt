package com.Bralenor.models.payment_nex_gen

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Amazon Pay wallet status inside [AmazonWalletResponse]: whether the wallet is linked and its
 * balance (kept as the string the server sends). Both stay null when the key is absent.
 */
data class WalletResponse(
    @SerializedName("linked")
    val linked: Boolean? = null,
    @SerializedName("balance")
    val balance: String? = null
) : Serializable
