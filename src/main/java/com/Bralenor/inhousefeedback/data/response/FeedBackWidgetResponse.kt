/*
 * Holds a widget payload tied to a user and an order, with a title, the npsZeroRating and
 * npsTenRating strings and nested order details. Every field is nullable, so readers must
 * null-check each one.
 */
package com.Bralenor.inhousefeedback.data.response

import com.Bralenor.models.BaseResponseModel
import java.io.Serializable

data class FeedBackWidgetResponse(
    var eventId : String?,
    var homeWidgetId : String?,
    var type : String?,
    var userId : String?,
    var mobile : String?,
    var orderId : String?,
    var title : String?,
    var npsZeroRating : String?,
    var npsTenRating : String?,
    var order : OrderDetailsRes?
):BaseResponseModel(),Serializable
