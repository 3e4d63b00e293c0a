package com.Bralenor.models.reward

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.MenuItemModel
import com.google.gson.annotations.SerializedName

/** The pizzas a member can take for free with the loyalty points. */
class FreeMenuResponse : BaseResponseModel() {
    @SerializedName("data")
    var data: ArrayList<MenuItemModel> = ArrayList()
}
