/*
 * Routes the last-order dialog's callbacks: dismissal goes back to the fragment, placing the order
 * runs the supplied navigate lambda, and tracking opens the order tracking screen.
 */
package com.Bralenor.paymentnexgen.fragment

import android.content.Intent
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.paymentnexgen.dialog.lastorder.NexGenLastOrderDialogFragment

class CanShowDuplicateOrderFlowCallback(
    private val navigate: () -> Unit,
    private val fragment: NexGenPaymentFragment
) : NexGenLastOrderDialogFragment.Callback {

    override fun onUserDismiss() {
        fragment.handleUserDismiss()
    }

    override fun placeOrder() {
        navigate()
    }

    override fun trackOrder(trackOrderId: String) {
        // requireActivity throws if the fragment is not attached to an activity.
        val intent = Intent(fragment.requireActivity(), TrackOrderActivity::class.java)
        intent.putExtra("key_track_id", trackOrderId)
        fragment.startActivity(intent)
    }
}
