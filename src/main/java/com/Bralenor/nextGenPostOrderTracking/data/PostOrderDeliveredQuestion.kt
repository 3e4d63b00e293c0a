/*
 * Holds a title and the rider's mobile number as one PostOrderModule.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class PostOrderDeliveredQuestion(
    var title: String? = "",
    var riderMobile: String? = null,
) : PostOrderModule()
