/*
 * Gson model of a personalized response built on BaseResponseModel, holding menu sorting, upsell
 * and recommended items, each null if absent.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class PersonalizedDataResponse(

    @SerializedName("menuSorting")
    val menuSorting: MenuSorting? = null,

    @SerializedName("upsell")
    val upsell: Upsell? = null,

    @SerializedName("recommendedItems")
    val recommendedItems: RecommendedItems? = null
) : BaseResponseModel()
