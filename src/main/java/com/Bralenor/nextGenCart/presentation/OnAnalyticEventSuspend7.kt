/*
 * Logs one analytic event with a fixed set of values: payment method result F6, payment status D6
 * and login result A1. It does not pass isSuccess, so the logger's default for that parameter
 * applies.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.events.CartEventGroupAVariant1
import com.Bralenor.nextGenCart.events.CartEventGroupDVariant6
import com.Bralenor.nextGenCart.events.CartEventGroupFVariant6

class OnAnalyticEventSuspend7(private val viewModel: NextGenCartViewModel){
        suspend operator fun invoke(){
            viewModel.getEventParams().logAnalyticEvent(
                paymentMethodResult = CartEventGroupFVariant6,
                paymentStatus = (CartEventGroupDVariant6),
                loginResult = (CartEventGroupAVariant1)
            )
        }
}
