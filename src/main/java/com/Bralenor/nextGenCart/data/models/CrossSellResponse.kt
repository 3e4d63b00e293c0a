/*
 * Wraps a list of category groups, each holding its own products, in a response that extends
 * BaseResponseModel.
 */
package com.Bralenor.nextGenCart.data.models

import com.Bralenor.models.BaseResponseModel

data class CrossSellResponse(
    val data: ArrayList<Data>
) : BaseResponseModel()
