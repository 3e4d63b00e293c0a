/*
 * Location tracker contract: startLocationTracking attaches an activity and returns a LiveData of
 * updates, the activity forwards its permission and activity results, and stopObserving detaches
 * observers.
 */
package com.Bralenor.jfllocation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

interface JflLocationManager {
    fun stopObserving()

    fun startLocationTracking(
        activity: AppCompatActivity,
        lifecycleOwner: LifecycleOwner,
    ): LiveData<JflLocationData>

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    )

    fun setHandlePermanentlyDenied(handlePermanentlyDeniedCase: Boolean)

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    )
}
