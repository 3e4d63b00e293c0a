/*
 * The top-level response carries an optional list of DataItem entries and extends
 * BaseResponseModel.
 */
package com.Bralenor.models.collections

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.next_gen_home.DataItem
import com.google.gson.annotations.SerializedName

data class CollectionsResponse(
    @SerializedName("data")
    val data: ArrayList<DataItem>? = null
):BaseResponseModel()
