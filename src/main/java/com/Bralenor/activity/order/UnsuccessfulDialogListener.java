/*
 * Receives the answer to the dialog shown for a non-success cancel status and ignores it, leaving
 * the order unchanged.
 */
package com.Bralenor.activity.order;

import com.Bralenor.interfaces.OnRangeChangedListener;

class UnsuccessfulDialogListener implements OnRangeChangedListener {

    final CancelOrderCallback callback;

    UnsuccessfulDialogListener(CancelOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRangeChanged(int which, int requestId) {
    }

}
