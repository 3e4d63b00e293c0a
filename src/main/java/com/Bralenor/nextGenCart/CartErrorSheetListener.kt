/*
 * Handles the two buttons of the cart error bottom sheet. Retry dismisses the sheet and asks the
 * cart view model to reload, and close ends the activity. Both send a dialog button click event
 * that carries the error message, the button label and a primary or secondary tag.
 */
package com.Bralenor.nextGenCart

import com.Bralenor.nextGenCart.presentation.CartActionEvent
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.bottomSheet.CartErrorBottomSheet
import com.bralenor.srilanka.R

class CartErrorSheetListener(
    private val sheet: CartErrorBottomSheet,
    private val activity: NextGenCartActivity,
    private val message: String
) : CartErrorBottomSheet.ActionListener {
    override fun onRetry() {
        sheet.dismiss()
        activity.cartViewModel.handleCartActionEvent(CartActionEvent.Reload)
        activity.cartViewModel.onCartAnalyticEvent(
            CartScreenEvent.SendDialogBtnClickEvent(
                message,
                activity.getString(R.string.text_reload),
                "primarycta"
            )
        )
    }

    override fun onClose() {
        activity.cartViewModel.onCartAnalyticEvent(
            CartScreenEvent.SendDialogBtnClickEvent(
                message,
                activity.getString(R.string.text_back),
                "secondarycta"
            )
        )
        // finish() only marks the activity to end, so the stored name below is still set on it
        // afterwards.
        activity.finish()
        activity.setStoredName("Cart Screen")
    }
}
