/*
 * Maps a response's meta object to CrossSellMeta and its data array of strings, renamed items, on
 * top of BaseResponseModel.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DsCrossSellResponse(
    @SerializedName("meta") val meta: CrossSellMeta? = null,
    @SerializedName("data") val items: ArrayList<String>? = null
) : BaseResponseModel()
