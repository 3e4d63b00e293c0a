package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description : The response from paytm wallet fetch_balance request.
 */

data class PaytmBalanceResponse(
    @SerializedName("addMoneyAllowed")
    val addMoneyAllowed: Boolean = false,

    @SerializedName("amount")
    val amount: String = "0",

    @SerializedName("deficitAmount")
    val deficitAmount: String? = "0",

    @SerializedName("displayName")
    val displayName: String?,

    @SerializedName("expiredAmount")
    val expiredAmount: String?,

    @SerializedName("fundSufficient")
    val fundSufficient: Boolean = false,

    @SerializedName("payMethod")
    val payMethod: String?,

    @SerializedName("disabled")
    val disabled: Boolean = false,

    @SerializedName("errorHeader")
    val errorHeader : String?,

    @SerializedName("errorMessage")
    val errorMessage : String?

) : BaseResponseModel(), Serializable
