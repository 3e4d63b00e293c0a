/*
 * Wraps a list of Data items in the shared base response type.
 */
package com.Bralenor.nextGenCart.data.models

import com.Bralenor.models.BaseResponseModel

data class FilteredCrossSellResponse(
    val data: List<Data>
) : BaseResponseModel()
