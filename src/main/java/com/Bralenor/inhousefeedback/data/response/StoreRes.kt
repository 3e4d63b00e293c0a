/*
 * Serializable store details carried with an order id; every field is required.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

data class StoreRes(
    var orderId: String,
    var addressLine: String,
    var name: String,
    var phoneNumber: String,
    var id: String
) : Serializable
