/*
 * Serializable descriptor of type fields and placeholder text; every field is a required String.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

data class SubCategoryIdRes(
    var type:String,
    var placeHolder: String,
    var productType:String,
    var deliveryType:String,
    var ratingType:String,
):Serializable
