/*
 * Server response adding one nullable meta field, which Gson fills from the "meta" key.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class PostOrderCMSResponse(
    @field:SerializedName("meta") val meta: PostOrderMeta?
) : BaseResponseModel()
