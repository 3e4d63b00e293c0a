/*
 * Gson maps the JSON keys "meta" and "data" onto menuMeta and items, and the class extends
 * BaseResponseModel.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class CategoryMenuGridResponse(
    @SerializedName("meta") val menuMeta: MenuMeta,
    @SerializedName("data") val items: ArrayList<DataItem>
) : BaseResponseModel()
