/*
 * Routes the choices from the last-order dialog. Placing the order anyway runs the navigate
 * callback, tracking opens TrackOrderActivity with the order id under key_track_id, and dismissing
 * re-sends the payment activity's current screen view event.
 */
package com.Bralenor.paymentnexgen.activity

import android.content.Intent
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.paymentnexgen.dialog.lastorder.NexGenLastOrderDialogFragment

internal class DuplicateOrderFlowCallback(
    private val navigate: () -> Unit,
    private val activity: NexGenPaymentActivity
) : NexGenLastOrderDialogFragment.Callback {

    override fun placeOrder() {
        navigate()
    }

    override fun trackOrder(trackOrderId: String) {
        activity.startActivity(
            Intent(activity, TrackOrderActivity::class.java)
                .putExtra("key_track_id", trackOrderId)
        )
    }

    override fun onUserDismiss() {
        activity.sendCurrentScreenViewEvent()
    }

}
