/*
 * Passes the whole cart refresh to the view model's suspending refresh method.
 */
package com.Bralenor.nextGenCart.presentation

class HandleModuleEventsSuspend26(private val viewModel: NextGenCartViewModel ){
        suspend operator fun invoke(){
                viewModel.refreshCartSuspend()
    }
}
