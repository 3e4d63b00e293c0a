/*
 * Holds one page of a wallet or rewards statement read from JSON through the SerializedName keys.
 * The ledger screen takes its balance from totalBalance or overall and appends its rows from data.
 */
package com.Bralenor.userledger.model

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class WalletPassbookDataModel(
    @SerializedName("type") val type : String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("totalBalance") val totalBalance: Double? = 0.0,
    @SerializedName("totalCount") val totalCount: Int? = 0,
    @SerializedName("data") val data: ArrayList<Data>? = null,
    @SerializedName("hasnext") val hasnext: Boolean? = false,
    @SerializedName("blocked") val blocked: Blocked? = null,
    @SerializedName("burnable") val burnable: Burnable? = null,
    @SerializedName("overall") val overall: Overall? = null
) : BaseResponseModel()
