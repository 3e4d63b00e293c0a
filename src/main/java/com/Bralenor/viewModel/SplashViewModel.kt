/*
 * Tracks analytics for the splash animation. sendSplashLottieStatusEvent sets a sent flag and
 * fires a redirectionSplash event. The screen can query that flag and check whether a downloaded
 * splash image exists in the app's files directory.
 */
package com.Bralenor.viewModel

import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import kotlinx.coroutines.launch
import java.io.File

class SplashViewModel : NetworkingBaseViewModel() {

    private var moveToNextScreenCalled = false;
    /**
     * Set on the calling thread before the event coroutine runs, so isStatusLottieSent reflects it
     * at once.
     */
    private var lottieStatusSent = false;

    fun sendSplashLottieStatusEvent(
        status: String,
        type: String, startTime: Long,
        endTime: Long,
        url:String,
        splashError: String,
        errorReason: String,
        redirectionLocation: Boolean,
        isForceRedirect: Boolean = false,
        moveToNextScreenCalled:Boolean=false
    ) {
        try {
            // Both this check and the one inside the coroutine read the moveToNextScreenCalled
            // parameter, not the field of the same name; passing true skips both the flag and the
            // event.
            if (!moveToNextScreenCalled) lottieStatusSent = true
            viewModelScope.launch {
                if (!moveToNextScreenCalled) {
                    // Duration is endTime minus startTime as text; e.g. start 2000 and end 3500
                    // send "1500". Redirection is "home" when redirectionLocation is true, else
                    // "login".
                    JFlEvents.getInstance()
                        .generalEvents
                        .setLottieStatus(status)
                        .setLottieType(type)
                        .setLottieUrl(url)
                        .setSplashError(splashError)
                        .setErrorReason(errorReason)
                        .setStartTime(startTime.toString())
                        .setEndTime(endTime.toString())
                        .setDuration((endTime - startTime).toString())
                        .setScreenName("Splash Screen")
                        .setRedirectionLocation(if (redirectionLocation) "home" else "login")
                        .setForceRedirect(isForceRedirect.toString())
                        .sendEvent("redirectionSplash");
                }
            }
        } catch (e: Exception) {
            // Only catches failures while launching; exceptions thrown inside the coroutine do not
            // reach this catch.
            DominosLog.logError(TAG, e.message);
        }
    }


    fun isStatusLottieSent(): Boolean {
        return lottieStatusSent;
    }

    fun isMoveToNextScreenCalled(): Boolean {
        return moveToNextScreenCalled;
    }

    /** True when the dynamic splash image SplashActivity shows is on disk and not empty. */
    fun isSplashImageDownloaded(): Boolean {
        val splashImageFile = File(MyApplication.getInstance().filesDir, "dynamicSplashImage")
        return splashImageFile.exists() && splashImageFile.length() > 0
    }

    companion object {
        private val TAG = SplashViewModel::class.java.simpleName
    }
}
