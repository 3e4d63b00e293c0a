/*
 * Gson reads this response's JSON data object into responseData, which stays null when the key is
 * absent.
 */
package com.Bralenor.dynamiccombo.data

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class DynamicComboProductsModel (@SerializedName("data") val responseData: DynamicComboProductsModelData?): BaseResponseModel()
