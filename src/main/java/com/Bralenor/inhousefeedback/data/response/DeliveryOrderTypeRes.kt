/*
 * Pairs a name with three codes for one delivery type, all non-null.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

data class DeliveryOrderTypeRes(
    var deliveryTypeCode: String,
    var oloCode: String,
    var posCode: String,
    var name: String
):Serializable
