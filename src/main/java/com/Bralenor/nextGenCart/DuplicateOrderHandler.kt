/*
 * Callback that stores a duplicate-order response on the cart activity only when the response is
 * non-null, has no error model and has status SUCCESS in any letter case. Otherwise the earlier
 * stored value stays.
 */
package com.Bralenor.nextGenCart

import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.utils.StringUtils

class DuplicateOrderHandler(private val activity: NextGenCartActivity) : Function1<DuplicateOrderResponse?, Unit> {
    override fun invoke(response: DuplicateOrderResponse?) {
        if (response != null && response.errorResponseModel == null && !StringUtils.isNullOrBlank(response.status) && response.status.equals("SUCCESS", ignoreCase = true)) {
            this.activity.duplicateOrderResponse = response
        }
    }
}
