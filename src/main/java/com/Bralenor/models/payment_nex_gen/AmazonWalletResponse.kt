/*
 * Response model wrapping one transaction result that Gson reads from the JSON key
 * transactionResponse, left null when absent.
 */
package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AmazonWalletResponse(
    @SerializedName("transactionResponse")
val transactionResponse: WalletResponse? = null
) : BaseResponseModel(), Serializable
