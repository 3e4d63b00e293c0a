/*
 * Handles the three ways the delivery-guarantee sheet can close: each handler logs a click event
 * with its own label, dismisses the sheet the fragment holds, then clears that reference.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.activity.fragment.bottomsheet.DeliveryGuaranteeBottomSheetHome.ActionListener

class DeliveryGuaranteeListener internal constructor(private val fragment: NextGenHomeFragment) : ActionListener {

    override fun onDoneClick() {
        val sheet = NextGenHomeFragment.getDeliveryGuaranteeSheet(fragment)
        sheet?.trackEvent("done", eventAction = "Click")
        // The sheet is read from the fragment again here; when the fragment holds none, both
        // tracking and dismissal are skipped.
        NextGenHomeFragment.getDeliveryGuaranteeSheet(fragment)?.dismiss()
        // After the reference is cleared, a later callback finds null and does nothing.
        NextGenHomeFragment.setDeliveryGuaranteeSheet(fragment, null)
    }

    override fun onCloseClick() {
        val sheet = NextGenHomeFragment.getDeliveryGuaranteeSheet(fragment)
        sheet?.trackEvent("cross tap", eventAction = "Click")
        NextGenHomeFragment.getDeliveryGuaranteeSheet(fragment)?.dismiss()
        NextGenHomeFragment.setDeliveryGuaranteeSheet(fragment, null)
    }

    override fun onDismissClick() {
        val sheet = NextGenHomeFragment.getDeliveryGuaranteeSheet(fragment)
        sheet?.trackEvent("default dismiss", eventAction = "Click")
        NextGenHomeFragment.getDeliveryGuaranteeSheet(fragment)?.dismiss()
        NextGenHomeFragment.setDeliveryGuaranteeSheet(fragment, null)
    }
}
