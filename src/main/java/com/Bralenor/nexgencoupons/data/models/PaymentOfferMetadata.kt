/*
 * Groups a payment offer's mode, name, id, type and logo, all nullable strings defaulting to null.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class PaymentOfferMetadata (
    var paymentMode : String?= null,
    var paymentModeName : String?= null,
    var paymentId : String?= null,
    var type : String?= null,
    var logo : String?= null
): Serializable
