/*
 * Serializable response model that extends BaseResponseModel and groups feedback, order details
 * and rating templates.
 */
package com.Bralenor.inhousefeedback.data.response

import com.Bralenor.models.BaseResponseModel
import java.io.Serializable

/**
 * Every field may be null, and template keys each TemplateRes by an Int.
 */
data class FeedbackTemplateResponse(
    var feedback: FeedbackRes?,
    var orderDetails: OrderDetailsRes?,
    var template: Map<Int, TemplateRes>?,
    var commentsTitle: String?,
    var npsZeroRating: String?,
    var npsTenRating:String?,
) : Serializable, BaseResponseModel()
