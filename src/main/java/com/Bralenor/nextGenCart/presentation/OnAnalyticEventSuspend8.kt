/*
 * Logs one analytic event with a fixed set of values: payment method result F1, payment status D1
 * and login result A1. Unlike the other fixed logger, it sets isSuccess to false explicitly.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.events.CartEventGroupAVariant1
import com.Bralenor.nextGenCart.events.CartEventGroupDVariant1
import com.Bralenor.nextGenCart.events.CartEventGroupFVariant1

class OnAnalyticEventSuspend8(private val viewModel: NextGenCartViewModel ){
        suspend operator fun invoke(){
            viewModel.getEventParams().logAnalyticEvent(
                paymentMethodResult = CartEventGroupFVariant1,
                paymentStatus = (CartEventGroupDVariant1),
                loginResult = (CartEventGroupAVariant1),
                isSuccess = false
            )
        }
}
