/*
 * Mutable holder for an optional comment title and a nullable flag defaulting to false.
 */
package com.Bralenor.inhousefeedback.data

data class CommentPassingModel
(
    var commentTittle: String?=null,
    var isSupportTicketRaised: Boolean?=false
)
