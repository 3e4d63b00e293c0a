// Stand-in for the khirr foreground detector (published on JitPack only, not served here): it
// counts started activities through Application.ActivityLifecycleCallbacks and tells each listener
// foreground() when the first one starts and background() when the last one stops.
package net.khirr.library.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class Foreground private constructor(private val application: Application) :
    Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun foreground()
        fun background()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private var started = 0
    private var changingConfiguration = false

    override fun onActivityStarted(activity: Activity) {
        // An activity recreated for a configuration change is no return from the background.
        if (started++ == 0 && !changingConfiguration) listeners.forEach { it.foreground() }
        changingConfiguration = false
    }

    override fun onActivityStopped(activity: Activity) {
        if (started == 0) return
        started--
        changingConfiguration = activity.isChangingConfigurations
        if (started == 0 && !changingConfiguration) listeners.forEach { it.background() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var current: Foreground? = null

        /** Registers a detector with this application; a second call for the same one does nothing. */
        @Synchronized
        fun init(application: Application) {
            if (current?.application !== application) {
                current = Foreground(application).also { application.registerActivityLifecycleCallbacks(it) }
            }
        }

        fun addListener(listener: Listener) {
            current?.listeners?.addIfAbsent(listener)
        }

        fun removeListener(listener: Listener) {
            current?.listeners?.remove(listener)
        }
    }
}
