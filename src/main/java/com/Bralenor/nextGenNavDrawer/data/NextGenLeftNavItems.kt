/*
 * Wraps a response's widget entries in a list that defaults to empty.
 */
package com.Bralenor.nextGenNavDrawer.data

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.WidgetResponseData

data class NextGenLeftNavItems(
    val data: ArrayList<WidgetResponseData> = arrayListOf()
) : BaseResponseModel()
