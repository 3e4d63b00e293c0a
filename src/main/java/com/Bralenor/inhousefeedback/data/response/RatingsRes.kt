/*
 * Serializable display content for one rating option, plus optional extra string key-value
 * properties.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

/**
 * raiseConcernButtonText is required even though showRaiseConcernButton defaults to false.
 */
data class RatingsRes(
    var title: String,
    var subTitle: String,
    var text: String,
    var subText: String,
    var color: String,
    var imageUrl: String,
    var textColor: String,
    var tags: ArrayList<String> = arrayListOf(),
    var showRaiseConcernButton: Boolean = false,
    var raiseConcernButtonText: String,
    var additionalProperties: Map<String, String>? = null
) : Serializable
