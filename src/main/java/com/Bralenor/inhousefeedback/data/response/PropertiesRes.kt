/*
 * Serializable value object for the display and identifying fields of one rated product.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

/**
 * Only tags has a default, a new empty list for each instance.
 */
data class PropertiesRes(
    var title: String,
    var subTitle: String,
    var menuCode: String,
    var productId: String,
    var ratingType: String,
    var imageUrl: String,
    var foodType: String,
    var tags: ArrayList<String> = arrayListOf(),
) : Serializable
