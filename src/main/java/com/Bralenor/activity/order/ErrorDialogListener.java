/*
 * Receives the answer to the cancel-error dialog and ignores it; it only holds the callback.
 */
package com.Bralenor.activity.order;

import com.Bralenor.interfaces.OnRangeChangedListener;

class ErrorDialogListener implements OnRangeChangedListener {

    final CancelOrderCallback callback;

    ErrorDialogListener(CancelOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRangeChanged(int which, int requestId) {
    }

}
