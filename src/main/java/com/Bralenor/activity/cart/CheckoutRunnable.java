/*
 * Runnable that reports the start of checkout from the cart screen. It hides the held
 * CartActivity's timer and sends one begin_checkout analytics event built from that activity's
 * wallet checkbox, wallet balance, summary and calculation parameters. It then calls the
 * activity's checkout event sender whether or not the analytics step threw.
 */
package com.Bralenor.activity.cart;

import com.Bralenor.MyApplication;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.AnalyticsTracker;

class CheckoutRunnable implements Runnable {

    final CartActivity activity;

    CheckoutRunnable(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideTimer(false);
        try {
            //When clicks on place order
            String payFromWallet = null;
            String walletAmount = null;
            // The wallet amount stays null when the checkbox is unchecked, so the event then
            // carries "No" with no amount.
            if (activity.mDominosMoneyCheckBox.isChecked()) {
                payFromWallet = "Yes";
                walletAmount = activity.cartItem.wallet.totalBalance;
            } else {
                payFromWallet = "No";
            }
            String cartItem = activity.getWalletSummary();
            String calculatedParams = activity.buildCalculationParams("");
            AnalyticsTracker.trackCheckout(activity, "checkout", "begin_checkout",
                    "No", "Yes",
                    "" + 1,
                    "Place Order", cartItem,
                    payFromWallet, walletAmount,
                    "Cart Screen",
                    MyApplication.getInstance().previousScreenName, calculatedParams);


        } catch (Exception e) {
            // A failure while building or sending the analytics event is only logged, so the
            // checkout event call after the catch still runs.
            DominosLog.log(CartActivity.logTag, e.getMessage());
        }
        activity.sendMoengageCheckoutEvent();
    }

}
