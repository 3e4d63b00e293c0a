/*
 * Runs a seconds countdown for OTP entry. startTimer cancels any earlier job, then counts the
 * shared timer field down once per second, posting each remaining value and, if
 * isTimeoutNotifyEnabled, a timeout at zero. cancelTimer and onCleared stop the job and zero the
 * field, which isTimerFinished and getTimerDuration read.
 */
package com.Bralenor.activity.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginOtpViewModel : ViewModel() {

    val timerLiveData = SingleLiveEvent<Int>()
    val timeoutLiveData = SingleLiveEvent<Boolean>()
    var phoneNumber: String = ""
    var resendCount: Int = 0
    var isOtpSent = false
    var isTimeoutNotifyEnabled: Boolean = false

    private var timerJob: Job? = null
    var timer = 0

    private var config = Util.loadConfigResponse()


    fun startTimer(totalTimeInSec: Int) {
        try {
            cancelTimer()
            timer = totalTimeInSec
            timerJob = viewModelScope.launch {
                // For example, startTimer(3) posts 3, 2 and 1 about a second apart and ends with
                // timer at 0.
                while (timer > 0) {
                    timerLiveData.postValue(timer)
                    delay(1000)
                    timer--
                }
                if (isTimeoutNotifyEnabled) {
                    timeoutLiveData.postValue(true)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    fun cancelTimer() {
        try {
            timerJob?.cancel()
            timer = 0
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    fun isTimerFinished(): Boolean {
        return timer == 0
    }

    fun getTimerDuration(): Int {
        return when {
            // A timer of 0 gives the configured otpTimer, or 45. A timer below the threshold, for
            // example 3 with a threshold of 5, gives 5. Any other value returns the remaining
            // seconds.
            timer == 0 -> config?.otpTimer ?: 45
            timer < (config?.otpTimerThreshold ?: 5) -> config?.otpTimerThreshold ?: 5
            else -> timer
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelTimer()
    }

    companion object {
        private val TAG: String = LoginOtpViewModel::class.java.simpleName
    }
}
