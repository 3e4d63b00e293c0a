/*
 * Holds a user id and cart id, extending BaseResponseModel.
 */
package com.Bralenor.nextGenCart.data.models.cartAssignApi

import com.Bralenor.models.BaseResponseModel

data class CartIdAssignApiResponse(
    val userId: String,
    val cartId: String
) : BaseResponseModel()
