/*
 * Wraps the menu items read from the JSON key "data" into items, on top of the shared response
 * base.
 */
package com.Bralenor.models.orders

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.MenuItemModel
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReorderItemsResponse(
    @SerializedName("data") val items: ArrayList<MenuItemModel>
) : BaseResponseModel()
