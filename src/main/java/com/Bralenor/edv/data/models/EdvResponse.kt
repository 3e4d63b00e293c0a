/*
 * Extends BaseResponseModel with a nullable meta field that Gson reads from the "meta" key.
 */
package com.Bralenor.edv.data.models

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class EdvResponse(

    @SerializedName("meta")
    val meta : Meta?
) : BaseResponseModel()
