/*
 * Holds a title, a subtitle and a tag list that defaults to empty.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

data class AdditionalFeedbackRes(
    var title: String,
    var subTitle: String,
    var tags: ArrayList<String> = arrayListOf()

) : Serializable
