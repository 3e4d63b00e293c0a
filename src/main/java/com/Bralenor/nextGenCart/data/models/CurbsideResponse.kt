/*
 * Response with a pickup store that may be null and a refreshCart flag that defaults to false.
 */
package com.Bralenor.nextGenCart.data.models

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.PickUpStoreResponse

data class CurbsideResponse(
    var refreshCart: Boolean = false,
    var store: PickUpStoreResponse.Store?
    ) : BaseResponseModel()
