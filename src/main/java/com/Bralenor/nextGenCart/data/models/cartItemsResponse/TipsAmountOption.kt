/*
 * Serializable tip choices with an error message and integer minimum and maximum amounts.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class TipsAmountOption(
    val amountOptions: List<AmountOption>,
    val errorMsg: ErrorMsg,
    val maxTipAmount: Int,
    val minTipAmount: Int,
):Serializable{
}
