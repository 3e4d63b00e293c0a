/*
 * Applies one payment UI state to the cart activity in a fixed order. The order is: payment view,
 * savings strip, strike price layouts, place order button, the cash handling nudge and, once the
 * cart has loaded, the pay buttons.
 */
package com.Bralenor.nextGenCart

import com.Bralenor.nextGenCart.presentation.PaymentUIState
import com.Bralenor.nextGenCart.util.getPriceEffectiveValue
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions

suspend fun handlePaymentState(activity: NextGenCartActivity, state: PaymentUIState) {
    activity.updatePaymentView(state.lastPaymentData, state.cartResponse)

    activity.updateSavingsStrip(
        state.cartResponse,
        state.animationUrl,
        state.savingStripIcon,
        state.savingStripBackgroundColor,
        state.savingStripIconLottieUrl,
        state.isPixelReductionVariant,
        state.savingStripTitle
    )

    // The strike grand total entry is optional: a missing map or key passes null. The wallet flag
    // defaults to false when wallet details are absent. The same two values feed the next call.
    activity.updatePayStrikeLayout(
        state.cartResponse?.baseCalculationsMap?.get("strike_grand_total")?.getPriceEffectiveValue(),
        state.cartResponse?.walletDetails?.selected ?: false
    )

    activity.updateStrikeThroughPrice(
        state.cartResponse?.baseCalculationsMap?.get("strike_grand_total")?.getPriceEffectiveValue(),
        state.cartResponse?.walletDetails?.selected ?: false
    )

    activity.updatePlaceOrderButtonState(state.isPayButtonEnabled, state.payButtonDisabledMessage)

    // A non-blank nudge is shown as HTML-rendered text; otherwise the whole message shape is
    // hidden.
    if (StringExtensions.isNotBlankString(state.cashHandlingChargeNudge)) {
        ViewUtils.showView(activity.binding.bottomLayout.codHandlingPayButtonsView.layoutMessageShape.root)
        activity.binding.bottomLayout.codHandlingPayButtonsView.layoutMessageShape.tvCashHandlingNudge.text = UtilKt.toSpannedHtml(state.cashHandlingChargeNudge)
    } else {
        ViewUtils.hide(activity.binding.bottomLayout.codHandlingPayButtonsView.layoutMessageShape.root)
    }

    // updatePayButtons runs only after the cart has loaded.
    if (activity.isCartLoaded) {
        activity.updatePayButtons(true, state)
    }
}
