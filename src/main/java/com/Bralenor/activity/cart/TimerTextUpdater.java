/*
 * Runnable that writes the activity's maxItems value, as text, into its timer view; it touches a
 * view, so it must run on the UI thread.
 */
package com.Bralenor.activity.cart;

class TimerTextUpdater implements Runnable {

    final CartActivity activity;

    TimerTextUpdater(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tvTimer.setText("" + activity.maxItems);
    }

}
