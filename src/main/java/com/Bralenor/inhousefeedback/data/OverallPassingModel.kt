/*
 * Mutable holder pairing a nullable comment title with a required integer rating.
 */
package com.Bralenor.inhousefeedback.data

data class OverallPassingModel
(
    var commentTittle: String?,
    var rating: Int
)
