/*
 * Flags when the next-gen home screen should be shown again, by watching every activity the app
 * creates. register installs one LifecycleCallbacks instance on the application, and only
 * onActivityCreated does any work. After a NextGenHomeActivity has been created, creating any
 * activity other than LoginOtpActivity or SplashActivity sets
 * NextGenHomeViewModel.nextGenHomeRequired. Neither flag is cleared here.
 */
package com.Bralenor.activitylifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.Bralenor.MyApplication
import com.Bralenor.activity.SplashActivity
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.login.LoginOtpActivity
import com.Bralenor.utils.DominosLog

object ActivityLifecycleTracker {
    @JvmStatic
    val TAG: String = ActivityLifecycleTracker::class.java.simpleName

    @JvmStatic
    var nextGenHomeShown = false

    /**
     * Each call registers another callback instance, so calling it twice would make every created
     * activity logged and checked twice.
     */
    fun register(application: MyApplication) {
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // Logs the simple class name of every created activity at error level.
            DominosLog.logError(TAG, activity.javaClass.simpleName)

            val isNextGenHome = activity is NextGenHomeActivity

            if (isNextGenHome) {
                nextGenHomeShown = true
                // Returning early means creating the home screen itself never sets
                // nextGenHomeRequired.
                return
            }

            // Once NextGenHome has been created, any other activity except login OTP and splash
            // sets the view model's flag.
            if (nextGenHomeShown &&
                activity !is LoginOtpActivity &&
                !isNextGenHome &&
                activity !is SplashActivity) {
                NextGenHomeViewModel.nextGenHomeRequired = true
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // no-op
        }

        override fun onActivityResumed(activity: Activity) {
            // no-op
        }

        override fun onActivityPaused(activity: Activity) {
            // no-op
        }

        override fun onActivityStopped(activity: Activity) {
            // no-op
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            // no-op
        }

        override fun onActivityDestroyed(activity: Activity) {
            // no-op
        }
    }
}
