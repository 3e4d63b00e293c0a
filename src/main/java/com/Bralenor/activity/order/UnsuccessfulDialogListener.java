package com.Bralenor.activity.order;

import com.Bralenor.interfaces.DialogActionListener;

/**
 * Answering the dialog needs no action, and the list is left unchanged.
 */
class UnsuccessfulDialogListener implements DialogActionListener {

    final CancelOrderCallback callback;

    UnsuccessfulDialogListener(CancelOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDialogResult(int which, int requestId) {
    }

}
