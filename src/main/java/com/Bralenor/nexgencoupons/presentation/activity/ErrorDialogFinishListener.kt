/*
 * Treats both outcomes of the error dialog alike: taking the action or dismissing it finishes the
 * activity, then resets its screen tag.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog

class ErrorDialogFinishListener(private val activity: NextGenOffersActivity) :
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
