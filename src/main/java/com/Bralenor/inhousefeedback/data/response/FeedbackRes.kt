/*
 * Serializable data class in which every field is a reassignable var.
 */
package com.Bralenor.inhousefeedback.data.response

import com.Bralenor.inhousefeedback.data.request.CommentReq
import java.io.Serializable

/**
 * The five identifying fields cannot be null, while delivery and the three ArrayList<Any> fields
 * are untyped, so readers must cast their contents.
 */
data class FeedbackRes(
    var id: String,
    var orderId: String,
    var totalNumberOfItems: Int,
    var userId: String,
    var mobile: String,
    var overall: OverallRes?,
    var delivery: Any?,
    var deliveryRatings: ArrayList<Any>?,
    var moneyValue: ArrayList<Any>?,
    var food: ArrayList<Any>?,
    var comments: CommentReq?,
    var supportTicketId: String?,
) : Serializable
