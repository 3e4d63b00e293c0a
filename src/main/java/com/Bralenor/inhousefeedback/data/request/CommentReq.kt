/*
 * Carries a free-text comment and a raiseTicket flag that defaults to false; Gson leaves null
 * fields out by default.
 */
package com.Bralenor.inhousefeedback.data.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CommentReq(
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("raiseTicket")
    val raiseTicket: Boolean? = false,
) : Serializable
