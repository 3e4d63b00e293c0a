package com.Bralenor.nextGenPostOrderTracking.data

/**
 * Adds title and orderId, both defaulting to empty; equality ignores inherited fields.
 */
data class PostOrderNpsFeedback(
    var title:String? ="",
    var orderId:String? =""
):PostOrderModule()
