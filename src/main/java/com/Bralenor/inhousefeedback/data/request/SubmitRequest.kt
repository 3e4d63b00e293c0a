/*
 * Bundles order, user and store identifiers with rating and comment objects into one Serializable
 * body. Its JSON keys are fixed by SerializedName, so renaming a Kotlin property leaves the wire
 * format unchanged.
 */
package com.Bralenor.inhousefeedback.data.request

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Callers must pass orderId, userId, mobile, type, overall, comments, source and medium. The list
 * fields start as empty lists, and delivery, ordering, storeId and orderType start null.
 */
data class SubmitRequest(

    @SerializedName("orderId") val orderId : String?,
    @SerializedName("userId") val userId : String?,
    @SerializedName("mobile") val mobile : String?,
    @SerializedName("type") val type : String,
    @SerializedName("overall") val overall: OverallReq?,
    @SerializedName("valueForMoney") val valueForMoney: ArrayList<MoneyValueReq>? = ArrayList(),
    @SerializedName("delivery") val delivery: DeliveryReq? = null,
    @SerializedName("deliveryRatings")  val deliveryRatings : ArrayList<DeliveryReq>? = ArrayList(),
    @SerializedName("ordering") val ordering: OrderingReq? = null,
    @SerializedName("food") val food : ArrayList<FoodReq>? = ArrayList(),
    @SerializedName("comments") val comments: CommentReq?,
    @SerializedName("storeId") val storeId: String? = null,
    @SerializedName("source") val source : String?,
    @SerializedName("orderType") val orderType : String? = null,
    @SerializedName("medium") val medium : String?


):BaseResponseModel(),Serializable
