/*
 * Response for a reorder call, adding the reorder cart data to the base response.
 */
package com.Bralenor.nextGenCart.data.models.reorderResponse

import com.Bralenor.models.BaseResponseModel

data class CartReorderResponse(
    val data: CartReorderData
) : BaseResponseModel() {}
