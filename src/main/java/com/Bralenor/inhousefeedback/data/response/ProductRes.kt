/*
 * Describes one product as a serializable data value, with its price as a Double and both order
 * limits kept as strings.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

data class ProductRes(
    var id: String,
    var name: String,
    var description: String,
    var baked: Boolean,
    var imageUrl: String,
    var foodType: String,
    var menuCode: String,
    var menuOpt: String,
    var menuCat: String,
    var price: Double,
    var menuCustom: String,
    var sizeCode: String,
    var fmcg: Boolean,
    var limitPerOrder: String,
    var limitPerDay: String
) : Serializable
