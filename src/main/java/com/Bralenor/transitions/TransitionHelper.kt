/*
 * Wraps one reused LocationTransition dialog behind show, update, hide and dismiss calls, each of
 * which catches and logs exceptions. Showing acts only while the dialog is not visible, and
 * updating only while it is. Hiding posts the animated exit to the main thread after a delay, then
 * posts a true value to the dismiss event.
 */
package com.Bralenor.transitions

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.Bralenor.utils.DominosLog
import com.Bralenor.viewModel.base.SingleLiveEvent

class TransitionHelper {
    /**
     * The same instance is shown every time, so texts from an earlier setAddress carry over into
     * showLocationDefault.
     */
    private val locationTransition: LocationTransition = LocationTransition()
    private val dismissEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    companion object {
        private val TAG: String = TransitionHelper::class.java.simpleName
    }

    private fun animateOutOnDelay() {
        // Skips the exit if the dialog was dismissed or never shown before the delay ran out.
        if (isLocationVisible) {
            locationTransition.animateOut()
            scheduleDismissEvent()
        }
    }

    private fun scheduleDismissEvent() {
        try {
            // The 850 ms delay lets the 810 ms marker animation in animateOut finish before
            // observers learn of the dismissal.
            Handler(Looper.getMainLooper()).postDelayed({ postDismissEvent() }, 850)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun postDismissEvent() {
        dismissEvent.value = true
    }

    fun dismissLocation() {
        try {
            if (isLocationVisible) {
                // Dismisses at once, with no exit animation and no dismiss event.
                locationTransition.dismiss()
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun hideAfterShortDelay() {
        try {
            hideAfterDelay(300)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun hideAfterDelay(delay: Long) {
        try {
            Handler(Looper.getMainLooper()).postDelayed({ animateOutOnDelay() }, delay)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun getDismissEvent(): SingleLiveEvent<Boolean> {
        return dismissEvent
    }

    val isLocationVisible: Boolean
        get() {
            // True only while the fragment is added and not hidden, and its view is attached and
            // visible.
            return locationTransition.isVisible
        }

    fun showLocation(activity: AppCompatActivity, title: String, subTitle: String) {
        try {
            if (!isLocationVisible) {
                // The address must be set before show so that onViewCreated can read it.
                locationTransition.setAddress(title, subTitle)
                locationTransition.show(activity.supportFragmentManager, LocationTransition.getTag())
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun showLocationDefault(activity: AppCompatActivity) {
        try {
            if (!isLocationVisible) {
                locationTransition.show(activity.supportFragmentManager, LocationTransition.getTag())
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun updateLocationText(title: String, subTitle: String) {
        try {
            if (isLocationVisible) {
                locationTransition.updateAddress(title, subTitle)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }
}
