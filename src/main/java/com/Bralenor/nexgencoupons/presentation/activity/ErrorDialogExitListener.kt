/*
 * Closes the activity and resets its screen tag whichever way the error dialog ends, whether by
 * its action or by dismissal.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog

class ErrorDialogExitListener(private val activity: NextGenOffersActivity) :
    NextGenErrorDialog.NextGenErrorCallback {

    override fun onAction() {
        activity.finish()
        activity.resetScreenTag()
    }

    override fun onDismiss() {
        activity.finish()
        activity.resetScreenTag()
    }
}
