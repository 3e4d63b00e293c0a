/*
 * Payment response model with gateway, action, order and payment IDs, a completion URL, a time and
 * an amount; every field starts null.
 */
package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.BaseResponseModel
import java.io.Serializable

class RazorPayResponseModel : BaseResponseModel(), Serializable {
    var action: String? = null
    var gateway: String? = null
    var generationTime: Long? = null
    var orderTransactionId: String? = null
    var paymentCompletionUrl: String? = null
    var paymentId: String? = null
    var tenderAmount: Double? = null

}
