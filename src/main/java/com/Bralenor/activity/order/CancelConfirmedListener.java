/*
 * When the cancel-success dialog is answered, marks the held order CANCELLED and no longer
 * cancellable, then redraws its row if the activity's adapter exists; which is ignored.
 */
package com.Bralenor.activity.order;

import com.Bralenor.interfaces.OnRangeChangedListener;

class CancelConfirmedListener implements OnRangeChangedListener {

    final CancelOrderCallback callback;

    CancelConfirmedListener(CancelOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRangeChanged(int which, int requestId) {
        this.callback.response.orderState = "CANCELLED";
        this.callback.response.cancellable = false;
        if (callback.owner.adapter != null) {
            this.callback.owner.adapter.notifyItemChanged(this.callback.position);
        }
    }
}
